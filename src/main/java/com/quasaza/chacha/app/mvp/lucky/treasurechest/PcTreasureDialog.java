/*
 * A dialog that shows the PC chest prize wheel and acts as the lucky-wheel contract's view for a
 * LuckyWheelPresenter with the pc_chest source. The presenter is created and initialised in
 * onCreateView, started in onViewCreated, stopped in onDestroyView and destroyed in onDestroy. A
 * start click asks the presenter to run a lottery for chestId. The presenter answers through
 * showLotteryResult or onLotteryFailed, each of which counts one use on the shared
 * PcTrasureDataHelper and stops the wheel. The wheel's end callbacks then show the result card and
 * either fly the prize icon toward the score or gems counter or show a prize message with a
 * confirm button. While the view exists, a helper listener keeps the wheel status in sync: 0
 * ready, 1 countdown, 2 unavailable.
 */
package com.quasaza.chacha.app.mvp.lucky.treasurechest;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.data.LotteryInfo;
import com.quasaza.chacha.app.data.LotteryItem;
import com.quasaza.chacha.app.data.LotteryPrize;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.data.response.StartLotteryResponse;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.lucky.LuckDataListener;
import com.quasaza.chacha.app.mvp.lucky.LuckyWheelContract;
import com.quasaza.chacha.app.mvp.lucky.LuckyWheelPresenter;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.dialog.LotteryGemInsufficientDialog;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.app.widget.lottery.ILotteryView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <h3>PC聊天-轮盘抽奖进入显示的界面</h3>
 */
public class PcTreasureDialog extends BaseDialog implements LuckyWheelContract.View {
    /**
     * The bound view fields are assigned by the binding class and set back to null by its unbind,
     * which is why the callbacks below null-check a view before touching it.
     */
    @BindView(R.id.lottery_view)
    ILotteryView lotteryView;
    @BindView(R.id.layout_error)
    FrameLayout errorLayout;
    @BindView(R.id.iv_score)
    ImageView scoreIv;
    @BindView(R.id.ts_score)
    TextSwitcher scoreTs;
    @BindView(R.id.iv_gems)
    ImageView gemsIv;
    @BindView(R.id.ts_gems)
    TextSwitcher gemsTs;

    @BindView(R.id.layout_off)
    LinearLayout offLayout;
    @BindView(R.id.tv_lucky_wheel_to_be_donated)
    TextView offTv;
    @BindView(R.id.tv_lucky_wheel_countdown)
    TextView offCountdownTv;

    @BindView(R.id.layout_result)
    LinearLayout resultLayout;
    @BindView(R.id.iv_result)
    ImageView resultIv;
    @BindView(R.id.iv_result_anim)
    ImageView resultIvAnim;
    @BindView(R.id.tv_result)
    TextView resultTv;
    @BindView(R.id.tv_result_des)
    TextView resultDesTv;
    @BindView(R.id.tv_result_confirm)
    TextView resultConfirmTv;
    @BindView(R.id.group_result_confirm)
    ViewGroup resultConfirmGroup;
    @BindView(R.id.result_light_bg)
    View resultLightBg;

    private Logger logger;
    /**
     * Passed to presenter.startLottery on every start click; it stays 0 unless setChestId was
     * called first.
     */
    private long chestId;


    private LuckyWheelContract.Presenter presenter;
    /**
     * Set true on a start click and false once the result is shown; while it is true onRootClick
     * ignores taps, so the dialog cannot be closed mid-spin.
     */
    private boolean spinning;
    /**
     * Created in onCreateView; onDestroy removes everything still posted to it.
     */
    private Handler handler;
    /**
     * Read only by onGiftConfirmClick; when it is null, tapping the gift confirm button neither
     * reports the gift nor dismisses.
     */
    private CallBcak callback;

