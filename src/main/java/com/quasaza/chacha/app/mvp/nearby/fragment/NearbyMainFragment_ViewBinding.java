/*
 * Binds a NearbyMainFragment to its layout. Each required view is looked up by id and stored in a
 * fragment field, and click, editor-action, focus and text-change events are forwarded to the
 * fragment's handler methods. The chat input view alone carries four listeners, and the watcher
 * instance is kept so it can be removed later. unbind nulls every field, detaches every listener
 * and drops the held views; it may run only once, because a second call throws.
 */
package com.quasaza.chacha.app.mvp.nearby.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;

public class NearbyMainFragment_ViewBinding implements Unbinder {
    private NearbyMainFragment target;

    /**
     * These views and the watcher are kept only so that unbind can detach what was attached. The
     * close-card view has no fragment field and lives only here.
     */
    private View filterIconView;
    private View inputView;
    private TextWatcher inputWatcher;
    private View sendBtnView;
    private View exitBtnView;
    private View closeCardView;

    @UiThread
    public NearbyMainFragment_ViewBinding(final NearbyMainFragment target, View source) {
        this.target = target;

        target.fullLayout = Utils.findRequiredViewAsType(source, R.id.fullLayout, "field 'fullLayout'", FrameLayout.class);
        // The description string lists both the field and the handler, and it is what the lookup
        // error reports if the id is missing.
        View view = Utils.findRequiredView(source, R.id.mFilterIcon, "field 'mFilterIcon' and method 'onFilterIconClick'");
        target.mFilterIcon = view;
        filterIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterIconClick();
            }
        });
        // Bound as a plain View, so only its presence is checked, not its type.
        target.noNetworkView = Utils.findRequiredView(source, R.id.no_network_view, "field 'noNetworkView'");
        target.mReactionJoyAnimView = Utils.findRequiredViewAsType(source, R.id.mReactionJoyAnimView, "field 'mReactionJoyAnimView'", LottieAnimationView.class);
        target.mReactionClamAnimView = Utils.findRequiredViewAsType(source, R.id.mReactionClamAnimView, "field 'mReactionClamAnimView'", LottieAnimationView.class);
        target.mReactionHeartAnimView = Utils.findRequiredViewAsType(source, R.id.mReactionHeartAnimView, "field 'mReactionHeartAnimView'", LottieAnimationView.class);
        target.mReactionFistSendAnimView = Utils.findRequiredViewAsType(source, R.id.mReactionFistSendAnimView, "field 'mReactionFistSendAnimView'", LottieAnimationView.class);
        target.mReactionFistReceiveAnimView = Utils.findRequiredViewAsType(source, R.id.mReactionFistReceiveAnimView, "field 'mReactionFistReceiveAnimView'", LottieAnimationView.class);
        target.mTouchableView = Utils.findRequiredViewAsType(source, R.id.mTouchableView, "field 'mTouchableView'", LinearLayout.class);
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.nearbyInputLayout, "field 'mInputLayout'", LinearLayout.class);
        // One lookup serves the field and all four handlers of the chat input.
        view = Utils.findRequiredView(source, R.id.nearbyEtChatMessage, "field 'mEditChatMessage', method 'onInputLayoutClick', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
        // castView checks the view already found against EditText and throws, naming the field, if
        // it is another type.
        target.mEditChatMessage = Utils.castView(view, R.id.nearbyEtChatMessage, "field 'mEditChatMessage'", EditText.class);
        inputView = view;
        // Taps on the input go to onInputLayoutClick through a debouncing listener, so taps that
        // arrive before its re-enable runs are ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInputLayoutClick();
            }
        });
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The fragment's return value passes straight through, and true tells the TextView
                // the action was handled.
                return target.onEditImeOptionsClick(p0, p1, p2);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                // Tracker.g receives the view and the focus state before the fragment's handler
                // runs.
                Tracker.g(p0, p1);
                // castParam casts the View parameter to EditText, because the first parameter of
                // onInputFocusChanged is an EditText.
                target.onInputFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), p1);
            }
        });
        // Only onTextChanged forwards, and it passes no arguments, so the fragment must read the
        // current text itself. The other two callbacks are empty.
        inputWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onInputMessageChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(inputWatcher);
        // The send button follows the same pattern: the found view is cast to ImageButton for the
        // field and kept in sendBtnView for unbind.
        view = Utils.findRequiredView(source, R.id.nearbyBtnChatMessage, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
        target.mBtnChatMessage = Utils.castView(view, R.id.nearbyBtnChatMessage, "field 'mBtnChatMessage'", ImageButton.class);
        sendBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the handlers that take no arguments, this one receives the clicked view.
                target.onSendMessageBtnClicked(p0);
            }
        });
        target.mChatMessage = Utils.findRequiredViewAsType(source, R.id.nearbyChatMessage, "field 'mChatMessage'", TextView.class);
        // The exit button is stored as an ImageView, and its handler also receives the clicked
        // view.
        view = Utils.findRequiredView(source, R.id.nearbyExitBtn, "field 'mExitBtn' and method 'onExitMatchBtnClicked'");
        target.mExitBtn = Utils.castView(view, R.id.nearbyExitBtn, "field 'mExitBtn'", ImageView.class);
        exitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitMatchBtnClicked(p0);
            }
        });
        target.mPreviewCardContainer = Utils.findRequiredViewAsType(source, R.id.mPreviewCardContainer, "field 'mPreviewCardContainer'", FrameLayout.class);
        target.mPreviewLayer = Utils.findRequiredViewAsType(source, R.id.mPreviewLayer, "field 'mPreviewLayer'", LinearLayout.class);
        target.miniLayout = Utils.findRequiredViewAsType(source, R.id.miniLayout, "field 'miniLayout'", FrameLayout.class);
        // No field is bound here, so the close-card view is reached only through closeCardView.
        view = Utils.findRequiredView(source, R.id.nearbyCloseCard, "method 'onCloseCardClick'");
        closeCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseCardClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind fail at the check above.
        this.target = null;

        target.fullLayout = null;
        target.mFilterIcon = null;
        target.noNetworkView = null;
        target.mReactionJoyAnimView = null;
        target.mReactionClamAnimView = null;
        target.mReactionHeartAnimView = null;
        target.mReactionFistSendAnimView = null;
        target.mReactionFistReceiveAnimView = null;
        target.mTouchableView = null;
        target.mInputLayout = null;
        target.mEditChatMessage = null;
        target.mBtnChatMessage = null;
        target.mChatMessage = null;
        target.mExitBtn = null;
        target.mPreviewCardContainer = null;
        target.mPreviewLayer = null;
        target.miniLayout = null;

        // Each listener is detached before its view reference is dropped, because the anonymous
        // listeners capture the fragment.
        filterIconView.setOnClickListener(null);
        filterIconView = null;
        // All four listeners on the input view are undone. The watcher is removed using the same
        // instance that was added, and only after that is it nulled.
        inputView.setOnClickListener(null);
        ((TextView) inputView).setOnEditorActionListener(null);
        inputView.setOnFocusChangeListener(null);
        ((TextView) inputView).removeTextChangedListener(inputWatcher);
        inputWatcher = null;
        inputView = null;
        sendBtnView.setOnClickListener(null);
        sendBtnView = null;
        exitBtnView.setOnClickListener(null);
        exitBtnView = null;
        closeCardView.setOnClickListener(null);
        closeCardView = null;
    }
}
