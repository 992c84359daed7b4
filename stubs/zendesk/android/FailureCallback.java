// Stand-in for the Zendesk messaging SDK (zendesk.*, not served): failure callback.
package zendesk.android;

public interface FailureCallback<E> {
    void onFailure(E error);
}
