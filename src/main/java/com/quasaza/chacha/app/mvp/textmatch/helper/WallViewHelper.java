/*
 * Inflates the wall view from a ViewStub in the main view the first time it is asked for, then
 * returns that same instance. The stub can be inflated only once and leaves the hierarchy when it
 * is, so the cached wallView is what keeps later calls working.
 */
package com.quasaza.chacha.app.mvp.textmatch.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.recommand.forgirl.wall.WallContract;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.mvp.textmatch.fragment.TextMatchMainFragment;
import com.quasaza.chacha.app.mvp.textmatch.view.WallView;

public class WallViewHelper {

    private TextMatchContract.MainView mainView;
    private WallContract.Presenter presenter;

    private WallView wallView;
    private Activity activity;
    private TextMatchMainFragment mainFragment;

    public WallViewHelper(WallContract.Presenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    public WallView getWallView() {
        if (wallView == null) {
            // setMainView must run before the first call, and setMainFragment too if the wall
            // needs a fragment. Values set after that do not reach the cached view.
            ViewStub viewStub = (ViewStub) mainView.findViewById(R.id.view_stub_wall_view);
            View remoteView = viewStub.inflate();

            wallView = new WallView(remoteView);
            wallView.setPresenter(presenter);
            wallView.setActivity(activity);
            wallView.setFragment(mainFragment);
        }
        return wallView;
    }

    public void setMainFragment(TextMatchMainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    public void setMainView(TextMatchContract.MainView mainView) {
        this.mainView = mainView;
    }
}
