/*
 * Runs every event store operation on one background thread. A public method called from another
 * thread packs its arguments into a Message and posts it to DwhEventHandler. The handler calls the
 * same method again on the worker, where the thread check passes and the repository is used, so
 * callbacks fire on the worker thread. This keeps the repository's unsynchronized cache on a
 * single thread. exit ends the thread and clears the singleton, so the next getInstance starts a
 * fresh one.
 */
package com.common.datawarehouse.helper;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.common.datawarehouse.callback.BaseGetObjectCallback;
import com.common.datawarehouse.callback.BaseSetObjectCallback;
import com.common.datawarehouse.data.DwhEvent;
import com.common.datawarehouse.data.source.BaseDataSource;
import com.common.datawarehouse.data.source.local.DwhEventLocalDataSource;
import com.common.datawarehouse.data.source.repo.DwhEventRepository;

import java.util.ArrayList;
import java.util.List;

public class DwhEventHelper extends AbstractThreadHelper {
    /**
     * Message.what codes; each must match a case in DwhEventHandler.handleMessage.
     */
    private static final int ACTION_GET_EVENT_LIST = 1;
    private static final int ACTION_SET_EVENT = 2;
    private static final int ACTION_GET_SPECIFIC_LIST = 3;
    private static final int ACTION_DELETE_LIST = 4;
    private static final int ACTION_EXIT = 9;

    private final DwhEventRepository mDwhEventRepository = new DwhEventRepository(new DwhEventLocalDataSource());
    private DwhEventHandler mHandler;
    private static volatile DwhEventHelper INSTANCE;
    private static final Object lock = new Object();

    private DwhEventHelper() {
    }

    public static DwhEventHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    DwhEventHelper helper = new DwhEventHelper();
                    // The thread must be started before getLooper, which blocks until run has
                    // prepared the looper.
                    helper.start();
                    // INSTANCE is set only after the handler exists, so other threads never see a
                    // helper whose handler is null.
                    helper.mHandler = new DwhEventHandler(helper.getLooper(), helper);
                    INSTANCE = helper;
                }
            }
        }

        return INSTANCE;
    }

    @Override
    protected void ensureInitializeReadyLock() {
        // Runs on the worker before its loop starts; if the running flag was already cleared, the
        // thread shuts itself down.
        if (!isRunning()) {
            exit();
            return;
        }
    }

    public final synchronized void exit() {
        stopThread();
        // From another thread, exit only clears the flag and queues ACTION_EXIT. The handler then
        // calls exit again on the worker, which quits the looper (dropping any messages still
        // queued), detaches the handler and clears INSTANCE.
        if (Thread.currentThread() != this) {
            mHandler.sendEmptyMessage(ACTION_EXIT);
            return;
        }
        getLooper().quit();
        mHandler.release();
        INSTANCE = null;
    }

    public void getEventList(BaseGetObjectCallback<List<DwhEvent>> getObjectCallback) {
        // Trace: called from the main thread, this posts what 1 with the callback as obj. The
        // handler calls getEventList on the worker, this check is false there, and the repository
        // call below runs.
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = ACTION_GET_EVENT_LIST;
            msg.obj = getObjectCallback;
            mHandler.sendMessage(msg);
            return;
        }

        // The callback receives its own list, separate from the list the repository handed over.
        final List<DwhEvent> result = new ArrayList<>();
        mDwhEventRepository.getEventList(new BaseDataSource.GetDataSourceCallback<List<DwhEvent>>() {
            @Override
            public void onLoaded(@NonNull List<DwhEvent> data) {
                result.addAll(data);
                getObjectCallback.onFetched(result);
            }

            @Override
            public void onDataNotAvailable() {
                getObjectCallback.onError("no data");
            }
        });
    }

    public void getSpecificEventList(String auth, BaseGetObjectCallback<List<DwhEvent>> getObjectCallback) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = ACTION_GET_SPECIFIC_LIST;
            // Arguments go in as auth, then callback; the handler unpacks them from objs[0] and
            // objs[1] in that order.
            msg.obj = new Object[]{auth, getObjectCallback};
            mHandler.sendMessage(msg);
            return;
        }
        mDwhEventRepository.getSpecificList(auth, new BaseDataSource.GetDataSourceCallback<List<DwhEvent>>() {
            @Override
            public void onDataNotAvailable() {
                getObjectCallback.onError("can not get specific list");
            }

            @Override
            public void onLoaded(@NonNull List<DwhEvent> data) {
                // An auth with no matching events arrives here as an empty list, not as an error.
                getObjectCallback.onFetched(data);
            }
        });
    }

    public void setEvent(DwhEvent event, BaseSetObjectCallback<DwhEvent> setObjectCallback) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = ACTION_SET_EVENT;
            // Same two-slot layout: the event first, then the callback.
            msg.obj = new Object[]{event, setObjectCallback};
            mHandler.sendMessage(msg);
            return;
        }
        mDwhEventRepository.setEvent(event, new BaseDataSource.SetDataSourceCallback<DwhEvent>() {
            @Override
            public void onUpdated(@NonNull DwhEvent data) {
                setObjectCallback.onFinished(data);
            }

            @Override
            public void onError() {
                setObjectCallback.onError("set event failed");
            }
        });
    }

    public void deleteDwhEvents(List<DwhEvent> list, BaseSetObjectCallback<Boolean> setObjectCallback) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = ACTION_DELETE_LIST;
            msg.obj = new Object[]{list, setObjectCallback};
            mHandler.sendMessage(msg);
            return;
        }
        mDwhEventRepository.deleteEvents(list, new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(@NonNull Boolean data) {
                setObjectCallback.onFinished(data);
            }

            @Override
            public void onError() {
                setObjectCallback.onError("delete event success");
            }
        });
    }

    private static class DwhEventHandler extends AbstractThreadHandler {

        public DwhEventHandler(Looper looper, DwhEventHelper helper) {
            super(looper, helper);
        }

        /**
         * Each cast assumes the obj layout that the matching public method posts; a mismatched
         * what and obj pair throws ClassCastException.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            DwhEventHelper helper = (DwhEventHelper) mHelper;
            // The helper is null after release, so messages handled after exit do nothing.
            if (helper == null) return;
            Object[] objs;
            switch (msg.what) {
                case ACTION_EXIT:
                    helper.exit();
                    break;
                case ACTION_GET_EVENT_LIST:
                    helper.getEventList((BaseGetObjectCallback<List<DwhEvent>>) msg.obj);
                    break;
                case ACTION_SET_EVENT:
                    objs = (Object[]) msg.obj;
                    helper.setEvent((DwhEvent) objs[0], (BaseSetObjectCallback<DwhEvent>) objs[1]);
                    break;
                case ACTION_GET_SPECIFIC_LIST:
                    objs = (Object[]) msg.obj;
                    helper.getSpecificEventList((String) objs[0],
                            (BaseGetObjectCallback<List<DwhEvent>>) objs[1]);
                    break;
                case ACTION_DELETE_LIST:
                    objs = (Object[]) msg.obj;
                    helper.deleteDwhEvents((List<DwhEvent>) objs[0],
                            (BaseSetObjectCallback<Boolean>) objs[1]);
                    break;
            }
        }
    }
}
