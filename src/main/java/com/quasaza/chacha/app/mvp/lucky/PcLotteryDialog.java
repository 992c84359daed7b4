/*
 * Runs a lucky-wheel spin inside a dialog and shows what the spin won. A LuckyWheelPresenter,
 * created in onCreateView, fills the score and gem counters and the prize list through the view
 * callbacks. A start tap sets isRolling and asks the presenter to start. The presenter answers
 * with onLotteryStarted or onLotteryFailed, and either one stops the wheel after a one-second
 * delay. When the wheel lands, the prize panel pops in. It then either flies to the score or gem
 * counter, or is replaced by a LuckyResultDialog whose prize is dispatched by type.
 * PcLotteryDataHelper is a singleton shared with other screens; it counts spins and pushes
 * countdown and status events to luckDataListener between initLotteryViews and onDestroyView.
 */
package com.quasaza.chacha.app.mvp.lucky;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.dialog.LotteryGemInsufficientDialog;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.app.widget.lottery.ILotteryView;
import com.quasaza.chacha.app.widget.lottery.LotteryView;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 幸运轮盘弹窗
 */
public class PcLotteryDialog extends BaseDialog implements LuckyWheelContract.View {
    @BindView(R.id.lottery_view)
    LotteryView lotteryView;
    @BindView(R.id.off_countdown_tv)
    TextView offCountdownTv;
    @BindView(R.id.error_layout)
    FrameLayout errorLayout;
    @BindView(R.id.score_iv)
    ImageView scoreIv;
    @BindView(R.id.score_ts)
    TextSwitcher scoreTs;
    @BindView(R.id.gems_ts)
    TextSwitcher gemsTs;
    @BindView(R.id.gems_iv)
    ImageView gemsIv;
    @BindView(R.id.off_layout)
    LinearLayout offLayout;
    @BindView(R.id.off_tv)
    TextView offTv;
    @BindView(R.id.result_layout)
    LinearLayout resultLayout;
    @BindView(R.id.result_iv)
    ImageView resultIv;
    @BindView(R.id.result_tv)
    TextView resultTv;
    @BindView(R.id.result_space_view)
    View resultSpaceView;

    /**
     * Created in onCreateView; most callbacks and lifecycle methods below dereference it, so they
     * rely on onCreateView having run first.
     */
    private LuckyWheelContract.Presenter presenter;

    /**
     * Created in onCreateView and used only to delay stopping the wheel; onDestroy clears its
     * pending runnables.
     */
    private Handler uiHandler;
    private CallBcak callback;
    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * True from the start tap until the result starts flying or the error overlay hides; while
     * true, tapping the background does not dismiss the dialog.
     */
    private boolean isRolling;

    /**
     * Sent to presenter.startLottery on every start tap; it stays 0 unless setLotteryId was
     * called.
     */
    private long lotteryId;

    /**
     * Shared by both counters' TextSwitchers, so each of their child TextViews is 16sp and white,
     * built on the application context.
     */
    ViewSwitcher.ViewFactory textViewFactory = () -> {
        TextView textView = new TextView(CCApplication.getInstance());
        textView.setTextSize(16);
        textView.setTextColor(ContextCompat.getColor(CCApplication.getInstance(), android.R.color.white));
        return textView;
    };

    /**
     * Maps helper events to LotteryView status codes: finish gives 0, waiting gives 1 and limit
     * reached gives 2. Each handler returns early once the binding has nulled lotteryView.
     */
    private LuckDataListener luckDataListener = new LuckDataListener() {
        @Override
        public void onTick(String time) {
            if (lotteryView == null) {
                return;
            }
            lotteryView.setTickTime(time);
        }

        @Override
        public void onFinish() {
            if (lotteryView == null) {
                return;
            }
            lotteryView.setStatus(0);
        }

        @Override
        public void onWaiting() {
            if (lotteryView == null) {
                return;
            }
            lotteryView.setStatus(1);
        }

        @Override
        public void onLimitReached() {
            if (lotteryView == null) {
                return;
            }
            lotteryView.setStatus(2);
        }
    };

