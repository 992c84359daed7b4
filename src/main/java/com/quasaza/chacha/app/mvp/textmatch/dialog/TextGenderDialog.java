/*
 * A bottom dialog page where the user picks which gender to match in text chat (all, male or
 * female) and sees the price of a refresh. It is meant to live inside TextFilterDialog, because
 * the filter and confirm clicks cast the parent fragment to that class and dismiss it. Before it
 * shows, callers supply the user and option with setUserAndOption, plus a listener and a main
 * view. Becoming visible refetches the option from NewMatchOptionHelper, and onResume redraws both
 * the gender selection and the refresh label. Confirm hands the edited option and the user to the
 * Listener with refresh set to true.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.data.WallRefreshPrice;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.WallLimitHelper;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogTextGenderBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 文字匹配性别选择器dialog
 */
@NBSInstrumented
public class TextGenderDialog extends BaseDialog {

    private DialogTextGenderBinding binding;
    private OldUser user;
    /**
     * Working option that gender clicks mutate. It is replaced by the fetched object when the
     * fetch in setUserVisibleHint returns, so a pick made before that fetch lands does not carry
     * over.
     */
    private TextMatchOption option;
    private Listener listener;
    private TextMatchContract.MainView mainView;


    @StyleRes
    @Override
    protected int getThemeRes() {
        return R.style.BottomDialogStyle;
    }

