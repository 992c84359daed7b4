/*
 * Finds each view of FacebookRegisterActivity by id in source, assigns it to the matching field,
 * and routes clicks, focus changes and text changes to the activity's handler methods. Each view
 * that gets a listener is also kept in a field of this class so unbind can detach that listener
 * again. Views that only fill a field are not kept. unbind nulls every bound field and can succeed
 * only once.
 */
package com.quasaza.chacha.app.mvp.facebookregister;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FacebookRegisterActivity_ViewBinding implements Unbinder {
    private FacebookRegisterActivity target;

    /**
     * Each view field holds a view whose listener unbind must remove; the number in each name is
     * kept as it is.
     */
    private View view2131296822;

    private View view2131297140;
    private TextWatcher view2131297140TextWatcher;
    private View view2131297126;
    private View view2131296401;
    private View view2131296417;
    private View view2131297316;
    private View view2131297326;

    @UiThread
    public FacebookRegisterActivity_ViewBinding(FacebookRegisterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.image_register_header, "field 'mAvatar' and method 'onPhotoChooseClicked'");
        target.mAvatar = Utils.castView(view, R.id.image_register_header, "field 'mAvatar'", CircleImageView.class);
        view2131296822 = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a
        // handler does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhotoChooseClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_register_name, "field 'mEditName', method 'onFocusChanged', and method 'onNameChanged'");
        target.mEditName = Utils.castView(view, R.id.et_register_name, "field 'mEditName'", EditText.class);
        view2131297140 = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                // The focus event goes to Tracker.g first and is then forwarded with the view cast
                // to EditText.
                Tracker.g(p0, p1);
                target.onFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), p1);
            }
        });
        // Only afterTextChanged forwards, so onNameChanged receives the Editable after each edit
        // is complete.
        view2131297140TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onNameChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131297140TextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_register_age, "field 'mEditAge' and method 'onPickAge'");
        target.mEditAge = Utils.castView(view, R.id.tv_register_age, "field 'mEditAge'", TextView.class);
        view2131297126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPickAge();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_register_cancel_name, "field 'mClearName' and method 'onClearNameClicked'");
        target.mClearName = Utils.castView(view, R.id.iv_register_cancel_name, "field 'mClearName'", ImageView.class);
        view2131296401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearNameClicked();
            }
        });

        // No listener is attached here; the activity adds its own checked-change listener in
        // onCreate.
        target.mSelectGender = Utils.findRequiredViewAsType(source, R.id.rg_register_select_sex, "field 'mSelectGender'", RadioGroup.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.rl_register_loading, "field 'mLoadingView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_register_confirm, "field 'mConfirmBtn' and method 'onConfirmClicked'");
        target.mConfirmBtn = Utils.castView(view, R.id.btn_register_confirm, "field 'mConfirmBtn'", TextView.class);
        view2131296417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClicked(p0);
            }
        });
        target.mRegisterContent = Utils.findRequiredViewAsType(source, R.id.ll_register_content, "field 'mRegisterContent'", LinearLayout.class);
        target.mRegisterPermission = Utils.findRequiredViewAsType(source, R.id.rl_register_permission_layout, "field 'mRegisterPermission'", RelativeLayout.class);
        target.mInvalidName = Utils.findRequiredView(source, R.id.tv_register_invalid_name, "field 'mInvalidName'");
        target.mNameBackground = Utils.findRequiredView(source, R.id.rl_register_name_background, "field 'mNameBackground'");
        target.mNameLine = Utils.findRequiredView(source, R.id.view_register_name_line, "field 'mNameLine'");
        // These two views fill no field on the activity and are kept only so unbind can clear
        // their listeners.
        view = Utils.findRequiredView(source, R.id.iv_register_permission_cancel, "method 'onPermissionCancelClicked'");
        view2131297316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPermissionCancelClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_permission_request, "method 'requestPermission'");
        view2131297326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.requestPermission();
            }
        });
    }

    /**
     * target is cleared before the fields are nulled, so a second call finds null and throws.
     * Afterwards the activity's view fields are null, which its time picker callback checks for.
     */
    @CallSuper
    @Override
    public void unbind() {
        FacebookRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mEditName = null;
        target.mEditAge = null;
        target.mClearName = null;
        target.mSelectGender = null;
        target.mLoadingView = null;
        target.mConfirmBtn = null;
        target.mRegisterContent = null;
        target.mRegisterPermission = null;
        target.mInvalidName = null;
        target.mNameBackground = null;
        target.mNameLine = null;

        // Removing each listener and the text watcher stops the views from keeping the activity
        // reachable through this binding.
        view2131296822.setOnClickListener(null);
        view2131296822 = null;
        view2131297140.setOnFocusChangeListener(null);
        ((TextView) view2131297140).removeTextChangedListener(view2131297140TextWatcher);
        view2131297140TextWatcher = null;
        view2131297140 = null;
        view2131297126.setOnClickListener(null);
        view2131297126 = null;

        view2131296401.setOnClickListener(null);
        view2131296401 = null;
        view2131296417.setOnClickListener(null);
        view2131296417 = null;
        view2131297316.setOnClickListener(null);
        view2131297316 = null;
        view2131297326.setOnClickListener(null);
        view2131297326 = null;
    }
}
