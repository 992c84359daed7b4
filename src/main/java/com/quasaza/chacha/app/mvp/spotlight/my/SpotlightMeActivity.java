/*
 * Shows the signed-in user's spotlight state: an avatar ring with the remaining-time progress, a
 * count of extra spotlights, the coin balance, a description line chosen by group, and the list of
 * conversations the spotlight produced. SpotLightHelper drives the screen. While the activity is
 * started it is registered as the helper's watcher and on the event bus. Each lighting-state
 * callback redraws the avatar area, picks the description, and then asks the helper for result
 * conversations, which updateConversations shows. The fields remainRate, spotlightGroup and
 * currentUser are written by those callbacks and read later by the click handlers, the
 * message-event handler and the end-of-spotlight dialog.
 */
package com.quasaza.chacha.app.mvp.spotlight.my;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.SpotlightUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.SpotlightUsingResponse;
import com.quasaza.chacha.app.event.ConversationMessageEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.chat.adapter.ConversationSwipeAdapter;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.spotlight.SpotLightHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.statistics.AmplitudeAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements SpotLightHelper.Watcher so the helper can push the coin count and lighting state to
 * this screen; lighter changes are received but ignored.
 */
public class SpotlightMeActivity extends BaseTwoPInviteActivity implements SpotLightHelper.Watcher {
    private static final Logger LOG = LoggerFactory.getLogger("SpotlightMeActivity");
    @BindView(R.id.custom_title)
    CustomTitleView mCustomTitle;
    @BindView(R.id.tv_left_count)
    TextView mCoinCountText;
    @BindView(R.id.image)
    CircleImageView avatar;
    @BindView(R.id.iv_spot_light_icon)
    ImageView spotLightIcon;
    @BindView(R.id.tv_spot_light_icon)
    TextView spotLightCount;
    @BindView(R.id.lottie_light)
    LottieAnimationView lottieAnimation;
    @BindView(R.id.fl_avatar_wrapper)
    FrameLayout background;
    @BindView(R.id.pb_light_rate)
    DonutProgress lightRate;
    @BindView(R.id.btn_get_spotlight)
    TextView btnGetSpotlight;
    @BindView(R.id.rlv_spotlight_conversations)
    RecyclerView mConversationsView;
    @BindView(R.id.tv_intro)
    TextView mIntroText;
    @BindView(R.id.tv_des)
    TextView mDesText;

    /**
     * Refreshed on every lighting-state callback in updateDesText; group 2 also keeps the
     * description visible beside a non-empty list and lets the usage request update it.
     */
    private int spotlightGroup;
    /**
     * Fraction of the current spotlight still left, copied from the last lighting-state callback;
     * 0 means no spotlight is running, which lets updateConversations offer the end dialog and
     * stops onMessageEvent from refreshing.
     */
    private float remainRate;
    /**
     * Null until the first lighting-state callback; onGetSpotlightClick does nothing while it is
     * null.
     */
    private OldUser currentUser;
    private ConversationSwipeAdapter adapter;

    /**
     * Only item and live-room taps do anything, and both open the tapped conversation; avatar,
     * delete, long-press and pin taps are ignored.
     */
    private ConversationSwipeAdapter.Listener listener = new ConversationSwipeAdapter.Listener() {
        public void onAvatarClick(CombinedConversationWrapper wrapper) {
        }

        public void onDeleteClick(CombinedConversationWrapper wrapper) {
        }

        @Override
        public void onItemClick(CombinedConversationWrapper wrapper) {
            ActivityUtil.openConversation(SpotlightMeActivity.this, wrapper, false, false);
            // Must follow the call that opens the conversation so the slide-in transition applies
            // to that screen.
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_stop_original_place);
        }

        @Override
        public void onItemLongClick(CombinedConversationWrapper wrapper) {
        }

        @Override
        public void onLiveRoomClick(CombinedConversationWrapper wrapper) {
            onItemClick(wrapper);
        }

