/*
 * Connects VideoCallToolView's six toolbar views by id and gives each a click listener. Chat,
 * gift, exit and camera pass the tapped view to startChat, onGiftClick, onExitClick and
 * switchCamera; beauty and store call onBeautyClicked and onStoreClick without it. Each view is
 * also kept in a field here, so unbind can detach its listener after the target's fields are
 * nulled. unbind works once, and a second call throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class VideoCallToolView_ViewBinding implements Unbinder {
    private VideoCallToolView target;

    /**
     * One holder per clicked view. They mirror the target's fields but outlive unbind's nulling of
     * those fields until their listeners are removed.
     */
    private View chatBtnView;
    private View giftBtnView;
    private View exitBtnView;
    private View switchCameraView;
    private View beautyView;
    private View storeTextView;

    @UiThread
    public VideoCallToolView_ViewBinding(final VideoCallToolView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, and this description, naming the
        // field and the method, goes into the error message.
        view = Utils.findRequiredView(source, R.id.ll_tools_chat, "field 'mChatBtn' and method 'startChat'");
        target.mChatBtn = view;
        chatBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view itself, passed on as the handler's View argument.
                target.startChat(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_tools_gift, "field 'mGiftBtn' and method 'onGiftClick'");
        target.mGiftBtn = view;
        giftBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGiftClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tools_exit, "field 'mExitBtn' and method 'onExitClick'");
        target.mExitBtn = view;
        exitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_switch_camera, "field 'mSwitchCameraIcon' and method 'switchCamera'");
        target.mSwitchCameraIcon = view;
        switchCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchCamera(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_tools_beauty, "field 'mBeautyIcon' and method 'onBeautyClicked'");
        target.mBeautyIcon = view;
        beautyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBeautyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_store_text, "field 'mStoreText' and method 'onStoreClick'");
        // castView checks that the found view is a TextView before assigning it, since mStoreText
        // is the only field typed narrower than View.
        target.mStoreText = Utils.castView(view, R.id.tv_store_text, "field 'mStoreText'", TextView.class);
        storeTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStoreClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCallToolView target = this.target;
        // Nulling target before the cleanup makes a second unbind fail fast instead of repeating
        // it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChatBtn = null;
        target.mGiftBtn = null;
        target.mExitBtn = null;
        target.mSwitchCameraIcon = null;
        target.mBeautyIcon = null;
        target.mStoreText = null;

        // Removing each listener drops its captured target reference, so the toolbar views stop
        // calling into the unbound VideoCallToolView.
        chatBtnView.setOnClickListener(null);
        chatBtnView = null;
        giftBtnView.setOnClickListener(null);
        giftBtnView = null;
        exitBtnView.setOnClickListener(null);
        exitBtnView = null;
        switchCameraView.setOnClickListener(null);
        switchCameraView = null;
        beautyView.setOnClickListener(null);
        beautyView = null;
        storeTextView.setOnClickListener(null);
        storeTextView = null;
    }
}
