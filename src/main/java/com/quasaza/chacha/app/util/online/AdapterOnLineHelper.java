/*
 * Keeps the online status shown in a RecyclerView's rows current. The constructor unwraps the
 * view's adapter to the one that holds the rows, adds a lifecycle observer that registers and
 * removes a status listener on TxOnlineStatusHelper, and adds a scroll listener. When a scroll
 * settles or the owner resumes, subscribeVisibleOnlineStatus asks TxOnlineStatusHelper to
 * subscribe the ids of the rows on screen. Incoming status changes are written into the matching
 * rows and the adapter is refreshed. All of this does something only when the unwrapped adapter
 * implements IOnlineAdapter.
 */
package com.quasaza.chacha.app.util.online;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quasaza.chacha.app.helper.TxOnlineStatusHelper;
import com.quasaza.chacha.app.mvp.chat.adapter.SmartConvADRecyclerAdapter;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdapterOnLineHelper {
    /**
     * Both callbacks match rows by getOnlineMbxUid and copy the online flag and custom status into
     * every matching row, since several rows may share one id. They call notifyDataSetChanged once
     * if at least one row changed, and they return early once onDestroy has cleared the fields.
     */
    private IOnlineStatusHelper.OnlineListener onlineListener = new IOnlineStatusHelper.OnlineListener() {
        @Override
        public void onNotifyOnlineChange(String mbxUid, OnLineStatus onLineStatus) {
            if (recyclerView != null && adapter != null && adapter.getItemCount() > 0) {
                if (adapter instanceof IOnlineAdapter) {
                    List<IOnlineBean> items = ((IOnlineAdapter) adapter).getItems();
                    if (items != null && !items.isEmpty()) {
                        boolean hasChange = false;
                        for (IOnlineBean bean : items) {
                            // Rows with an empty id are skipped. A null status leaves the row
                            // untouched and does not count as a change.
                            if (!TextUtils.isEmpty(bean.getOnlineMbxUid()) && mbxUid.equals(bean.getOnlineMbxUid())) {
                                if (onLineStatus != null) {
                                    bean.setUserOnline(onLineStatus.getOnline());
                                    bean.setCustomStatus(onLineStatus.getCustomStatus());
                                    hasChange = true;

                                    Log.d("AAAAA", "onNotifyOnlineChange: " + mbxUid + " " + onLineStatus.getOnline() + " " + onLineStatus.getCustomStatus());
                                }
                            }
                        }

                        // One full refresh after the loop rather than one per changed row.
                        if (hasChange) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

        @Override
        public void onNotifyOnlineChange(Map<String, OnLineStatus> onLineStatusMap) {
            if (recyclerView != null && adapter != null && adapter.getItemCount() > 0) {
                if (adapter instanceof IOnlineAdapter) {
                    List<IOnlineBean> items = ((IOnlineAdapter) adapter).getItems();
                    if (items != null && !items.isEmpty()) {
                        boolean hasChange = false;
                        for (IOnlineBean bean : items) {
                            // Only ids present in the map are touched, and a key mapped to null is
                            // treated like an absent one.
                            if (!TextUtils.isEmpty(bean.getOnlineMbxUid()) && onLineStatusMap.containsKey(bean.getOnlineMbxUid())) {
                                OnLineStatus status = onLineStatusMap.get(bean.getOnlineMbxUid());
                                if (status != null) {
                                    bean.setUserOnline(status.getOnline());
                                    bean.setCustomStatus(status.getCustomStatus());
                                    hasChange = true;

                                    Log.d("AAAAA", "onNotifyOnlineChange: " + bean.getOnlineMbxUid() + " " + status.getOnline() + " " + status.getCustomStatus());
                                }
                            }
                        }

                        if (hasChange) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };

    /**
     * The unwrapped adapter whose items are read and refreshed. It is null when the view had no
     * adapter at construction, and after onDestroy.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;


    /**
     * The adapter must already be set on recyclerView, because it is read only once here. If
     * setAdapter is called later, this helper keeps using the old adapter, or stays inert if there
     * was none.
     */
    public AdapterOnLineHelper(Lifecycle lifecycle, RecyclerView recyclerView) {
        RecyclerView.Adapter recyclerViewAdapter = recyclerView.getAdapter();
        // Unwraps at most two layers: the SmartRecyclerAdapter's inner adapter, and then, if that
        // is a SmartConvADRecyclerAdapter, its inner adapter in turn.
        if (recyclerViewAdapter instanceof SmartRecyclerAdapter) {
            this.adapter = ((SmartRecyclerAdapter) recyclerViewAdapter).getInnerAdapter();
            if (adapter instanceof SmartConvADRecyclerAdapter) {
                this.adapter = ((SmartConvADRecyclerAdapter) adapter).getInnerAdapter();
            }
        } else {
            this.adapter = recyclerView.getAdapter();
        }

        this.recyclerView = recyclerView;

        // The listener is added at create, start and resume, so after ON_STOP removes it, coming
        // back to the foreground adds it again. An observer added late still receives the create,
        // start and resume events it missed, in order.
        lifecycle.addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public void onCreate() {
                TxOnlineStatusHelper.getInstance().addOnlineListener(onlineListener);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onStart() {
                TxOnlineStatusHelper.getInstance().addOnlineListener(onlineListener);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                TxOnlineStatusHelper.getInstance().addOnlineListener(onlineListener);
                // Resume also refreshes the subscriptions for whatever rows are visible at that
                // moment.
                subscribeVisibleOnlineStatus();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onStop() {
                TxOnlineStatusHelper.getInstance().removeOnlineListener(onlineListener);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                // Clearing the fields makes the listener callbacks and
                // subscribeVisibleOnlineStatus return early from then on. The scroll listener
                // stays attached, but it no longer does anything.
                lifecycle.removeObserver(this);

                onlineListener = null;
                AdapterOnLineHelper.this.recyclerView = null;
                adapter = null;
            }

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Subscribes only when a scroll comes to rest, not on every movement.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    subscribeVisibleOnlineStatus();
                }
            }
        });
    }

    /**
     * Works out the visible position range from the layout manager and passes the non-empty ids of
     * those rows to TxOnlineStatusHelper.subscribeUsers. Layout managers that are neither
     * staggered grid nor linear (including subclasses of linear) are ignored.
     */
    public void subscribeVisibleOnlineStatus() {
        if (recyclerView != null && adapter != null && adapter instanceof IOnlineAdapter && adapter.getItemCount() > 0) {
            Log.d("AAAAA", "AdapterOnLineHelper subscribeOnlineStatus: ");
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            List<IOnlineBean> items = ((IOnlineAdapter) adapter).getItems();
            if (layoutManager == null || adapter.getItemCount() <= 0 || items == null || items.size() <= 0) {
                return;
            }

            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                // 获取可见列表中 position 最小的 item 坐标
                int[] firstVisibleItemPositions = new int[manager.getSpanCount()];
                manager.findFirstVisibleItemPositions(firstVisibleItemPositions);
                // Takes the smallest first-visible position across all spans. For example, spans
                // reporting 4 and 3 give 3.
                int minIndex = firstVisibleItemPositions[0];
                for (int position : firstVisibleItemPositions) {
                    minIndex = Math.min(minIndex, position);
                }
                // 获取可见列表中 position 最大的 item 坐标
                int[] lastVisibleItemPositions = new int[manager.getSpanCount()];
                manager.findLastVisibleItemPositions(lastVisibleItemPositions);
                // Takes the largest last-visible position across spans. For example, 9 and 10 give
                // 10, so with minIndex 3 the rows at positions 3 through 10 are collected.
                int maxIndex = lastVisibleItemPositions[0];
                for (int position : lastVisibleItemPositions) {
                    maxIndex = Math.max(maxIndex, position);
                }
                // The call ends without subscribing if any span reports a negative first position,
                // or if every span reports a negative last position.
                if (minIndex < 0 || maxIndex < 0) {
                    return;
                }

                List<String> onlineUserIds = new ArrayList<>();
                // Layout positions are used directly as indexes into items. Positions at or past
                // items.size() are skipped.
                for (int i = minIndex; i <= maxIndex; i++) {
                    if (i < items.size()) {
                        String id = items.get(i).getOnlineMbxUid();
                        if (!TextUtils.isEmpty(id)) {
                            onlineUserIds.add(id);
                        }
                    }
                }

                if (!onlineUserIds.isEmpty()) {
                    Log.d("AAAAA", "StaggeredGridLayoutManager subscribeOnlineStatus: " + onlineUserIds);
                    TxOnlineStatusHelper.getInstance().subscribeUsers(onlineUserIds);
                }
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                // 获取可见列表中 position 最小的 item 坐标
                int minIndex = manager.findFirstVisibleItemPosition();
                // 获取可见列表中 position 最大的 item 坐标
                int maxIndex = manager.findLastVisibleItemPosition();
                // The layout manager reports -1 when nothing is laid out, and nothing is
                // subscribed in that case.
                if (minIndex >= 0 && maxIndex >= 0) {
                    List<String> onlineUserIds = new ArrayList<>();
                    for (int i = minIndex; i <= maxIndex; i++) {
                        if (i < items.size()) {
                            String id = items.get(i).getOnlineMbxUid();
                            if (!TextUtils.isEmpty(id)) {
                                onlineUserIds.add(id);
                            }
                        }
                    }

                    if (!onlineUserIds.isEmpty()) {
                        TxOnlineStatusHelper.getInstance().subscribeUsers(onlineUserIds);
                        Log.d("AAAAA", "LinearLayoutManager subscribeOnlineStatus: " + onlineUserIds);
                    }
                }
            }
        }
    }
}
