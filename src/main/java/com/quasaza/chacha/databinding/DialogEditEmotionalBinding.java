/*
 * Binds a RelativeLayout-rooted layout that includes a StoryLikeSlideGroup and two children typed
 * only as View. bind looks up each child in field order. It returns a binding holding all of them,
 * or it throws a NullPointerException naming the first id it could not find.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;
import com.ironsource.sdk.mediation.R;

/**
 * Binding with eleven required views under a RelativeLayout root. Every field is set once by bind.
 */
public final class DialogEditEmotionalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * A custom class from the app's widget package. The layout must inflate this class or a subclass
   * of it, or the assignment cast in bind fails.
   */
  @NonNull
  public final StoryLikeSlideGroup slideGroup;

  /**
   * Typed as plain View, so any widget at this id is accepted. The same holds for view further
   * down.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView textChatNow;

  @NonNull
  public final TextView textDifference;

  @NonNull
  public final TextView textUnlock;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final View view;

  /**
   * Only bind calls this constructor, after all null checks, so the constructor assumes non-null
   * arguments.
   */
  private DialogEditEmotionalBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull StoryLikeSlideGroup slideGroup,
      @NonNull View statusView, @NonNull TextView textChatNow, @NonNull TextView textDifference,
      @NonNull TextView textUnlock, @NonNull LinearLayout linearLayout,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull View view) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.slideGroup = slideGroup;
    this.statusView = statusView;
    this.textChatNow = textChatNow;
    this.textDifference = textDifference;
    this.textUnlock = textUnlock;
    this.linearLayout = linearLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditEmotionalBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the child that was not found.
    int id;
    missingId: {
      // This lookup uses an R.id constant, while the next five use literal ids. In both cases id
      // is set first, so a failure reports the right name.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = 2131364231;
      StoryLikeSlideGroup slideGroup = ViewBindings.findChildViewById(rootView, id);
      if (slideGroup == null) {
        break missingId;
      }

      id = 2131364407;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = 2131364611;
      TextView textChatNow = ViewBindings.findChildViewById(rootView, id);
      if (textChatNow == null) {
        break missingId;
      }

      id = 2131364612;
      TextView textDifference = ViewBindings.findChildViewById(rootView, id);
      if (textDifference == null) {
        break missingId;
      }

      id = 2131364613;
      TextView textUnlock = ViewBindings.findChildViewById(rootView, id);
      if (textUnlock == null) {
        break missingId;
      }

      // linearLayout is checked after the three text views above it. If both are missing, the
      // exception names textChatNow, because that lookup comes first.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast comes after all lookups succeed.
      return new DialogEditEmotionalBinding((RelativeLayout) rootView, llContent, slideGroup,
          statusView, textChatNow, textDifference, textUnlock, linearLayout, textView1, textView2,
          textView3, view);
    }
    // This line runs only after a break. The exception carries the resource name of the one
    // missing view, not a list of all missing ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
