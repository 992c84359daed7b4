package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quasaza.chacha.R;

/**
 * View binding of pop_unlock_like_feature_layout: the pop over a locked likes list, its count title
 * and the unlock and later buttons.
 */
public final class PopUnlockLikeFeatureLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView btnUnlock;

  @NonNull
  public final TextView btnLater;

  private PopUnlockLikeFeatureLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llContent,
      @NonNull TextView tvTitle,
      @NonNull TextView btnUnlock,
      @NonNull TextView btnLater) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
    this.btnUnlock = btnUnlock;
    this.btnLater = btnLater;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUnlockLikeFeatureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUnlockLikeFeatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_unlock_like_feature_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view the layout lacks.
   */
  @NonNull
  public static PopUnlockLikeFeatureLayoutBinding bind(@NonNull View rootView) {
    LinearLayout llContent = rootView.findViewById(R.id.ll_content);
    if (llContent == null) {
      throw new NullPointerException("Missing required view: llContent");
    }
    TextView tvTitle = rootView.findViewById(R.id.tv_title);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view: tvTitle");
    }
    TextView btnUnlock = rootView.findViewById(R.id.btn_unlock);
    if (btnUnlock == null) {
      throw new NullPointerException("Missing required view: btnUnlock");
    }
    TextView btnLater = rootView.findViewById(R.id.btn_later);
    if (btnLater == null) {
      throw new NullPointerException("Missing required view: btnLater");
    }
    return new PopUnlockLikeFeatureLayoutBinding((FrameLayout) rootView, llContent, tvTitle, btnUnlock, btnLater);
  }
}
