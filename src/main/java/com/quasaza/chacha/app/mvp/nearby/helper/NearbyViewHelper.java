/*
 * Inflates and wraps the nearby match view lazily, and tracks the discover views it creates.
 * release destroys those views and drops the presenter and view. The first getMatchView call
 * therefore needs the view and must come before release.
 */
package com.quasaza.chacha.app.mvp.nearby.helper;

import android.view.View;
import android.view.ViewStub;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.view.BaseDiscoverView;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.mvp.nearby.listener.NearbyMatchViewListener;
import com.quasaza.chacha.app.mvp.nearby.view.NearbyMatchView;

import java.util.ArrayList;
import java.util.List;

public class NearbyViewHelper {

    private NearbyContract.Presenter presenter;
    private NearbyContract.View view;

    private NearbyMatchView matchView;

    private List<BaseDiscoverView> discoverViews = new ArrayList<>();

    public NearbyViewHelper(NearbyContract.Presenter presenter, NearbyContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }

    public void release() {
        // Destroys every discover view created so far; if getMatchView was never called, the list
        // is empty and nothing is destroyed.
        for (BaseDiscoverView discover : discoverViews) {
            discover.destroy();
        }

        presenter = null;
        view = null;
    }

    public NearbyMatchView getMatchView() {
        if (matchView == null) {
            // A ViewStub can be inflated only once, which is why the wrapped result is cached in
            // matchView.
            View v = ((ViewStub) view.findViewById(R.id.stub_match)).inflate();
            matchView = new NearbyMatchView(v);
            matchView.setListener(new NearbyMatchViewListener(presenter, view));
            discoverViews.add(matchView);
        }
        return matchView;
    }

}
