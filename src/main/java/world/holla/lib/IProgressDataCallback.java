package world.holla.lib;

/**
 * An IDataCallback that also hears of each page: all so far, and the page just received.
 */
public interface IProgressDataCallback<T> extends IDataCallback<T> {
    void onProgress(T all, T page);
}
