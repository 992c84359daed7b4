/*
 * Binds a LinearLayout-rooted tree made of a title, six RadioButtons, their RadioGroup, a footer
 * TextView, an EditText and a CustomTitleView. bind resolves the eleven children in ascending id
 * order, and the first one it cannot find decides the exception message. Only when all eleven are
 * present does it call the private constructor, which stores each view in a final public field.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.CustomTitleView;

public final class FragDeleteAccountReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton fifthRadioButton;

  @NonNull
  public final RadioButton fourthRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final RadioButton thirdRadioButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final RadioButton sixthRadioButton;

  /**
   * The parameter order (title, buttons one to six, group, footer, input, title view) differs from
   * the field declaration order. bind passes arguments in this parameter order, so that is the
   * order any new call must follow.
   */
  private FragDeleteAccountReasonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull RadioButton firstRadioButton,
      @NonNull RadioButton secondRadioButton, @NonNull RadioButton thirdRadioButton,
      @NonNull RadioButton fourthRadioButton, @NonNull RadioButton fifthRadioButton,
      @NonNull RadioButton sixthRadioButton, @NonNull RadioGroup radioGroup,
      @NonNull TextView footerText, @NonNull EditText inputEditText,
      @NonNull CustomTitleView titleView) {
    this.rootView = rootView;
    this.firstRadioButton = firstRadioButton;
    this.fifthRadioButton = fifthRadioButton;
    this.fourthRadioButton = fourthRadioButton;
    this.radioGroup = radioGroup;
    this.titleText = titleText;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.footerText = footerText;
    this.titleView = titleView;
    this.inputEditText = inputEditText;
    this.sixthRadioButton = sixthRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeleteAccountReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same resource id is bound as firstTextView in FragDeleteAccountBinding and as
      // titleText in FragDeleteAccountTipsBinding. Each binding names the view its own way, but
      // all three look for the same id.
      id = 2131362435;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The six buttons and the group use consecutive ids and are checked in ascending order. For
      // example, if the fourth and sixth buttons are both absent, only the fourth button's id
      // appears in the message.
      id = 2131362464;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = 2131362465;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = 2131362466;
      RadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = 2131362467;
      RadioButton fourthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthRadioButton == null) {
        break missingId;
      }

      id = 2131362468;
      RadioButton fifthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthRadioButton == null) {
        break missingId;
      }

      id = 2131362469;
      RadioButton sixthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sixthRadioButton == null) {
        break missingId;
      }

      id = 2131362470;
      // The group is looked up independently of the buttons. A button found above is not checked
      // to be inside this group.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131362607;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // This id matches inputEditText in FragDeleteAccountBinding, and the id at the next lookup
      // matches titleView there and in FragDeleteAccountTipsBinding.
      id = 2131362851;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = 2131364395;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragDeleteAccountReasonBinding((LinearLayout) rootView, titleText,
          firstRadioButton, secondRadioButton, thirdRadioButton, fourthRadioButton, fifthRadioButton,
          sixthRadioButton, radioGroup, footerText, inputEditText, titleView);
    }
    // Reached only through a break, with id naming the first absent view in the ascending
    // sequence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
