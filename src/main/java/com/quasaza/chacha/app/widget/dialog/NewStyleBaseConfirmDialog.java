/*
 * A reusable confirm dialog whose title, message, detail, cancel and confirm texts are given
 * through setTexts before showing and applied when the view is created. onCreateView binds the
 * shared layout, maps its views onto role fields that subclasses use, hides each view whose text
 * is empty, and wires the cancel and confirm buttons to performCancel and performConfirm. A
 * Listener decides whether confirming closes the dialog and is told about cancels and outside
 * touches. Instrumentation calls bracket the click handlers and the create-view, start and resume
 * callbacks.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.databinding.DialogCommonConfirmNewBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class NewStyleBaseConfirmDialog extends BaseDialog {
    private static final Logger logger = LoggerFactory.getLogger(NewStyleBaseConfirmDialog.class);
    /**
     * These texts are held until onCreateView applies them; texts given after the view exists are
     * stored but not shown.
     */
    private CharSequence titleText;
    private CharSequence messageText;
    private CharSequence detailText;
    private CharSequence cancelText;
    private CharSequence confirmText;
    protected ImageView iconView;
    /**
     * Decides the icon's visibility, applied only when setTexts has been called.
     */
    private boolean iconVisible;
    protected TextView titleView;
    protected TextView messageView;
    protected TextView detailView;
    protected TextView cancelButton;
    protected TextView confirmButton;
    private NewStyleBaseConfirmDialog.Listener listener;
    /**
     * The layout's tv_tittle, tv_description, tv_tips, tv_cancel, tv_confirm and icon_title views,
     * set by NewStyleBaseConfirmDialog_ViewBinding when the dialog's view is bound; subclasses set
     * their texts through them.
     */
    protected TextView mTittleTextView;
    protected TextView mDescriptionTextView;
    protected TextView mNoteTextView;
    protected TextView mCancelTextView;
    protected TextView mConfirmTextView;
    protected ImageView mTitleIcon;
    private DialogCommonConfirmNewBinding binding;
   /**
    * Set by either setTexts overload; while it is false, onCreateView leaves the layout's own
    * texts and visibility untouched.
    */
   private boolean textsSet;

    private void onCancelClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        this.performCancel();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The bound tv_cancel and tv_confirm views act like the cancel and confirm buttons.
     */
    void onCancelBtnClicked(View view) {
        onCancelClicked(view);
    }

    void onConfirmBtnClicked(View view) {
        onConfirmClicked(view);
    }

    private void onConfirmClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        this.performConfirm();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected boolean isStateSavedSafe() {
        return super.isStateSavedSafe();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_common_confirm_new;
    }

    @Override
    protected void onOutsideTouch() {
        // An outside touch only notifies the listener's onCancel; nothing here dismisses the
        // dialog.
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View root = super.onCreateView(inflater, container, savedInstanceState);
        binding = DialogCommonConfirmNewBinding.bind(root);
        // The binding names do not match the roles: rightText becomes the title, bodyText the
        // message, leftText the detail and titleText the cancel button, and subclasses reach them
        // only through these role fields.
        this.titleView = binding.rightText;
        this.messageView = binding.bodyText;
        this.detailView = binding.leftText;
        this.cancelButton = binding.titleText;
        this.confirmButton = binding.confirmButton;
        this.iconView =binding.iconImage;
        // With no setTexts call, each view keeps the text the layout gives it.
        if(this.textsSet) {
            this.setTextOrHide(this.titleText, this.titleView);
            this.setTextOrHide(this.messageText, this.messageView);
            this.setTextOrHide(this.detailText, this.detailView);
            this.setTextOrHide(this.cancelText, this.cancelButton);
            this.setTextOrHide(this.confirmText, this.confirmButton);
            this.iconView.setVisibility(this.iconVisible ? View.VISIBLE : View.GONE);
        }
        // The listeners are attached whether or not texts were set, so both buttons route to
        // performCancel and performConfirm.
        cancelButton.setOnClickListener(this::onCancelClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onResume() {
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

    public void performCancel() {
        // Dismisses first and then notifies, so onCancel runs after dismiss has been requested.
        logger.debug("onCancelBtnClicked");
        this.dismiss();
        if (this.listener != null) {
            this.listener.onCancel();
        }

    }

    public void performConfirm() {
        logger.debug("onConfirmBtnClicked");
        if (this.listener != null) {
            // The listener's result decides the close: true dismisses and false leaves the dialog
            // open, as ListenerAdapter does by default; with no listener, confirming closes at
            // once.
            if (this.listener.onConfirm()) {
                this.dismiss();
            }
        } else {
            this.dismiss();
        }

    }

    public void setTexts(@StringRes int title, @StringRes int message, @StringRes int detail, @StringRes int cancel, @StringRes int confirm) {
        // Each id is resolved at call time, so the strings are fixed before the view exists.
        this.titleText = ResourceUtil.getString(title);
        this.messageText = ResourceUtil.getString(message);
        this.detailText = ResourceUtil.getString(detail);
        this.cancelText = ResourceUtil.getString(cancel);
        this.confirmText = ResourceUtil.getString(confirm);
        this.textsSet = true;
    }

    /**
     * The same with texts already made (formatted or styled); no detail line.
     */
    public void setTexts(CharSequence title, CharSequence message, CharSequence cancel, CharSequence confirm) {
        this.titleText = title;
        this.messageText = message;
        // The detail is cleared, so setTextOrHide hides the detail view.
        this.detailText = null;
        this.cancelText = cancel;
        this.confirmText = confirm;
        this.textsSet = true;
    }

    private void setTextOrHide(CharSequence text, TextView textView) {
        // Null or empty text hides the view with GONE so it takes no space; any other text is set
        // and makes the view visible, undoing an earlier hide.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }

    }

    public NewStyleBaseConfirmDialog setListener(NewStyleBaseConfirmDialog.Listener listener) {
        this.listener = listener;
        return this;
    }

    public interface Listener {
        boolean onConfirm();

        void onCancel();
    }

    public static class ListenerAdapter implements NewStyleBaseConfirmDialog.Listener {

        @Override
        public boolean onConfirm() {
            // Returning false keeps the dialog open on confirm unless a subclass overrides this.
            return false;
        }

        @Override
        public void onCancel() {

        }
    }

}
