/*
 * Caches the coin product response fetched through AllProductsHelper and hands it to callers,
 * refreshing it on a timer. A successful fetch stores the response and arms a main-thread timer
 * for the response's next timestamp. When the timer fires, the current user is refetched, a
 * CoinCountUpdateEvent is posted and the cache is reloaded. The single instance is shared app-wide
 * through getInstance.
 */
package com.quasaza.chacha.app.mvp.supmsgstore;

import android.os.Handler;
import android.os.Looper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetCoinProductsResponse;
import com.quasaza.chacha.app.helper.AllProductsHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SupMsgStoreHelper {
    private static final Logger logger = LoggerFactory.getLogger(SupMsgStoreHelper.class);
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile SupMsgStoreHelper instance = null;
    private static final Object lock = new Object();
    private GetCoinProductsResponse coinProducts;
    /**
     * Bound to the main looper, so refreshRunnable runs on the main thread whichever thread called
     * scheduleRefresh.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs when the pending refresh comes due. The user is invalidated before getCurrentUser is
     * called. The coin-count event is posted before the products are reloaded.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            CurrentUserHelper.getInstance().invalidateCurrentUser();
            CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser user) {
                    EventBus.getDefault().post(new CoinCountUpdateEvent());
                    reloadCoinProducts();
                }
            });
        }
    };

    public static SupMsgStoreHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SupMsgStoreHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Only a non-null response replaces the cache. A null response is reported as an error with an
     * empty message and leaves the cache untouched. The timer is re-armed before the callback, so
     * it is already set when the caller receives the data.
     */
    private void fetchCoinProducts(BaseGetObjectCallback<GetCoinProductsResponse> callback) {
        AllProductsHelper.getInstance().fetchSupMsgResponse(new BaseGetObjectCallback<GetCoinProductsResponse>() {
            @Override
            public void onFetched(GetCoinProductsResponse coinProductsResponse) {
                if (coinProductsResponse != null) {
                    coinProducts = coinProductsResponse;
                    scheduleRefresh();
                    callback.onFetched(coinProducts);
                } else {
                    callback.onError("");
                }
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * Removing the pending runnable first keeps at most one refresh queued. For example, a
     * nextTimeStamp 10,000 ms ahead posts with a delay of 10,000. A timestamp now or in the past
     * schedules nothing, so refreshing pauses until the next fetch.
     */
    private void scheduleRefresh() {
        handler.removeCallbacks(refreshRunnable);
        if (coinProducts != null) {
            long delay = coinProducts.getNextTimeStamp() - System.currentTimeMillis();
            if (delay > 0) {
                handler.postDelayed(refreshRunnable, delay);
            }
        }
    }

    /**
     * A cached response is returned at once on the caller's thread; otherwise the result arrives
     * asynchronously from the fetch.
     */
    public void getCoinProducts(BaseGetObjectCallback<GetCoinProductsResponse> callback) {
        if (coinProducts != null) {
            callback.onFetched(coinProducts);
        } else {
            fetchCoinProducts(callback);
        }
    }

    /**
     * scheduleRefresh runs while the old response is still cached, so the timer is re-armed from
     * the old timestamp. The cache is then cleared and refetched with a no-op callback, and a
     * successful fetch re-arms the timer from the new timestamp.
     */
    public void reloadCoinProducts() {
        scheduleRefresh();
        coinProducts = null;
        getCoinProducts(new BaseGetObjectCallback.SimpleCallback<>());
    }
}
