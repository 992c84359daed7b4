/*
 * Drives a slide-in content screen: it binds its layout, opens panels and a web view fragment
 * owned by the presenter, and animates a confirmation overlay by sliding the root frame
 * vertically. While the fragment is resumed, a keyboard height provider reports heights to
 * onKeyboardHeightChanged. That method lifts the active bottom button above the keyboard and
 * shrinks or restores the root frame. The adjustedForKeyboard and restoredLayout flags make each
 * resize or restore run once per keyboard show or hide. onDestroy releases the presenter,
 * lifecycle handler and keyboard provider, and nulls the first two, so no presenter-backed view
 * method may run after it.
 */
package com.quasaza.chacha.app.mvp.slideleft;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.mvp.webview.WebViewFragment;
import com.quasaza.chacha.app.util.AnimationUtils2;
import com.quasaza.chacha.app.util.FragmentLifecycleCallback;
import com.quasaza.chacha.app.util.KeyboardHeightProvider;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.util.ScreenUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * View side of SlideContract, and the observer that the keyboard provider reports heights to while
 * the fragment is resumed.
 */
public class SlideContentFragment extends MainActivity.BaseFragment implements
    SlideContract.SlideContractView,FragmentLifecycleCallback {

    private static final Logger logger = LoggerFactory.getLogger(SlideContentFragment.class);
    @BindView(R.id.rl_slide_rootview)
    View mRootView;
    @BindView(R.id.tv_bottom_save)
    TextView mTvBottomSave;
    @BindView(R.id.tv_save_one_line_introduce_fragment)
    TextView mEmojiSave;
    @BindView(R.id.vp_emoji_one_line_introduce_fragment)
    ViewPager mEmojiViewPager;
    @BindView(R.id.sb_one_line_introduce_fragment)
    SeekBar mEmojiSeekBar;
    @BindView(R.id.fl_emoji_one_line_introduce_fragment)
    FrameLayout mEmojiFrameLayout;
    @BindView(R.id.tv_common_confirm_with_title_description)
    TextView mDescriptionTextView;
    @BindView(R.id.tv_common_confirm_with_title_left)
    TextView mLeftTextView;
    @BindView(R.id.tv_common_confirm_with_title_right)
    TextView mRightTextView;
    @BindView(R.id.other_profile_need_pay)
    View mNeedPay;
    @BindView(R.id.fl_root)
    View mRootFramelayout;
    @BindView(R.id.tv_slide_content_redeem_bar)
    TextView mRedeemBar;
    @BindView(R.id.tv_bottom_confirm)
    TextView mBottomConfirm;

    /**
     * Last positive keyboard height reported, in pixels; it is not reset when the keyboard hides.
     */
    int slideOffset;

    private SlideLifecycleHandler lifecycleHandler;
    private SlideContentPresenter presenter;

    /**
     * True from onSaveInstanceState until the next onResume; while set, popChildFragment skips the
     * back-stack pop, because the fragment manager rejects transactions after state is saved.
     */
    private boolean instanceStateSaved;

    /**
     * Pixel sizes read once in onCreate; buttonSpacing, which is messageButtonHeight plus
     * horizontalMargin, is the first-phase offset of the overlay slide.
     */
    private int messageButtonHeight, horizontalMargin, buttonSpacing;
    private int removeHeight;
    /**
     * adjustedForKeyboard is set by resizeRootForKeyboard and cleared by restoreRootLayout;
     * restoredLayout works the other way round. Both start false, so the first report of a hidden
     * keyboard still restores the layout, and later repeats of the same state do nothing.
     */
    private boolean adjustedForKeyboard;
    private boolean restoredLayout;
    private boolean logoutMode;
    private Handler handler;
    /**
     * Durations passed to AnimationUtils2 by the overlay animations.
     */
    private final int shortDuration = 200;
    private final int tinyDuration = 50;
    private final int zeroDuration = 0;
    private final int mediumDuration = 100;
    private final int standardDuration = 200;
    private final int longDuration = 300;

    private KeyboardHeightProvider keyboardProvider;
    /**
     * Set once the layout is inflated and bound, and cleared in onDestroyView; isViewCreated
     * reports it and popChildFragment checks it.
     */
    boolean viewCreated = false;

    public SlideContentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved here, before any view exists, so the animation and resize code reads fields
        // instead of resources.
        removeHeight = ResourceUtils.getDimensionPixelSize(R.dimen.others_profile_dialog_remove_height);
        messageButtonHeight = ResourceUtils.getDimensionPixelSize(R.dimen.others_profile_message_button_height);
        horizontalMargin = ResourceUtils.getDimensionPixelSize(R.dimen.others_profile_margin_horizon);
        buttonSpacing = messageButtonHeight + horizontalMargin;
        lifecycleHandler.onCreate();
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_slide_content, container, false);
        // Binding fills every @BindView field and attaches the @OnClick handlers; all view fields
        // are null until this runs.
        ButterKnife.bind(this, view);
        viewCreated = true;

        return view;
    }

    /**
     * The bottom margin of the active button is set to the keyboard height, lifting it above the
     * keyboard: the confirm button when the redeem panel shows, otherwise the save button. A
     * hidden keyboard gives a margin of zero. Example: height 800 with the redeem panel closed
     * puts the save button 800 px up, makes it visible, and resizes the root frame if it has not
     * yet been adjusted.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if(presenter.getRedeemPanel().isShowing()){
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) mBottomConfirm.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, height);
            mBottomConfirm.setLayoutParams(layoutParams);
        }else {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) mTvBottomSave.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, height);
            mTvBottomSave.setLayoutParams(layoutParams);
        }
        // a height of zero or less means the keyboard is hidden
        if (height <= 0) {
            // Only the confirm button is re-shown on hide. The restore runs once, because
            // restoredLayout stays true until the next resize.
            if (presenter.getRedeemPanel().isShowing()) {
                showBottomConfirm();
            }
            if (!restoredLayout) {
                restoreRootLayout();
            }
        } else {
            // Any positive height counts as a shown keyboard. The root is resized only on the
            // first report, so a change from 800 to 900 leaves the frame sized for 800 until the
            // keyboard hides.
            slideOffset = height;
            if (!presenter.getRedeemPanel().isShowing()) {
                mTvBottomSave.setVisibility(View.VISIBLE);
            }
            if (!adjustedForKeyboard) {
                resizeRootForKeyboard(height);
            }
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The provider is built from the host activity. Its start is posted to the root view, so
        // it runs later on the UI thread, once the view is attached.
        keyboardProvider = new KeyboardHeightProvider(getHostActivity());
        mRootView.post(new Runnable() {
            @Override public void run() {
                keyboardProvider.start();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleHandler.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here allows child back-stack pops again after a state save.
        instanceStateSaved = false;
        // Keyboard heights are delivered only between onResume and onPause; onPause removes the
        // observer.
        keyboardProvider.setObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        keyboardProvider.setObserver(null);
    }

    @Override
    public void onStop() {
        lifecycleHandler.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Both fields are nulled after release, so any presenter or lifecycle handler call from
        // here on would hit null.
        presenter.release();
        presenter = null;

        lifecycleHandler.onDestroy();
        lifecycleHandler = null;

        keyboardProvider.close();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        instanceStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Reports this fragment's own flag, kept by onSaveInstanceState and onResume, instead of the
     * base fragment's state.
     */
    @Override
    public boolean isStateSaved() {
        return instanceStateSaved;
    }

    @Override
    public void ensurePresenter() {
        if (presenter == null) {
        }
    }

    @Override
    public void dismissPopups() {
        // The null checks below let this run even after the view fields have been cleared by
        // unbinding; the pay overlay and redeem bar are hidden only if visible.
        popChildFragment();
        if(mNeedPay != null && mNeedPay.getVisibility() == View.VISIBLE){
            hidePayPanel();
        }
        if(mRedeemBar != null && mRedeemBar.getVisibility() == View.VISIBLE ){
            hideRedeemBar();
        }
    }

    @Override
    public boolean isViewCreated() {
        return viewCreated;
    }

    @Override
    public void openSettingsPanel() {
        presenter.getSettingsPanel().show();
    }

    @Override
    public void openProfilePanel() {
        presenter.getProfilePanel().show();
    }

    @Override
    public void openPrivacyPolicy() {
        // Each page is opened with a localized title through the shared presenter web view
        // fragment.
        String title = ResourceUtils.getString(R.string.privacy_policy);
        openWebViewFragment("http://chat.example/privacy", title);
    }

    @Override
    public void openTermsOfService() {
        String title = ResourceUtils.getString(R.string.terms_of_service);
        openWebViewFragment("http://chat.example/terms", title);
    }

    @Override
    public void openCommunityPage() {
        String title = ResourceUtils.getString(R.string.string_community);
        openWebViewFragment("http://chat.example/community", title);
    }

    @Override
    public void openNotificationPanel() {
        presenter.getNotificationPanel().show();
    }

    @Override
    public void openSafetyPanel() {
        presenter.getSafetyPanel().show();
    }

    @Override
    public void openBlockPanel() {
        presenter.getBlockPanel().show();
    }

    @Override
    public void openRedeemPanel() {
        presenter.getRedeemPanel().show();
    }

    @Override
    public void refreshPanel() {
    }

    @Override
    public void showEmojiPanel() {
        mEmojiSave.setVisibility(View.VISIBLE);
        mEmojiFrameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmojiPanel() {
        mEmojiSave.setVisibility(View.GONE);
        mEmojiFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public ViewPager getEmojiViewPager() {
        return mEmojiViewPager;
    }

    @Override
    public FrameLayout getEmojiFrameLayout() {
        return mEmojiFrameLayout;
    }

    @Override
    public SeekBar getEmojiSeekBar() {
        return mEmojiSeekBar;
    }

    @Override
    public TextView getEmojiSaveView() {
        return mEmojiSave;
    }

    private void popChildFragment() {
        // The pop is skipped after a state save and when no view exists. The inclusive pop removes
        // the entry named by this fragment's tag together with every entry above it.
        if (!instanceStateSaved && viewCreated) {
            // flag 1 is POP_BACK_STACK_INCLUSIVE
            getChildFragmentManager().popBackStack(getTag(), 1);
        }
    }

    /**
     * Reuses the web view fragment held by the presenter: fresh arguments under LOAD_URL and
     * TITLE_TEXT replace the earlier ones before show(). titleResName holds the resolved title
     * text, not a resource name.
     */
    private void openWebViewFragment(String urlString, String titleResName) {
        logger.debug("switchWebViewFragment title:{}", titleResName);

        WebViewFragment webViewFragment = presenter.getWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", urlString);
        bundle.putString("TITLE_TEXT", titleResName);
        webViewFragment.setArguments(bundle);
        webViewFragment.show();
    }

    @OnClick(R.id.tv_bottom_save)
    protected void saveClick(){
    }

    @OnClick(R.id.rl_slide_rootview)
    public void onBackgroundClick() {
    }

    @Override
    public void enableConfirmButton(){
        // Enabling uses the red selector drawable and disabling uses flat gray, so the look and
        // the click state change together.
        mBottomConfirm.setBackgroundResource(R.drawable.selector_common_0dp_red_primary);
        mBottomConfirm.setEnabled(true);
    }

    @Override
    public void disableConfirmButton(){
        mBottomConfirm.setBackgroundColor(ResourceUtils.getColor(R.color.gray_primary));
        mBottomConfirm.setEnabled(false);
    }

    @OnClick(R.id.tv_common_confirm_with_title_left)
    void cancelClick() {
        hidePayPanel();
    }

    @OnClick(R.id.tv_common_confirm_with_title_right)
    void okClick() {
        // OK always hides the overlay; only in logout mode does it also log out through the
        // account panel.
        hidePayPanel();
        if(logoutMode){
            presenter.getAccountPanel().logout();
        }
    }

    @OnClick(R.id.tv_bottom_confirm)
    void confirmClick(){
        presenter.getRedeemPanel().confirm();
    }

    @Override
    public void showConfirmPanel() {
        mLeftTextView.setText(R.string.string_cancel);
        mRightTextView.setText(R.string.string_ok);

        if (logoutMode) {
            mDescriptionTextView.setText(R.string.popup_logout_des);
            mRightTextView.setTextColor(ResourceUtils.getColor(R.color.gray_primary_lighter));
        } else {
            mRightTextView.setTextColor(ResourceUtils.getColor(R.color.red_primary));
        }

        mNeedPay.setVisibility(View.VISIBLE);
        AnimationUtils2.startAlphaAnimation(mNeedPay, shortDuration, zeroDuration, 0, 1)
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

        // Each phase reads getY() when it starts, so each offset is relative to where the frame is
        // at that moment.
        AnimationUtils2.startYAnimation(mRootFramelayout, longDuration, zeroDuration, mRootFramelayout.getY(),
                mRootFramelayout.getY() + buttonSpacing).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AnimationUtils2.startYAnimation(mRootFramelayout, standardDuration, zeroDuration,
                        mRootFramelayout.getY(),
                        mRootFramelayout.getY() - removeHeight * 3 / 2 - horizontalMargin);
                hideBottomSave();
            }
        });
    }

    /**
     * Mirrors showConfirmPanel: the overlay fades out and becomes GONE when the fade ends. The
     * frame moves down by removeHeight*3/2 + horizontalMargin, then up by buttonSpacing. With the
     * numbers above, that is +170 then -80, a net drop of 90 px, which cancels the show's net rise
     * if nothing else moved the frame.
     */
    public void hidePayPanel(){
        AnimationUtils2.startAlphaAnimation(mNeedPay, shortDuration, zeroDuration, 1, 0)
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mNeedPay.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

        AnimationUtils2.startYAnimation(mRootFramelayout, shortDuration, shortDuration, mRootFramelayout.getY(),
                mRootFramelayout.getY() + (removeHeight * 3 / 2 + horizontalMargin)).addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        AnimationUtils2.startYAnimation(mRootFramelayout, 400, zeroDuration,
                                mRootFramelayout.getY(), mRootFramelayout.getY() - buttonSpacing);
                    }
                });
    }

    @Override
    public void setLogoutMode(boolean logoutMode) {
        this.logoutMode = logoutMode;
    }

    /**
     * Root height becomes screen height minus keyboard height plus a quarter of
     * messageButtonHeight, using integer division. Example: screen 2000, keyboard 800 and button
     * 120 give 2000 - 800 + 30 = 1230 px.
     */
    public void resizeRootForKeyboard(int keyboardHeight) {
        adjustedForKeyboard = true;
        restoredLayout = false;

        int screenHeight = ScreenUtils.getScreenHeight();
        ViewGroup.LayoutParams params = mRootFramelayout.getLayoutParams();
        params.height = screenHeight - keyboardHeight + messageButtonHeight / 4;
        mRootFramelayout.setLayoutParams(params);
    }

    /**
     * Fresh MATCH_PARENT RelativeLayout params replace the old ones instead of editing them, so
     * any margins or layout rules on the previous params are dropped.
     */
    public void restoreRootLayout() {
        adjustedForKeyboard = false;
        restoredLayout = true;

        mRootFramelayout.setLayoutParams(
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hideBottomSave(){
        // The gray background is set before hiding, so the button is still gray when
        // onKeyboardHeightChanged shows it again, unless something else changes it.
        mTvBottomSave.setBackgroundColor(ResourceUtils.getColor(R.color.gray_primary));
        mTvBottomSave.setVisibility(View.GONE);
    }

    @Override
    public void showBottomConfirm(){
        mBottomConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomConfirm(){
        mBottomConfirm.setVisibility(View.GONE);
    }

    @Override
    public void performPrimaryAction() {
        presenter.getAccountPanel().primaryAction();
    }

    @Override
    public void performSecondaryAction() {
        presenter.getAccountPanel().secondaryAction();
    }

    public void hideRedeemBar(){
        if(mRedeemBar.getVisibility() == View.VISIBLE){
            mRedeemBar.setVisibility(View.GONE);
        }
    }

    /**
     * Same check as hideRedeemBar plus a null check, so it does nothing once the views are
     * unbound.
     */
    private Runnable hideRedeemBarTask = new Runnable() {
        @Override
        public void run() {
            if(mRedeemBar != null && mRedeemBar.getVisibility() == View.VISIBLE ){
                mRedeemBar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void hidePayPanelIfShown(){
        if(mNeedPay != null && mNeedPay.getVisibility() == View.VISIBLE){
            hidePayPanel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing viewCreated stops popChildFragment from using the child manager once the view
        // is gone.
        viewCreated = false;
        keyboardProvider.close();
    }
}
