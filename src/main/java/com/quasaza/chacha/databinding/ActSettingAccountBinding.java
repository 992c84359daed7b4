package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

/**
 * View binding of R.layout.act_setting_account: the views its callers read.
 */
public final class ActSettingAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final View deleteAccountItem;

  private ActSettingAccountBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTitleView titleView,
      @NonNull TextView accountText,
      @NonNull View deleteAccountItem) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.accountText = accountText;
    this.deleteAccountItem = deleteAccountItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_setting_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_view;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.account_text;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.delete_account_item;
      View deleteAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountItem == null) {
        break missingId;
      }

      return new ActSettingAccountBinding((LinearLayout) rootView, titleView, accountText, deleteAccountItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
