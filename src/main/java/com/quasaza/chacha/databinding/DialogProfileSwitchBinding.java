/*
 * Binds a dialog made of a RelativeLayout root and one RecyclerView. bind looks the list up by id
 * and treats the root itself as the container. If the list is missing, bind throws a
 * NullPointerException that names its resource id.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogProfileSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView switchList;

  private DialogProfileSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView switchList, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.switchList = switchList;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is passed directly and written to id only on failure, since this lookup is the only
      // one that can break out.
      RecyclerView switchList = ViewBindings.findChildViewById(rootView, 2131363931);
      if (switchList == null) {
        id = 2131363931;
        break missingId;
      }

      // The root serves as the container, so no lookup is needed and nothing else can fail.
      RelativeLayout container = (RelativeLayout) rootView;

      return new DialogProfileSwitchBinding((RelativeLayout) rootView, switchList, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
