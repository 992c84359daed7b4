/*
 * Points store screen. It shows a two-column grid of gem products bought with match score, a
 * header with free-coins and notice reward ad entries, and a loading dialog, and it hands redeem
 * requests to a RedeemPresenter. onCreate builds the header before the recycler, because the
 * wrapping adapter adds the header view, then creates the loading dialog and the presenter.
 * onStart shows the loading dialog and asks the presenter to load, and the view callbacks dismiss
 * it. When there is no network and no products, contentLayout is shown, and the retry button of
 * netErrorLayout calls presenter.onStart again. onCreate finishes the activity early when the
 * intent has no extras.
 */
package com.quasaza.chacha.app.mvp.redeem;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.data.MatchScoreProduct;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.helper.RewardAdHelper;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DialogUtils;
import com.quasaza.chacha.app.util.NetworkUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.bottomSnackBar.BaseBottomSnackBar;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;
import com.quasaza.chacha.databinding.ActGetFreeGemBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class RedeemInfoActivity extends BaseTwoPInviteActivity implements RedeemContract.View {
    /**
     * Intent extra key for the entry source. Its value is only reported in the POINTS_STORE_ENTER
     * event.
     */
    public static String SOURCE_KEY = "source";

    private Dialog loadingDialog;
    private RedeemInfoAdapter adapter;
    private RedeemContract.Presenter presenter;
    private ActGetFreeGemBinding binding;
    private View headerView;

    private LinearLayout freeCoinsEntry;
    private LinearLayout noticeEntry;

    private TextView freeCoinsCountView;
    private TextView noticeTextView;
    private ImageView noticeIcon;

    /**
     * Only the enabled flag is used, and the tick text is ignored. It is added to the helper in
     * initHeaderAndAds and removed in onDestroy.
     */
    private AdMaxConfigHelper.NoticeTimeListener noticeTimeListener = new AdMaxConfigHelper.NoticeTimeListener() {
        @Override
        public void onTick(String text) {

        }

        @Override
        public void onStateChanged(boolean enabled) {
            updateNoticeState(!enabled);
        }
    };

    /**
     * The argument is the inverse of the listener's enabled flag. disabled deselects the icon and
     * picks the first string and colour, and enabled selects it and picks the second. The binding
     * check returns early when called before onCreate has set the layout.
     */
    private void updateNoticeState(boolean disabled) {
        if (binding == null) {
            return;
        }
        noticeIcon.setSelected(!disabled);
        noticeTextView.setText(ResourceUtil.getString(disabled ? 2132017950 : 2132017951));
        noticeTextView.setTextColor(ResourceUtil.getColor(disabled ? 2131099772 : 2131100786));
    }

    /**
     * The header is inflated without a parent, because SmartRecyclerAdapter attaches it later. The
     * config LiveData observer follows this activity's lifecycle.
     */
    private void initHeaderAndAds() {
        headerView = LayoutInflater.from(RedeemInfoActivity.this).inflate(2131559130, null);
        freeCoinsEntry = headerView.findViewById(2131363315);
        noticeEntry = headerView.findViewById(2131363366);
        freeCoinsCountView = headerView.findViewById(2131364655);
        noticeTextView = headerView.findViewById(2131365127);
        noticeIcon = headerView.findViewById(2131363052);
        AdMaxConfigHelper.getInstance().getLiveData().observe(this, adMaxConfig -> {
            if (adMaxConfig == null) {
                return;
            }

            if (AdMaxConfigHelper.getInstance().getFreeCoinsRewardAd() != null) {
                AdMaxConfig.FreeCoinsRewardAd freeCoinsRewardAd = AdMaxConfigHelper.getInstance().getFreeCoinsRewardAd();
                int total = freeCoinsRewardAd.getCompleteTotalCount();
                int complete = freeCoinsRewardAd.getCompleteCurrentCount();
                // The entry shows only while the completed count differs from the total and the
                // config enables it. The text shows what is left: total 5 and complete 2 show 3.
                freeCoinsEntry.setVisibility(total != complete && adMaxConfig.enableFreeCoinsRewardAdEntrance() ? View.VISIBLE : View.GONE);
                freeCoinsCountView.setText(ResourceUtil.getFormattedString(2132018593, total - complete));
            }

            // Notice entry visibility follows only the config flag and is updated even when no
            // free-coins ad exists.
            noticeEntry.setVisibility(adMaxConfig.enableNoticeRvAdEntrance() ? View.VISIBLE : View.GONE);
        });
        freeCoinsEntry.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            RewardAdHelper.getInstance().requestRewardAd("freecoins");
            NBSActionInstrumentation.onClickEventExit();
        });
        // With no notice ad config it returns early, after calling the exit hook itself so enter
        // and exit stay paired. Otherwise the ad opens only when it is enabled and loaded for the
        // notice ad id, and a toast shows in every other case.
        noticeEntry.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (AdMaxConfigHelper.getInstance().getNotifyRvAd() == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (AdMaxConfigHelper.getInstance().isNoticeRewardAdEnabled() && RewardAdHelper.getInstance().isAdReady(AdMaxConfigHelper.getInstance().getNoticeAdId())) {
                ActivityUtil.startNoticeRewardAd(RedeemInfoActivity.this, AdMaxConfigHelper.getInstance().getNoticeAdId(), "notify_rv_ad");
            } else{
                ToastUtils.showToast(ResourceUtil.getString(2132017235));
            }
            NBSActionInstrumentation.onClickEventExit();
        });
        // Added after the header views are found, so updateNoticeState can use them whenever the
        // listener fires.
        AdMaxConfigHelper.getInstance().addNoticeTimeListener(noticeTimeListener, true);
    }

    /**
     * Reuses an existing adapter. Wrapping it adds headerView, which must already have been
     * inflated by initHeaderAndAds, in front of the product cells in a 2-span grid.
     */
    private void setupRecyclerView() {
        if (adapter == null) {
            adapter = new RedeemInfoAdapter(itemClickListener);
        }
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(adapter);
        smartRecyclerAdapter.addHeaderView(headerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(smartRecyclerAdapter);
    }

    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener.SimpleListener() {

        @Override
        public void onLeftClick() {
            RedeemInfoActivity.this.finish();
        }
    };

    /**
     * Dispatches product cell clicks. A shortfall opens the not-enough dialog, and otherwise a
     * confirm dialog is built from the product's gem count and score cost.
     */
    private RedeemInfoAdapter.onRedeemItemClickListener itemClickListener = new RedeemInfoAdapter.onRedeemItemClickListener() {
        @Override
        public void onNotEnoughScore() {
            RedeemNotEnoughDialog dialog = new RedeemNotEnoughDialog();
            dialog.showDialog(getSupportFragmentManager());
        }

        @Override
        public void onRedeemClick(MatchScoreProduct product) {
            RedeemConfirmDialog dialog = new RedeemConfirmDialog();
            dialog.setPointsText(product.getGemNumber(), product.getScoreCoast());
            dialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                @Override
                public boolean onConfirm() {
                    // On confirm, the presenter is asked to redeem and the loading dialog is shown
                    // unless it is already visible. The view callbacks dismiss it later.
                    presenter.redeem(product);
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    return true;
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.showDialog(getSupportFragmentManager());
        }
    };

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMatchScore(OldUser user) {
        // The current match score is shown as the right button text of the title bar, and any
        // pending loading dialog is closed.
        binding.titleView.setRightBtnText(String.valueOf(user.getMatchScore()));
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showRedeemSuccess(int gemNumber) {
        RedeemSuccessDialog dialog = new RedeemSuccessDialog();
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void showPointsUpdate(int originPoints, int platinumPoints) {

    }

    @Override
    public void showProducts(int points, List<MatchScoreProduct> products) {
        // Points go to the adapter, which compares each product's cost with them when binding its
        // click. contentLayout is hidden because products have arrived.
        adapter.updateProducts(points, products);
        loadingDialog.dismiss();
        binding.contentLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onNetworkTypeChanged(int type) {
        super.onNetworkTypeChanged(type);
        if (binding == null) return;
        // A negative type is treated as no connection. contentLayout shows only then, and only
        // while the adapter is missing or empty. Every other case hides it.
        if (type < 0 && (adapter == null || adapter != null && adapter.getItemCount() == 0)) {
            binding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The snack bar is attached to the activity's content root.
        BaseBottomSnackBar snackBar = BaseBottomSnackBar.make((ViewGroup) findViewById(android.R.id.content));
        snackBar.setMessage(ResourceUtil.getString(2132018903));
        snackBar.setIcon(2131232453);
        snackBar.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActGetFreeGemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String source = null;
        // Any extras at all let the screen open. The source extra itself may still be null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            source = getIntent().getStringExtra(SOURCE_KEY);
        } else {
            // Finishing early still ends the create instrumentation, so its begin and end calls
            // stay paired.
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        initHeaderAndAds();
        setupRecyclerView();
        loadingDialog = DialogUtils.getInstance().createLoadingDialog(this);
        // Offline, Back returns false and is left to the dialog's default handling. Online, Back
        // is consumed, so it cannot close the loading dialog. Other keys are never consumed.
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (!NetworkUtil.isConnected() && keyCode == KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // Created after the loading dialog exists, because the view callbacks the presenter drives
        // dereference loadingDialog.
        presenter = new RedeemPresenter(this, this);
        presenter.onCreate();
        binding.titleView.setOnNavigationListener(navigationListener);

        StatisticUtils.create("POINTS_STORE_ENTER")
                .addParam("source", source)
                .track();

        InterstitialADHelper.getInstance().queryScene("points");
        // Retry reruns the same load entry point that onStart uses.
        binding.netErrorLayout.retryButton.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            presenter.onStart();
            NBSActionInstrumentation.onClickEventExit();
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // onCreate 提前结束时 presenter 未创建
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = null;
        AdMaxConfigHelper.getInstance().removeNoticeTimeListener(noticeTimeListener);
        navigationListener = null;
        itemClickListener = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this);
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this);
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
		NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // The loading dialog is shown before every load request. When offline with an empty
        // adapter, contentLayout is shown and the dialog is dismissed right away.
        loadingDialog.show();
        presenter.onStart();
        if (!NetworkUtil.isConnected() && (adapter != null && adapter.getItemCount() == 0) && binding != null) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
		NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The presenter is stopped before the superclass stop.
        NBSAppInstrumentation.activityStop(this);presenter.onStop();
        super.onStop();
    }
}
