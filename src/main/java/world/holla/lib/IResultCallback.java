package world.holla.lib;

import androidx.annotation.Nullable;

/**
 * Receives the result of an IMMessager call, on the callback thread.
 */
public interface IResultCallback<T> {
    void onResult(@Nullable T data);
}
