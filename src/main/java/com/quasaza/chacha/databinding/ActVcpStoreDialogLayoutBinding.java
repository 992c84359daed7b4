/*
 * Exposes a StoryLikeSlideGroup as the root view required by the ViewBinding interface; getRoot
 * returns the stored field as it is.
 */
package com.quasaza.chacha.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;

public final class ActVcpStoreDialogLayoutBinding implements ViewBinding {
  @NonNull
  private StoryLikeSlideGroup rootView;

  @Override
  @NonNull
  public StoryLikeSlideGroup getRoot() {
    return rootView;
  }
}
