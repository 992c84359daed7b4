/*
 * Hosts the recommendation screen: a wall fragment of user cards, plus an item fragment with one
 * user's details pushed over it on demand. Card events arrive through RecommandAction and become
 * relation calls via UserRelationUtils. updateLikeStatus sends a like result to both fragments.
 * Fragments are found by tag and created when absent. Saved state is cleared on purpose, so every
 * recreation starts from an empty bundle and rebuilds the wall.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl;

import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ui.R;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.recommand.forgirl.item.ItemFragment;
import com.quasaza.chacha.app.mvp.recommand.forgirl.wall.WallFragment;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.business.UserRelationUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecommandActivity extends BaseTwoPInviteActivity implements RecommandAction {

    /**
     * Package-visible so the helper callbacks in this package can log under the same name.
     */
    static final Logger LOGGER = LoggerFactory.getLogger("RecommandActivity");

    /**
     * Refreshed asynchronously on every resume; it stays null until the first fetch completes.
     */
    private OldUser currentUser;

    /**
     * Returns the fragment already registered under the tag, or a fresh unattached instance that
     * appears only once showItem adds it.
     */
    private ItemFragment itemFragment() {
        ItemFragment frag = (ItemFragment) getSupportFragmentManager()
                .findFragmentByTag("ITEM_FRAG_TAG");

        if (null == frag) {
            frag = new ItemFragment();
        }

        return frag;
    }

    public void sayHello(UserInfo userInfo) {
        UserRelationUtils.INSTANCE.sendFriendRequest(userInfo.getId(), "recommand");
    }

    @Override
    public void onUserSkipped(UserInfo info) {
        UserRelationUtils.INSTANCE.skipUser(info.getId(), "recommand");
    }

    @Override
    public void onLikeStatusChanged(UserInfo info, boolean like, boolean multiLike) {
        updateLikeStatus(info, like);
    }

    @Override
    public void onCardClicked(UserInfo info) {
        showItem(info, false, false);
    }

    public void showItem(final UserInfo userInfo, boolean likeShow, boolean showWave) {
        if (userInfo == null) {
            //外面不用去判断is null了
            return;
        }
        final ItemFragment frag = itemFragment();
        // An open detail page blocks opening a second one, so quick repeated card taps do not
        // stack fragments.
        if (frag.isAdded()) {
            LOGGER.error("item is added");
            return;
        }

        Bundle bundle = new Bundle();
        // The user is passed to the fragment as a JSON string; the like and conversation flags go
        // in as booleans under their own keys.
        bundle.putString("USER_INFO_KEY", GsonConverter.toJson(userInfo));
        bundle.putBoolean("LIKED_KEY", likeShow);
        bundle.putBoolean("HAS_CONV_KEY", showWave);
        frag.setArguments(bundle);
        // The item is added on top of the wall, not in place of it, and the back stack entry lets
        // Back pop it with the reverse animation pair.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2130772000, 2130772001, 2130772000,
                        2130772001
                )
                .add(R.id.container, frag, "ITEM_FRAG_TAG")
                .addToBackStack(null)
                .commit();
    }

    final void addFriend(UserInfo user, ResultCallback callback) {
        UserRelationUtils.INSTANCE.addFriend(user.convertMatchUser().getUid(), callback);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.recommand.forgirl.RecommandActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(2131558436);

        // Both save methods clear the bundle, so a recreated activity also sees an empty bundle
        // and takes this branch, adding a fresh wall fragment.
        if (savedInstanceState == null || savedInstanceState.isEmpty()) {
            // Add the wall fragment on first creation.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, wallFragment(), "WALL_FRAG_TAG")
                    .commit();
            setStatisticsSource("recommend");
        }
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.recommand.forgirl.RecommandActivity", "onCreate", false);
    }

    private WallFragment wallFragment() {
        WallFragment frag = (WallFragment) getSupportFragmentManager()
                .findFragmentByTag("WALL_FRAG_TAG");
        if (null == frag) {
            frag = new WallFragment();
        }

        return frag;
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.recommand.forgirl.RecommandActivity", "onResume", true);
        super.onResume();
        // The result arrives through a callback, so right after onResume returns, currentUser may
        // still hold the previous value.
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }
        });
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.recommand.forgirl.RecommandActivity", "onResume", false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops the fragment and view state just written, so nothing is
        // restored on recreation and onCreate rebuilds the wall.
        outState.clear();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outStates, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outStates, outPersistentState);
        outStates.clear();
        // PersistableBundle exists only from API 21, hence the version check before clearing it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outPersistentState.clear();
        }
    }

    /**
     * Applies a like result to both the wall card and the detail page; when no detail page is
     * open, itemFragment returns a new unattached instance.
     */
    final void updateLikeStatus(UserInfo userInfo, boolean status) {
        wallFragment().updateUser(userInfo, status);
        itemFragment().setLikedStatus(userInfo, status);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.recommand.forgirl.RecommandActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.recommand.forgirl.RecommandActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.recommand.forgirl.RecommandActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.recommand.forgirl.RecommandActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.recommand.forgirl.RecommandActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }

}