    public void setLotteryId(long lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setCallback(CallBcak callback) {
        this.callback = callback;
    }

    /**
     * Posted so the measurement runs after offTv has been laid out and has a real screen position
     * and width.
     */
    private void postCountdownPositionUpdate() {
        offTv.post(this::updateCountdownPosition);
    }

    /**
     * 展示中奖结果动画
     * @param item 中奖道具
     */
    private void showResultAnimation(LotteryItem item) {
        if (ActivityUtil.isInvalid(getLifecycleActivity())) {
            return;
        }
        if (resultLayout == null) {
            return;
        }
        resultLayout.setVisibility(View.VISIBLE);
        resultIv.setVisibility(View.VISIBLE);
        resultTv.setVisibility(View.VISIBLE);

        // A large-icon id of -1 means the item has no local drawable, so its icon is loaded
        // through ImageUtils instead.
        if (item.getLargeIconResId() == -1) {
            ImageUtils.getInstance().load(resultIv, item.getIcon());
        } else {
            resultIv.setImageResource(item.getLargeIconResId());
        }

        resultTv.setText(item.getText());

        // Both axes scale from 0 to 1 together over 300 ms, and the overshoot interpolator makes
        // the panel pass full size before it settles.
        ObjectAnimator alphaZ = ObjectAnimator.ofFloat(resultLayout,"scaleX", 0, 1f);
        ObjectAnimator alphaW = ObjectAnimator.ofFloat(resultLayout,"scaleY", 0, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new OvershootInterpolator());
        set.setDuration(300L);
        set.playTogether(alphaZ, alphaW);
        set.start();
    }

    private void playResultFlyAnimation(LotteryItem item) {
        // The rolling flag is cleared and the helper's limit is rechecked before any guard, so
        // both happen even when the activity is already invalid.
        isRolling = false;
        PcLotteryDataHelper.getInstance().checkLimit();
        if (ActivityUtil.isInvalid(getLifecycleActivity())) {
            return;
        }
        if (resultTv == null) {
            return;
        }
        resultTv.setVisibility(View.GONE);
        View endView = null;
        // Only SCORE and COIN prizes have an on-screen counter to fly to; every other type leaves
        // endView null.
        switch (item.getRelationType()) {
            case SCORE:
                endView = scoreIv;
                break;
            case COIN:
                endView = gemsIv;
                break;
        }

        // Prizes without a counter skip the flight: the panel is hidden, the server's prize is
        // shown in a result dialog, and the lottery is finished at once.
        if (endView == null) {
            resultIv.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            showResultDialog(presenter.getStartLotteryResponse().getPrize());
            presenter.finishLottery();
            return;
        }
        // The names are swapped: startX and startY hold the target counter's screen position, endX
        // and endY the result icon's. Their difference is the translation; for example, a counter
        // at x=40 and an icon at x=300 move the icon by -260 px.
        int[] endLoc = new int[2];
        endView.getLocationOnScreen(endLoc);
        int startX = endLoc[0];
        int startY = endLoc[1];

        resultIv.getLocationOnScreen(endLoc);
        int endX = endLoc[0];
        int endY = endLoc[1];

        ScaleAnimation sa = new ScaleAnimation(1f, 0.25f, 1f, 0.25f);
        TranslateAnimation ta = new TranslateAnimation(0, startX - endX, 0, startY - endY);
        AlphaAnimation aa = new AlphaAnimation(1f, 0.3f);
        // The interpolator is shared. Over 600 ms the icon shrinks to 25% around its top-left
        // corner (the default pivot), moves onto the counter and fades to 30% alpha.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(sa);
        set.addAnimation(ta);
        set.addAnimation(aa);
        set.setDuration(600);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation can end after the binding has cleared the views, so it stops here
                // if resultIv is gone.
                if (resultIv == null) {
                    return;
                }
                resultIv.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                // Counters take their new totals from the server response only once the icon has
                // landed; finishLottery follows in both cases.
                StartLotteryResponse result = presenter.getStartLotteryResponse();
                switch (item.getRelationType()) {
                    case SCORE:
                        scoreTs.setText(formatCountText(String.valueOf(result.getScoreTotal())));
                        break;
                    case COIN:
                        gemsTs.setText(formatCountText(String.valueOf(result.getCoinTotal())));
                        break;
                }
                presenter.finishLottery();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        resultIv.startAnimation(set);
    }

    private String formatCountText(String text) {
        // For example, "120" becomes "x 120".
        return String.format("x %1$s", text);
    }

    private void initLotteryViews() {
        scoreTs.setFactory(textViewFactory);
        gemsTs.setFactory(textViewFactory);

        // The wheel and result panel are both 258dp tall. The bottom padding is (258-160)/2 =
        // 49dp, so the spacer gets 49-20 = 29dp, converted to px.
        int size = DensityUtil.dpToPx(258);
        lotteryView.getLayoutParams().height = size;
        resultLayout.getLayoutParams().height = size;
        int paddingBottom = (size - DensityUtil.dpToPx(160)) / 2;
        resultSpaceView.getLayoutParams().height = paddingBottom - DensityUtil.dpToPx(20);

        postCountdownPositionUpdate();


        lotteryView.initView();
        // Uses the same status codes as luckDataListener: 0 when the helper is ready, otherwise 1.
        lotteryView.setStatus(PcLotteryDataHelper.getInstance().isReady() ? 0 : 1);
        lotteryView.setOnLotteryViewEvent(new ILotteryView.OnLotteryViewEvent() {
            @Override
            public void onRollStart() {

            }

            @Override
            public boolean onStartClick() {
                // The flag is set before the presenter is asked, and the presenter's boolean is
                // returned to the wheel as the tap's outcome.
                isRolling = true;
                return presenter.startLottery(lotteryId);
            }

            @Override
            public void onIndexChanged(int currentIndex) {

            }

            @Override
            public void onResultShow(LotteryItem item) {
                showResultAnimation(item);
            }

            @Override
            public void onResultEnd(LotteryItem item) {
                playResultFlyAnimation(item);
            }
        });
        // Registered on the singleton here and removed in onDestroyView, so the listener does not
        // outlive the views.
        PcLotteryDataHelper.getInstance().addListener(luckDataListener);
    }

    /**
     * Centres offCountdownTv over offTv, shifted 6dp toward the start. In LTR, with offTv at x=200
     * and 60 px wide and the countdown 40 px wide, the margin is 200+30-20-6 = 204 px. RTL
     * measures from the right edge: on a 1080 px screen it is 1080-200-30-20-6 = 824 px.
     */
    private void updateCountdownPosition() {
        int[] location = new int[2];
        offTv.getLocationOnScreen(location);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) offCountdownTv.getLayoutParams();
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        if (isRtl) {
            lp.setMarginStart(WindowUtil.getScreenWidth() - location[0] - offTv.getWidth() / 2 -
                    offCountdownTv.getWidth() / 2 - DensityUtil.dpToPx(6));
        } else {
            lp.setMarginStart(location[0] + offTv.getWidth() / 2 -
                    offCountdownTv.getWidth() / 2 - DensityUtil.dpToPx(6));
        }
        offCountdownTv.setLayoutParams(lp);
    }

