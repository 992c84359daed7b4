/*
 * Binds MatchUserProfileView's fields to their views. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the target, attaching no click listeners.
 * Each description string names its field, so a missing or wrongly typed view fails with an error
 * that identifies it. unbind clears all those fields and the stored target, and a second call
 * throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MatchUserProfileView_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind can clear the target's fields.
     */
    private MatchUserProfileView target;

    @UiThread
    public MatchUserProfileView_ViewBinding(MatchUserProfileView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is not found under source or the view has
        // another type, naming the field in the message.
        target.mOneUserName =
                Utils.findRequiredViewAsType(source, 2131363892, "field 'mOneUserName'", TextView.class);
        target.mMatchReceiveUserAge =
                Utils.findRequiredViewAsType(source, 2131363890, "field 'mMatchReceiveUserAge'", TextView.class);
        target.mMatchReceiveUserLgbtq =
                Utils.findRequiredViewAsType(source, 2131362479, "field 'mMatchReceiveUserLgbtq'", ImageView.class);
        // The description is split over two literals but joins to the same pattern as the others.
        target.mMatchReceiveUserCountryFlag =
                Utils.findRequiredViewAsType(source, 2131362478, "field" +
                        " 'mMatchReceiveUserCountryFlag'", ImageView.class);
        target.mMatchReceiveUserCountry =
                Utils.findRequiredViewAsType(source, 2131363891, "field 'mMatchReceiveUserCountry'", TextView.class);
        target.mMatchReceiveEventTagIcon =
                Utils.findRequiredViewAsType(source, 2131362480, "field 'mMatchReceiveEventTagIcon'", ImageView.class);
        target.mMatchReceiveEventTagName =
                Utils.findRequiredViewAsType(source, 2131363893, "field 'mMatchReceiveEventTagName'", TextView.class);
        target.mMatchReceiveEventTagContent =
                Utils.findRequiredViewAsType(source, 2131362759, "field 'mMatchReceiveEventTagContent'",
                        LinearLayout.class);
        target.mMatchReceiveTopicTagIcon =
                Utils.findRequiredViewAsType(source, 2131362481, "field 'mMatchReceiveTopicTagIcon'", ImageView.class);
        target.mMatchReceiveTopicTagName =
                Utils.findRequiredViewAsType(source, 2131363894, "field 'mMatchReceiveTopicTagName'", TextView.class);
        target.mMatchReceiveTopicTagContent =
                Utils.findRequiredViewAsType(source, 2131362760, "field 'mMatchReceiveTopicTagContent'",
                        LinearLayout.class);
        target.mMatchReceiveTag =
                Utils.findRequiredViewAsType(source, 2131362157, "field 'mMatchReceiveTag'", FrameLayout.class);
        target.mCardContent =
                Utils.findRequiredViewAsType(source, 2131361958, "field 'mCardContent'", CardView.class);
        target.mSpecialTip =
                Utils.findRequiredViewAsType(source, 2131363895, "field 'mSpecialTip'", TextView.class);
        target.mVipIcon =
                Utils.findRequiredViewAsType(source, 2131362482, "field 'mVipIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can be cleared after this.target is nulled, which is
        // what makes a second unbind throw.
        MatchUserProfileView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only fields are cleared, since this binding attached no listeners.
        target.mOneUserName = null;

        target.mMatchReceiveUserAge = null;
        target.mMatchReceiveUserLgbtq = null;
        target.mMatchReceiveUserCountryFlag = null;
        target.mMatchReceiveUserCountry = null;
        target.mMatchReceiveEventTagIcon = null;
        target.mMatchReceiveEventTagName = null;
        target.mMatchReceiveEventTagContent = null;
        target.mMatchReceiveTopicTagIcon = null;
        target.mMatchReceiveTopicTagName = null;
        target.mMatchReceiveTopicTagContent = null;
        target.mMatchReceiveTag = null;
        target.mCardContent = null;
        target.mSpecialTip = null;
        target.mVipIcon = null;
    }
}
