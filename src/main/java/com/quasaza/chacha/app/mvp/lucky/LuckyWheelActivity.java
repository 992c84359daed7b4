/*
 * Hosts the lucky wheel screen and acts as the view half of the wheel contract, leaving decisions
 * to a presenter. onCreate needs a source name in the intent, then builds the binding, sizes the
 * wheel and creates the presenter, and later lifecycle calls are passed on to that presenter. A
 * spin starts when the wheel asks isSpinAllowed, which defers to presenter.trySpin, and the
 * contract methods showSpinningAnimation and showSpinResult start the wheel and steer it to an
 * index. The wheel then reports the selected item and the won item. A coin or score prize flies to
 * its counter, and any other prize opens a prize dialog. Both paths end with
 * presenter.onSpinFinished, and finish waits for the presenter's finish signal.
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.lifecycle.Observer;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.LotteryInfo;
import com.quasaza.chacha.app.data.LotteryItem;
import com.quasaza.chacha.app.data.LotteryPrize;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.StartLotteryResponse;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.modules.backpack.data.TicketType;
import com.quasaza.chacha.app.modules.backpack.ui.BackpackActivity;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.LotteryGemInsufficientDialog;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.app.widget.lottery.ILotteryView;
import com.quasaza.chacha.databinding.ActivityLuckyWheelBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class LuckyWheelActivity extends BasePaymentActivity implements LuckyWheelContract.View {
    private static final Logger logger = LoggerFactory.getLogger(LuckyWheelActivity.class);
    private ActivityLuckyWheelBinding binding;

    /**
     * Created in onCreate after the binding and stays null when onCreate exits early, which is why
     * the lifecycle callbacks and finish check it.
     */
    LuckyWheelContract.Presenter presenter;
    /**
     * Passed to the presenter, and written back under param_source when the state is saved.
     */
    AppConstant.LotterySource lotterySource = null;
    /**
     * Shared by both text switchers, so each switcher builds its pair of views as identical white
     * 16 sp TextViews.
     */
    ViewSwitcher.ViewFactory viewFactory = this::createTextView;

    /**
     * Posted so that textView3 and textView2 have measured widths and screen positions before the
     * margin is computed.
     */
    private void postPointerLayout() {
        binding.textView3.post(this::updatePointerPosition);
    }

    /**
     * Pops the selected item up over the wheel, scaling it from 0 to 1 with overshoot over 300 ms.
     */
    private void showPrizeAnimation(LotteryItem item) {
        if (ActivityUtil.isActivityUnavailable(this)) {
            return;
        }

        binding.linearLayout3.setVisibility(View.VISIBLE);
        binding.imageView4.setVisibility(View.VISIBLE);
        binding.textView4.setVisibility(View.VISIBLE);
        // -1 marks an item with no bundled large drawable, so its icon is loaded through the image
        // loader instead.
        if (item.getLargeIconResId() == -1) {
            ImageUtils.getInstance().loadImage(binding.imageView4, item.getIcon());
        } else {
            binding.imageView4.setImageResource(item.getLargeIconResId());
        }
        binding.textView4.setText(item.getText());
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(binding.linearLayout3, "scaleX", 0f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.linearLayout3, "scaleY", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.setDuration(300);
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
    }

    /**
     * Runs when the wheel reports the winning item. COIN and SCORE prizes shrink, fade and move
     * from the popup toward their counter icon, and every other type skips the flight and goes to
     * the prize dialog.
     */
    private void animatePrizeToTarget(LotteryItem item) {
        if (ActivityUtil.isActivityUnavailable(this)) {
            return;
        }

        binding.textView4.setVisibility(View.GONE);
        View startView;
        switch (item.getRelationType()) {
            case COIN:
                startView = binding.imageView2;
                break;
            case SCORE:
                startView = binding.imageView5;
                break;
            default:
                startView = null;
                break;
        }

        // For a prize that is not a counter, the popup is hidden, the dialog opens for the
        // server's prize from the spin response, and then the presenter is told the spin is over.
        if (startView == null) {
            binding.imageView4.setVisibility(View.GONE);
            binding.linearLayout3.setVisibility(View.GONE);
            showPrizeDialog(presenter.getSpinResponse().getPrize());
            presenter.onSpinFinished();
            return;
        }

        // The move is the difference between the two screen positions. For example, a counter icon
        // at (100, 200) and a popup at (400, 900) give a translation of (-300, -700).
        int[] startXY = new int[2];
        startView.getLocationOnScreen(startXY);
        int startX = startXY[0];
        int startY = startXY[1];
        binding.imageView4.getLocationOnScreen(startXY);
        int endX = startXY[0];
        int endY = startXY[1];

        // With no pivot given, the scale works from the view's top-left corner, and it shrinks the
        // icon to a quarter of its size while it moves.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.25f, 1f, 0.25f);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, startX - endX, 0, startY - endY);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.3f);
        // Passing true makes the three animations share one interpolator, and all three run
        // together over 600 ms.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(600);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (binding == null) {
                    return;
                }

                binding.imageView4.setVisibility(View.GONE);
                binding.linearLayout3.setVisibility(View.GONE);
                // The counter shows the total from the spin response through the animated
                // switcher, rather than adding the prize amount on this side.
                StartLotteryResponse response = presenter.getSpinResponse();
                switch (item.getRelationType()) {
                    case COIN:
                        binding.textSwitcher1.setText(formatAmount(String.valueOf(response.getCoinTotal())));
                        break;
                    case SCORE:
                        binding.textSwitcher2.setText(formatAmount(String.valueOf(response.getScoreTotal())));
                        break;
                }
                presenter.onSpinFinished();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.imageView4.startAnimation(animationSet);
    }

    private String formatAmount(String amount) {
        return ResourceUtil.formatMessage(amount);
    }

    private void setupWheel() {
        binding.textSwitcher2.setFactory(viewFactory);
        binding.textSwitcher1.setFactory(viewFactory);

        // The wheel is a square that spans the screen width minus 32 dp on each side. For example,
        // 1080 px at 3x density gives 1080 - 192 = 888 px.
        int mWheelSize = WindowUtil.getScreenWidth() - DensityUtil.dpToPx(32) * 2;
        binding.lotteryView.getLayoutParams().height = mWheelSize;
        binding.linearLayout3.getLayoutParams().height = mWheelSize;
        // With an 888 px wheel at 3x density this gives (888 - 480) / 2 - 60 = 144 px.
        binding.view.getLayoutParams().height = (mWheelSize - DensityUtil.dpToPx(160)) / 2 - DensityUtil.dpToPx(20);
        postPointerLayout();
        binding.lotteryView.setListener(new ILotteryView.OnLotteryViewEvent() {
            @Override
            public boolean isSpinAllowed() {
                // The wheel spins only when the presenter accepts, and 0 is passed as the owner
                // id.
                return presenter.trySpin(0);
            }

            @Override
            public void onWinItem(LotteryItem prize) {
                // The flight starts from imageView4's current screen position, and
                // showPrizeAnimation is what makes imageView4 visible.
                animatePrizeToTarget(prize);
            }

            @Override
            public void onItemSelected(LotteryItem prize) {
                showPrizeAnimation(prize);
            }

            @Override
            public void onSpinStart() {

            }

            @Override
            public void onSpinEnd(int index) {

            }
        });
    }

    @Override
    public void setSpinEnabled(boolean enabled) {
        // Enabled maps to wheel status 0 and disabled maps to status 1.
        binding.lotteryView.setStatus(enabled ? 0 : 1);
    }

    @Override
    public void openGiftStore() {
        ActivityUtil.startStore(this, AppConstant.EnterSource.roll, StoreTip.gift_female, true);
    }

    @Override
    public void setPointerText(String msg) {
        binding.textView2.setText(msg);
    }

    @Override
    public void showSpinningAnimation() {
        binding.lotteryView.startSpin();
        // The overlay shown here is hidden by a 2000 ms timer, whenever the spin result arrives;
        // the 0 to 1 value is never read.
        binding.frameLayout.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1).setDuration(2000);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.frameLayout.setVisibility(View.GONE);
            }
        });
        valueAnimator.start();
    }

    @Override
    public void updatePointerCount(boolean isGift, int count) {
        binding.textView3.setText(formatAmount(String.valueOf(count)));
        binding.textView2.setVisibility(isGift ? View.VISIBLE : View.INVISIBLE);
        binding.linearLayout2.setVisibility(View.VISIBLE);
        // Posted again because new count text changes textView3's width, and the pointer is
        // positioned from that width.
        postPointerLayout();
    }

    /**
     * Sets textView2's start margin so that its center sits 7 dp toward the start from textView3's
     * center.
     */
    private void updatePointerPosition() {
        int[] centerXY = new int[2];
        binding.textView3.getLocationOnScreen(centerXY);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.textView2.getLayoutParams();
        int dpToPx = DensityUtil.dpToPx(7);
        // In RTL layouts the start margin counts from the right edge, so the
        // position is mirrored. LTR example: textView3 at x=500, 100 wide, textView2 60 wide, 7 dp
        // = 21 px gives 500 + 50 - 30 - 21 = 499.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            params.setMarginStart(WindowUtil.getScreenWidth() - centerXY[0] - binding.textView3.getWidth() / 2 - binding.textView2.getWidth() / 2 - dpToPx);
        } else {
            params.setMarginStart(centerXY[0] + binding.textView3.getWidth() / 2 - binding.textView2.getWidth() / 2 - dpToPx);
        }

        binding.textView2.setLayoutParams(params);
    }

    @Override
    public void showGift(@NonNull Gift gift) {

    }

    // Waits for the presenter's signal before actually finishing.
    @Override
    public void finish() {
        // When onCreate stopped early there is no presenter to wait for, so the activity finishes
        // at once.
        if (presenter == null) {
            super.finish();
            return;
        }
        // The real finish happens on the first signal value delivered while binding and presenter
        // are both set. A value the signal already holds reaches this new observer as soon as the
        // activity is active.
        presenter.getFinishSignal().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                if (binding != null && presenter != null) {
                    LuckyWheelActivity.super.finish();
                }
            }
        });
    }

    private View createTextView() {
        TextView textView = new TextView(this);
        textView.setTextSize(16);
        textView.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        return textView;
    }

    @Override
    public void setDescription(CharSequence msg) {
        binding.textView1.setText(msg);
    }

    @Override
    public void setCoinValue(String amount, boolean animated) {
        String formatted = formatAmount(amount);
        // The animated path runs the switcher's in and out animations, and setCurrentText swaps
        // the text without them.
        if (animated) {
            binding.textSwitcher1.setText(formatted);
        } else {
            binding.textSwitcher1.setCurrentText(formatted);
        }
    }

    @Override
    public void updateUserStats(OldUser oldUser) {
        // Sets both counters without animation.
        binding.textSwitcher2.setCurrentText(formatAmount(String.valueOf(oldUser.getMatchScore())));
        binding.textSwitcher1.setCurrentText(formatAmount(String.valueOf(oldUser.getMoney())));
    }

    @Override
    public void setLotteryInfo(LotteryInfo info) {
        // A missing info object or prize list closes the screen instead of showing an empty wheel.
        if (info == null || info.getPrizeList() == null) {
            finish();
            return;
        }

        binding.lotteryView.setBonusList(info.getPrizeList());
    }

    @Override
    public void showSpinResult(int position, StartLotteryResponse response) {
        // Only the index goes to the wheel, and the response is read later through
        // presenter.getSpinResponse.
        binding.lotteryView.spinToResult(position);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        // A missing or empty param_source finishes the activity before any view exists, which
        // leaves binding and presenter null.
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (TextUtils.isEmpty(intent.getStringExtra("param_source"))) {
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            // valueOf throws IllegalArgumentException when the extra is not the name of a
            // LotterySource constant.
            lotterySource = AppConstant.LotterySource.valueOf(intent.getStringExtra("param_source"));
        }

        binding = ActivityLuckyWheelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // setupWheel runs before the presenter exists, and its listener reads presenter only when
        // the wheel raises an event.
        setupWheel();
        presenter = new LuckyWheelPresenter(this, this, lotterySource);
        presenter.onCreate();

        binding.imageView1.setOnClickListener(this::onBackClick);
        binding.linearLayout2.setOnClickListener(this::onCouponClick);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void onBackClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        finish();

        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCouponClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Repeated taps that DoubleClickUtil flags are dropped, and the instrumentation exit still
        // runs on that path.
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        CallCouponHelper.getInstance().showCouponDialog(this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        if (presenter != null)
            presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        if (presenter != null)
            presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("param_source", lotterySource.name());
    }

    @Override
    protected void onPurchaseAvailable() {
        // Do nothing
    }

    @Override
    protected void onPurchaseUnavailable() {
        // Do nothing
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 111 is handled here, with RESULT_OK counting as success, and every
        // result is still passed to super.
        if (111 == requestCode) {
            boolean success = resultCode == Activity.RESULT_OK;
            handleReturnedPrize(success);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSpinFailed() {
        // Hides the overlay from showSpinningAnimation and re-enables the wheel, so the user can
        // spin again.
        binding.frameLayout.setVisibility(View.GONE);
        setSpinEnabled(true);
        ToastUtils.showToast(ResourceUtil.getString(R.string.lottery_failed));
    }

    @Override
    public void showGemInsufficientDialog(int lackGemCount, int price) {
        LotteryGemInsufficientDialog dialog = new LotteryGemInsufficientDialog();
        dialog.setListener(new NewStyleBaseConfirmDialog.ListenerAdapter() {
            @Override
            public boolean onConfirm() {
                if (!ActivityUtil.isActivityUnavailable(LuckyWheelActivity.this)) {
                    // Opens the store with the missing gem count and the price, but only while the
                    // activity is still usable.
                    ActivityUtil.startStoreOrFestival(LuckyWheelActivity.this, AppConstant.EnterSource.roll, lackGemCount, price, "", null);
                }
                return true;
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Confirm callback from LuckyResultDialog. PRIME opens the backpack on the trial ticket and
     * closes the wheel, though finish still waits for the presenter's signal. GIFT_DISCOUNT goes
     * to the presenter, and other types do nothing.
     */
    private void handlePrizeResult(LotteryPrize lotteryPrize) {
        switch (lotteryPrize.getRelationType()) {
            case PRIME:
                BackpackActivity.launch(this, TicketType.PrimeTrial);
                finish();
                StatisticUtils.create("BACKPACK_ENTER").addParam("source", "subscribe_popup").track();
                break;
            case GIFT_DISCOUNT:
                presenter.handleGiftDiscount(lotteryPrize);
                break;
        }
    }

    /**
     * After request 111 succeeds, the prize dialog opens again only when the last spin won a
     * GIFT_DISCOUNT. A null response or null prize ends the method without doing anything.
     */
    private void handleReturnedPrize(boolean success) {
        if (success) {
            StartLotteryResponse startLotteryResponse = presenter.getSpinResponse();
            if (startLotteryResponse != null
                    && startLotteryResponse.getPrize() != null
                    && startLotteryResponse.getPrize().getRelationType() == LotteryItem.RelationType.GIFT_DISCOUNT) {
                showPrizeDialog(startLotteryResponse.getPrize());
            }
        }
    }

    /**
     * COUPON prizes skip the dialog and go straight to the presenter, and every other type shows
     * LuckyResultDialog with handlePrizeResult as its confirm listener.
     */
    private void showPrizeDialog(LotteryPrize prize) {
        if (prize.getRelationType() == LotteryItem.RelationType.COUPON) {
            presenter.useCoupon(prize);
        } else {
            LuckyResultDialog.show(getSupportFragmentManager(), prize, this::handlePrizeResult);
        }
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
}