    /**
     * Runs when the presenter's destroy event fires and calls BaseDialog.onDestroy; the event
     * value is ignored.
     */
    private void onDestroyObserved(Boolean aBoolean) {
        super.onDestroy();
    }

    /**
     * Called from the result dialog with the chosen prize. Coupons and gift discounts go to the
     * presenter, Prime goes to billing, and any other type does nothing.
     */
    private void handlePrize(LotteryPrize prize) {
        switch (prize.getRelationType()) {
            case COUPON:
                presenter.useCoupon(prize);
                break;
            case PRIME:
                purchasePrime(prize);
                break;
            case GIFT_DISCOUNT:
                presenter.useGiftDiscount(prize);
                break;
            default:
                break;
        }
    }

    /**
     * The gift goes to the callback and the dialog closes only when a callback has been set;
     * otherwise the dialog stays open.
     */
    private void onGiftSelected(Gift gift, LotteryPrize prize) {
        if (callback != null) {
            callback.onGiftChosen(gift);
            dismiss();
        }
    }


    /**
     * Only a successful result for a GIFT_DISCOUNT prize shows the result dialog again; every
     * other case is ignored.
     */
    private void onPurchaseResult(boolean success) {
        if (success) {
            if (presenter.getStartLotteryResponse().getPrize().getRelationType() == LotteryItem.RelationType.GIFT_DISCOUNT) {
                showResultDialog(presenter.getStartLotteryResponse().getPrize());
            }
        }
    }

