/*
 * Wraps a row-deletion animation on a NewFriendsSwipeAdapter row. At start it shows the row's
 * delete-colour view. At end it restores the row height to fullHeight, hides that view and reports
 * removal at position. All four fields must be set first, since neither callback checks for null.
 */
package com.quasaza.chacha.app.mvp.chat.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class DeleteRowAnimationListener extends AnimatorListenerAdapter {
    NewFriendsSwipeAdapter.ViewHolder holder;
    int fullHeight;
    NewFriendsSwipeAdapter adapter;
    int position;

    @Override
    public void onAnimationEnd(Animator animator) {
        this.holder.itemView.getLayoutParams().height = this.fullHeight;
        this.holder.mDeleteColor.setVisibility(View.INVISIBLE);

        // Only the removal is reported, with no range change, so rows after position keep the
        // positions they were bound with until they are bound again.
        this.adapter.notifyItemRemoved(this.position);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.holder.mDeleteColor.setVisibility(View.VISIBLE);
    }
}
