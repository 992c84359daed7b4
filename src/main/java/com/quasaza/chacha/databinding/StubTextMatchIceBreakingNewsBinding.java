/*
 * Wraps the inflated stub_text_match_ice_breaking_news layout, whose root is an AppCompatTextView,
 * as a ViewBinding. Both inflate overloads end in bind, which casts that root and stores it for
 * getRoot.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.quasaza.chacha.R;

public final class StubTextMatchIceBreakingNewsBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private StubTextMatchIceBreakingNewsBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubTextMatchIceBreakingNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubTextMatchIceBreakingNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, but the parent still supplies layout params. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.stub_text_match_ice_breaking_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubTextMatchIceBreakingNewsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView fails here with ClassCastException.
    return new StubTextMatchIceBreakingNewsBinding((AppCompatTextView) rootView);
  }
}