    /**
     * Builds each child of the two TextSwitchers as 16sp white text on the application context;
     * the factory has to be set before any text is put into a switcher.
     */
    ViewSwitcher.ViewFactory textViewFactory = () -> {
        TextView tv = new TextView(CCApplication.getInstance());
        tv.setTextSize(16);
        tv.setTextColor(ContextCompat.getColor(CCApplication.getInstance(), android.R.color.white));
        return tv;
    };

    /**
     * Forwards the helper's chance state to the wheel. It is added in initLotteryView and removed
     * in onDestroyView, which stops the singleton from calling back once the views are gone.
     */
    private LuckDataListener luckDataListener = new LuckDataListener() {
        @Override
        public void onTick(String text) {
            if (lotteryView == null) return;
            lotteryView.setTickTime(text);
        }

        @Override
        public void onReady() {
            if (lotteryView == null) return;
            lotteryView.setStatus(0);
        }

        @Override
        public void onCountdown() {
            if (lotteryView == null) return;
            lotteryView.setStatus(1);
        }

        @Override
        public void onUnavailable() {
            if (lotteryView == null) return;
            lotteryView.setStatus(2);
        }
    };

    public PcTreasureDialog() {
        this.logger = LoggerFactory.getLogger(this.getClass());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_pc_treasure;
    }

    @Override
    protected int getStyle() {
        return R.style.NumberInputStyle;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initLotteryView uses the bound views, so it has to run after the superclass has built
        // the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initLotteryView();
        handler = new Handler();
        presenter = new LuckyWheelPresenter(getLifecycleActivity(), this, AppConstant.LotterySource.pc_chest);
        presenter.init();

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCanceledOnTouchOutside(true);
        // Paired with presenter.onStop in onDestroyView.
        presenter.onStart();
    }

    @Override
    public void onMessage(CharSequence message) {
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }

    /**
     * With no info or no prize list, the dialog closes itself instead of showing an empty wheel.
     */
    @Override
    public void onLotteryInfoLoaded(@Nullable LotteryInfo lotteryInfo) {
        if (lotteryView == null) return;
        if (lotteryInfo != null && lotteryInfo.getPrizeList() != null) {
            lotteryView.setBonusList(lotteryInfo.getPrizeList());
        } else {
            closeDialog();
        }
    }

    @Override
    public void updateUserInfo(OldUser user) {
        // setCurrentText swaps the text without the switch animation; for example, a money value
        // of 1200 shows as "x 1200".
        if (scoreTs == null) return;

        scoreTs.setCurrentText(formatCount(String.valueOf(user.getMatchScore())));
        gemsTs.setCurrentText(formatCount(String.valueOf(user.getMoney())));
    }

    /**
     * When immediately is true, setText switches to the next child with the switcher's animation;
     * when it is false, setCurrentText replaces the text in place.
     */
    @Override
    public void setGemsCount(String count, boolean immediately) {
        if (gemsTs == null) return;
        String text = formatCount(count);
        if (immediately) {
            gemsTs.setText(text);
        } else {
            gemsTs.setCurrentText(text);
        }

    }

    /**
     * For example, "35" becomes "x 35".
     */
    private String formatCount(String count) {
        return String.format("x %1$s", count);
    }

