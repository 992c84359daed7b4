/*
 * Binds a RelativeLayout-rooted view tree containing a RecyclerView, two TextViews and a
 * DefaultBtnTextView. bind is the sole factory: it resolves each child by id in turn and stops at
 * the first absent one with a NullPointerException naming its resource. Otherwise it returns a
 * binding whose fields point at the found views.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class DialogSuperMsgGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final DefaultBtnTextView button;

  @NonNull
  public final TextView secondTextView;

  private DialogSuperMsgGiftBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView recyclerView, @NonNull TextView firstTextView,
      @NonNull DefaultBtnTextView button, @NonNull TextView secondTextView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.firstTextView = firstTextView;
    this.button = button;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSuperMsgGiftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup is preceded by storing its id, so when the block is left by break, id identifies
    // the failing child. For example, it holds 2131365034 for a missing button after the
    // RecyclerView and first text view were found.
    missingId: {
      id = 2131363955;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131363955);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131365033;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, 2131365033);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131365034;
      DefaultBtnTextView button = ViewBindings.findChildViewById(rootView, 2131365034);
      if (button == null) {
        break missingId;
      }

      id = 2131365038;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, 2131365038);
      if (secondTextView == null) {
        break missingId;
      }

      // rootView is cast rather than searched, so it must be a RelativeLayout or this line throws
      // ClassCastException.
      return new DialogSuperMsgGiftBinding((RelativeLayout) rootView, recyclerView, firstTextView,
          button, secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
