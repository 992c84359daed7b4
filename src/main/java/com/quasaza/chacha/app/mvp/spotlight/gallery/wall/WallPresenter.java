/*
 * Relays SpotLightHelper's lighter list to the wall view. It is registered with the helper only
 * between onStart and onStop, and onDestroy drops the view so that later updates are ignored.
 */
package com.quasaza.chacha.app.mvp.spotlight.gallery.wall;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.SpotlightUser;
import com.quasaza.chacha.app.mvp.spotlight.SpotLightHelper;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WallPresenter implements Contract.presenter, SpotLightHelper.Watcher {
    private static final Logger logger = LoggerFactory.getLogger("WallPresenter");
    private Contract.View view;

    public WallPresenter(Contract.View view) {
        this.view = view;
    }

    private boolean isViewDetached() {
        return view == null;
    }

    /**
     * Coin count and lighting state changes are not used by the wall.
     */
    @Override
    public void onCoinCountChanged(int currentPromptCoins) {

    }

    @Override
    public void onLightingStateChanged(float diffTime, int state, OldUser user) {

    }

    @Override
    public void onLightersChanged(List<SpotlightUser> lighters) {
        if (isViewDetached()) {
            return;
        }
        // Lighters are copied into a new ArrayList because the view contract takes an ArrayList.
        view.showUsers(new ArrayList<SpotlightUser>(lighters));
    }

    public void onSpotlightChanged() {

    }

    @Override
    public void onDestroy() {
        // From here on isViewDetached is true and onLightersChanged returns early.
        view = null;
    }

    @Override
    public void onStart() {
        SpotLightHelper.getInstance().addWatcher(this);
    }

    @Override
    public void onStop() {
        SpotLightHelper.getInstance().removeWatcher(this);
    }
}
