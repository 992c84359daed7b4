/*
 * Binds each view field of a DailyTaskAdapter.OnedayItemViewHolder to its child in a task row, and
 * clears those fields again in unbind. The constructor looks up each id under the source view
 * through ButterKnife's Utils. A missing id fails the lookup, and for the typed lookups so does a
 * view of the wrong class. unbind releases the holder and nulls the same ten fields, and it may
 * run only once per binding.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DailyTaskAdapter$OnedayItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private DailyTaskAdapter.OnedayItemViewHolder target;

  @UiThread
  public DailyTaskAdapter$OnedayItemViewHolder_ViewBinding(DailyTaskAdapter.OnedayItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted description names the field and goes into the error raised when the id is absent
    // from the row layout.
    target.taskName = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'taskName'", TextView.class);
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'taskIcon'", ImageView.class);
    target.taskCount = Utils.findRequiredViewAsType(source, R.id.task_count, "field 'taskCount'", TextView.class);
    target.taskComplete = Utils.findRequiredViewAsType(source, R.id.task_complete, "field 'taskComplete'", ImageView.class);
    // taskClaim, grabView and taskRateContent are declared as plain View, so they are fetched
    // without a class check.
    target.taskClaim = Utils.findRequiredView(source, R.id.task_claim, "field 'taskClaim'");
    target.grabView = Utils.findRequiredView(source, R.id.grab_view, "field 'grabView'");
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TextView.class);
    target.taskNameIcon = Utils.findRequiredViewAsType(source, R.id.task_name_icon, "field 'taskNameIcon'", ImageView.class);
    target.taskRateContent = Utils.findRequiredView(source, R.id.task_rate_content, "field 'taskRateContent'");
    target.taskRateText = Utils.findRequiredViewAsType(source, R.id.task_rate_text, "field 'taskRateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyTaskAdapter.OnedayItemViewHolder target;

    target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding keeps no hold on the
    // holder after this call.
    this.target = null;

    target.taskName = null;
    target.taskIcon = null;
    target.taskCount = null;
    target.taskComplete = null;
    target.taskClaim = null;
    target.grabView = null;
    target.taskTitle = null;
    target.taskNameIcon = null;
    target.taskRateContent = null;
    target.taskRateText = null;
  }
}
