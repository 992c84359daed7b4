/*
 * Fills a GreetingActivity's title view and list fields by looking each one up by id and expected
 * type in a layout root. unbind clears both fields again and may run only once, since a second
 * call throws.
 */
package com.quasaza.chacha.app.mvp.greeting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class GreetingActivity_ViewBinding implements Unbinder {
  private GreetingActivity target;

  public GreetingActivity_ViewBinding(GreetingActivity target, View source) {
    this.target = target;

    target.mCustomTitleView = Utils.findRequiredViewAsType(source, R.id.custom_greeting_title, "field 'mCustomTitleView'", CustomTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_greeting_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GreetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields makes any later unbind fail the check
    // above.
    this.target = null;

    target.mCustomTitleView = null;
    target.mRecyclerView = null;
  }
}
