/*
 * Adds or removes this fragment in the child fragment manager of a NearbyContract.View, with or
 * without custom animations, and records the outcome in a visible flag. setNearbyView must be
 * called before any show or hide method, because each one dereferences nearbyView first. Every
 * committed transaction is pushed to the back stack, so going back undoes it. Transactions run
 * only while the view reports isViewActive() as false, but the flag is set either way.
 */
package com.quasaza.chacha.app.mvp.nearby.fragment;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;

public abstract class AbstractNearbySubFragment extends BaseFragment {
    /**
     * Set by the show and hide methods even when no transaction was committed, so it records the
     * last request rather than whether the fragment is attached.
     */
    protected boolean visible;

    protected NearbyContract.View nearbyView;
    /**
     * Null unless the activity this fragment attached to is a BaseTwoPInviteActivity.
     */
    protected BaseTwoPInviteActivity inviteActivity;

    public void setNearbyView(@NonNull NearbyContract.View nearbyView) {
        this.nearbyView = nearbyView;
    }

    public void hideFragment() {
        // When isViewActive() is true nothing is committed, yet visible still becomes false below.
        if (!nearbyView.isViewActive()) {
            // The isAdded check stops a fragment that is not attached from being removed again.
            if (isAdded()) {
                FragmentTransaction transaction = nearbyView.getChildFragmentManager().beginTransaction();
                transaction.remove(this);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
        visible = false;
    }

    public void hideFragmentAnimated() {
        if (!nearbyView.isViewActive()) {
            if (isAdded()) {
                FragmentTransaction transaction = nearbyView.getChildFragmentManager().beginTransaction();
                // The arguments are enter, exit, pop enter and pop exit: there is no enter
                // animation, and the same resource plays on both exit and pop exit.
                transaction.setCustomAnimations(0, 2130772018, 0,
                        2130772018);
                transaction.remove(this);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
        visible = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseTwoPInviteActivity) {
            inviteActivity = (BaseTwoPInviteActivity) activity;
        }
    }

    public void hideFragmentWithTransition() {
        if (!nearbyView.isViewActive()) {
            if (isAdded()) {
                FragmentTransaction transaction = nearbyView.getChildFragmentManager().beginTransaction();
                transaction.setCustomAnimations(0, 2130772073, 0,
                        2130772073);
                transaction.remove(this);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
        visible = false;
    }

    public void showFragment() {
        if (!nearbyView.isViewActive()) {
            // Only a fragment that is not yet added is placed, and it replaces whatever currently
            // sits in R.id.contentLayout.
            if (!isAdded()) {
                FragmentTransaction transaction = nearbyView.getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.contentLayout, this);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
        visible = true;
    }

    public void showFragmentAnimated() {
        if (!nearbyView.isViewActive()) {
            if (!isAdded()) {
                FragmentTransaction transaction = nearbyView.getChildFragmentManager().beginTransaction();
                // Here the resource animates entry and pop entry, with no animation on exit.
                transaction.setCustomAnimations(2130772012, 0, 2130772012,
                        0);
                transaction.replace(R.id.contentLayout, this);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
        visible = true;
    }
}