    private void showResultDialog(LotteryPrize prize) {
        LuckyResultDialog.show(getChildFragmentManager(), prize, this::handlePrize);
    }

    private void purchasePrime(LotteryPrize prize) {
        // An empty relation value is treated as having no product to buy.
        if (ActivityUtil.isInvalid(getLifecycleActivity()) || TextUtils.isEmpty(prize.getRelationValue())) {
            return;
        }

        // The relation value is used as the product id with a price of "0.0", and the purchase is
        // tagged with the "roll" source. Neither outcome callback does anything.
        PrimeProduct product = new PrimeProduct(prize.getRelationValue(), "0.0");
        PurchaseHelper.getInstance().purchase(getLifecycleActivity(), new PayInfo(product, "roll"), new ResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 下一个中奖时间
     */
    @Override
    public void updateOffCountdown(String nextLottery) {
        if (offCountdownTv == null) {
            return;
        }
        offCountdownTv.setText(nextLottery);
    }

    /**
     * 限次数已用完
     *
     * @param limitSmall 是否显示倒计时
     * @param limitValue 显示的数值
     */
    @Override
    public void showLimitReached(boolean limitSmall, int limitValue) {
        if (offCountdownTv == null) {
            return;
        }
        // For example, a limit of 3 shows "x 3".
        String countText = "x " + limitValue;
        offTv.setText(countText);
        // INVISIBLE rather than GONE keeps the countdown's space, so offLayout does not shift when
        // it is hidden.
        offCountdownTv.setVisibility(limitSmall ? View.VISIBLE : View.INVISIBLE);
        offLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateGems(String text, boolean immediate) {
        if (gemsTs == null) {
            return;
        }
        String icon = formatCountText(text);
        // setText swaps views with the switcher's in/out animations, while setCurrentText replaces
        // the current text without animating.
        if (immediate) {
            gemsTs.setText(icon);
        } else {
            gemsTs.setCurrentText(icon);
        }
    }

    @Override
    public void onLotteryStarted(int position, StartLotteryResponse response) {
        // The stop is delayed by one second, so the wheel always spins at least that long. The
        // helper's spin count goes up inside the runnable, which means nothing happens if
        // onCreateView never created uiHandler.
        if (uiHandler != null) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PcLotteryDataHelper.getInstance().incrementCount();
                    if (lotteryView == null) {
                        return;
                    }
                    lotteryView.stopAt(position);
                }
            }, 1000L);
        }
    }

    @Override
    public void onLotteryFailed() {
        // A failed spin still counts. The wheel stops in its error state and the error overlay
        // shows for 2 s, with a ValueAnimator used only as a timer. isRolling is cleared only when
        // that timer ends.
        if (uiHandler != null) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PcLotteryDataHelper.getInstance().incrementCount();
                    if (lotteryView == null) {
                        return;
                    }
                    lotteryView.stopWithError();
                    errorLayout.setVisibility(View.VISIBLE);
                    ValueAnimator animator = ValueAnimator.ofInt(0, 1).setDuration(2000L);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (errorLayout != null) {
                                errorLayout.setVisibility(View.GONE);
                            }
                            isRolling = false;
                        }
                    });
                    animator.start();
                }
            }, 1000L);
        }
    }

    @Override
    public void showError(CharSequence errorMessage) {

    }

    @Override
    public void onGemsInsufficient() {
        LotteryGemInsufficientDialog dialog = new LotteryGemInsufficientDialog();
        dialog.setListener(new NewStyleBaseConfirmDialog.ListenerAdapter() {
            @Override
            public boolean onConfirm() {
                if (!ActivityUtil.isInvalid(getLifecycleActivity())) {
                    // Opens the store with the roll source, but only while the hosting activity is
                    // valid.
                    ActivityUtil.openStore(getLifecycleActivity(), AppConstant.EnterSource.roll, null, true);
                }
                return true;
            }
        });
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void onGiftPrize(@NonNull Gift gift) {
        String name = gift.getTitle();
        int count = gift.getBoughtCount();
        // Wraps the gift as a LotteryPrize: its id as a string, a title formatted from the bought
        // count and name, a fixed tip, and the gift's icon.
        LotteryPrize prize = new LotteryPrize(
                String.valueOf(gift.getId()),
                ResourceUtil.getFormattedString(R.string.lottery_result_privacy_gift, count, name),
                ResourceUtil.getString(R.string.lottery_result_private_gift_tip),
                gift.getIcon()
        );
        // The dialog hands back a prize as gift1, which becomes onGiftSelected's prize argument;
        // the original gift is what is passed on.
        LuckyResultDialog.show(getChildFragmentManager(), prize, gift1 -> onGiftSelected(gift, gift1));
    }

    @Override
    public void onPurchaseChanged(boolean purchase) {

    }

    @Override
    public void openGiftStore() {
        ActivityUtil.openStoreForResult(this, AppConstant.EnterSource.roll, StoreTip.gift_female, true);
    }

    @Override
    public void onUserLoaded(OldUser oldUser) {
        if (scoreTs == null) {
            return;
        }
        // setCurrentText fills both counters without the switch animation when the user first
        // loads.
        scoreTs.setCurrentText(formatCountText(String.valueOf(oldUser.getMatchScore())));
        gemsTs.setCurrentText(formatCountText(String.valueOf(oldUser.getMoney())));
    }

    @Override
    public void onLotteryInfoLoaded(LotteryInfo lotteryInfo) {
        if (lotteryView == null) {
            return;
        }
        // With no info or no prize list there is nothing to spin, so the dialog closes.
        if (lotteryInfo == null || lotteryInfo.getPrizeList() == null) {
            dismissDialog();
        } else {
            lotteryView.setBonusList(lotteryInfo.getPrizeList());
        }
    }

    @Override
    protected int getStyleResId() {
        return R.style.TransparentDialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_private_lucky_wheel;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 111 is mapped to the purchase flow, with RESULT_OK counted as success.
        if (111 == requestCode) {
            onPurchaseResult(resultCode == Activity.RESULT_OK);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView because it reads the bound view fields.
        initLotteryViews();
        uiHandler = new Handler();

        // The presenter is built after the views are set up and before onViewCreated calls
        // presenter.onStart.
        presenter = new LuckyWheelPresenter(getLifecycleActivity(), this, AppConstant.LotterySource.pc);
        presenter.init();
        return view;
    }

    @Override
    public void onDestroy() {
        if (uiHandler != null) {
            // Drops any pending delayed stop so it cannot run after the dialog is destroyed.
            uiHandler.removeCallbacksAndMessages(null);
        }
        // The observer is attached before presenter.onDestroy is called. When the event fires,
        // onDestroyObserved calls BaseDialog.onDestroy a second time, in addition to the call
        // below.
        presenter.getDestroyEvent().observe(this, this::onDestroyObserved);
        presenter.onDestroy();
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        // The listener is unregistered before the views go, so helper ticks no longer reach this
        // dialog.
        PcLotteryDataHelper.getInstance().removeListener(luckDataListener);
        presenter.onStop();
        super.onDestroyView();
    }

    @OnClick(R.id.root_layout)
    public void onRootClick(View v) {
        // Double taps are ignored, and a background tap during a spin does not close the dialog.
        if (!DoubleClickUtil.isDoubleClick()) {
            if (!isRolling) {
                dismissDialog();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touches outside the dialog cancel it.
        setOutsideCancelable(true);
        presenter.onStart();
    }


    /**
     * Receives the gift picked from a gift prize's result dialog.
     */
    public interface CallBcak {
        /**
         * 选中的礼物
         *
         * @param gift 选中的礼物
         */
        void onGiftChosen(Gift gift);
    }
}
