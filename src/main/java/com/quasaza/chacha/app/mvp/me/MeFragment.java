/*
 * Shows the signed-in user's profile summary: avatar, name, age, gender, scores, balance, ID,
 * profile tags, mission badge, and a subscription icon and banner. Taps on those parts route to
 * other screens. The fragment creates a MePresenter in onCreate and forwards onStart, onStop and
 * onDestroy to it; the presenter fetches data and calls back through the MeContract.View methods,
 * which write into the view binding. A refresh runs after each onResume through
 * refreshOnVisible(false), and from showLoggedOtherDeviceIfNeeded through refreshOnVisible(true),
 * which also fetches the name and age flags. Most tap actions first pass a DoubleClickUtil
 * debounce check.
 */
package com.quasaza.chacha.app.mvp.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.AbstractUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ProfileTag;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.helper.VcpExperimentGroupHelper;
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper;
import com.quasaza.chacha.app.modules.backpack.ui.BackpackActivity;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.mvp.editprofile.adapter.EditProfileTagAdapter;
import com.quasaza.chacha.app.mvp.invitefriend.InviteFriendsWithoutUserNameActivity;
import com.quasaza.chacha.app.mvp.profiletag.ProfileTagActivity;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.NetworkUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.business.ReddotUtils;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.recycleview.Itemdecoration.FlexboxLayoutManagerDecoration;
import com.quasaza.chacha.databinding.FragMeBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class MeFragment extends MainActivity.AbstractMainFragment implements MeContract.View {
    private static final Logger LOGGER = LoggerFactory.getLogger(MeFragment.class);
    /**
     * Set to true in onSaveInstanceState and back to false in onResume.
     */
    private boolean stateSaved;
    /**
     * Cached from showFollowState and sent as the "type" parameter of the name-click statistic; it
     * stays false until the first result arrives.
     */
    private boolean nameType;
    /**
     * Cached from showFollowState and sent as the "type" parameter of the age-click statistic.
     */
    private boolean ageType;
    /**
     * Stored from showBlockState; dismissMeIcon passes 1 to the store screen when it is set and 0
     * otherwise.
     */
    private boolean vipFlag = false;

    /**
     * Created in setupTagList; showProfileTags checks it for null before handing tags to it.
     */
    private EditProfileTagAdapter tagAdapter;



    /**
     * Created in onCreate and cleared in onDestroy, which is why the refresh paths check it for
     * null.
     */
    private MePresenter presenter;
    /**
     * Bound in onCreateView; every view callback from the presenter writes into it.
     */
    private FragMeBinding binding;

    /**
     * Each click wrapper brackets its action with instrumentation enter and exit calls; the action
     * method does the debounce and the navigation.
     */
    private void onNameClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        onNameClicked();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onAgeClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        onAgeClicked();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBannerClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        dismissMeBanner();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onFreeGemsClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        openFreeGems();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSettingsClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        openSettings();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onStoreClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        onStoreClicked();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onMoreClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        openMoreItems();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onMissionRewardClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        openMissionReward();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBackpackClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        openBackpack();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onNetworkActionClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        openNetworkPage();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onIconClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        dismissMeIcon();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onUidClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        copyUid();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Runs from a main-handler post queued in onResume, so onDestroy may already have cleared the
     * presenter by then. It passes false, so the name and age flag check is skipped here.
     */
    private void refreshOnResume(){
        if (presenter == null) {
            return;
        }
        LOGGER.debug("onResume()");
        presenter.refreshOnVisible(false);
    }

    /**
     * The dot is hidden when the flag is true or the experiment helper says not to show it. For
     * example, false with shouldShowRedDot() true gives VISIBLE. showBlockState passes its unlock
     * value here.
     */
    private void updateVipEntryVisibility(boolean vip){
        binding.vcpRedDot.setVisibility(vip || !VcpExperimentGroupHelper.getInstance().shouldShowRedDot() ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the profile tag screen only while the host main activity is still available.
     */
    private EditProfileTagAdapter.Listener tagListener = new EditProfileTagAdapter.Listener() {
        @Override
        public void onTagClick() {
            if (ActivityUtil.isActivityUnavailable(getMainActivity())) return;
            ActivityUtil.startActivityIfAlive(getMainActivity(), ProfileTagActivity.class);
        }
    };

    /**
     * Lays out a horizontal list with 4 dp spacing between tags. The adapter is kept in a field so
     * that showProfileTags can feed it later.
     */
    private void setupTagList(){
        binding.profileTagList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.profileTagList.addItemDecoration(new FlexboxLayoutManagerDecoration(DensityUtil.dpToPx(4.0F)));
        tagAdapter = new EditProfileTagAdapter();
        binding.profileTagList.setAdapter(tagAdapter);
        tagAdapter.setListener(tagListener);
    }

    /**
     * Must run after the binding exists, so it is called from onCreateView. The backpack flag is
     * observed with the view's lifecycle owner, so updates stop when the view is destroyed. The
     * banner and its spacer show only on production builds.
     */
    private void initViews() {
        setupTagList();
        BackpackDataHelper.INSTANCE.getViewModel().getNewTicketFlag().observe(getViewLifecycleOwner(), this::updateBackpackRedDot);
        binding.vcpBanner.setVisibility(DeviceUtil.isProductionBuild() ? View.VISIBLE : View.GONE);
        binding.vcpBannerSpace.setVisibility(DeviceUtil.isProductionBuild() ? View.VISIBLE : View.GONE);

        binding.avatarLayout.setOnClickListener(this::onAvatarClick);
        binding.settingsEntry.setOnClickListener(this::onSettingsClick);
        binding.storeEntry.setOnClickListener(this::onStoreClick);
        binding.moreEntry.setOnClickListener(this::onMoreClick);
        binding.missionRewardEntry.setOnClickListener(this::onMissionRewardClick);
        binding.backpackEntry.setOnClickListener(this::onBackpackClick);
        binding.previewCardEntry.setOnClickListener(this::onNetworkActionClick);
        binding.vcpIcon.setOnClickListener(this::onIconClick);
        binding.copyUidButton.setOnClickListener(this::onUidClick);
        binding.nameText.setOnClickListener(this::onNameClick);
        binding.ageText.setOnClickListener(this::onAgeClick);
        binding.vcpBanner.setOnClickListener(this::onBannerClick);
        binding.freeGemsEntry.setOnClickListener(this::onFreeGemsClick);
    }

    /**
     * The dot shows if either the live new-ticket flag or the stored backpack red dot is set.
     */
    private void updateBackpackRedDot(Boolean visible) {
        binding.backpackRedDot.setVisibility(visible || ReddotUtils.hasNewReddot(ReddotUtils.ReddotType.backpack_entre) ? View.VISIBLE : View.GONE);
    }

    private void onAvatarClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        openAvatarPage();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Caches both flags for the later click statistics and logs one ME_SHOW event with them.
     */
    @Override
    public void showFollowState(boolean nameType, boolean ageType) {
        this.nameType = nameType;
        this.ageType = ageType;
        StatisticUtils.create("ME_SHOW")
                .addParam("name_type", String.valueOf(nameType))
                .addParam("age_type",String.valueOf(ageType))
                .track();
    }

    /**
     * Picks the icon in this order: svip gives the g image, otherwise unlock gives the p image,
     * otherwise the c image. The label and the banner text follow only isSvip. The red dot
     * visibility is then set from unlock.
     */
    @Override
    public void showBlockState(boolean unlock,boolean isSvip) {
        vipFlag = isSvip;
        binding.vcpIcon.setVisibility(DeviceUtil.isProductionBuild() ? View.VISIBLE : View.GONE);
        binding.vcpIcon.setImageResource(isSvip ? R.drawable.img_icon_signature_g :
                unlock ? R.drawable.img_icon_signature_p : R.drawable.img_icon_signature_c);
        binding.vcpLabelImage.setImageResource(isSvip ? R.drawable.img_me_label_m : R.drawable.img_me_label_c);
        String court = ResourceUtil.getFormattedString(R.string.takengems_win,
                ResourceUtil.getString(R.string.take_free_gems));
        String vipCourt = ResourceUtil.getFormattedString(R.string.three_things_take_it_to_chacha,
                ResourceUtil.getString(R.string.take_free_gems));
        if (isSvip){
            binding.vcpBannerText.setText(vipCourt);
        } else {
            binding.vcpBannerText.setText(court);
        }
        updateVipEntryVisibility(unlock);
    }

    /**
     * A null count is treated as 0. The text is always set, but it is shown only for positive
     * counts: 3 shows "3", while null or 0 writes "0" and hides it.
     */
    @Override
    public void showBadgeCount(Integer count) {
        if (count == null) {
            count = 0;
        }
        binding.missionCountText.setText(String.valueOf(count));
        binding.missionCountText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Only records a statistic; it opens no screen.
     */
    public void onAgeClicked() {
        if (DoubleClickUtil.isDoubleClick()) return;
        StatisticUtils.create("PROFILE_AGE_CLICK")
                .addParam("source", "me")
                .addParam("type",String.valueOf(ageType))
                .track();
    }

    /**
     * Stops when the fragment is detached, because the backpack screen needs an activity to start
     * from.
     */
    public void openBackpack() {
        if (DoubleClickUtil.isDoubleClick() || getActivity() == null) return;
        BackpackActivity.start(getActivity(), null);
        StatisticUtils.create("BACKPACK_ENTER")
                .addParam("source", "me")
                .track();
    }

    /**
     * The avatar loads through Glide scoped to this fragment, with the default avatar as a
     * placeholder. The age gets a leading comma so it reads after the name, for example ", 25".
     * The frame is shown only when a decorator exists with a non-empty URL; otherwise it is hidden
     * so a frame from an earlier load does not stay on screen.
     */
    @Override
    public void showUserInfo(OldUser user) {
        LOGGER.debug("onUserInfoInit user = {}", user.getIntroduction());

        RequestOptions options = new RequestOptions().dontAnimate().centerCrop().placeholder(AbstractUser.getDefaultAvatar());
        Glide.with(this).load(user.getMiniAvatar()).apply(options).into(binding.avatarImage);
        binding.nameText.setText(user.getFirstName());
        binding.ageText.setText(", " + user.getAge());
        binding.genderImage.setImageResource(user.getGenderIconSelected());
        binding.matchScoreText.setText(String.valueOf(user.getMatchScore()));
        binding.moneyText.setText(String.valueOf(user.getMoney()));
        if (user.getUserAvatarDecorator() != null && !TextUtils.isEmpty(user.getUserAvatarDecorator().getFrameUrl())) {
            ImageUtils.getInstance().loadImage(binding.avatarFrameImage, user.getUserAvatarDecorator().getFrameUrl());
            binding.avatarFrameImage.setVisibility(View.VISIBLE);
        } else {
            binding.avatarFrameImage.setVisibility(View.GONE);
        }

        binding.uidText.setText("ID:" + user.getUid());
        binding.copyUidButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserHidden() {

    }

    /**
     * The presenter copies nothing until a user has been fetched.
     */
    public void copyUid() {
        if (DoubleClickUtil.isDoubleClick()) return;

        presenter.copyUidToClipboard();
    }

    public void openMissionReward() {
        if (!DoubleClickUtil.isDoubleClick()) {
            ActivityUtil.startMissionReward(getActivity(), AppConstant.MissionRewardEnterSource.me);
        }
    }

    public void openAvatarPage() {
        if (!DoubleClickUtil.isDoubleClick()) {
            ActivityUtil.startEditProfile(getContext(), "me");
        }
    }

    /**
     * Reached through presenter.onStorePressed; it opens the store with the common tip and the
     * "me" source.
     */
    @Override
    public void showEmptyState() {
        ActivityUtil.startStoreFromFragment(this, AppConstant.EnterSource.me, StoreTip.common, false);
    }

    /**
     * Goes through the presenter, which calls back only while it is active.
     */
    public void onStoreClicked() {
        if (!DoubleClickUtil.isDoubleClick()) {
            presenter.onStorePressed();
        }
    }

    public void openFreeGems() {
        if (DoubleClickUtil.isDoubleClick()) return;
        ActivityUtil.startActivityIfAlive(getActivity(), InviteFriendsWithoutUserNameActivity.class);
        StatisticUtils.create("FREE_GEMS_ENTER")
                .addParam("entrance", "me")
                .track();
    }

    public void onNameClicked() {
        if (DoubleClickUtil.isDoubleClick()) return;
        StatisticUtils.create("PROFILE_NAME_CLICK")
                .addParam("source", "me")
                .addParam("type",String.valueOf(nameType))
                .track();
    }

    public void openSettings() {
        if (!DoubleClickUtil.isDoubleClick()) {
            ActivityUtil.startRedeemInfo(getActivity(), "me");
        }
    }

    /**
     * With no network it returns before the debounce check, so the tap is not counted as a click.
     */
    public void openNetworkPage() {
        if (!NetworkUtil.isNetworkAvailable()) return;
        if (!DoubleClickUtil.isDoubleClick()) {
            ActivityUtil.startMyPreviewCard(getActivity());
        }
    }

    public void openMoreItems() {
        if (!DoubleClickUtil.isDoubleClick()) {
            ActivityUtil.startSetting(getActivity());
        }
    }

    /**
     * Opens the subscription store with the "me_banner" source and 0 as the last argument, then
     * hides the red dot.
     */
    public void dismissMeBanner() {
        if (DoubleClickUtil.isDoubleClick()) return;
        ActivityUtil.startVcpStoreSimple(getActivity(), "me_banner", false, 0);

        binding.vcpRedDot.setVisibility(View.GONE);
    }

    /**
     * Same as the banner path, but with the "me_icon" source and 1 passed when the user is svip.
     */
    public void dismissMeIcon() {
        if (!DoubleClickUtil.isDoubleClick()) {
            ActivityUtil.startVcpStoreSimple(getActivity(), "me_icon", false, vipFlag ? 1 : 0);

            binding.vcpRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * After the base handling it runs the visible refresh, which adds the name and age flag fetch,
     * then checks whether an interstitial should show for this scene.
     */
    @Override
    public void showLoggedOtherDeviceIfNeeded() {
        super.showLoggedOtherDeviceIfNeeded();
        if (presenter == null) {
            return;
        }
        LOGGER.debug("onViewDidAppear()");
        presenter.refreshOnVisible(true);
        InterstitialADHelper.getInstance().checkCommonSceneShow("my_pag");
    }

    /**
     * The presenter is created before any view exists, so it is ready when onStart and onResume
     * use it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MePresenter(getMainActivity(), this);
        presenter.onCreate();
    }

    /**
     * Binds the inflated layout before initViews, because initViews attaches listeners and
     * observers through the binding.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.frag_me, container, false);
        binding = FragMeBinding.bind(view);
        initViews();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    /**
     * presenter.onDestroy clears its view and activity, so late callbacks see isInactive() as
     * true; the field is then nulled for the guards in this class.
     */
    @Override
    public void onDestroy() {
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The refresh is posted rather than called directly, so it runs after onResume has returned.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        stateSaved = false;
        super.onResume();
        MainHandlerUtil.getMainHandler().post(this::refreshOnResume);
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
    }

    /**
     * presenter.onStart registers the presenter for bus events; onStop unregisters it before the
     * base stop.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        presenter.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBarPadding(view);
    }

    /**
     * Visibility depends on allList, the user's full tag list, while the adapter gets list, which
     * has no event tags. A user who has only event tags sees the list shown with no entries.
     */
    @Override
    public void showProfileTags(List<ProfileTag> allList, List<ProfileTag> list) {
        if (ListUtil.isEmpty(allList)) {
            binding.profileTagList.setVisibility(View.GONE);
        } else {
            if (tagAdapter != null) {
                tagAdapter.setTags(list);
            }
            binding.profileTagList.setVisibility(View.VISIBLE);
        }
    }
}
