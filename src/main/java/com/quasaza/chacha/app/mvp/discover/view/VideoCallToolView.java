/*
 * Controls the in-call toolbar. show fetches the app config asynchronously and sets the
 * rear-camera and beauty buttons from it. showToolbar then reveals the root, hides chat, gift and
 * exit while chatting, and registers a layout listener that records the store text's window bounds
 * for getStoreTextRect. Each tap is filtered by DoubleClickUtil and forwarded to the Listener if
 * one is set; a store tap first makes the store text invisible. hide removes the layout listener,
 * and destroy hides and clears rootView, after which hide and showToolbar return early.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.util.DoubleClickUtil;

public class VideoCallToolView implements BaseDiscoverView {
    @BindView(R.id.ll_tools_chat)
    View mChatBtn;
    @BindView(R.id.fl_tools_gift)
    View mGiftBtn;
    @BindView(R.id.ll_tools_exit)
    View mExitBtn;
    @BindView(R.id.fl_switch_camera)
    View mSwitchCameraIcon;
    @BindView(R.id.tv_store_text)
    TextView mStoreText;
    @BindView(R.id.fl_tools_beauty)
    View mBeautyIcon;

    private View rootView;

    /**
     * isChatting is read only when showToolbar runs, so setChatting takes effect on the next show,
     * not on a toolbar already on screen.
     */
    private boolean isChatting;
    private Listener listener;
    /**
     * Created lazily once and then reused, so the same instance can be removed and re-added on
     * every show and removed on hide.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Stays null until the store text has been laid out with a non-zero position or size. After
     * that it keeps the last such bounds, even after hide.
     */
    private Rect storeTextRect;

    public VideoCallToolView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
        rootView.clearAnimation();
        // Removing the listener stops storeTextRect from being updated until the next show.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public void setChatting(boolean chatting) {
        isChatting = chatting;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(boolean showFull) {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation configInformation) {
                // Skips the callback when the bound fields were cleared before the config arrived.
                if (mSwitchCameraIcon == null) {
                    return;
                }
                mSwitchCameraIcon.setVisibility(configInformation.isSupportRearCamera() ? View.VISIBLE : View.GONE);
                mBeautyIcon.setVisibility(configInformation.isEnableFUFilter() ? View.VISIBLE : View.GONE);
                showToolbar(showFull);
            }

            @Override
            public void onError(String errMsg) {
                if (mSwitchCameraIcon == null) {
                    return;
                }
                showToolbar(showFull);
            }
        });
    }

    private void showToolbar(boolean showFull) {
        if (rootView == null) {
            return;
        }

        mChatBtn.setVisibility(isChatting ? View.GONE : View.VISIBLE);
        mGiftBtn.setVisibility(isChatting ? View.GONE : View.VISIBLE);
        mExitBtn.setVisibility(isChatting ? View.GONE : View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
        if (layoutListener == null) {
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mStoreText == null) {
                        return;
                    }
                    // Remember the store text's bounds in window coordinates once it has been laid out
                    int[] loc = new int[2];
                    mStoreText.getLocationInWindow(loc);
                    // A location of (0,0) with zero width and height is treated as not yet laid
                    // out and leaves the previous rect in place. For example, location (40, 900)
                    // and size 120×48 give Rect(40, 900, 160, 948).
                    if (loc[0] != 0 || loc[1] != 0 || mStoreText.getWidth() != 0 || mStoreText.getHeight() != 0) {
                        storeTextRect = new Rect(loc[0],
                                loc[1],
                                loc[0] + mStoreText.getWidth(),
                                loc[1] + mStoreText.getHeight());
                    }
                }
            };
        }
        // Removing before adding keeps exactly one registration of the listener when show is
        // called repeatedly.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setStoreText(String storeText) {
        if (mStoreText == null) {
            return;
        }
        mStoreText.setText(storeText);
    }

    public void setStoreTextVisible(boolean isVisible) {
        if (mStoreText == null) {
            return;
        }
        mStoreText.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns null until a layout pass has seen the store text with a non-zero position or size.
     */
    public Rect getStoreTextRect() {
        return storeTextRect;
    }

    @Override
    public void destroy() {
        hide();
        rootView = null;
    }

    @OnClick
    public void startChat(View v) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (null != listener) {
            listener.onStartChat();
        }
    }

    @OnClick
    public void onExitClick(View v) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (null != listener) {
            listener.onExit();
        }
    }

    @OnClick
    public void onGiftClick(View v) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onGiftClick();
        }
    }

    @OnClick
    public void switchCamera(View v) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onSwitchCamera();
        }
    }

    @OnClick
    public void onBeautyClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onBeautyClick();
        }
    }

    @OnClick
    public void onStoreClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // The store text is hidden before the listener runs, so the listener already sees it
        // invisible.
        setStoreTextVisible(false);
        if (listener != null) {
            listener.onStoreClick();
        }
    }

    public interface Listener {
        void onStartChat();

        void onExit();

        void onGiftClick();

        void onSwitchCamera();

        void onBeautyClick();

        void onStoreClick();
    }
}
