/*
 * Coordinates a voice call's two presentations: a small floating window and a full-screen
 * MaxVoiceActivity, which share one VoiceFragment and one ImplMinVoiceView held by a lazily
 * created singleton. start() marks a call active and shows the float window. showMaxVoice() opens
 * the full screen and hides the window. When that activity closes, onMaxVoiceClosed() shows the
 * window again while the call is still marked active. reset() clears the call and tears down both
 * presentations.
 */
package com.quasaza.chacha.app.mvp.voice.min;

import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.R;

import android.app.Activity;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.mvp.store.ui.DialogStoreActivity;
import com.quasaza.chacha.app.mvp.voice.fragment.VoiceFragment;
import com.quasaza.chacha.app.mvp.voiceanswer.VoiceAnswerActivity;
import com.quasaza.chacha.app.mvp.voicecall.VoiceCallActivity;
import com.quasaza.chacha.app.mvp.welcome.WelcomeActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.widget.floatwindow.FloatWindow;
import com.quasaza.chacha.app.widget.floatwindow.PermissionListener;
import com.quasaza.chacha.app.widget.floatwindow.ViewStateListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 辅助类
 * 用于处理浮窗和最大尺寸的语音界面的切换及状态的管理
 */
public class FloatVoiceHelper {
    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 语音通话的类型
     */
    public enum Type {
        /**
         * 随机语音匹配
         */
        RANDOM_CHAT,
        /**
         * 好友语音
         */
        FRIEND_CALL
    }

    /**
     * One instance per helper, built on first getMinVoiceView() and given to the float window, so
     * the same view keeps its state across show and hide.
     */
    private ImplMinVoiceView minVoiceView;
    private VoiceFragment voiceFragment;
    /**
     * Set true by showMaxVoice() before the activity even exists, so a repeated call in that gap
     * returns early; cleared only in onMaxVoiceClosed().
     */
    private boolean maxVoiceActive;
    private MaxVoiceActivity maxVoiceActivity;
    /**
     * True from start() until reset(), and it stays true while the full screen covers the float
     * window; isFloatOnly() combines it with maxVoiceActive.
     */
    private boolean floatShowing;
    private Type voiceType;
    private CCApplication app = CCApplication.getInstance();

    /**
     * Each state change of the float window, including every position update while it is dragged,
     * removes the text bubble so a bubble placed for an old position does not linger.
     */
    private ViewStateListener viewStateListener = new ViewStateListener() {

        @Override
        public void onShow() {
            logger.debug("onShow");
            refreshMinView();
        }

        @Override
        public void onHide() {
            logger.debug("onHide");
            refreshMinView();
        }

        @Override
        public void onDismiss() {
            logger.debug("onDismiss");
            refreshMinView();
        }

        @Override
        public void onBackToDesktop() {
            logger.debug("onBackToDesktop");
            refreshMinView();
        }

        @Override
        public void onMoveAnimStart() {
            logger.debug("onMoveAnimStart");
            refreshMinView();
        }

        @Override
        public void onMoveAnimEnd() {
            logger.debug("onMoveAnimEnd");
            refreshMinView();
        }

        @Override
        public void onPositionUpdate(int x, int y) {
            logger.debug("onPositionUpdate: x=" + x + " y=" + y);
            refreshMinView();
        }
    };

    private PermissionListener permissionListener = new PermissionListener() {};

    /**
     * The JVM initialises this holder class on the first getInstance() call only, which gives a
     * lazy singleton without explicit locking.
     */
    private static class FloatVoiceHelperLazyHolder {
        private static final FloatVoiceHelper instance = new FloatVoiceHelper();
    }

    public static FloatVoiceHelper getInstance() {
        return FloatVoiceHelperLazyHolder.instance;
    }

    private FloatVoiceHelper() {
    }

    /*** helper methods ***/

    private void closeMaxVoice() {
        // The field is cleared only here when this call finishes the activity;
        // MaxVoiceActivity.finish() also clears it through onMaxVoiceClosed().
        if (maxVoiceActivity != null && !maxVoiceActivity.isFinishing()) {
            maxVoiceActivity.finish();
            maxVoiceActivity = null;
        }
    }

    private void hideFloatWindow() {
        if (FloatWindow.get() != null) {
            if (FloatWindow.get().isShowing()) {
                FloatWindow.get().hide();
            }
        }
    }

