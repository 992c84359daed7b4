/*
 * Fills the annotated view fields of a NewFriendsSwipeAdapter.ViewHolder from an inflated row, and
 * clears them again on unbind. The constructor looks up each field by its resource id in the given
 * view. The quoted field name in each lookup labels that field in the error thrown when a required
 * view is missing. Unbind may run once per binding.
 */
package com.quasaza.chacha.app.mvp.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewFriendsSwipeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewFriendsSwipeAdapter.ViewHolder target;

    @UiThread
    public NewFriendsSwipeAdapter$ViewHolder_ViewBinding(NewFriendsSwipeAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each required lookup throws IllegalStateException if the id is absent or the view has
        // another type. The whole binding therefore fails on a layout that lacks any of these
        // views.
        viewHolder.avatorFrameIcon = Utils.findRequiredViewAsType(view, R.id.avator_frame, "field 'avatorFrameIcon'", ImageView.class);
        viewHolder.mAvator = Utils.findRequiredViewAsType(view, R.id.avator, "field 'mAvator'", CircleImageView.class);
        viewHolder.mName = Utils.findRequiredViewAsType(view, R.id.name, "field 'mName'", TextView.class);
        viewHolder.mContent = Utils.findRequiredViewAsType(view, R.id.content, "field 'mContent'", TextView.class);
        viewHolder.mTime = Utils.findRequiredViewAsType(view, R.id.time, "field 'mTime'", TextView.class);
        viewHolder.mUnreadCount = Utils.findRequiredViewAsType(view, R.id.unread_count, "field 'mUnreadCount'", TextView.class);
        viewHolder.mDeleteColor = Utils.findRequiredView(view, R.id.delete_color, "field 'mDeleteColor'");
        // This is the only optional lookup; it leaves mVipIcon null when the layout has no
        // vip_icon. That is why ViewHolder.bind checks mVipIcon before using it.
        viewHolder.mVipIcon = Utils.findOptionalViewAsType(view, R.id.vip_icon, "field 'mVipIcon'", ImageView.class);
        viewHolder.mOnlineView = Utils.findRequiredView(view, R.id.online, "field 'mOnlineView'");
        viewHolder.mDateProgress = Utils.findRequiredViewAsType(view, R.id.route, "field 'mDateProgress'", DonutProgress.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewFriendsSwipeAdapter.ViewHolder viewHolder = this.target;
        // A null target means unbind has already run, so a second call throws instead of passing
        // silently.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Dropping the target and every field lets the holder's views be released, and it
            // makes any later unbind call fail the check above.
            this.target = null;
            viewHolder.avatorFrameIcon = null;
            viewHolder.mAvator = null;
            viewHolder.mName = null;
            viewHolder.mContent = null;
            viewHolder.mTime = null;
            viewHolder.mUnreadCount = null;
            viewHolder.mDeleteColor = null;
            viewHolder.mVipIcon = null;
            viewHolder.mOnlineView = null;
            viewHolder.mDateProgress = null;
        }
    }
}
