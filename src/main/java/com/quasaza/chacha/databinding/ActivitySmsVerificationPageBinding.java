/*
 * Binds the views of an SMS verification screen inside a RelativeLayout: a title bar, phone and
 * code inputs, a logo, text views, send and submit buttons, and a WebView. bind() finds ten
 * children by id in a fixed order, and each lookup sets id before it runs. The binding is built
 * only when all ten are present. The first null result ends the labeled block, so later views are
 * never searched, and the method throws with that id's resource name.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.view.DefaultBtnTextView;

/**
 * Every public field is final and non-null and is set once by the private constructor, so callers
 * can get an instance only from bind().
 */
public final class ActivitySmsVerificationPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DefaultBtnTextView sendCodeButton;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final DefaultBtnTextView submitButton;

  @NonNull
  public final WebView agreementWebView;

  /**
   * Arguments come in the same order the views are looked up in bind(). The local sendButton,
   * found under R.id.send_button, fills the field sendCodeButton.
   */
  private ActivitySmsVerificationPageBinding(@NonNull RelativeLayout root,
      @NonNull CustomTitleView titleView, @NonNull EditText phoneInput,
      @NonNull EditText codeInput, @NonNull ImageView logoImage,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull DefaultBtnTextView sendCodeButton, @NonNull TextView tipText,
      @NonNull DefaultBtnTextView submitButton, @NonNull WebView agreementWebView) {
    this.root = root;
    this.titleView = titleView;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.sendCodeButton = sendCodeButton;
    this.tipText = tipText;
    this.submitButton = submitButton;
    this.agreementWebView = agreementWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySmsVerificationPageBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.sms_title_view;
      // Each lookup is cast to its declared type. A view that has a matching id but a different
      // class throws ClassCastException instead of taking the missing-view path.
      CustomTitleView titleView = (CustomTitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.code_input;
      EditText codeInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.send_button;
      DefaultBtnTextView sendButton = (DefaultBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      DefaultBtnTextView submitButton = (DefaultBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The WebView is the last lookup, so its absence is reported only when all nine earlier
      // views exist.
      id = R.id.agreement_webView;
      WebView agreementWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (agreementWebView == null) {
        break missingId;
      }

      // The root cast needs the top view of the layout to be a RelativeLayout.
      return new ActivitySmsVerificationPageBinding((RelativeLayout) rootView, titleView,
          phoneInput, codeInput, logoImage, contentLayout, titleText, sendButton, tipText,
          submitButton, agreementWebView);
    }
    // If phone_input is absent, for example, id still holds R.id.phone_input and the message names
    // that entry; code_input and the ids after it were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