    @Override
    public void showGemInsufficientDialog() {
        LotteryGemInsufficientDialog dialog = new LotteryGemInsufficientDialog();
        dialog.setListener(new NewStyleBaseConfirmDialog.ListenerAdapter() {
            @Override
            public boolean onConfirm() {
                // The store is opened only while the hosting activity is still alive.
                if (!ActivityUtil.isActivityDestroyed(getLifecycleActivity())) {
                    ActivityUtil.openStore(getLifecycleActivity(), AppConstant.EnterSource.roll, null, true);
                }
                return true;
            }
        });
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * After 50 ms the helper's count goes up even if the wheel view is already gone, because the
     * increment comes before the null check. If onDestroy clears the handler first, neither the
     * count nor the stop happens.
     */
    @Override
    public void showLotteryResult(int position, StartLotteryResponse lotteryResponse) {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PcTrasureDataHelper.getInstance().incrementCount();
                    if (lotteryView == null) return;
                    lotteryView.stopAt(position);
                }
            }, 50);
        }
    }

    /**
     * A failed draw also counts one use, then stops the spin, shows a toast and dismisses the
     * dialog after the same 50 ms delay.
     */
    @Override
    public void onLotteryFailed() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PcTrasureDataHelper.getInstance().incrementCount();
                    if (lotteryView == null) return;
                    lotteryView.stopSpin();
                    ToastUtils.show(R.string.lottery_failed);
                    dismiss();
                }
            }, 50);
        }
    }

    @Override
    public void showOffState(boolean countdown, int count) {
        if (offCountdownTv == null) return;
        // For example, a count of 3 shows "x 3"; INVISIBLE keeps the hidden countdown's space in
        // the layout.
        String text = "x " + count;
        offTv.setText(text);
        offCountdownTv.setVisibility(countdown ? View.VISIBLE : View.INVISIBLE);
        offLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCountdownText(String timeText) {
        if (offCountdownTv == null) return;
        offCountdownTv.setText(timeText);
    }

    @Override
    public void openStoreForGift() {
        ActivityUtil.openStoreForResult(this, AppConstant.EnterSource.roll, StoreTip.gift_female, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 111 is handled here, with RESULT_OK read as success; every code is
        // still passed on to super.
        if (111 == requestCode) {
            handlePurchaseResult(resultCode == Activity.RESULT_OK);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initLotteryView() {
        scoreTs.setFactory(textViewFactory);
        gemsTs.setFactory(textViewFactory);

        lotteryView.init();
        int status;
        // The initial status comes from the helper's readiness, so the wheel shows the right state
        // before any listener callback arrives.
        if (!PcTrasureDataHelper.getInstance().isReady()) {
            status = 1;
        } else {
            status = 0;
        }
        lotteryView.setStatus(status);
        lotteryView.setOnLotteryViewEvent(new ILotteryView.OnLotteryViewEvent() {
            @Override
            public boolean onStartClick() {
                // spinning is set before the presenter answers, and the presenter's boolean is
                // handed straight back to the wheel.
                spinning = true;
                return presenter.startLottery(chestId);
            }

            @Override
            public void onSpinStart() {

            }

            @Override
            public void onResultShown(LotteryItem lotteryItem) {
                playPrizeFlyAnimation(lotteryItem);
            }

            @Override
            public void onSpinEnd(LotteryItem lotteryItem) {
                showResult(lotteryItem);
            }

            @Override
            public void onItemChanged(int index) {

            }
        });

        PcTrasureDataHelper.getInstance().addListener(luckDataListener);
    }

    @Override
    public void onDestroy() {
        // Removing all callbacks drops any pending 50 ms result runnable, so no use is counted and
        // the wheel is not touched after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        presenter.getDestroyEvent().j(this, this::handleDestroy);
        presenter.onDestroy();
        super.onDestroy();
    }

    private void handleDestroy(Boolean aBoolean) {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the presenter stops and the views are released.
        PcTrasureDataHelper.getInstance().removeListener(luckDataListener);
        presenter.onStop();
        super.onDestroyView();
    }

    /**
     * Runs when the wheel shows its result; it clears spinning and asks the helper to check its
     * limit even if the activity is already gone. SCORE flies toward scoreIv and COIN toward
     * gemsIv. Any other type shows the prize message and completes the lottery at once.
     */
    private void playPrizeFlyAnimation(LotteryItem lotteryItem) {
        spinning = false;
        PcTrasureDataHelper.getInstance().checkLimit();

        if (ActivityUtil.isActivityDestroyed(getLifecycleActivity())) return;
        if (resultTv == null) return;
        ImageView targetIv;
        switch (lotteryItem.getRelationType()) {
            case SCORE -> targetIv = scoreIv;
            case COIN -> targetIv = gemsIv;
            //PRIME/COUPON/GIFT_DISCOUNT 则不执行动画
            default -> targetIv = null;
        }
        if (targetIv == null) {
            showPrizeDialog(presenter.getLotteryResponse().getPrize());
            presenter.onLotteryComplete();
            return;
        }

        // Posting defers the location reads until after pending layout on the UI thread, so both
        // icons report real screen positions.
        resultIv.post(new Runnable() {
            @Override
            public void run() {
                // 目标图标位置
                int[] startLoc = new int[2];
                targetIv.getLocationOnScreen(startLoc);
                int startX = startLoc[0];
                int startY = startLoc[1];
                // 结果图标位置
                int[] endLoc = new int[2];
                resultIv.getLocationOnScreen(endLoc);
                int endX = endLoc[0];
                int endY = endLoc[1];

                // The copy shrinks to a quarter, fades to 0.3 and shifts by target minus result.
                // For example, a result at (500,900) and a score icon at (100,80) give an offset
                // of (-400,-820) over 600 ms.
                ScaleAnimation scaleAnim = new ScaleAnimation(1f, 0.25f, 1f, 0.25f);
                TranslateAnimation translateAnim = new TranslateAnimation(0, startX - endX, 0, startY - endY);
                AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0.3f);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(scaleAnim);
                animationSet.addAnimation(translateAnim);
                animationSet.addAnimation(alphaAnim);
                animationSet.setDuration(600);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (resultIv == null) return;
                        resultIvAnim.setVisibility(View.GONE);

                        // After the flight, the matching counter switches to the new total from
                        // the lottery response, and only then is the presenter told the lottery is
                        // complete.
                        StartLotteryResponse lotteryResponse = presenter.getLotteryResponse();
                        switch (lotteryItem.getRelationType()) {
                            case SCORE -> scoreTs.setText(formatCount(String.valueOf(lotteryResponse.getScoreTotal())));
                            case COIN -> gemsTs.setText(formatCount(String.valueOf(lotteryResponse.getCoinTotal())));
                            //PRIME/COUPON/GIFT_DISCOUNT 则不执行动画
                        }
                        presenter.onLotteryComplete();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                resultIvAnim.startAnimation(animationSet);
                resultIvAnim.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Bound by the binding class to the root click target; it is ignored on a double click or
     * while spinning.
     */
    @OnClick
    public void onRootClick(View view) {
        if (DoubleClickUtil.isDoubleClick()) return;
        if (spinning) return;
        this.closeDialog();
    }

    private void showResult(LotteryItem lotteryItem) {
        if (ActivityUtil.isActivityDestroyed(getLifecycleActivity())) return;
        if (resultLayout == null) return;
        resultLayout.setVisibility(View.VISIBLE);

        resultLightBg.setVisibility(View.VISIBLE);
        // The light behind the result turns one full circle every 3 s with no end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(resultLightBg, View.ROTATION, 0, 360);
        animator.setDuration(3000);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        resultIv.setVisibility(View.VISIBLE);
        resultTv.setVisibility(View.VISIBLE);

        // A largeIconResId of -1 loads getIcon() into resultIv only; otherwise the resource goes
        // to both the shown icon and its flying copy.
        if (lotteryItem.getLargeIconResId() == -1) {
            ImageUtils.getInstance().load(resultIv, lotteryItem.getIcon());
        } else {
            resultIv.setImageResource(lotteryItem.getLargeIconResId());
            resultIvAnim.setImageResource(lotteryItem.getLargeIconResId());
        }
        resultTv.setText(lotteryItem.getText());

        // The result card pops in from scale 0 to 1 over 300 ms, overshooting before it settles.
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(resultLayout, "scaleX", 0, 1);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(resultLayout, "scaleY", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.setDuration(300);
        animatorSet.playTogether(animatorScaleX, animatorScaleY);
        animatorSet.start();
    }

    @Override
    public void onGiftResult(@NonNull Gift gift) {
        // The message is formatted from the gift's bought count and title, and the button offers
        // immediate use; confirming hands the gift to the callback.
        LotteryPrize prize = new LotteryPrize(String.valueOf(gift.getId()),
                ResourceUtil.getFormatString(R.string.congratulation_gift_get, gift.getBoughtCount(), gift.getTitle()),
                ResourceUtil.getString(R.string.use_immediately),
                gift.getIcon());
        resultDesTv.setText(prize.getDialogMessage());
        resultConfirmTv.setText(prize.getDialogButton());
        resultConfirmTv.setOnClickListener(view -> onGiftConfirmClick(gift, view));
        resultConfirmGroup.setVisibility(View.VISIBLE);
    }

    private void onGiftConfirmClick(Gift gift, View view) {
        Tracker.f(view);
        if (callback != null) {
            callback.onGiftSelected(gift);
            dismiss();
        }
    }

    /**
     * Only a successful purchase whose prize is GIFT_DISCOUNT shows the prize message again; other
     * prize types and failures change nothing.
     */
    private void handlePurchaseResult(boolean success) {
        if (success) {
            LotteryPrize prize = presenter.getLotteryResponse().getPrize();
            if (prize.getRelationType() == LotteryItem.RelationType.GIFT_DISCOUNT) {
                showPrizeDialog(presenter.getLotteryResponse().getPrize());
            }
        }
    }

    private void showPrizeDialog(LotteryPrize prize) {
        if (getView() != null) {
            // Animates the layout's bound changes caused by the text and visibility updates that
            // follow.
            TransitionManager.beginDelayedTransition((ViewGroup) getView(), new ChangeBounds());
        }
        resultDesTv.setText(prize.getDialogMessage());
        resultConfirmTv.setText(prize.getDialogButton());
        // The confirm group is hidden when the prize has no button text.
        resultConfirmGroup.setVisibility(TextUtils.isEmpty(prize.getDialogButton()) ? View.GONE : View.VISIBLE);

        resultConfirmTv.setOnClickListener(view -> onPrizeConfirmClick(prize, view));
    }

    private void onPrizeConfirmClick(LotteryPrize prize, View view) {
        Tracker.f(view);
        // PRIME and COUPON hide the button after acting. GIFT_DISCOUNT keeps it visible, and any
        // other type just hides it.
        switch (prize.getRelationType()) {
            case PRIME -> {
                purchasePrime(prize);
                resultConfirmGroup.setVisibility(View.GONE);
            }
            case COUPON -> {
                presenter.useCoupon(prize);
                resultConfirmGroup.setVisibility(View.GONE);
            }
            case GIFT_DISCOUNT -> {
                presenter.buyDiscountGift(prize);
            }
            default -> resultConfirmGroup.setVisibility(View.GONE);
        }
    }


    private void purchasePrime(LotteryPrize prize) {
        // Nothing is bought when the activity is gone or the prize has no relation value.
        if (ActivityUtil.isActivityDestroyed(getLifecycleActivity())) return;
        if (TextUtils.isEmpty(prize.getRelationValue())) return;

        // The product is built from the prize's relation value with the price "0.0" and paid with
        // the "roll" source; the result callbacks do nothing here.
        PrimeProduct product = new PrimeProduct(prize.getRelationValue(), "0.0");
        PurchaseHelper.getInstance().startPay(getLifecycleActivity(), new PayInfo(product, "roll"), new ResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Must be set before the user clicks start, since each start click reads it.
     */
    public void setChestId(long chestId) {
        this.chestId = chestId;
    }

    public void setCallback(CallBcak callback) {
        this.callback = callback;
    }

    /**
     * Receives the gift the user confirmed in the gift result.
     */
    public interface CallBcak {
        void onGiftSelected(Gift gift);
    }
}
