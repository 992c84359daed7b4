/*
 * Binds the survey dialog's radio group, save text and save container into its fields, and sends
 * clicks on the container to onSaveClick. unbind nulls those fields and removes the listener, and
 * it may run only once.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class CompleteSurveyDialog_ViewBinding implements Unbinder {
  private CompleteSurveyDialog target;

  private View saveContentView;

  public CompleteSurveyDialog_ViewBinding(CompleteSurveyDialog target, View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_complete_survey, "field 'mRadioGroup'", RadioGroup.class);
    target.mSaveText = Utils.findRequiredViewAsType(source, R.id.tv_complete_survey_save_text, "field 'mSaveText'", TextView.class);
    // The save container is both a field and a click target, so one lookup fills the dialog's
    // field and the local reference that unbind later detaches.
    view = Utils.findRequiredView(source, R.id.rl_complete_survey_save_content, "field 'mSaveContent' and method 'onSaveClick'");
    target.mSaveContent = view;
    saveContentView = view;
    // Debouncing ignores repeat taps that arrive before the first one is handled, so one burst of
    // taps reports the choice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    CompleteSurveyDialog target = this.target;
    // A second call fails instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mSaveText = null;
    target.mSaveContent = null;

    saveContentView.setOnClickListener(null);
    saveContentView = null;
  }
}
