/*
 * Shows a report sheet that lists report reasons, hands the chosen one to a subclass through
 * submitReport, then shows a confirmation and closes itself. Callers set it up before showing it:
 * setType or setItems picks the reasons, and the other setters give the target user, icons and the
 * block hint, all read when onViewCreated builds the view. A tap on a reason goes to reportItem,
 * which logs an analytics event, tells the Listener, switches to the loading layout and calls
 * submitReport. The subclass's callback then switches to the confirmation layout, and a delayed
 * runnable dismisses the dialog.
 */
package com.quasaza.chacha.app.modules.report;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogCopyReportUserBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseReportDialog extends BaseDialog {

    /**
     * Set only when submitReport reports success and reset to false each time the view is created;
     * dismissRunnable checks it so onDismissed fires only after a successful report.
     */
    private boolean succeeded;
    /**
     * Created in onViewCreated; showSuccessState and onDestroyView both use it, so they rely on
     * the view having been created first.
     */
    private Handler handler;
    /**
     * Sent as the with_tp analytics parameter; stays false unless setWithTp is called.
     */
    private boolean withTp = false;
    View cancelButton;
    StoryLikeSlideGroup slideGroup;
    View slideTargetView;

    protected @Nullable
    NearbyCardUser targetUser;

    /**
     * One holder per inflated reason row; cleared and refilled in onViewCreated so rows don't pile
     * up when the view is recreated.
     */
    private final List<ItemViewHolder> itemViewHolders = new ArrayList<>();

    private boolean showBlockOption;
    private boolean showIcons;

    private DialogCopyReportUserBinding binding;
    protected Type type;
    private List<Item> items;
    private Listener listener;
    /**
     * Posted by showSuccessState with a 1500 ms delay and removed in onDestroyView so it can't run
     * after the view is gone.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
            if (succeeded && listener != null) {
                listener.onDismissed();
            }
        }
    };

    /**
     * Handles a tap on a reason row. Analytics is skipped when no type is set or the type is
     * rvc_video; otherwise it logs origin, the item's source and with_tp, plus receiver fields
     * when a target user is known. The loading layout is shown before submitReport so the user
     * sees progress while the request runs.
     */
    private void reportItem(Item item) {
        if (type != null && type != Type.rvc_video) {
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("origin", type.origin);
            paramMap.put("source", item.source);
            paramMap.put("with_tp", String.valueOf(withTp));
            if (targetUser != null) {
                paramMap.put("receiver_id", String.valueOf(targetUser.getUid()));
                paramMap.put("receiver_app", targetUser.getAppName());
                paramMap.put("receiver_gender", EventParamUtil.getNearbyUserGender(targetUser));
            }
            StatisticUtils.create("REPORT_ACTION").addParams(paramMap).track();
        }

        if (listener != null) {
            listener.onItemSelected(item);
        }

        showLoadingState();
        submitReport(item, new ResultCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onReportResult(item, true);
                }
                // Recorded before showSuccessState so that the delayed dismiss knows to call
                // onDismissed.
                succeeded = true;
                showSuccessState();
            }

            @Override
            public void onError(String errorMsg) {
                if (listener != null) {
                    listener.onReportResult(item, false);
                }
                // the confirmation is shown even when the request failed
                showSuccessState();
            }
        });
    }

    /**
     * The close icon calls dismiss, while the text link wired in onViewCreated uses the base
     * dialog's dismissInternal.
     */
    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onBackClicked(View v) {
        dismissInternal();
    }

    /**
     * Does nothing while the dialog isn't visible, so no dismiss is posted for a dialog that is
     * already closed; otherwise swaps to the confirmation layout and schedules dismissRunnable.
     */
    public void showSuccessState() {
        if (isVisible()) {
            binding.optionLayout2.setVisibility(View.GONE);
            binding.optionLayout4.setVisibility(View.GONE);
            binding.optionLayout3.setVisibility(View.VISIBLE);
            handler.postDelayed(dismissRunnable, 1500);
        }
    }

    /**
     * Hides the option list and the confirmation and shows the loading layout; also does nothing
     * while not visible.
     */
    public void showLoadingState() {
        if (isVisible()) {
            binding.optionLayout2.setVisibility(View.GONE);
            binding.optionLayout4.setVisibility(View.VISIBLE);
            binding.optionLayout3.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the varargs into a new list. Rows are built from it only in onViewCreated, so a call
     * after the view exists doesn't change what is shown.
     */
    public void setItems(Item... items) {
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTargetUser(@Nullable NearbyCardUser targetUser) {
        this.targetUser = targetUser;
    }

    public void setWithTp(boolean withTp) {
        this.withTp = withTp;
    }

    public void setShowBlockOption(boolean showBlockOption) {
        this.showBlockOption = showBlockOption;
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }

    /**
     * Stores the type and picks the reasons from its requestSource: 1 gives getRvcItems, 3 and 5
     * give getIMOrPCItems, 4 gives getProfileItems, and any other value keeps the current items.
     * For example, chat has requestSource 3 and gets six reasons. The type must not be null,
     * because the switch reads its field.
     */
    public void setType(Type type) {
        this.type = type;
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
            default:
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_copy_report_user;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dims what lies behind the dialog strongly (0.9) and applies the dialog's window
        // animation style.
        dialog.getWindow().setDimAmount(0.9f);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Outside taps don't close the sheet; it closes by the close icon, the text link, the
        // slide gesture or the timed dismiss.
        setCanceledOnTouchOutside(false);
        binding = DialogCopyReportUserBinding.bind(view);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending auto-dismiss so it can't fire after the view is destroyed.
        handler.removeCallbacks(dismissRunnable);
        // Restarts the helper's default hide schedule, which onViewCreated cancelled while the
        // dialog was open.
        SlideClearConditionHelper.getInstance().scheduleDefaultHide();
        super.onDestroyView();
        if (listener != null) {
            listener.onDestroyView();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new Handler on the creating thread's looper for each view; succeeded is reset so a
        // reused dialog starts clean.
        handler = new Handler();
        succeeded = false;

        // Start on the option list, with the loading and confirmation layouts hidden.
        binding.optionLayout2.setVisibility(View.VISIBLE);
        binding.optionLayout4.setVisibility(View.GONE);
        binding.optionLayout3.setVisibility(View.GONE);
        // reportText shows only if setShowBlockOption(true) was called before the view was built.
        binding.reportText.setVisibility(showBlockOption ? View.VISIBLE : View.GONE);

        // Rows are rebuilt from items every time; with null or empty items the list stays empty.
        binding.optionLayout1.removeAllViews();
        itemViewHolders.clear();
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        if (items != null && !items.isEmpty()) {
            for (Item item : items) {
                View child = inflater.inflate(R.layout.item_report_option, binding.optionLayout1, false);
                ItemViewHolder vh = new ItemViewHolder(child, item);
                binding.optionLayout1.addView(vh.container);
                itemViewHolders.add(vh);
            }
        }

        // Runs after the rows are built and before the close, back and slide handlers are wired.
        if (listener != null) {
            listener.onViewReady();
        }

        cancelButton = view.findViewById(R.id.iv_cancel_dialog);
        slideGroup = view.findViewById(R.id.slide_group);
        slideTargetView = view.findViewById(R.id.rl_content);
        slideGroup.setTargetView(slideTargetView);
        // Sliding the content away closes the dialog the same way the close icon does.
        slideGroup.setmListener(new StoryLikeSlideGroup.SlideListener() {
            @Override
            public void onClose() {
                dismiss();
            }
        });
        cancelButton.setOnClickListener(this::onCancelClicked);
        binding.copyText.setOnClickListener(this::onBackClicked);

        // Cancels the helper's pending hide while the dialog is showing; onDestroyView schedules
        // it again.
        SlideClearConditionHelper.getInstance().cancelPendingHide();
    }

    /**
     * The subclass sends the report for item; the dialog stays on the loading layout until one of
     * callback's methods is called, and either one leads to the confirmation state.
     */
    protected abstract void submitReport(Item item, ResultCallback callback);

    /**
     * Binds one inflated row to its Item and sends taps to reportItem. Icons show only when
     * showIcons is set and the item's resource id is above zero; each Item has a right icon id of
     * 0, so right icons stay hidden.
     */
    class ItemViewHolder {
        TextView textView;
        ViewGroup container;
        ImageView leftIcon;
        ImageView rightIcon;

        private Item item;

        ItemViewHolder(View view, Item item) {
            this.item = item;
            textView = view.findViewById(R.id.item_text);
            container = view.findViewById(R.id.report_item_container);
            leftIcon = view.findViewById(R.id.item_icon_left);
            rightIcon = view.findViewById(R.id.item_icon_right);

            ViewGroup container = view.findViewById(R.id.report_item_container);

            textView.setText(item.text);
            if (showIcons) {
                if (item.iconLeftResId > 0) {
                    leftIcon.setBackgroundResource(item.iconLeftResId);
                    leftIcon.setVisibility(View.VISIBLE);
                } else {
                    leftIcon.setVisibility(View.GONE);
                }

                if (item.iconRightResId > 0) {
                    rightIcon.setBackgroundResource(item.iconRightResId);
                    rightIcon.setVisibility(View.VISIBLE);
                } else {
                    rightIcon.setVisibility(View.GONE);
                }
            } else {
                leftIcon.setVisibility(View.GONE);
                rightIcon.setVisibility(View.GONE);
            }

            container.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View v) {
            // Ignores a rapid second tap, so one tap sends one report.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }

            reportItem(item);
        }
    }

    /**
     * A Listener that does nothing, so callers can override just the callbacks they need.
     */
    public static class SimpleListener implements Listener {

        @Override
        public void onViewReady() {

        }

        @Override
        public void onDismissed() {

        }

        @Override
        public void onItemSelected(Item item) {

        }

        @Override
        public void onReportResult(Item item, boolean succeeded) {

        }

        @Override
        public void onDestroyView() {

        }
    }

    /**
     * Order for a report: onViewReady once rows are built, onItemSelected on a tap, onReportResult
     * when the request ends, onDismissed only after a success, and onDestroyView when the view is
     * torn down.
     */
    public interface Listener {
        void onViewReady();

        void onDismissed();

        void onItemSelected(Item item);

        void onReportResult(Item item, boolean succeeded);

        void onDestroyView();
    }
}
