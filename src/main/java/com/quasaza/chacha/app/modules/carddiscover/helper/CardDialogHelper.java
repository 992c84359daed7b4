/*
 * Counts open card dialogs in a process-wide instance. When the count drops to zero, it posts the
 * stored pending task to the main thread.
 */
package com.quasaza.chacha.app.modules.carddiscover.helper;

import com.quasaza.chacha.app.util.MainHandlerUtil;

public class CardDialogHelper {
    public int dialogCount = 0;
    Runnable pendingTask;

    private static class LazyHolder {
        private static final CardDialogHelper instance = new CardDialogHelper();
    }

    public static CardDialogHelper getInstance() {
        return LazyHolder.instance;
    }

    public void increaseCount() {
        dialogCount++;
    }

    public boolean isNoDialogShowing() {
        return dialogCount == 0;
    }

    public void setPendingTask(Runnable task) {
        pendingTask = task;
    }

    /**
     * The task is not cleared after posting, so it runs again each time the count returns to zero
     * until clearPendingTask is called.
     */
    public void decreaseCount() {
        dialogCount--;
        if (isNoDialogShowing()) {
            MainHandlerUtil.getMainHandler().post(pendingTask);
        }
    }

    public void clearPendingTask() {
        pendingTask = null;
    }
}
