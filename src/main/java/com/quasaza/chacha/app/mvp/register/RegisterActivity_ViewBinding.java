/*
 * Wires the views of a registration screen into fields of a RegisterActivity and routes their
 * clicks, focus changes and text edits to the activity's handler methods, then undoes all of it in
 * unbind. The constructor looks up each view by id inside the given source view, stores it on the
 * target, and keeps its own reference to every view that got a listener. unbind uses those
 * references to detach the listeners after the target's fields are nulled. unbind may run only
 * once, because the first call clears the target reference and a second call then throws.
 */
package com.quasaza.chacha.app.mvp.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Target whose fields are filled in; unbind sets this to null, and that is how a repeated unbind
   * is detected.
   */
  private RegisterActivity mTarget;

  /**
   * This and the other view fields below mirror views that received a listener, so unbind can
   * still reach them after the matching target fields have been set to null.
   */
  private View mAvatarView;

  private View mEditNameView;

  /**
   * The exact watcher instance is kept because removeTextChangedListener in unbind needs the same
   * object that was added.
   */
  private TextWatcher mNameWatcher;

  private View mEditAgeView;

  private View mClearNameView;

  private View mConfirmBtnView;

  private View mPermissionCancelView;

  private View mRequestPermissionView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.mTarget = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.image_register_header, "field 'mAvatar' and method 'onPhotoChooseClicked'");
    target.mAvatar = Utils.castView(view, R.id.image_register_header, "field 'mAvatar'", CircleImageView.class);
    mAvatarView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onPhotoChooseClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoChooseClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_register_name, "field 'mEditName', method 'onFocusChanged', and method 'onNameChanged'");
    target.mEditName = Utils.castView(view, R.id.et_register_name, "field 'mEditName'", EditText.class);
    mEditNameView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // castParam checks that the focused view is an EditText before passing it on; the extra
        // arguments only identify the listener and handler parameters for its error text.
        target.onFocusChanged(Utils.castParam(v, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    // Only afterTextChanged forwards to the activity, so onNameChanged receives the finished
    // Editable once per edit.
    mNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onNameChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(mNameWatcher);
    view = Utils.findRequiredView(source, R.id.tv_register_age, "field 'mEditAge' and method 'onPickAge'");
    target.mEditAge = Utils.castView(view, R.id.tv_register_age, "field 'mEditAge'", TextView.class);
    mEditAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register_cancel_name, "field 'mClearName' and method 'onClearNameClicked'");
    target.mClearName = Utils.castView(view, R.id.iv_register_cancel_name, "field 'mClearName'", ImageView.class);
    mClearNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearNameClicked();
      }
    });
    // Views that get no listener are found and type-checked in one call, and no extra reference is
    // kept because unbind only has to null the target field.
    target.mSelectGender = Utils.findRequiredViewAsType(source, R.id.rg_register_select_sex, "field 'mSelectGender'", RadioGroup.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.rl_register_loading, "field 'mLoadingView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register_confirm, "field 'mConfirmBtn' and method 'onConfirmClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.btn_register_confirm, "field 'mConfirmBtn'", TextView.class);
    mConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked(v);
      }
    });
    target.mRegisterContent = Utils.findRequiredViewAsType(source, R.id.ll_register_content, "field 'mRegisterContent'", LinearLayout.class);
    target.mRegisterPermission = Utils.findRequiredViewAsType(source, R.id.rl_register_permission_layout, "field 'mRegisterPermission'", RelativeLayout.class);
    // These three are bound as plain View, so no cast to a widget type is done.
    target.mInvalidName = Utils.findRequiredView(source, R.id.tv_register_invalid_name, "field 'mInvalidName'");
    target.mNameBackground = Utils.findRequiredView(source, R.id.rl_register_name_background, "field 'mNameBackground'");
    target.mNameLine = Utils.findRequiredView(source, R.id.view_register_name_line, "field 'mNameLine'");
    // This view is bound only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_register_permission_cancel, "method 'onPermissionCancelClicked'");
    mPermissionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionCancelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_permission_request, "method 'requestPermission'");
    mRequestPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPermission();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.mTarget;
    // Guards against a second unbind, which would otherwise fail on the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    // Nulling the target's fields releases the activity's references to the views.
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

    // Listeners are removed through the binding's own references, because the target's fields were
    // already nulled above.
    mAvatarView.setOnClickListener(null);
    mAvatarView = null;
    mEditNameView.setOnFocusChangeListener(null);
    ((TextView) mEditNameView).removeTextChangedListener(mNameWatcher);
    // The watcher is dropped only after it has been removed from the name field.
    mNameWatcher = null;
    mEditNameView = null;
    mEditAgeView.setOnClickListener(null);
    mEditAgeView = null;
    mClearNameView.setOnClickListener(null);
    mClearNameView = null;
    mConfirmBtnView.setOnClickListener(null);
    mConfirmBtnView = null;
    mPermissionCancelView.setOnClickListener(null);
    mPermissionCancelView = null;
    mRequestPermissionView.setOnClickListener(null);
    mRequestPermissionView = null;
  }
}
