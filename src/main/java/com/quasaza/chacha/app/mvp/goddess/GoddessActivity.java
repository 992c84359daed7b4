/*
 * Hosts the goddess browsing screen, which shows a wall fragment on a fresh start. showUserItems
 * slides an item fragment over the wall for one user and remembers the whole list and that user's
 * position. The item fragment's next button calls showNextUser, which steps round the list and
 * feeds each user to the same fragment, found by its tag. Saved state is always cleared, so a
 * recreated activity starts again from the wall.
 */
package com.quasaza.chacha.app.mvp.goddess;

import android.os.Bundle;

import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.goddess.item.ItemFragment;
import com.quasaza.chacha.app.mvp.goddess.wall.WallFragment;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

import java.util.List;

public class GoddessActivity extends BaseTwoPInviteActivity {
    private int currentIndex;
    private List<UserInfo> userList;

    /**
     * Returns the fragment already registered under ITEM_FRAG_TAG, or a fresh one that no
     * transaction has added yet.
     */
    private ItemFragment getItemFragment() {
        ItemFragment itemFragment = (ItemFragment) getSupportFragmentManager().findFragmentByTag(
                "ITEM_FRAG_TAG"
        );
        if (itemFragment == null) {
            itemFragment = new ItemFragment();
        }

        return itemFragment;
    }

    private WallFragment getWallFragment() {
        WallFragment wallFragment = (WallFragment) getSupportFragmentManager().findFragmentByTag(
                "WALL_FRAG_TAG"
        );
        if (wallFragment == null) {
            wallFragment = new WallFragment();
        }
        return wallFragment;
    }

    /**
     * Requires showUserItems to have run first, since userList is set only there. The index wraps
     * to the start: with three users, index 2 becomes 3, which is not below the size, so it resets
     * to 0.
     */
    public void showNextUser() {
        currentIndex++;
        if (currentIndex >= userList.size()) {
            currentIndex = 0;
        }
        ItemFragment itemFragment = getItemFragment();
        itemFragment.setUserInfo(userList.get(currentIndex));
    }

    public void showUserItems(UserInfo user, List<UserInfo> userList) {
        // Does nothing unless the user is in the given list. If the user appears more than once,
        // indexOf picks the first equal entry.
        if (user != null && userList != null && userList.contains(user)) {
            this.userList = userList;
            currentIndex = userList.indexOf(user);
            ItemFragment itemFragment = getItemFragment();
            Bundle bundle = new Bundle();
            // ItemFragment.onCreate parses this JSON back into a user and builds its presenter
            // from it.
            bundle.putString("USER_INFO_KEY", GsonConverter.toJson(user));
            itemFragment.setArguments(bundle);

            WallFragment wallFragment = getWallFragment();
            // Hides the wall instead of replacing it and records the step on the back stack. Back
            // then removes the item fragment and shows the wall again.
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(
                            2130772061, 2130772069,
                            2130772060, 2130772070)
                    .hide(wallFragment)
                    .add(2131362018, itemFragment, "ITEM_FRAG_TAG")
                    .addToBackStack(null)
                    .commit();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558437);
        if (savedInstanceState == null || savedInstanceState.isEmpty()) {
            getSupportFragmentManager().beginTransaction()
                    .add(2131362018, getWallFragment(), "WALL_FRAG_TAG")
                    .commit();
        }
        AnalyticsUtil.getInstance().logEvent("GODDESS_PAGE_SHOW");
        DwhAnalyticUtil.getInstance().logEvent("GODDESS_PAGE_SHOW");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty state makes onCreate add the wall fragment again
        outState.clear();
    }
}
