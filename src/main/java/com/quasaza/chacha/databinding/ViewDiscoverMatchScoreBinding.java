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

/**
 * View binding of R.layout.view_discover_match_score: the views its callers read.
 */
public final class ViewDiscoverMatchScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View scoreContent;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView talentText;

  @NonNull
  public final TextView longChatText;

  @NonNull
  public final TextView totalScoreText;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final TextView mutualLikeText;

  private ViewDiscoverMatchScoreBinding(@NonNull LinearLayout rootView,
      @NonNull View scoreContent,
      @NonNull TextView likeText,
      @NonNull TextView talentText,
      @NonNull TextView longChatText,
      @NonNull TextView totalScoreText,
      @NonNull TextView giftText,
      @NonNull TextView mutualLikeText) {
    this.rootView = rootView;
    this.scoreContent = scoreContent;
    this.likeText = likeText;
    this.talentText = talentText;
    this.longChatText = longChatText;
    this.totalScoreText = totalScoreText;
    this.giftText = giftText;
    this.mutualLikeText = mutualLikeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoverMatchScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscoverMatchScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_discover_match_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscoverMatchScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.score_content;
      View scoreContent = ViewBindings.findChildViewById(rootView, id);
      if (scoreContent == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.talent_text;
      TextView talentText = ViewBindings.findChildViewById(rootView, id);
      if (talentText == null) {
        break missingId;
      }

      id = R.id.long_chat_text;
      TextView longChatText = ViewBindings.findChildViewById(rootView, id);
      if (longChatText == null) {
        break missingId;
      }

      id = R.id.total_score_text;
      TextView totalScoreText = ViewBindings.findChildViewById(rootView, id);
      if (totalScoreText == null) {
        break missingId;
      }

      id = R.id.gift_text;
      TextView giftText = ViewBindings.findChildViewById(rootView, id);
      if (giftText == null) {
        break missingId;
      }

      id = R.id.mutual_like_text;
      TextView mutualLikeText = ViewBindings.findChildViewById(rootView, id);
      if (mutualLikeText == null) {
        break missingId;
      }

      return new ViewDiscoverMatchScoreBinding((LinearLayout) rootView, scoreContent, likeText, talentText, longChatText, totalScoreText, giftText, mutualLikeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