    /**
     * The window is built once, on first use, and reused afterwards; later calls only show it
     * again over the current activity when it is hidden.
     */
    private void showFloatWindow() {
        if (FloatWindow.get() == null) {
            FloatWindow.with(CCApplication.getInstance())
                    .setView((ImplMinVoiceView) getMinVoiceView())
                    .setX(WindowUtil.getScreenWidth() - DensityUtil.dp2px(96f))
                    .setY(1, 0.2f)
                    .setMoveType(3)
                    .setMoveStyle(500, new OvershootInterpolator())
                    .setFilter(false, WelcomeActivity.class, MaxVoiceActivity.class,
                            VoiceCallActivity.class,
                            VoiceAnswerActivity.class, DialogStoreActivity.class)
                    .setViewStateListener(viewStateListener)
                    .setPermissionListener(permissionListener)
                    .setDesktopShow(false)
                    .build();
        }
        // The window attaches to whatever activity is in front at this moment.
        if (!FloatWindow.get().isShowing()) {
            FloatWindow.get().show(app.getCurrentActivity());
        }
    }

    /**
     * Despite the name, this only dismisses the bubble of the shared view, and does nothing before
     * that view exists.
     */
    private void refreshMinView() {
        if (minVoiceView != null) {
            minVoiceView.hideBubble();
        }
    }

    public void reset() {
        // floatShowing is cleared before closeMaxVoice(): closing the activity calls
        // onMaxVoiceClosed(), which would otherwise show the float window again.
        floatShowing = false;
        voiceType = null;
        hideFloatWindow();
        closeMaxVoice();
    }

    @NonNull
    public MinVoiceView getMinVoiceView() {
        if (minVoiceView == null) {
            minVoiceView = new ImplMinVoiceView(app);
        }
        return minVoiceView;
    }

    /**
     * Returns null whenever no call is marked active, even if a type was set earlier.
     */
    public Type getVoiceType() {
        return floatShowing ? voiceType : null;
    }

    public VoiceFragment getVoiceFragment() {
        if (voiceFragment == null) {
            voiceFragment = new VoiceFragment();
        }
        return voiceFragment;
    }

    public boolean isMaxVoiceActive() {
        return maxVoiceActive;
    }

    public boolean isFloatOnly() {
        return floatShowing && !maxVoiceActive;
    }

    /**
     * True while the app's main screen is the activity in front.
     */
    public boolean isInMainPage() {
        return app.getCurrentActivity() instanceof MainActivity;
    }

    public boolean isFloatShowing() {
        return floatShowing;
    }

    // 主线程中重置语音界面
    public void resetOnMainThread() {
        // The check runs on the calling thread, while reset() itself runs later on the main
        // handler.
        if (!isFloatShowing()) {
            return;
        }
        MainHandlerUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        });
    }

    /*** called by activity ***/

    void onMaxVoiceOpened(MaxVoiceActivity activity) {
        // voiceFragment must already exist here, which holds because MaxVoiceActivity calls
        // getVoiceFragment() first.
        maxVoiceActive = true;
        maxVoiceActivity = activity;
        voiceFragment.attachActivity(activity);
    }

    void onMaxVoiceClosed() {
        maxVoiceActive = false;
        maxVoiceActivity = null;
        voiceFragment.detachActivity();
        // Shows the float window again only while a call is still marked active, so a closed full
        // screen returns to the minimised state.
        if (floatShowing) {
            showFloatWindow();
        }
    }

    /*** apis ***/

    public void showMaxVoice() {
        if (maxVoiceActive) {
            return;
        }

        Activity top = app.getCurrentActivity();
        // Nothing happens when no activity is in front or the full screen is already on top; in
        // that case the flag stays false.
        if (top != null && !(top instanceof MaxVoiceActivity)) {
            ActivityUtil.startActivity(top, MaxVoiceActivity.class);
            top.overridePendingTransition(R.anim.translate_from_bottom, R.anim.translate_to_bottom);
            maxVoiceActive = true;
            hideFloatWindow();
        }
    }

    public void startRandomChat() {
        start(Type.RANDOM_CHAT);
    }

    public void start(Type type) {
        // A second start() during a call is ignored, so the first call's type is kept until
        // reset().
        if (floatShowing) {
            return;
        }
        floatShowing = true;
        this.voiceType = type;
        showFloatWindow();
    }

}
