package world.holla.lib.storage;

import java.util.concurrent.Executor;

import world.holla.lib.util.ThreadUtil;

/**
 * Storage work of the IM module runs off the caller's thread, in order, on the storage executor
 * (not the module's work executor, whose tasks wait for storage results).
 */
public abstract class AbstractStorageManager {

    private final Executor executor = ThreadUtil.getStorageExecutor();

    protected void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
