/*
 * Binds act_register_groupb. inflate builds the view tree, and bind resolves twenty-five required
 * descendants by id and passes them, with the root, to the private constructor. The fields hold
 * text inputs, labels, images, DefaultBtnTextView buttons and several buttons that are plain
 * LinearLayouts, all fixed once constructed. bind walks the ids in one fixed order and stops at
 * the first absent one, throwing a NullPointerException that carries its full resource name. A
 * view of the wrong class under an id throws ClassCastException during the same walk.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.DefaultBtnTextView;

/**
 * Typed handles to the child views of act_register_groupb plus its RelativeLayout root.
 * None is null after bind returns.
 */
public final class ActRegisterGroupbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultBtnTextView actionButton;

  /**
   * An EditText; the binding only exposes it and attaches no listeners or input filters.
   */
  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView ageText;

  /**
   * Typed as LinearLayout although named a button: bind only requires the view under
   * birthday_button to be a LinearLayout, so any click handling is set on that layout.
   */
  @NonNull
  public final LinearLayout birthdayButton;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  @NonNull
  public final LinearLayout femaleButton;

  @NonNull
  public final LinearLayout firstNameButton;

  @NonNull
  public final TextView firstNameError;

  @NonNull
  public final LinearLayout firstNameFrame;

  /**
   * A second EditText, separate from inputEditText and found under first_name_input; bind imposes
   * no relation between the two.
   */
  @NonNull
  public final EditText firstNameInput;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final TextView invalidAgeTip;

  @NonNull
  public final LinearLayout maleButton;

  /**
   * Private: instances come only from bind, after each of the twenty-five child lookups has
   * returned a view.
   */
  private ActRegisterGroupbBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBtnTextView actionButton, @NonNull EditText inputEditText,
      @NonNull ImageView imageView, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout fourthLayout, @NonNull LinearLayout fifthLayout,
      @NonNull RelativeLayout contentLayout, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull TextView fifthLabel,
      @NonNull TextView ageText,
      @NonNull LinearLayout birthdayButton,
      @NonNull DefaultBtnTextView confirmButton,
      @NonNull LinearLayout femaleButton,
      @NonNull LinearLayout firstNameButton,
      @NonNull TextView firstNameError,
      @NonNull LinearLayout firstNameFrame,
      @NonNull EditText firstNameInput,
      @NonNull ImageView helpButton,
      @NonNull TextView invalidAgeTip,
      @NonNull LinearLayout maleButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.inputEditText = inputEditText;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.contentLayout = contentLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.ageText = ageText;
    this.birthdayButton = birthdayButton;
    this.confirmButton = confirmButton;
    this.femaleButton = femaleButton;
    this.firstNameButton = firstNameButton;
    this.firstNameError = firstNameError;
    this.firstNameFrame = firstNameFrame;
    this.firstNameInput = firstNameInput;
    this.helpButton = helpButton;
    this.invalidAgeTip = invalidAgeTip;
    this.maleButton = maleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the returned root is left detached for the caller
   * to place.
   */
  @NonNull
  public static ActRegisterGroupbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflater.inflate is always called with attach false so that it returns the layout root itself;
   * addView then attaches that root when requested. A true flag with a null parent throws
   * NullPointerException at addView, before bind runs.
   */
  @NonNull
  public static ActRegisterGroupbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_register_groupb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegisterGroupbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as a forward jump: any null lookup breaks out and skips the return, with
    // id still equal to the id that was being searched.
    missingId: {
      // The order here decides which id is reported when several are missing: action_button is
      // checked first and male_button last.
      id = R.id.action_button;
      DefaultBtnTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.input_edit_text;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.fourth_layout;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.fifth_layout;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = R.id.register_content_layout;
      // contentLayout is looked up under register_content_layout and typed RelativeLayout; a view
      // of another class there throws ClassCastException.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourth_label;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.fifth_label;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.birthday_button;
      LinearLayout birthdayButton = ViewBindings.findChildViewById(rootView, id);
      if (birthdayButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.female_button;
      LinearLayout femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.first_name_button;
      LinearLayout firstNameButton = ViewBindings.findChildViewById(rootView, id);
      if (firstNameButton == null) {
        break missingId;
      }

      id = R.id.first_name_error;
      TextView firstNameError = ViewBindings.findChildViewById(rootView, id);
      if (firstNameError == null) {
        break missingId;
      }

      id = R.id.first_name_frame;
      LinearLayout firstNameFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstNameFrame == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      EditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.help_button;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.invalid_age_tip;
      TextView invalidAgeTip = ViewBindings.findChildViewById(rootView, id);
      if (invalidAgeTip == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every field has a view and control falls through to the
      // constructor call below.
      id = R.id.male_button;
      LinearLayout maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new ActRegisterGroupbBinding((RelativeLayout) rootView, actionButton, inputEditText,
          imageView, firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout,
          contentLayout, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, ageText,
          birthdayButton, confirmButton, femaleButton, firstNameButton, firstNameError, firstNameFrame,
          firstNameInput, helpButton, invalidAgeTip, maleButton);
    }
    // getResourceName yields the full package:type/entry form. Example: if invalid_age_tip is
    // missing and all earlier ids are present, the message is Missing required view with ID:
    // followed by the package and :id/invalid_age_tip. If the id is unknown to the resources,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
