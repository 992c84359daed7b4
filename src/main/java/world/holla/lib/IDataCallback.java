package world.holla.lib;

/**
 * Receives data that may fail to arrive.
 */
public interface IDataCallback<T> {
    void onSuccess(T data);

    void onError(Throwable error);
}
