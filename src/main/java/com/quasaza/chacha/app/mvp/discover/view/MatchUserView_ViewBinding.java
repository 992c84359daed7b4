/*
 * Connects a MatchUserView to its layout. The constructor looks up each view id in source, casts
 * the view to the field's type and assigns it to the target, and wires the avatar and add-friend
 * button to onAvatarClicked and onAddFriendClicked through debouncing click listeners. unbind
 * reverses this, nulling every bound field and detaching both listeners, and it may run only once.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchUserView_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  private MatchUserView target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View avatarView;

  private View addFriendView;

  public MatchUserView_ViewBinding(final MatchUserView target, View source) {
    this.target = target;
    View view;

    // findRequiredView throws with the given description when the id is absent; the same view is
    // then cast for the field and used for the click.
    view = Utils.findRequiredView(source, R.id.circleimage_discover_match_user_avatar, "field 'mAvatarImageView' and method 'onAvatarClicked'");
    target.mAvatarImageView = Utils.castView(view, R.id.circleimage_discover_match_user_avatar, "field 'mAvatarImageView'", CircleImageView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so rapid taps do not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClicked();
      }
    });

    target.mUserDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.linearlayout_discover_match_user_description, "field 'mUserDescriptionContainer'", LinearLayout.class);

    target.mUserDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.textview_discover_match_user_description, "field 'mUserDescriptionTextView'", TextView.class);

    target.mUserCountryTextView = Utils.findRequiredViewAsType(source, R.id.textview_discover_match_user_country, "field 'mUserCountryTextView'", TextView.class);

    target.mChatMessage = Utils.findRequiredViewAsType(source, R.id.textview_discover_match_user_chat_message, "field 'mChatMessage'", TextView.class);

    target.mAddFriendContainer = Utils.findRequiredViewAsType(source, R.id.linearlayout_discover_match_user_add_friend, "field 'mAddFriendContainer'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.btn_discover_add_friend, "field 'mAddFriendBtn' and method 'onAddFriendClicked'");
    target.mAddFriendBtn = Utils.castView(view, R.id.btn_discover_add_friend, "field 'mAddFriendBtn'", ImageButton.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to ImageButton for the handler's parameter, failing
        // with a message that names both methods if it has another type.
        target.onAddFriendClicked(
          Utils.castParam(v, "doClick", 0, "onAddFriendClicked", 0, ImageButton.class));
      }
    });

    target.mAddFriendTextView = Utils.findRequiredViewAsType(source, R.id.textview_discover_add_friend, "field 'mAddFriendTextView'", TextView.class);

    // Bound as a plain View, so no cast is needed.
    target.mMatchTagView = Utils.findRequiredView(source, R.id.linearlayout_discover_match_user_tag, "field 'mMatchTagView'");

    target.mMatchTagIconView = Utils.findRequiredViewAsType(source, R.id.imageview_discover_match_user_tag_icon, "field 'mMatchTagIconView'", ImageView.class);

    target.mMatchCountryView = Utils.findRequiredViewAsType(source, R.id.iv_discover_match_user_country, "field 'mMatchCountryView'", ImageView.class);

    target.mMatchTagNameView = Utils.findRequiredViewAsType(source, R.id.textview_discover_match_user_tag_name, "field 'mMatchTagNameView'", TextView.class);

    target.mMatchUserIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_user_introduction, "field 'mMatchUserIntroduction'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchUserView target = this.target;
    // A second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImageView = null;
    target.mUserDescriptionContainer = null;
    target.mUserDescriptionTextView = null;
    target.mUserCountryTextView = null;
    target.mChatMessage = null;
    target.mAddFriendContainer = null;
    target.mAddFriendBtn = null;
    target.mAddFriendTextView = null;
    target.mMatchTagView = null;
    target.mMatchTagIconView = null;
    target.mMatchCountryView = null;
    target.mMatchTagNameView = null;
    target.mMatchUserIntroduction = null;

    // Listeners are removed through the saved views, not the target fields, which are already null
    // here.
    avatarView.setOnClickListener(null);
    avatarView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
  }
}
