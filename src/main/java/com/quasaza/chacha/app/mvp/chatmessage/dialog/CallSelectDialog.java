/*
 * A dialog offering video call, voice call or cancel, placed from the bottom through
 * setFromBottom. Each call choice first tells the optional listener and then dismisses; cancel
 * only dismisses. The host must give it a view through setView before showing, because canShow
 * returns false when no view is set or the view is inactive. Clicks are wired by the generated
 * binding class. Every lifecycle override brackets its superclass call with begin and end calls
 * from the imported instrumentation library.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class CallSelectDialog extends BaseDialog {

    /**
     * Receives the chosen call type. It may stay null, in which case a click only closes the
     * dialog.
     */
    private Listener listener;

    /**
     * Read only by canShow; until setView is called it is null and the dialog reports it cannot be
     * shown.
     */
    private ChatMessageContract.View view;

    @Override
    protected boolean canShow() {
        return view != null && view.isActive();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setView(ChatMessageContract.View view) {
        this.view = view;
    }

    @OnClick({R.id.tv_video})
    public void onVideoClick() {
        // The listener is notified before dismiss, so the choice is delivered even though the
        // dialog closes right after.
        if(listener != null){
            listener.onVideoSelected();
        }
        dismiss();
    }

    @OnClick({R.id.tv_voice})
    public void onVoiceClick() {
        if(listener != null){
            listener.onVoiceSelected();
        }
        dismiss();
    }

    @OnClick({R.id.tv_cancel})
    public void onCancelClick(){
        dismiss();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Edits the window's own attribute object before the dialog is shown, so the animation
        // setting takes effect without a separate setAttributes call.
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.windowAnimations = 2132017421;
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The begin and end calls wrap the superclass inflation so the traced span covers it;
        // setFromBottom runs between them, once the root view exists.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.quasaza.chacha.app.mvp.chatmessage.dialog.CallSelectDialog", container);
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setFromBottom(true);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.chatmessage.dialog.CallSelectDialog");
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return 2131558536;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass creation work falls inside the
        // traced span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is recorded before the superclass handles it, the reverse of the resume and
        // start order.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.quasaza.chacha.app.mvp.chatmessage.dialog.CallSelectDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.chatmessage.dialog.CallSelectDialog");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.quasaza.chacha.app.mvp.chatmessage.dialog.CallSelectDialog", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.chatmessage.dialog.CallSelectDialog");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Callback for the two call choices; cancel has no callback and only closes the dialog.
     */
    public interface Listener {
        void onVideoSelected();
        void onVoiceSelected();
    }
}
