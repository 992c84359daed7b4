/*
 * Base for overlay fragments placed into the discover main view's child fragment manager. Each
 * show method replaces one fixed container (the sub, match-received or match-blur layout) with
 * this fragment, in some cases with an enter animation, and records isShowing as true.
 * removeFragment removes the fragment and clears the flag. switchFragment reapplies whatever
 * isShowing says, choosing the container by subclass. setMainView must be called before any of
 * these, since each one dereferences mainView.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractDiscoverSubFragment extends BaseFragment {
    private static final Logger logger = LoggerFactory.getLogger(AbstractDiscoverSubFragment.class);
    protected DiscoverContract.MainView mainView;
    protected BaseTwoPInviteActivity inviteActivity;
    /**
     * Intended visibility. It is updated even when the transaction is skipped, so a later
     * switchFragment can apply it.
     */
    protected boolean isShowing;

    public void onSubHidden() {
    }

    public void setMainView(@NonNull DiscoverContract.MainView mainView) {
        this.mainView = mainView;
    }

    public void removeFragment() {
        // The transaction runs only while mainView reports not active, state is not yet saved
        // (commit throws after onSaveInstanceState), and the fragment is attached. Otherwise only
        // the flag changes.
        if (!mainView.isViewActive() && !isStateSaved() && isAdded()) {
            FragmentManager fm = mainView.getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(this);
            // Pushed to the back stack, so popping it reverses the removal.
            ft.addToBackStack(null);
            ft.commit();
        }
        isShowing = false;
    }

    public void switchFragment() {
        // Re-applies the recorded state. A showing fragment is placed again in the container for
        // its subclass, and the match-received case is placed without animation.
        if (isShowing) {
            if (this instanceof MatchReceivedFragment) {
                showMatchReceivedFragment(false);
            } else if (this instanceof MatchBlurFragment) {
                showMatchBlurFragment();
            } else {
                showFragment();
            }
        } else {
            removeFragment();
        }
    }

    public void showFragment() {
        if (!mainView.isViewActive() && !isStateSaved()) {
            // Skips the replace when the fragment is already attached, so repeated calls don't add
            // it twice.
            if (!isAdded()) {
                FragmentManager fm = mainView.getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.subFragmentLayout, this);
                ft.addToBackStack(null);
                ft.commit();
            }
        }
        isShowing = true;
    }

    public void showFragmentWithAnim() {
        if (!mainView.isViewActive() && !isStateSaved()) {
            if (!isAdded()) {
                FragmentManager fm = mainView.getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.show_in_from_top, 0, R.anim.show_in_from_top, 0);
                ft.replace(R.id.subFragmentLayout, this);
                ft.addToBackStack(null);
                ft.commit();
            }
        }
        isShowing = true;
    }

    public void showMatchReceivedFragment(boolean animate) {
        if (!mainView.isViewActive() && !isStateSaved() && !isAdded()) {
            FragmentManager fm = mainView.getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Only the enter and pop-enter animations are set; 0 means no exit animation.
            if (animate) {
                ft.setCustomAnimations(R.anim.merge_in_from_right, 0, R.anim.merge_in_from_right, 0);
            }
            ft.replace(R.id.matchReceivedLayout, this);
            ft.addToBackStack(null);
            ft.commit();
        }
        isShowing = true;
    }

    public void showMatchBlurFragment() {
        if (!mainView.isViewActive() && !isStateSaved() && !isAdded()) {
            FragmentManager fm = mainView.getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.show_in_from_top, 0, R.anim.show_in_from_top, 0);
            ft.replace(R.id.matchBlurLayout, this);
            ft.addToBackStack(null);
            ft.commit();
        }
        isShowing = true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // inviteActivity stays null for any other host activity type, so users of it must check
        // for null.
        if(activity instanceof BaseTwoPInviteActivity){
            inviteActivity = (BaseTwoPInviteActivity) activity;
        }
    }
}
