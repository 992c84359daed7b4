// Stand-in for the Zendesk messaging SDK (zendesk.*, not served): makes the messaging component.
package zendesk.android.messaging;

public interface MessagingFactory {
    Messaging create();
}
