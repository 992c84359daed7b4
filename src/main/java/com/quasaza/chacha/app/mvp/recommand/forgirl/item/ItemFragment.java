/*
 * Shows one recommended user as a full card inside a fragment that a parent manager holds on its
 * back stack. The arguments supply the user as JSON, along with the liked, conversation and
 * video-call-source values. After the view exists, a conversation lookup may switch on the
 * conversation flag, and bindCard then draws the card either way. The card's callback routes
 * dismiss, remove, more and chat actions to closing, list removal, report and block dialogs, or a
 * video call. closeItem pops the back stack, posts a CloseWallItemEvent and resets the status bar
 * style, guarded against double clicks and saved state.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.event.CloseWallItemEvent;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.VideoAnswerHelper;
import com.quasaza.chacha.app.modules.block.BaseBlockDialog;
import com.quasaza.chacha.app.modules.block.BaseReportAndBlockDialog;
import com.quasaza.chacha.app.modules.report.BaseIMReportDialog;
import com.quasaza.chacha.app.modules.report.Item;
import com.quasaza.chacha.app.modules.report.Type;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.business.UserRelationUtils;
import com.quasaza.chacha.app.widget.card.CardFactory;
import com.quasaza.chacha.app.widget.card.PreviewCardViewHolder;
import com.quasaza.chacha.databinding.FragGirlRecommandItemLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class ItemFragment extends BaseFragment {
    private static final Logger logger = LoggerFactory.getLogger("ItemFragment");

    /**
     * Set in onCreateView and never cleared here; bindCard draws into its avatarImgBorder
     * container.
     */
    private FragGirlRecommandItemLayoutBinding binding;
    /**
     * Read from the arguments in onCreate; hasConversation may later be switched on by the
     * conversation lookup, and liked by setLikedStatus.
     */
    private UserInfo userInfo;
    private boolean hasConversation;
    private boolean liked;
    private String videoCallSource;

    /**
     * Passed to the card in bindCard; its methods run on user actions and work through this
     * fragment's fields and child fragment manager.
     */
    private PreviewCardViewHolder.PreviewCardCallbackAdapter previewCallback = new PreviewCardViewHolder.PreviewCardCallbackAdapter() {
        @Override
        public void onCardDismiss(boolean isGreet, NearbyCardUser user) {
            // Closing happens first, then the talent action is sent, but only for users whose
            // getIsPcGirl is true.
            closeItem();
            if (user != null && user.getIsPcGirl()) {
                VideoAnswerHelper.getInstance().sendTalentAction(user.getUid(), 17);
            }
        }

        // Not marked @Override; removes the shown user's id, not the callback argument's, from
        // every relation list, and does nothing when no user was parsed.
        public void onRemoveClick(@Nullable NearbyCardUser user) {
            if (userInfo == null) {
                return;
            }

            UserRelationUtils.Companion.deleteUidWithAllList(userInfo.getId());
        }

        @Override
        public void onMoreClick(@Nullable NearbyCardUser user) {
            // Builds a combined menu dialog that holds a report dialog and a block dialog, both
            // created for the card's user and shown through the child fragment manager.
            BaseReportAndBlockDialog dialog = CardFactory.getInstance().getReportAndBlockDialog();
            BaseIMReportDialog d = CardFactory.getInstance().getImReportDialog(false, Type.recommend, user.getUid(), user);
            d.setListener(new BaseIMReportDialog.SimpleListener() {
                @Override
                public void onDismissed() {
                    // Each listener checks isAdded first because a dialog can report back after
                    // this fragment has left its manager, when closeItem and
                    // getChildFragmentManager cannot be used.
                    if (!isAdded()) {
                        return;
                    }
                    closeItem();
                }

                @Override
                public void onReportResult(Item item, boolean success, boolean alsoBlocked) {
                    super.onReportResult(item, success, alsoBlocked);
                    if (!isAdded()) {
                        return;
                    }
                    // Only a successful report shows the success dialog; the user is added to the
                    // blocked list only when the report also blocked them.
                    if (success) {
                        if (alsoBlocked) {
                            UserRelationUtils.Companion.addBlockedUser(userInfo.getId());
                        }
                        CardFactory.getInstance().getReportSuccessDialog().showDialog(getChildFragmentManager());
                    }
                }
            });
            BaseBlockDialog b = CardFactory.getInstance().getBlockDialog(user.getUid(), "profile", user);
            b.setBlockListener(new BaseBlockDialog.SimpleListener() {
                @Override
                public void onDismiss() {
                    super.onDismiss();
                    if (!isAdded()) {
                        return;
                    }
                    closeItem();
                }

                @Override
                public void onBlockResult(boolean success, String msg) {
                    super.onBlockResult(success, msg);
                    if (!isAdded()) {
                        return;
                    }
                    if (success) {
                        // A successful block both shows the confirmation and records the block
                        // locally.
                        CardFactory.getInstance().getBlockSuccessDialog().showDialog(getChildFragmentManager());
                        UserRelationUtils.Companion.addBlockedUser(userInfo.getId());
                    }
                }
            });
            // The combined dialog is wired with both sub-dialogs before it is shown.
            dialog.setIm(true);
            dialog.setImReportDialog(d);
            dialog.setBlockDialog(b);
            dialog.showDialog(getChildFragmentManager());
        }

        @Override
        public void onChatClick(NearbyCardUser user) {
            // Stops when the host activity is unavailable, since starting the call needs it.
            if (ActivityUtil.isActivityUnavailable(getActivity())) {
                return;
            }
            OldMatchUser matchUser = user.convertMatchUser();
            // Tags the call with the source passed in the fragment's arguments, which may be null.
            matchUser.setVideoCallSource(videoCallSource);
            ActivityUtil.startVideoCallForMatch(getActivity(), matchUser, null);
        }

        @Override
        public FragmentManager getFragmentManager() {
            // Card dialogs attach to this fragment's child manager, so they are tied to this
            // fragment's lifetime.
            return getChildFragmentManager();
        }
    };

    private void onCloseClick(View v) {
        // Instrumentation brackets the close so the click is recorded.
        NBSActionInstrumentation.onClickEventEnter(v);
        closeItem();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void bindCard() {
        // Returns early if called before onCreateView has assigned the binding, or after the
        // fragment is detached.
        if (binding == null || !isAdded()) {
            return;
        }

        // Clearing first keeps repeated binds from stacking a second card in the container.
        binding.avatarImgBorder.removeAllViews();
        // The ninth argument is true when a conversation exists or the like status is multiLike;
        // liked and the talent flag also shape the card.
        CardFactory.showStaggeredCard(getActivity(), binding.avatarImgBorder, userInfo, previewCallback, false, true,
                false, liked, hasConversation || userInfo.getLikeStatus() == LikeStatus.multiLike,
            true, userInfo.isTalent());
        binding.avatarImgBorder.setVisibility(View.VISIBLE);

        // The card is shown with the status bar in its false style; closeItem switches it back to
        // true.
        setStatusBarStyle(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or with an empty USER_INFO_KEY string, every field stays at its
        // default; JSON that parses to null throws instead.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("USER_INFO_KEY"))) {
            UserInfo info = GsonConverter.fromJson(getArguments().getString("USER_INFO_KEY"), UserInfo.class);
            if (info == null) {
                throw new RuntimeException("user can't be null");
            }
            userInfo = info;

            liked = getArguments().getBoolean("LIKED_KEY");
            hasConversation = getArguments().getBoolean("HAS_CONV_KEY");
            videoCallSource = getArguments().getString("VIDEO_CALL_SOURCE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root itself.
        binding = FragGirlRecommandItemLayoutBinding.bind(inflater.inflate(R.layout.frag_girl_recommand_item_layout,
                container, false));
        ConstraintLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The card waits for the conversation lookup; both outcomes call bindCard, so the card is
        // drawn even when the lookup fails.
        ConversationHelper.getInstance().getConversation(userInfo.getId(), new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
                // hasConversation only turns on when the returned conversation belongs to this
                // user's id; it is never cleared here, so a true argument value stands.
                if (combinedConversationWrapper != null && combinedConversationWrapper.getRelationUser().getUid() == userInfo.getId()) {
                    hasConversation = true;
                }
                bindCard();
            }

            @Override
            public void onError(String errMsg) {
                bindCard();
            }
        });

        // Tapping the id layout closes the item.
        binding.avatarIdLayout.setOnClickListener(this::onCloseClick);
    }

    public void closeItem() {
        // A second call in quick succession is ignored, so the back stack is not popped twice.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        // popBackStackImmediate throws once state is saved and needs an attached fragment, so both
        // cases return without closing.
        if (!isAdded() || instanceStateSaved) {
            return;
        }

        // Pops the parent's top entry at once, then tells subscribers the wall item closed and
        // restores the status bar style.
        getParentFragmentManager().popBackStackImmediate();
        EventBus.getDefault().post(new CloseWallItemEvent());
        setStatusBarStyle(true);
    }

    public void setLikedStatus(UserInfo user, boolean like) {
        // Only stores the flag; the card reflects it the next time bindCard runs.
        liked = like;
    }
}
