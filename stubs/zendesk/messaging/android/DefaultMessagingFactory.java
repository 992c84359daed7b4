// Stand-in for the Zendesk messaging SDK (zendesk.*, not served): the default messaging component. Its screen can't open without the
// Zendesk service, so showMessaging only logs that.
package zendesk.messaging.android;

import android.content.Context;
import android.util.Log;
import zendesk.android.messaging.Messaging;
import zendesk.android.messaging.MessagingFactory;

public class DefaultMessagingFactory implements MessagingFactory {
    @Override
    public Messaging create() {
        return new Messaging() {
            @Override
            public void showMessaging(Context context) {
                Log.w("Zendesk", "messaging unavailable: Zendesk service unreachable");
            }
        };
    }
}
