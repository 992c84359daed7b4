/*
 * Connects a VoiceStageOneOptionView to its layout. It fills the three view fields from source and
 * attaches click listeners to the gender and language containers, which call onGenderClick and
 * onRegionClick. The containers are kept in fields so unbind can detach their listeners as well as
 * clear the target's fields. unbind may run only once.
 */
package com.quasaza.chacha.app.mvp.voice.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VoiceStageOneOptionView_ViewBinding implements Unbinder {
  private VoiceStageOneOptionView target;

  private View genderContentView;

  private View languageContentView;

  @UiThread
  public VoiceStageOneOptionView_ViewBinding(final VoiceStageOneOptionView target, View source) {
    this.target = target;

    target.mGenderIcon = Utils.findRequiredViewAsType(source, R.id.gender_icon, "field 'mGenderIcon'", ImageView.class);
    target.mGenderText = Utils.findRequiredViewAsType(source, R.id.gender_text, "field 'mGenderText'", TextView.class);
    target.mLanguageText = Utils.findRequiredViewAsType(source, R.id.language_text, "field 'mLanguageText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.gender_content, "method 'onGenderClick'");
    genderContentView = view;
    // The debouncing listener drops clicks that arrive in quick succession, in addition to the
    // target's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The instrumentation enter and exit calls wrap the target's handler so the click is
        // recorded around it.
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onGenderClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.language_content, "method 'onRegionClick'");
    languageContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onRegionClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceStageOneOptionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGenderIcon = null;
    target.mGenderText = null;
    target.mLanguageText = null;

    // Removing the listeners drops their references to the target, so the views no longer keep it
    // reachable.
    genderContentView.setOnClickListener(null);
    genderContentView = null;
    languageContentView.setOnClickListener(null);
    languageContentView = null;
  }
}
