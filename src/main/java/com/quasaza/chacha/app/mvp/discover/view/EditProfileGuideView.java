/*
 * Wraps the edit-profile guide panel: the constructor binds the swipe card view under the given
 * root, hideGuide hides the root and drops the held card user, and destroy does both and then
 * detaches the stored swipe callback from the card view.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.mvp.nearby.swipe.SwipeAbleView;
import com.quasaza.chacha.app.mvp.nearby.swipe.CardSwipeView;

public class EditProfileGuideView implements BaseDiscoverView {
    private View mRootView;
    private NearbyCardUser mNearbyCardUser;
    private SwipeAbleView.swipedCallback mSwipeCallback;
    @BindView(R.id.edit_profile_guide_swipe_view)
    CardSwipeView mSwipeAbleView;

    public EditProfileGuideView(View rootView) {
        mRootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public void hideGuide(){
        // Needs the constructor's root to be non-null, since it is used here without a check.
        mRootView.setVisibility(View.GONE);
        mNearbyCardUser = null;
    }

    @Override
    public void destroy() {
        hideGuide();
        mSwipeAbleView.removeSwipedCallback(mSwipeCallback);
    }
}
