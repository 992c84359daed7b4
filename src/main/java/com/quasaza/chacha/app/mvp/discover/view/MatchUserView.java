/*
 * Shows the current match partner's avatar, name, age, country, optional tag and introduction,
 * plus chat message bubbles and an add-friend button, over a root view whose children are bound by
 * ButterKnife. setMatch loads a new match and resets the friendship state. updateUserInfo,
 * showChatMessage and showAddFriendText each show a panel and schedule a Runnable on one Handler
 * to hide it after a delay, cancelling any earlier pending copy first so repeated calls restart
 * the timer. The add-friend flow moves through requested, received and accepted flags, reports to
 * a FriendRequestListener and posts a FriendStatusEvent. hide cancels all four timers, and release
 * also drops the root view and the tasks.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.MatchTag;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.mvp.discover.model.event.FriendStatusEvent;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.video.FrameObserverCallbackProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class MatchUserView implements Releasable {
    @BindView(R.id.circleimage_discover_match_user_avatar)
    CircleImageView mAvatarImageView;
    @BindView(R.id.linearlayout_discover_match_user_description)
    LinearLayout mUserDescriptionContainer;
    @BindView(R.id.textview_discover_match_user_description)
    TextView mUserDescriptionTextView;
    @BindView(R.id.textview_discover_match_user_country)
    TextView mUserCountryTextView;
    @BindView(R.id.textview_discover_match_user_chat_message)
    TextView mChatMessage;
    @BindView(R.id.linearlayout_discover_match_user_add_friend)
    LinearLayout mAddFriendContainer;
    @BindView(R.id.btn_discover_add_friend)
    ImageButton mAddFriendBtn;
    @BindView(R.id.textview_discover_add_friend)
    TextView mAddFriendTextView;
    @BindView(R.id.linearlayout_discover_match_user_tag)
    View mMatchTagView;
    @BindView(R.id.imageview_discover_match_user_tag_icon)
    ImageView mMatchTagIconView;
    @BindView(R.id.iv_discover_match_user_country)
    ImageView mMatchCountryView;
    @BindView(R.id.textview_discover_match_user_tag_name)
    TextView mMatchTagNameView;
    @BindView(R.id.tv_discover_match_user_introduction)
    TextView mMatchUserIntroduction;

    /**
     * Friendship progress for the current match; setMatch resets all three to false, and
     * onAddFriendClicked picks its branch from them.
     */
    private boolean friendRequested;
    private boolean requestReceived;
    private boolean friendAccepted;
    // Auto-hide delays in milliseconds
    private int addFriendTextDelay = 3000;
    private int addFriendBtnDelay = 6000;
    private int descriptionDelay = 6000;
    private int chatMessageDelay = 5000;
    /**
     * Created in the constructor on the calling thread's Looper, so the view must be built on a
     * thread that has one (normally the main thread); every hide task runs there.
     */
    private Handler handler;
    /**
     * True from setMatch until hide.
     */
    private boolean bound;
    private OldMatch oldMatch;
    private OtherUserWrapper matchUser;
    private MatchTag matchTag;
    private CombinedConversationWrapper conversation;
    private FriendRequestListener listener;
    private View rootView;
    /**
     * Each hide task null-checks its view because the bound fields are cleared on unbind, and a
     * task that is still posted may run after that.
     */
    private Runnable hideAddFriendTextTask = new Runnable() {
        @Override
        public void run() {
            if (mAddFriendTextView != null) {
                mAddFriendTextView.setVisibility(View.GONE);
            }
        }
    };

    private Runnable hideAddFriendBtnTask = new Runnable() {
        @Override
        public void run() {
            if (mAddFriendBtn != null) {
                mAddFriendBtn.setVisibility(View.GONE);
            }
        }
    };

    private Runnable hideDescriptionTask = new Runnable() {
        @Override
        public void run() {
            if (mUserDescriptionContainer != null) {
                mUserDescriptionContainer.setVisibility(View.GONE);
                mMatchUserIntroduction.setVisibility(View.GONE);
            }
        }
    };

    private Runnable hideChatMessageTask = new Runnable() {
        @Override
        public void run() {
            if (mChatMessage != null) {
                mChatMessage.setVisibility(View.GONE);
            }
        }
    };

    /**
     * ButterKnife.bind fills the annotated fields from contentView and wires the avatar and
     * add-friend clicks.
     */
    public MatchUserView(View contentView) {
        rootView = contentView;
        handler = new Handler();
        ButterKnife.bind(this, contentView);
    }

    public void setListener(FriendRequestListener listener) {
        this.listener = listener;
    }

    /**
     * A null match, or one without a match room, is ignored and leaves the previous state in
     * place. Otherwise the room's first user becomes matchUser, and the conversation comes from
     * that user, or is null when there is no user.
     */
    public void setMatch(OldMatch match, MatchTag tag) {
        if (match == null || match.getMatchRoom() == null) {
            return;
        }
        oldMatch = match;
        matchUser = match.getMatchRoom().getFirstMatchUserWrapper();
        matchTag = tag;
        conversation = matchUser == null ? null : matchUser.getCombinedConversationWrapper();

        // Each new match starts with no request sent, received or accepted.
        friendRequested = false;
        requestReceived = false;
        friendAccepted = false;
        rootView.setVisibility(View.VISIBLE);
        // The avatar is only loaded when the room has a user; the default avatar shows while it
        // loads.
        if (matchUser != null) {
            Glide.with(CCApplication.getContext())
                    .load(matchUser.getAvatar())
                    .dontAnimate()
                    .placeholder(matchUser.getDefaultAvatar())
                    .into(mAvatarImageView);
        }

        updateUserInfo();
        // refreshAddFriendButton may make the button visible, but the next lines hide it and its
        // text again, so a new match starts with the button hidden until setAddFriendVisible(true)
        // is called.
        refreshAddFriendButton();
        mAddFriendTextView.setVisibility(View.GONE);
        mAddFriendBtn.setVisibility(View.GONE);
        bound = true;
    }

    /**
     * Cancels all four pending hide tasks so none fires after the view is gone; views those tasks
     * would have hidden keep their current visibility.
     */
    public void hide() {
        rootView.setVisibility(View.GONE);
        handler.removeCallbacks(hideAddFriendBtnTask);
        handler.removeCallbacks(hideAddFriendTextTask);
        handler.removeCallbacks(hideDescriptionTask);
        handler.removeCallbacks(hideChatMessageTask);
        bound = false;
    }

    @Override
    public void release() {
        // hide runs first, while the task fields still reference the Runnables that
        // removeCallbacks must match.
        hide();
        rootView = null;
        hideAddFriendTextTask = null;
        hideAddFriendBtnTask = null;
        hideDescriptionTask = null;
        hideChatMessageTask = null;
    }

    /**
     * Shows the user info again and restarts the description timer; when no user is set,
     * updateUserInfo returns early and only the reschedule below takes effect.
     */
    @OnClick
    public void onAvatarClicked() {
        updateUserInfo();
        handler.removeCallbacks(hideDescriptionTask);
        handler.postDelayed(hideDescriptionTask, descriptionDelay);
    }

    /**
     * Three cases by state. If the users are already friends through the conversation, or a
     * request was received, or it was accepted: show the friend icon and accept text and post a
     * FriendStatusEvent with friend true on every click, but notify the listener and schedule the
     * button hide only the first time. If a request was already sent: show a response text chosen
     * by the user's gender. Otherwise: select the button, mark the request sent and notify the
     * listener. The listener is only called when matchUser is non-null.
     */
    @OnClick
    public void onAddFriendClicked(ImageButton button) {

        if (isFriendWithRelationUser() || requestReceived || friendAccepted) {
            mAddFriendBtn.setImageResource(R.drawable.icon_is_friend);
            showAddFriendText(R.string.match_friends_request_accept);
            FriendStatusEvent friendStatusEvent = new FriendStatusEvent();
            friendStatusEvent.setFriend(true);
            EventBus.getDefault().post(friendStatusEvent);
            if (!friendAccepted) {
                friendAccepted = true;
                if (matchUser != null) {
                    listener.onFriendAccepted(matchUser);
                }
                handler.postDelayed(hideAddFriendBtnTask, addFriendBtnDelay);
            }
        } else if (friendRequested) {
            if (matchUser != null && matchUser.isFemale()) {
                showAddFriendText(R.string.match_friends_response_female);
            } else {
                showAddFriendText(R.string.match_friends_response_male);
            }
        } else {
            mAddFriendBtn.setSelected(true);
            friendRequested = true;
            showAddFriendText(R.string.match_friends_request_sent);
            if (matchUser != null) {
                listener.onFriendRequestSent(matchUser);
            }
        }
    }

    /**
     * Fills the description with name and age: name Ann and age 24 give "Ann, 24", and an empty
     * name gives just "24". It replaces any chat message being shown and restarts the hide timer.
     * It does nothing when no user is set.
     */
    public void updateUserInfo() {
        if (matchUser == null) {
            return;
        }

        mChatMessage.setVisibility(View.GONE);
        mUserDescriptionContainer.setVisibility(View.VISIBLE);
        String displayName = matchUser.getAvailableName();
        if (TextUtils.isEmpty(displayName)) {
            mUserDescriptionTextView.setText(String.valueOf(matchUser.getAge()));
        } else {
            mUserDescriptionTextView.setText(displayName + ", " + matchUser.getAge());
        }

        mUserDescriptionTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,matchUser.getGenderIconSelected(),0);

        mUserCountryTextView.setText(matchUser.getCountry());
        mMatchCountryView.setImageResource(matchUser.getCountryFlag(CCApplication.getContext()));

        // The introduction is only shown for a match whose group count is exactly 1 and whose user
        // has non-empty introduction text.
        if (oldMatch != null && oldMatch.getGroupCount() == 1 &&
                !TextUtils.isEmpty(matchUser.getIntroduction())) {
            mMatchUserIntroduction.setVisibility(View.VISIBLE);
            mMatchUserIntroduction.setText(matchUser.getIntroduction());
        } else {
            mMatchUserIntroduction.setVisibility(View.GONE);
        }

        // A tid of -1 is treated like having no tag and hides the tag row.
        if (matchTag == null || matchTag.getTid() == -1) {
            mMatchTagView.setVisibility(View.GONE);
        } else {
            mMatchTagView.setVisibility(View.VISIBLE);
            mMatchTagNameView.setText(matchTag.getName());
            Context context = rootView.getContext();
            // Remote icons load through Glide with a default placeholder; local ones resolve to a
            // resource id taken from the tag.
            if (matchTag.isRemoteIconResource()) {
                Glide.with(context)
                        .load(matchTag.getIcon())
                        .placeholder(R.drawable.icon_tag_default)
                        .into(mMatchTagIconView);
            } else {
                mMatchTagIconView.setImageResource(matchTag.getLocalIconResource(context));
            }
        }
        handler.removeCallbacks(hideDescriptionTask);
        handler.postDelayed(hideDescriptionTask, descriptionDelay);
    }

    /**
     * Records that the other user sent a request, so the next add-friend click takes the accept
     * branch.
     */
    public void showFriendRequestReceived() {
        requestReceived = true;
        mAddFriendBtn.setSelected(true);
        showAddFriendText(R.string.match_friends_request_receive);
    }

    /**
     * friendAccepted is set before performClick, so the click takes the accept branch with its
     * !friendAccepted check false. The text and FriendStatusEvent are shown and posted, but the
     * listener is not called, and this method schedules the button hide itself.
     */
    public void autoAcceptFriend() {
        friendAccepted = true;
        mAddFriendBtn.performClick();
        handler.postDelayed(hideAddFriendBtnTask, addFriendBtnDelay);
    }

    /**
     * Swaps the description and introduction for the message body and restarts the 5000 ms hide
     * timer; the description stays hidden until updateUserInfo runs again.
     */
    public void showChatMessage(OldMatchMessage msg) {
        FrameObserverCallbackProxy.logger.debug("receive msg:{}", msg.getBody());
        mUserDescriptionContainer.setVisibility(View.GONE);
        mMatchUserIntroduction.setVisibility(View.GONE);
        mChatMessage.setVisibility(View.VISIBLE);
        mChatMessage.setText(msg.getBody());
        handler.removeCallbacks(hideChatMessageTask);
        handler.postDelayed(hideChatMessageTask, chatMessageDelay);
    }

    public CircleImageView getAvatarImageView() {
        return mAvatarImageView;
    }

    /**
     * For users who are already friends with the current user, the button's visibility and
     * selection stay unchanged; all others get a visible, unselected add-friend selector.
     */
    private void refreshAddFriendButton() {
        if (matchUser != null && matchUser.isFriendWithCurrentUser()) {
            mAddFriendBtn.setImageResource(ResourceUtils.getColor(R.color.transparent));
        } else {
            mAddFriendBtn.setVisibility(View.VISIBLE);
            mAddFriendBtn.setSelected(false);
            mAddFriendBtn.setImageResource(R.drawable.selector_discover_add_friend);
        }
    }

    /**
     * Each call restarts the 3000 ms timer, so the latest text stays visible for the full delay.
     */
    private void showAddFriendText(int textRes) {
        mAddFriendTextView.setVisibility(View.VISIBLE);
        mAddFriendTextView.setText(textRes);
        handler.removeCallbacks(hideAddFriendTextTask);
        handler.postDelayed(hideAddFriendTextTask, addFriendTextDelay);
    }

    /**
     * False when there is no conversation; otherwise it asks the conversation's relation user, not
     * matchUser as refreshAddFriendButton does.
     */
    private boolean isFriendWithRelationUser() {
        return conversation != null && conversation.getRelationUser().isFriendWithCurrentUser();
    }

    /**
     * Only shows the button; passing false leaves it as it is.
     */
    public void setAddFriendVisible(boolean visible) {
        if (visible) {
            mAddFriendBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the matched user when a request is sent or a friendship is accepted from this view.
     */
    public interface FriendRequestListener {

        void onFriendRequestSent(OtherUserWrapper matchUser);

        void onFriendAccepted(OtherUserWrapper matchUser);
    }
}
