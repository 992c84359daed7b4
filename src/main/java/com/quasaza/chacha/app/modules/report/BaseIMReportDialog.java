/*
 * Shows a report dialog that lists report reasons as radio buttons and submits the chosen one.
 * Callers configure it before showing: setReportType picks the item list from the type's request
 * source, and the other setters supply the target user, room id, report source, tp flag and
 * listener. onViewCreated rebuilds the buttons from the items and restores the block switch from
 * shared preferences; choosing a reason enables submit. Submitting logs analytics events, calls
 * the subclass's sendReport, and on either result closes the dialog 1.5 seconds later, telling the
 * listener of the submit and the result.
 */
package com.quasaza.chacha.app.modules.report;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.KeyboardUtils;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.seekbar.Utils;
import com.quasaza.chacha.databinding.DialogImReportUserBinding;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseIMReportDialog extends BaseDialog {

    /**
     * Null, rvc_video and chat skip the REPORT_ACTION event in submitReport; setReportType also
     * picks the item list from it.
     */
    protected Type reportType;
    @Nullable
    protected NearbyCardUser targetUser;
    public String liveRoomId;
    private String reportSource;

    private DialogImReportUserBinding mBinding;
    /**
     * Reset when the view is created and set only by a successful report; it gates the onDismissed
     * callback.
     */
    private boolean reportSucceeded;

    /**
     * Created in onViewCreated; onDestroyView and scheduleDismiss use it, so they rely on that
     * having run first.
     */
    private Handler mHandler;
    private View contentView;
    private String selectedSource;
    private boolean withTp = false;

    private List<Item> items;
    private Listener listener;

    /**
     * Each button's id is this base plus its list index, so the checked listener recovers the
     * index by subtraction.
     */
    private int radioIdBase;

    /**
     * Also reset in onDestroyView; onConfirmClicked ignores -1.
     */
    private int selectedIndex = -1; // 默认不选中

    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener.SimpleListener() {
        @Override
        public void onLeftClick() {
            dismissInternal();
        }
    };

    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
            // A failed report closes the dialog without calling onDismissed.
            if (reportSucceeded) {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        }
    };

    private RadioButton createRadioButton(View contentView, Item item, int index) {
        RadioButton radioButton = new RadioButton(contentView.getContext());
        // Each row is 48dp high and as wide as its content.
        radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dp2px(contentView.getContext(), 48)));
        radioButton.setId(radioIdBase + index);
        radioButton.setText(item.text);
        radioButton.setButtonDrawable(ResourceUtil.getDrawable(R.drawable.bg_report_check_selector));
        radioButton.setTextSize(18);
        radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(item.iconLeftResId), null, null, null);

        radioButton.setTextColor(ResourceUtil.getColor(R.color.color_dialog_text_title));
        radioButton.setPadding(Utils.dp2px(contentView.getContext(), 10), 0, 0, 0);
        radioButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        radioButton.setTypeface(ResourcesCompat.getFont(contentView.getContext(), R.font.lato_regular));
        radioButton.setChecked(false);
        return radioButton;
    }

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            Log.d("BaseIMReportDialog", "onCheckedChanged " + radioIdBase + " , checkedId=" + checkedId);
            if (checkedId != View.NO_ID) {
                // Example: base 1000 and checked id 1002 select items[2] and take its source.
                int index = checkedId - radioIdBase;
                if (items != null && !items.isEmpty() && index < items.size()) {
                    selectedIndex = index;
                    selectedSource = items.get(selectedIndex).source;
                }
                // Moves focus to the group and closes the soft keyboard once a reason is picked.
                group.requestFocus();
                KeyboardUtils.hideSoftInput(contentView);
            } else {
                // RadioGroup reports NO_ID when the check is cleared; dropping the source disables
                // submit, while selectedIndex keeps its last value.
                selectedSource = null;
            }
            updateConfirmButton();
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_im_report_user;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Darkens the backdrop to 90 percent and uses the bottom window animation style.
        dialog.getWindow().setDimAmount(0.9f);
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomWindowAnim;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        mBinding = DialogImReportUserBinding.bind(contentView);

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending delayed dismiss so it cannot run after the view is gone.
        mHandler.removeCallbacks(dismissRunnable);
        super.onDestroyView();
        if (listener != null) {
            listener.onDestroyView();
        }
        // A recreated view starts with no reason selected.
        selectedIndex = -1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds to the looper of the calling thread, the main thread for fragment callbacks.
        mHandler = new Handler();
        reportSucceeded = false;
        if (listener != null) {
            listener.onViewCreated();
        }

        // The text view routes to the cancel path and the button to the submit path, whatever the
        // private method names say.
        mBinding.textView.setOnClickListener(this::onConfirmClick);
        mBinding.button.setOnClickListener(this::onSubmitClick);
        mBinding.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> saveBlockSwitch(buttonView, isChecked));
        // The listener is attached first, so restoring the saved value writes it back; with
        // nothing stored the switch starts on.
        mBinding.switchButton.setChecked(SharedPrefUtils.getInstance().getBoolean("LAST_REPORT_BLOCK_SWITCH", true));
        mBinding.radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        // Old buttons are removed because the view can be created again with a new id base.
        mBinding.radioGroup.removeAllViews();
        mBinding.radioGroup.clearCheck();
        radioIdBase = View.generateViewId();
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); ++i) {
                Item item = items.get(i);
                RadioButton radioButton = createRadioButton(view, item, i);
                mBinding.radioGroup.addView(radioButton);
            }
        }
        // Sets the submit state from selectedSource before any reason is picked in this view.
        updateConfirmButton();
        mBinding.titleView.setOnNavigationListener(navigationListener);
        applyStatusBarPadding(view);
    }

    private static void saveBlockSwitch(CompoundButton buttonView, boolean isChecked) {
        SharedPrefUtils.getInstance().putBoolean("LAST_REPORT_BLOCK_SWITCH", isChecked);
    }

    @Override
    public void onResume() {
        // Brackets super.onResume with the monitoring agent's begin and end markers; onStart does
        // the same for its super call.
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    protected void updateConfirmButton() {
        // Submit is clickable and enabled only while a non-empty source is selected.
        mBinding.button.setClickable(!TextUtils.isEmpty(selectedSource));
        mBinding.button.setEnabled(!TextUtils.isEmpty(selectedSource));
    }

    private void onConfirmClick(View v) {
        onCancelClicked();
    }

    private void onSubmitClick(View v) {
        onConfirmClicked();
    }

    public void onCancelClicked() {
        dismissInternal();
    }

    public void onConfirmClicked() {
        // Repeated fast taps return here without submitting.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // A report needs a valid selected index; the block flag comes from the switch and the
        // source from setReportSource.
        if (items != null && items.size() > selectedIndex && selectedIndex != -1) {
            submitReport(items.get(selectedIndex), mBinding.switchButton.isChecked(), reportSource);
        }
    }

    public void scheduleDismiss() {
        // No delayed dismiss is scheduled while the dialog is not visible; otherwise it closes
        // after 1500 ms.
        if (isVisible()) {
            mHandler.postDelayed(dismissRunnable, 1500);
        }
    }

    /**
     * Sends analytics first, then tells the listener, then hands off to sendReport; both callback
     * outcomes schedule the dismissal, but only success marks reportSucceeded.
     */
    public void submitReport(final Item item, boolean block, String source) {
        if (reportType != null && reportType != Type.rvc_video && reportType != Type.chat) {
            if (item != null
                    ) {
                Map<String, String> params = new HashMap<>();
                params.put("origin", reportType.origin);
                params.put("source", item.source);
                // Sent as "true" or "false".
                params.put("with_tp", String.valueOf(withTp));
                if (targetUser != null) {
                    params.put("receiver_id", String.valueOf(targetUser.getUid()));
                    params.put("receiver_app", targetUser.getAppName());
                    params.put("receiver_gender", EventParamUtil.getGenderParam(targetUser));
                }
                if (!TextUtils.isEmpty(liveRoomId)) {
                    params.put("live_room_id", liveRoomId);
                }
                StatisticUtils.createEvent("REPORT_ACTION").putParams(params).send();
            }
        }
        if (block) {
            Map<String, String> params = new HashMap<>();
            params.put("source", "report_block");
            params.put("action", "confirm");
            if (targetUser != null) {
                params.put("with_uid", String.valueOf(targetUser.getUid()));
                params.put("with_country", targetUser.getCountry());
                // The block time is taken at submission, before sendReport answers.
                params.put("with_blocked_time", String.valueOf(TimeUtil.getCurrentTime()));
                params.put("with_age", String.valueOf(targetUser.getAge()));
                params.put("with_gender", targetUser.getGender());
                params.put("with_ban_state", String.valueOf(targetUser.getBanStatus()));
                params.put("with_app_id", String.valueOf(targetUser.getAppId()));
                params.put("with_version", targetUser.getAppVersion());
            }
            if (!TextUtils.isEmpty(liveRoomId)) {
                params.put("live_room_id", liveRoomId);
            }
            StatisticUtils.createEvent("BLOCK_BUTTON_CLICK").putParams(params).send();
        }
        if (listener != null) {
            listener.onSubmit(item);
        }
        sendReport(item, block, source, new ResultCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onReportResult(item, true, block);
                }
                reportSucceeded = true;
                scheduleDismiss();
            }

            @Override
            public void onError(String reason) {
                if (listener != null) {
                    listener.onReportResult(item, false, block);
                }
                scheduleDismiss();
            }
        });
    }

    /**
     * The dialog closes itself only once the callback reports success or error.
     */
    protected abstract void sendReport(Item item, boolean block, String source, ResultCallback callback);

    public void setReportSource(String reportSource) {
        this.reportSource = reportSource;
    }

    public void setItems(Item ... items) {
        // Copies the items into a new list; buttons are built from it in onViewCreated, so items
        // set later only show after the view is created again.
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setTargetUser(@Nullable NearbyCardUser targetUser) {
        this.targetUser = targetUser;
    }

    public void setReportType(Type type) {
        reportType = type;
        // The type must be non-null here. Request source 1, sources 3 and 5, and source 4 choose
        // the item lists; any other value keeps the items set before.
        switch (type.requestSource) {
            case 1:
                setItems(Item.getRvcItems());
                break;
            case 3:
            case 5:
                setItems(Item.getIMOrPCItems());
                break;
            case 4:
                setItems(Item.getProfileItems());
                break;
        }
    }

    public void setWithTp(boolean withTp) {
        this.withTp = withTp;
    }

    public interface Listener {
        void onViewCreated();
        void onDismissed();
        void onSubmit(Item item);
        void onReportResult(Item item, boolean success, boolean block);
        void onDestroyView();
    }

    /**
     * No-op implementation, so callers override only the callbacks they need.
     */
    public static class SimpleListener implements Listener {
        @Override
        public void onViewCreated() {

        }

        @Override
        public void onDismissed() {

        }

        @Override
        public void onSubmit(Item item) {

        }

        @Override
        public void onReportResult(Item item, boolean success, boolean block) {

        }

        @Override
        public void onDestroyView() {

        }
    }

}
