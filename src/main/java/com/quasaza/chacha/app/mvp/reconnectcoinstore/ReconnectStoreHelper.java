/*
 * Holds the reconnect coin product list in a lazily created singleton and refreshes it at the time
 * each response names. getProducts returns the cached response, or fetches through
 * AllProductsHelper when nothing is cached. A successful fetch stores the result and queues
 * refreshTask on the main looper. When the task fires, it reloads the current user, posts
 * CoinCountUpdateEvent and then calls refresh, which empties the cache and fetches again,
 * scheduling the following round.
 */
package com.quasaza.chacha.app.mvp.reconnectcoinstore;

import android.os.Handler;
import android.os.Looper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetCoinProductsResponse;
import com.quasaza.chacha.app.helper.AllProductsHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.supmsgstore.CoinCountUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReconnectStoreHelper {

    private static volatile ReconnectStoreHelper instance;

    private static final Logger logger= LoggerFactory.getLogger(ReconnectStoreHelper.class);
    /**
     * Stays null until a fetch succeeds and is reset by refresh; after a failed fetch it remains
     * null, so a later getProducts fetches again.
     */
    private GetCoinProductsResponse products;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted on the main looper, so it runs on the main thread; clearing the user cache first
     * makes the user be fetched again rather than served from cache before the coin event is
     * posted.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            CurrentUserHelper.getInstance().invalidateCache();
            CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser user) {
                    EventBus.getDefault().post(new CoinCountUpdateEvent());
                    //refresh self
                    refresh();
                }

            });
        }
    };

    private static final Object lock=new Object();

    /**
     * The volatile field lets the unsynchronized first check skip locking once the singleton
     * exists while still seeing a fully constructed object.
     */
    public static ReconnectStoreHelper getInstance(){
        if(instance==null){
            synchronized (lock){//双重检查锁定实现线程同步
                if(instance==null){
                    instance=new ReconnectStoreHelper();
                }
            }
        }
        return instance;
    }

    private void fetchProducts(final BaseGetObjectCallback<GetCoinProductsResponse> callback) {
        AllProductsHelper.getInstance().fetchReconnectResponse(new BaseGetObjectCallback<GetCoinProductsResponse>() {
            @Override
            public void onFetched(GetCoinProductsResponse response) {
                // A null response goes to the caller as an error and does not touch the cache or
                // the timer.
                if (response!=null) {
                    products = response;
                    scheduleRefresh();
                    callback.onFetched(products);
                } else {
                    callback.onError("");
                }
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    private void scheduleRefresh() {
        // Any pending task is cancelled first, so at most one refresh is queued at a time.
        handler.removeCallbacks(refreshTask);
        if (products != null) {
            // Example: a next timestamp 30000 ms in the future queues the task after 30 seconds,
            // while a timestamp at or before now yields no task.
            long delay = products.getNextTimeStamp() - System.currentTimeMillis();
            if (delay > 0) {
                handler.postDelayed(refreshTask, delay);
            }
        }
    }


    public void getProducts(final BaseGetObjectCallback<GetCoinProductsResponse> responseBaseGetObjectCallback) {
        if(products!=null){
            responseBaseGetObjectCallback.onFetched(products);
        }else{
            fetchProducts(responseBaseGetObjectCallback);
        }
    }




    /**
     * Cancels the pending task, empties the cache and refetches with an empty callback; a
     * successful fetch schedules the next round.
     */
    public void refresh() {
        scheduleRefresh();
        products = null;
        getProducts(new BaseGetObjectCallback.SimpleCallback<GetCoinProductsResponse>());

    }


}
