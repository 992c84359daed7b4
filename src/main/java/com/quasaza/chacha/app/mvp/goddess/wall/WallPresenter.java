/*
 * Loads the goddess wall page by page using a server cursor and keeps each user received in an
 * insertion-ordered set. A user returned on two pages is therefore listed once, as judged by
 * GoddessUser's equals and hashCode, and the view is always given the whole collected list. The
 * loading flag blocks overlapping requests, and hasNext and cursor from the last successful page
 * decide whether load-more may run. onCreate starts the first load; onStart shows cached users or
 * loads if there are none.
 */
package com.quasaza.chacha.app.mvp.goddess.wall;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.GoddessUser;
import com.quasaza.chacha.app.data.request.LoadGoddessRequest;
import com.quasaza.chacha.app.data.response.GoddessWallResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallPresenter implements Contract.presenter {
    private static final Logger LOGGER = LoggerFactory.getLogger("WallPresenter");
    /**
     * hasNext and cursor change only on a successful page. A failed request leaves them as they
     * were, so the same page can be requested again.
     */
    private boolean hasNext;
    private String cursor;
    private Contract.View view;
    private boolean loading;
    private final Set<GoddessUser> goddessUserSet = new LinkedHashSet<>();

    public WallPresenter(Contract.View view) {
        this.view = view;
    }

    private boolean isViewDetached() {
        return view == null;
    }

    private void updateViewList() {
        LOGGER.debug("updateViewList(): mGoddessUserSet = {}", goddessUserSet);
        if (isViewDetached()) {
            return;
        }
        view.showGoddessUsers(new ArrayList<>(goddessUserSet));
    }

    /**
     * Clears loading on every outcome, including failure. An empty or failed page leaves the view
     * unchanged.
     */
    private void onPageLoaded(List<GoddessUser> goddessUsers) {
        loading = false;
        if (goddessUsers == null || goddessUsers.isEmpty()) {
            return;
        }
        goddessUserSet.addAll(goddessUsers);
        updateViewList();
    }

    private void loadGoddessList() {
        LOGGER.debug("loadGoddessList(): cursor = {}", this.cursor);
        loading = true;
        LoadGoddessRequest request = new LoadGoddessRequest();
        request.setToken(CurrentUserHelper.getInstance().getToken());
        request.setCursor(cursor);
        ApiEndpointClient.getService().loadGoddessWall(request).enqueue(new Callback<HttpResponse<GoddessWallResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GoddessWallResponse>> call, Throwable t) {
                LOGGER.error("implLoadGoddessList onFailure:{}", t);
                onPageLoaded(null);
            }

            @Override
            public void onResponse(Call<HttpResponse<GoddessWallResponse>> call, Response<HttpResponse<GoddessWallResponse>> response) {
                if (HttpRequestUtil.isSuccess(response)) {
                    GoddessWallResponse data = response.body().getData();
                    hasNext = data.isHasNext();
                    // The cursor is replaced before merging, so the next load-more asks for the
                    // page after this one.
                    cursor = data.getCursor();
                    onPageLoaded(GoddessWallResponse.convert(data));
                } else {
                    onPageLoaded(null);
                }
            }
        });
    }

    @Override
    public void onCreate() {
        loadGoddessList();
    }

    @Override
    public void loadGoddessUsers(boolean isLoadMore) {
        // Example: load-more with hasNext false returns at once, and a fresh load while users are
        // already held only redisplays them. A request is sent only for a first load or for a next
        // page that exists.
        if (loading) {
            return;
        }
        if (isLoadMore && (!hasNext || TextUtils.isEmpty(cursor))) {
            return;
        }
        if (!isLoadMore && !goddessUserSet.isEmpty()) {
            updateViewList();
            return;
        }
        loadGoddessList();
    }

    @Override
    public void onDestroy() {
        // Clears the view so a response arriving later only updates the set.
        view = null;
    }

    @Override
    public void onStart() {
        // If onCreate's request is still running, the loading check in loadGoddessUsers stops a
        // second request.
        if (goddessUserSet.isEmpty()) {
            loadGoddessUsers(false);
        } else {
            updateViewList();
        }
    }

    @Override
    public void onStop() {

    }
}
