/*
 * Binds EditMyselfActivity's views and handlers: inject looks up each required view in source,
 * stores three of them in the target's fields, and attaches text and click listeners that forward
 * straight to the target's methods. The text listeners only forward onTextChanged; their before
 * and after callbacks are empty. reset clears the three field references but leaves the attached
 * listeners in place. Every lookup is required, so inject has to run after the layout is set.
 */
package com.quasaza.chacha.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class EditMyselfActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final EditMyselfActivity target, Object source) {
    // Each findRequiredView call passes a description naming the field or method being bound,
    // which ButterKnife puts in the error it raises when the id is missing from the layout.
    target.imageBig = (ImageView) finder.findRequiredView(source, R.id.image_big, "field 'imageBig'");
    View view;
    // One view serves both a field and a listener, so the lookup result is kept in view and cast
    // once for each use.
    view = finder.findRequiredView(source, R.id.name, "field 'name' and method 'nameTextChanged'");
    target.name = (EditText) view;
    ((TextView) view).addTextChangedListener(new TextWatcher() {

      @Override
      public void afterTextChanged(Editable s) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start,
          int before, int count) {
        target.nameTextChanged(s, start, before, count);
      }

    });
    view = finder.findRequiredView(source, R.id.instagram_name, "field 'instagramName' and method 'insTextChanged'");
    target.instagramName = (EditText) view;
    ((TextView) view).addTextChangedListener(new TextWatcher() {

      @Override
      public void afterTextChanged(Editable s) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start,
          int before, int count) {
        target.insTextChanged(s, start, before, count);
      }

    });
    // The avatar area, done button and back button are bound only for clicks and no field holds
    // them, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.lyt_edit_avatar, "method 'btnChoose'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.btnChoose(v);
        }
      });
    view = finder.findRequiredView(source, R.id.nav_btn_done, "method 'done'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.done(v);
        }
      });
    view = finder.findRequiredView(source, R.id.nav_btn_back, "method 'back'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.back(v);
        }
      });
  }

  public static void reset(EditMyselfActivity target) {
    target.imageBig = null;
    target.name = null;
    target.instagramName = null;
  }
}
