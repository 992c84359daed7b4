// Stand-in for the Zendesk messaging SDK (zendesk.*, not served): receives SDK events.
package zendesk.android.events;

public interface ZendeskEventListener {
    void onEvent(ZendeskEvent event);
}
