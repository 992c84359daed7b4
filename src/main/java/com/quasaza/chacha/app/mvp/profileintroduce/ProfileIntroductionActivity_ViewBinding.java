/*
 * Binds the profile introduction activity's title, counter, violation label and edit text, and
 * passes every completed text change in the edit text to onNameEdit. The watcher is kept in a
 * field because removeTextChangedListener needs the same instance that was added. unbind clears
 * the activity's fields and then detaches the watcher from the saved view. A second call to unbind
 * throws.
 */
package com.quasaza.chacha.app.mvp.profileintroduce;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTitleView;

public class ProfileIntroductionActivity_ViewBinding implements Unbinder {
  private ProfileIntroductionActivity target;

  private View editTextView;

  private TextWatcher editTextWatcher;

  @UiThread
  public ProfileIntroductionActivity_ViewBinding(final ProfileIntroductionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131362071, "field 'mTitleView'", CustomTitleView.class);
    target.mCount = Utils.findRequiredViewAsType(source, 2131363711, "field 'mCount'", TextView.class);
    target.mViolationView = Utils.findRequiredViewAsType(source, 2131363712, "field 'mViolationView'", TextView.class);
    view = Utils.findRequiredView(source, 2131362154, "field 'mEditText' and method 'onNameEdit'");
    // castView checks that the view found above is an EditText and names the field if it is not.
    // The raw View is still kept in editTextView so the watcher can be removed later.
    target.mEditText = Utils.castView(view, 2131362154, "field 'mEditText'", EditText.class);
    editTextView = view;
    // Only afterTextChanged calls through, so onNameEdit receives the whole Editable after each
    // edit, and the other two callbacks do nothing.
    editTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onNameEdit(editable);
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first, and the watcher is removed afterwards through
    // editTextView, which still holds the view.
    target.mTitleView = null;
    target.mCount = null;
    target.mViolationView = null;
    target.mEditText = null;

    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editTextView = null;
  }
}
