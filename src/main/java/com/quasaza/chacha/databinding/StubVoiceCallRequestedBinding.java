/*
 * Binds the stub_voice_call_requested layout. The static inflate methods produce the root View and
 * pass it to bind, which wraps it without any cast.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasaza.chacha.R;

public final class StubVoiceCallRequestedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private StubVoiceCallRequestedBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StubVoiceCallRequestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubVoiceCallRequestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachment happens in the next
    // step when requested. A true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.stub_voice_call_requested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubVoiceCallRequestedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StubVoiceCallRequestedBinding(rootView);
  }
}
