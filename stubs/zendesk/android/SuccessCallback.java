// Stand-in for the Zendesk messaging SDK (zendesk.*, not served): success callback.
package zendesk.android;

public interface SuccessCallback<T> {
    void onSuccess(T value);
}
