/*
 * Binds RegisterActivity's view fields and click handlers to views found by id in a source object,
 * and clears the fields again in reset. When a view is both a field and a click target, one lookup
 * serves both: the shared view variable is cast into the field, then given a listener that
 * forwards the clicked view to the activity's method. The facebook-sync and choose buttons are
 * looked up only to receive listeners, so reset has nothing of theirs to clear. A missing id makes
 * the lookup fail, with the description string naming what needed it.
 */
package com.quasaza.chacha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class RegisterActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final RegisterActivity activity, Object source)
  {
    activity.mToolbar = finder.findRequiredView(source, R.id.toolbar_root, "field 'mToolbar'");
    View view = finder.findRequiredView(source, R.id.image_header, "field 'imageHeader' and method 'imageHeader'");
    activity.imageHeader = ((ImageView)view);
    // Each anonymous listener captures the final activity parameter, so the view keeps that
    // activity reachable while the listener stays attached.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        activity.imageHeader(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_confirm, "field 'imageConfirm' and method 'confirm'");
    activity.imageConfirm = ((ImageView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        activity.confirm(v);
      }
    });
    activity.mName = ((EditText)finder.findRequiredView(source, R.id.name, "field 'mName'"));
    view = finder.findRequiredView(source, R.id.edit_age, "field 'editAge' and method 'age'");
    activity.editAge = ((EditText)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        activity.age(v);
      }
    });
    activity.female = ((RadioButton)finder.findRequiredView(source, R.id.female, "field 'female'"));
    activity.male = ((RadioButton)finder.findRequiredView(source, R.id.male, "field 'male'"));
    activity.root_view = finder.findRequiredView(source, R.id.root_view, "field 'root_view'");
    finder.findRequiredView(source, R.id.sync_facebook, "method 'syncFacebook'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        activity.syncFacebook(v);
      }
    });
    finder.findRequiredView(source, R.id.btn_choose, "method 'btnChoose'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        activity.btnChoose(v);
      }
    });
  }
  
  /**
   * Nulls all eight fields but leaves the click listeners on the views.
   */
  public static void reset(RegisterActivity activity)
  {
    activity.mToolbar = null;
    activity.imageHeader = null;
    activity.imageConfirm = null;
    activity.mName = null;
    activity.editAge = null;
    activity.female = null;
    activity.male = null;
    activity.root_view = null;
  }
}
