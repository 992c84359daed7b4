/*
 * Hosts the nearby screen: once a signed-in user is confirmed, it fetches that user and then the
 * nearby option information, and only after that places a single NearbyFragment in a pager with
 * swiping turned off. The fetch callbacks are nested, so the fragment is built after both lookups
 * answer, or after either one fails. A login-required answer instead goes to
 * ActivityUtil.handleNoUser and finishes the activity. The window is marked secure, saved state is
 * emptied, and a recreated instance restarts the app rather than rebuilding itself.
 * AbstractNearbyFragment turns resume and visibility-hint events into onFragmentShown and
 * onFragmentHidden calls.
 */
package com.quasaza.chacha.app.mvp.nearby;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppNearbyOptionInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.nearby.fragment.NearbyFragment;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.view.HorizontalViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyActivity extends BaseAgoraActivity {
    private static final Logger LOGGER = LoggerFactory.getLogger(NearbyActivity.class);
    /**
     * Created in initFragment and returned by the pager adapter; it stays null until a fetch
     * callback arrives, which is why onBackPressed checks it.
     */
    private NearbyFragment nearbyFragment;

    private ScreenSlidePagerAdapter pagerAdapter;

    @BindView(R.id.pager)
    HorizontalViewPager mViewPager;

    /**
     * Set only when the user fetch succeeds; it stays null after a user fetch error, because
     * initFragment still runs on that path.
     */
    private OldUser currentUser;

    /**
     * Stays null when either the user fetch or the option fetch fails, since the fragment is set
     * up on those paths without it.
     */
    private AppNearbyOptionInformation nearbyOptionInformation;

    private void initFragment() {
        // The fetches answer asynchronously, possibly after the activity has started finishing, so
        // this guard skips fragment and pager setup at that point.
        if (ActivityUtil.isFinishing(this) || isDestroyed()) {
            return;
        }

        nearbyFragment = new NearbyFragment();
        nearbyFragment.setNearbyActivity(this);

        // Must come after the assignment above, because the adapter's getItem returns whatever
        // nearbyFragment holds when the pager asks for page 0.
        setupViewPager();
    }

    private void setupViewPager() {
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // With a count of 1 and swiping disabled, the pager only ever shows the nearby fragment.
        mViewPager.setEnableSwipe(false);
    }

    @Override
    public void onBackPressed() {
        // Tells the fragment it is being hidden before super.onBackPressed, which may finish the
        // activity; the null check covers a back press that arrives before any callback has built
        // the fragment.
        if (nearbyFragment != null) nearbyFragment.onFragmentHidden();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // A restored instance or a missing user is not shown; the app is restarted instead
        if (savedInstanceState != null || !CurrentUserHelper.getInstance().hasCurrentUser()) {
            finish();
            ActivityUtil.restartApp();
            return;
        }
        setContentView(2131558446);
        // Has to follow setContentView so the pager field can be found in the inflated content.
        ButterKnife.bind(this);
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser() {
            @Override
            public void onNeedLogin() {
                if (ActivityUtil.isFinishing(NearbyActivity.this) || NearbyActivity.this.isDestroyed()) {
                    return;
                }
                ActivityUtil.handleNoUser(NearbyActivity.this);
                NearbyActivity.this.finish();
            }

            @Override
            public void onFetched(OldUser oldUser) {
                currentUser = oldUser;
                // The option lookup starts only once the user has arrived, so both answers are in
                // before the fragment is built.
                AppInformationHelper.getInstance().getNearbyOptionInformation(new BaseGetObjectCallback<AppNearbyOptionInformation>() {
                    @Override
                    public void onFetched(AppNearbyOptionInformation appNearbyOptionInformation) {
                        nearbyOptionInformation = appNearbyOptionInformation;
                        initFragment();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // A failed option lookup still shows the screen, with
                        // nearbyOptionInformation left null.
                        initFragment();
                    }
                });
            }

            @Override
            public void onError() {
                // A user fetch error skips the option lookup and builds the fragment with
                // currentUser still null.
                initFragment();
            }
        });
        // Runs as soon as the fetches have been started, not after they finish; without video
        // permissions initAgoraEngine is not called here.
        if (PermissionUtil.hasVideoPermissions()) initAgoraEngine();
    }

    /**
     * onFragmentShown fires only when resumed and userVisible are both true, triggered by
     * whichever event sets the second one. Example: a true hint before resume gives userVisible
     * true and resumed false, so nothing fires; onResume then sets resumed and calls
     * onFragmentShown.
     */
    public static abstract class AbstractNearbyFragment extends BaseFragment {
        private NearbyActivity nearbyActivity;
        private boolean resumed;
        private boolean userVisible;

        @Override
        public void onPause() {
            // Pausing does not call onFragmentHidden; clearing the flag only stops hint changes
            // from firing callbacks until the next resume.
            resumed = false;
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            LOGGER.debug("AbstractMainFragment onResume {} {} {}", resumed, userVisible, this);
            resumed = true;
            if (userVisible) {
                onFragmentShown();
            }
        }

        public NearbyActivity getNearbyActivity() {
            return nearbyActivity;
        }

        public void setNearbyActivity(NearbyActivity nearbyActivity) {
            this.nearbyActivity = nearbyActivity;
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            LOGGER.debug("AbstractMainFragment setUserVisibleHint {}", isVisibleToUser);
            super.setUserVisibleHint(isVisibleToUser);
            // The hint is stored even while not resumed, so that onResume can fire onFragmentShown
            // later.
            userVisible = isVisibleToUser;
            if (resumed) {
                if (isVisibleToUser) {
                    onFragmentShown();
                } else {
                    onFragmentHidden();
                }
            }
        }

        // Called when the fragment becomes visible while resumed
        public void onFragmentShown() {

        }

        // Called when the fragment is hidden while resumed, or on back press
        public void onFragmentHidden() {

        }
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Holds one null slot, so getCount returns 1; getItem fills that slot with the fragment it
         * returns.
         */
        private List<AbstractNearbyFragment> fragments = new ArrayList<>(Arrays.asList((AbstractNearbyFragment) null));

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns nearbyFragment for any position, so initFragment must set it before the
            // adapter is attached.
            AbstractNearbyFragment fragment = nearbyFragment;
            fragments.set(position, fragment);
            return fragment;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is kept, so the activity is never restored with stale state
        outState.clear();
    }
}
