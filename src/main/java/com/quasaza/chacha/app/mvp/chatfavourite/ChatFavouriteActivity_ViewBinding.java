/*
 * Fills the activity's title view and RecyclerView fields from the inflated layout and nulls them
 * again on unbind. findRequiredViewAsType throws if either view is missing or has the wrong type.
 * unbind can run only once, because target is set to null and a second call throws
 * IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.chatfavourite;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTitleView;

public class ChatFavouriteActivity_ViewBinding implements Unbinder {
    private ChatFavouriteActivity target;

    @UiThread
    public ChatFavouriteActivity_ViewBinding(ChatFavouriteActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, 2131362031, "field 'mTitleView'", CustomTitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131362992, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatFavouriteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mRecyclerView = null;
    }
}
