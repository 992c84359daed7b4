// Stand-in for the Zendesk messaging SDK (zendesk.*, not served): SDK events.
package zendesk.android.events;

public abstract class ZendeskEvent {
    public static final class AuthenticationFailed extends ZendeskEvent {
        private final Throwable error;

        public AuthenticationFailed(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }
}