        public void onPinClick(CombinedConversationWrapper wrapper) {
        }
    };


    private void trackPageEnter() {
        // The same event name and the intent's "source" extra go to three analytics utilities; a
        // missing extra is sent as null.
        AnalyticsUtil.getInstance().logEventWithParam("SPOTLIGHT_PAGE_ENTER", "source", getIntent().getStringExtra("source"));
        DwhAnalyticUtil.getInstance().logEventWithParam("SPOTLIGHT_PAGE_ENTER",
                "source",
                getIntent().getStringExtra("source"));
        AmplitudeAnalyticUtil.getInstance().logEvent("SPOTLIGHT_PAGE_ENTER",
                "source",
                getIntent().getStringExtra("source"));
    }

    private void initViews() {
        mCustomTitle.setOnNavigationListener(new CustomTitleView.OnNavigationListener() {
            @Override
            public void onBackClick() {
                // Ignores a back tap that DoubleClickUtil judges too close to the previous click.
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                onBackPressed();
            }

            @Override
            public void onActionClick() {

            }
        });
        mConversationsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ConversationSwipeAdapter();
        // Switches the conversation adapter to its spotlight mode with the menu hidden; rows
        // arrive later through updateConversations.
        adapter.setSpotlightMode(true);
        adapter.setHideMenu(true);
        adapter.setListener(listener);
        mConversationsView.setAdapter(adapter);
    }

    /**
     * Fetches current spotlight usage with the user's token. On success it pushes the end
     * timestamp to SpotLightHelper. For group 2 it also stores the exposure count in shared
     * preferences, so updateDesText can show it at once next time, and then writes the count into
     * the description. A failed call changes nothing, so the cached count stays on screen.
     */
    private void requestSpotlightUsing(OldUser user) {
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        ApiEndpointClient.getService().getSpotlightUsing(request).enqueue(new Callback<HttpResponse<SpotlightUsingResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<SpotlightUsingResponse>> call, Response<HttpResponse<SpotlightUsingResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    SpotLightHelper.getInstance().updateLightEndAt(response.body().getData().getEndTimeStamp());
                    if (spotlightGroup == 2) {
                        int exposureCount = response.body().getData().getExposureCount();
                        SharedPrefUtils.getInstance().putInt("SPOTLIGHT_EXPOSURE_COUNT", exposureCount);
                        // The preference is saved even if the screen has gone; only the view
                        // update is skipped.
                        if (isDestroyed()) {
                            return;
                        }
                        mDesText.setText(ResourceUtil.getFormatString(R.string.spotlight_exposure_count, String.valueOf(exposureCount)));
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<SpotlightUsingResponse>> call, Throwable throwable) {

            }
        });
    }

    /**
     * Offers more spotlight after one ends. With count 3 the content is the end text formatted
     * with "3"; with 0, or no list, it is the no-result text. The confirm label is coloured with
     * blue_3edbff through SpannableUtil.
     */
    private void showSpotlightEndDialog(int count) {
        LOG.debug("ShowSpotlightEndDialog : count = {}", count);
        NewStyleBaseConfirmDialog dialog = new NewStyleBaseConfirmDialog();
        dialog.setCanceledOnTouchOutside(true);
        String title = ResourceUtil.getString(R.string.spotlight_end_title);
        String content;
        if (count > 0) {
            content = ResourceUtil.getFormatString(R.string.spotlight_end_des, String.valueOf(count));
        } else {
            content = ResourceUtil.getString(R.string.spotlight_no_des);
        }
        String cancel = ResourceUtil.getString(R.string.string_cancel);
        String confirm = ResourceUtil.getString(R.string.spotlight_buy_remind);
        dialog.setTexts(title, content, cancel, SpannableUtil.colorText(confirm, confirm, ResourceUtil.getColor(R.color.blue_3edbff)));
        dialog.setListener(new NewStyleBaseConfirmDialog.ListenerAdapter() {
            @Override
            public boolean onConfirm() {
                // Both buttons first redraw the screen with an empty list; confirm then takes the
                // same path as the get-spotlight button, spending a coin or opening the store.
                updateConversations(null);
                onGetSpotlightClick(btnGetSpotlight);
                return true;
            }

            @Override
            public void onCancel() {
                updateConversations(null);
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    // Group 1: default, 2: exposure count, 3: message count
    private void updateDesText(OldUser user, float remainRate) {
        spotlightGroup = SpotLightHelper.getInstance().getGroup();
        String first = null;
        if (spotlightGroup == 1) {
            first = ResourceUtil.getString(R.string.spotlight_des1);
        } else if (spotlightGroup == 2) {
            if (remainRate > 0) {
                int exposureCount = SharedPrefUtils.getInstance().getInt("SPOTLIGHT_EXPOSURE_COUNT");
                first = ResourceUtil.getFormatString(R.string.spotlight_exposure_count, String.valueOf(exposureCount));
            } else {
                first = ResourceUtil.getFormatString(R.string.spotlight_des2, String.valueOf(user.getSpotlightMaxExposure()));
            }
        } else if (spotlightGroup == 3) {
            first = ResourceUtil.getFormatString(user.isFemale() ? R.string.spotlight_des3_f : R.string.spotlight_des3_m,
                    String.valueOf(user.getSpotlightMaxMsg()));
        }
        mDesText.setText(first);
        if (remainRate > 0 && spotlightGroup != 1) {
            requestSpotlightUsing(user);
        }
    }

    /**
     * Shows either the result list or the intro. A list of 2 in group 3 hides the description and
     * intro and shows the list; a null or empty list shows both texts and hides the list. Group 2
     * keeps the description visible in both cases.
     */
    public void updateConversations(List<CombinedConversationWrapper> list) {
        final boolean hasData = list != null && list.size() > 0;
        mDesText.setVisibility(!hasData || spotlightGroup == 2 ? View.VISIBLE : View.GONE);
        mIntroText.setVisibility(hasData ? View.GONE : View.VISIBLE);
        mConversationsView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        if (hasData) {
            // The adapter needs the current user alongside the list, so rows are set only once the
            // user has been fetched.
            CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser user) {
                    adapter.setData(list, user);
                }
            });
        }
        // The end dialog is considered only when no spotlight is running and SpotLightHelper
        // reports that one has ended; its count is the number of result conversations, or 0 for
        // null.
        if (remainRate == 0 && SpotLightHelper.getInstance().checkSpotLightEnd()) {
            showSpotlightEndDialog(list == null ? 0 : list.size());
        }
    }

    @Override
    public void onLightersChanged(List<SpotlightUser> lighters) {
    }

    @Override
    public void onCoinCountChanged(int count) {
        LOG.debug("onCoinChange:{}", count);
        mCoinCountText.setText(String.valueOf(count));
        // The button offers to continue when at least one coin remains, otherwise it points to
        // getting more.
        btnGetSpotlight.setText(count > 0 ? R.string.spotlight_continue_btn : R.string.spotlight_more_title);
    }

    /**
     * Redraws the avatar area from the helper's state, then reloads the result conversations. With
     * a remaining rate of 0.25 the ring shows 75 percent progress. With 0 the ring is invisible
     * but keeps its space, the animation is gone, and the avatar is dimmed to half opacity with a
     * white stroke.
     */
    @Override
    public void onLightingStateChanged(float spotlightRemainRate, int spotlightCount, OldUser user) {
        // Callbacks can arrive after the activity is destroyed, when its views must not be
        // touched.
        if (isDestroyed()) {
            return;
        }
        LOG.debug("onLightStateChange:remainRate = {},lightCount = {}", spotlightRemainRate, spotlightCount);
        currentUser = user;
        remainRate = spotlightRemainRate;
        avatar.setAlpha(spotlightRemainRate > 0 ? 1.0f : 0.5f);
        avatar.setBackgroundResource(spotlightRemainRate > 0 ? 0 : R.drawable.stroke_circle_white_ffffff);
        // The number shown is spotlightCount minus one, so 3 shows "2"; with 1 or fewer the plain
        // icon replaces the number.
        spotLightIcon.setVisibility(spotlightCount > 1 ? View.GONE : View.VISIBLE);
        spotLightCount.setVisibility(spotlightCount > 1 ? View.VISIBLE : View.GONE);
        spotLightCount.setText(String.valueOf(spotlightCount - 1));
        lottieAnimation.setVisibility(spotlightRemainRate > 0 ? View.VISIBLE : View.GONE);
        lightRate.setVisibility(spotlightRemainRate > 0 ? View.VISIBLE : View.INVISIBLE);
        lightRate.setProgress((1 -spotlightRemainRate) * 100f);
        // Runs before the result request so that spotlightGroup is current when
        // updateConversations reads it.
        updateDesText(user, spotlightRemainRate);

        SpotLightHelper.getInstance().checkSpotLightResult(new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> spotlightConversationDataList) {
                if (isDestroyed()) {
                    return;
                }
                updateConversations(spotlightConversationDataList);
            }

            @Override
            public void onError(String message) {
                if (isDestroyed()) {
                    return;
                }
                // On error the screen falls back to the empty state, which may still open the end
                // dialog.
                updateConversations(null);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_spotlight_stroe_des);
        ButterKnife.bind(this);

        initViews();
        trackPageEnter();
    }

    /**
     * Spends a spotlight coin when the user has one, otherwise opens the store tagged
     * "spotlight_btn". The button stays disabled until the coin request ends either way; the null
     * checks cover results that arrive after the bindings are cleared.
     */
    @OnClick(R.id.btn_get_spotlight)
    public void onGetSpotlightClick(View view) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // currentUser comes from the first lighting-state callback, so a tap before it is ignored.
        if (currentUser == null) {
            return;
        }
        if (currentUser.getSpotlightCoin() > 0) {
            btnGetSpotlight.setEnabled(false);
            SpotLightHelper.getInstance().useSpotlightCoin(new ResultCallback() {
                @Override
                public void onError(String errorMessage) {
                    if (btnGetSpotlight != null) {
                        btnGetSpotlight.setEnabled(true);
                    }
                }

                @Override
                public void onSuccess() {
                    if (btnGetSpotlight != null) {
                        btnGetSpotlight.setEnabled(true);
                    }
                }
            });
        } else {
            ActivityUtil.openSpotlightStore(this, "spotlight_btn");
        }
    }

    /**
     * Each conversation message event refreshes the result list, but only while a spotlight is
     * running; errors are only logged, so the list already on screen stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationMessageEvent event) {
        if (remainRate > 0) {
            SpotLightHelper.getInstance().checkSpotLightResult(new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
                @Override
                public void onFetched(List<CombinedConversationWrapper> spotlightConversationDataList) {
                    if (isDestroyed()) {
                        return;
                    }
                    updateConversations(spotlightConversationDataList);
                }

                @Override
                public void onError(String message) {
                    LOG.debug("onError :" + message);
                }
            });
        }
    }

    @OnClick(R.id.tv_left_count)
    public void onProductCountClick(View view) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Tapping the coin count opens the store tagged "spotlight_count".
        ActivityUtil.openSpotlightStore(this, "spotlight_count");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The watcher and the event-bus subscription last from start to stop, so no updates reach
        // a stopped screen; the isRegistered guard avoids registering twice, which EventBus
        // rejects with an exception.
        SpotLightHelper.getInstance().addWatcher(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        SpotLightHelper.getInstance().removeWatcher(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