    @Override
    protected boolean isStateSavedSafe() {
        // Reads mainView without a null check, so setMainView must be called before the base
        // dialog queries this.
        return mainView.hasSavedState();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_text_gender;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogTextGenderBinding.bind(super.onCreateView(inflater, container, savedInstanceState));
        LinearLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ImmersionBar.destroy(getActivity(), getDialog());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // Redrawn on every resume so the label reflects WallLimitHelper's current free-refresh
        // state and price each time the page comes back.
        updatePriceDisplay();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible triggers a fetch. The result is assigned as is, and views are
        // not redrawn until the next updatePriceDisplay. An error leaves the current option
        // untouched.
        if (isVisibleToUser) {
            NewMatchOptionHelper.getInstance().getTextMatchOption(new BaseGetObjectCallback<TextMatchOption>() {
                @Override
                public void onFetched(TextMatchOption obj) {
                    option = obj;
                }

                @Override
                public void onError(String errorMsg) {

                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBackPressable(true);
        StatisticUtils.create("TEXT_MATCH_GENDER_OPTION_BTN").track();
        binding.layoutFour.setOnClickListener(this::onAllGenderClick);
        binding.layoutThree.setOnClickListener(this::onMaleClick);
        binding.layoutFive.setOnClickListener(this::onFemaleClick);
        binding.layoutSix.setOnClickListener(this::onFilterClick);
        binding.layoutTwo.setOnClickListener(this::onCloseClick);
        binding.layoutOne.setOnClickListener(this::onConfirmClick);
    }

    public void onAllGenderClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // An empty string stands for all genders; updateGenderSelection treats it the same as B.
        updateGenderSelection("");
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onMaleClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        updateGenderSelection("M");
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onFemaleClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        updateGenderSelection("F");
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onFilterClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        ((TextFilterDialog) getParentFragment()).dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setUserAndOption(OldUser user, TextMatchOption option) {
        this.user = user;
        // Wraps the given option in a new TextMatchOption, so setGender calls act on this dialog's
        // object rather than on the reference the caller passed in.
        this.option = new TextMatchOption(option);
    }

    private void updateGenderSelection(String gender) {
        // option must already be set, by setUserAndOption or by the fetch, before any gender
        // click. gender must be non-null, because a switch on a null String throws.
        option.setGender(gender);
        // Clearing all three first keeps at most one layout selected. A code other than M, F,
        // empty or B leaves none selected.
        binding.layoutThree.setSelected(false);
        binding.layoutFive.setSelected(false);
        binding.layoutFour.setSelected(false);
        switch (gender) {
            case "M":
                binding.layoutThree.setSelected(true);
                break;
            case "F":
                binding.layoutFive.setSelected(true);
                break;
            case "":
            case "B":
                binding.layoutFour.setSelected(true);
                break;
        }
    }


    /**
     * Defers the fit check until tv_check has been laid out, because its width is zero before
     * that. When isRefresh is true and the text now in tv_check is at least as wide as the view,
     * the label is split in two. tv_check gets text_check, tv_left gets text_left with gem icons
     * applied, and both drop to 12sp. In every other case tv_left is hidden. Callers must set
     * tv_check's full text first, since that is the text measured.
     */
    private void showOverflowText(TextView tv_check, TextView tv_left, boolean isRefresh, String text_check, String text_left) {
        tv_check.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 一定要移除监听, 否则会被多次回调
                tv_check.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // tv_check的宽度
                double width = tv_check.getWidth();
                //文字的画笔
                TextPaint paint = tv_check.getPaint();
                // 纯文本宽度
                double textWidth = paint.measureText(tv_check.getText().toString());

                //如果刷新要显示刷新费用则判断自适应
                if (isRefresh) {
                    // Example: a 100px view holding text that measures 120px overflows, so the
                    // price moves to tv_left. Text that measures 90px fits, and tv_left stays
                    // gone.
                    if (textWidth >= width) {
                        tv_left.setVisibility(View.VISIBLE);
                        tv_check.setText(text_check);
                        tv_left.setText(text_left);
                        SpannableUtil.applyDefaultGemIcons(tv_left);
                        tv_check.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    } else {
                        tv_left.setVisibility(View.GONE);
                    }
                } else {
                    tv_left.setVisibility(View.GONE);
                }
            }
        });
    }

    public void updatePriceDisplay() {
        // Does nothing until the view is bound and setUserAndOption has supplied a user, so the
        // call from onResume is a no-op before setup.
        if (getView() == null || binding == null || user == null) {
            return;
        }
        //更新性别选择
        updateGenderSelection(option.getGender());
        // A free refresh shows the plain label and passes isRefresh false, which only hides
        // textOne.
        if (WallLimitHelper.getInstance().canRefresh()) {
            binding.textThree.setText(ResourceUtil.getString(R.string.refresh));
            //免费更新
            showOverflowText(binding.textThree, binding.textOne, false, ResourceUtil.getString(R.string.refresh), "");
        } else {
            int refreshFee;
            int refreshDiscount;
            WallRefreshPrice refreshPrice = WallLimitHelper.getInstance().getRefreshPrice2();
            if (refreshPrice != null) {
                refreshFee = refreshPrice.getFee();
                refreshDiscount = refreshPrice.getDiscount();
            } else {
                // With no price available, both values fall back to 100. A discount of 100 also
                // hides the discount badge below.
                refreshFee = refreshDiscount = 100;
            }
            // The [gem] token becomes an icon once SpannableUtil.applyDefaultGemIcons runs after
            // setText. For example, a fee of 30 appends ([gem]30) to the refresh label.
            String amount = "([gem]" + refreshFee + ")";

            binding.textThree.setText(ResourceUtil.getString(R.string.refresh) + amount);
            SpannableUtil.applyDefaultGemIcons(binding.textThree);
            //如果刷新要显示刷新费用则判断自适应
            showOverflowText(binding.textThree, binding.textOne, true, ResourceUtil.getString(R.string.refresh), amount);

            // The discount badge is hidden exactly when refreshDiscount is 100.
            binding.textTwo.setVisibility(refreshDiscount == 100 ? View.GONE : View.VISIBLE);
            // For a discount of 80, a Chinese translator language shows " 8折 " (integer 80 / 10),
            // and other languages show " 20%OFF " (100 - 80). Because of integer division, 85 also
            // shows 8折.
            if (user != null && DeviceUtil.isChineseLanguage(user.getTranslatorLanguage())) {
                binding.textTwo.setText(" " + refreshDiscount / 10 + "折 ");
            } else {
                binding.textTwo.setText(" " + (100 - refreshDiscount) + "%OFF ");
            }
        }
    }

    // 确认
    private void onConfirmClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        confirm();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Closing goes through mainView.dismissDialog rather than dismissing the parent directly. A
     * repeated tap within DoubleClickUtil's window is ignored, and with no main view set the tap
     * does nothing.
     */
    public void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (mainView != null) {
            mainView.dismissDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * After the double-click guard, it dismisses the parent TextFilterDialog before notifying the
     * listener, so the listener runs with the picker already closing. refresh is always passed as
     * true from here.
     */
    public void confirm() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ((TextFilterDialog) getParentFragment()).dismissInternal();
        if (listener != null) {
            listener.onConfirm(option, user, true);
        }
    }

    /**
     * Receives the edited option, the user given to setUserAndOption, and whether to refresh.
     */
    public interface Listener {
        void onConfirm(TextMatchOption option, OldUser user, boolean refresh);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMainView(TextMatchContract.MainView mainView) {
        this.mainView = mainView;
    }


}
