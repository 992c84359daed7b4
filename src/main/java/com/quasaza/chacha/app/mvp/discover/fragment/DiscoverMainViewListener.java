/*
 * Maps the discover main view's click callbacks onto DiscoverMainFragment. Confirm re-enables
 * calling, appeal cancels the call, unlock passes the user id to the presenter's setNickname, and
 * the community link opens the rules page in a web view.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.view.Listener;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;

class DiscoverMainViewListener implements Listener {
    final DiscoverMainFragment fragment;

    DiscoverMainViewListener(DiscoverMainFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onConfirmClick() {
        fragment.setCallEnabled(true);
    }

    @Override
    public void onAppealClick() {
        // The presenter may be null, and presenter-backed clicks are dropped in that case.
        if(fragment.presenter == null){
            return;
        }
        fragment.presenter.cancelCall();
    }

    @Override
    public void onUnlockClick(String userId) {
        if(fragment.presenter == null){
            return;
        }
        fragment.presenter.setNickname(userId);
    }

    @Override
    public void onCommunityLinkClick() {
        ActivityUtil.startWebViewActivity(fragment.getAgoraActivity(),"https://app.example/terms.html", ResourceUtil.getString(R.string.community_rules));
    }
}
