/*
 * Shows one liked user as a full card in a fragment on the parent's back stack, and pops itself
 * off that stack when closed. onCreate reads the user as JSON from the arguments, onCreateView
 * binds the views, and onViewCreated draws the card, so the card is built from the parsed user.
 * Card actions come back through previewCallback: likes and removals are forwarded to
 * LikesActivity, and dismissing the card or the report and block dialogs closes the fragment.
 */
package com.quasaza.chacha.app.mvp.likelist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.modules.block.BaseBlockDialog;
import com.quasaza.chacha.app.modules.block.BaseReportAndBlockDialog;
import com.quasaza.chacha.app.modules.report.BaseIMReportDialog;
import com.quasaza.chacha.app.modules.report.Item;
import com.quasaza.chacha.app.modules.report.Type;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.widget.card.CardFactory;
import com.quasaza.chacha.app.widget.card.PreviewCardViewHolder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LikesCardFragment extends BaseFragment {
    private static final Logger logger = LoggerFactory.getLogger("LikesCardFragment");
    @BindView(R.id.card_container)
    FrameLayout mCardContainer;

    /**
     * Parsed in onCreate; stays null when the arguments lack a non-empty USER_INFO_KEY string.
     */
    private UserInfo userInfo;
    private boolean multiLike;

    /**
     * Receives events from the card drawn by refreshCard; the handlers reach the activity through
     * a cast, so the fragment must be hosted by LikesActivity.
     */
    private PreviewCardViewHolder.PreviewCardCallbackAdapter previewCallback = new PreviewCardViewHolder.PreviewCardCallbackAdapter() {

        @Override
        public void onCardDismiss(boolean isLiked, @Nullable NearbyCardUser user) {
            onCloseClicked();
        }

        @Override
        public void onLikeClick(@Nullable NearbyCardUser user) {
            ((LikesActivity) getActivity()).onUserLiked(userInfo);
        }

        @Override
        public void onMoreClick(@Nullable NearbyCardUser user) {
            //举报弹框
            BaseIMReportDialog reportDialog = CardFactory.getInstance().getImReportDialog(false, Type.like_wall, user.getUid(), user);
            // When the report dialog closes, this card closes too; after a successful report the
            // activity is asked to remove the user. The isAdded checks stop these late callbacks
            // from reaching getActivity or getChildFragmentManager once the fragment is detached,
            // where the latter would throw.
            reportDialog.setListener(new BaseIMReportDialog.SimpleListener() {
                @Override
                public void onDismissed() {
                    if (!isAdded()) {
                        return;
                    }
                    onCloseClicked();
                }

                @Override
                public void onReportResult(Item item, boolean success, boolean mute) {
                    super.onReportResult(item, success, mute);
                    if (!isAdded()) {
                        return;
                    }
                    if (success) {
                        ((LikesActivity) getActivity()).removeUser(userInfo);
                    }
                    CardFactory.getInstance().getReportSuccessDialog().showDialog(getChildFragmentManager());
                }
            });

            // The combined dialog is the one shown; the report and block dialogs are attached to
            // it below rather than shown directly.
            BaseReportAndBlockDialog reportAndBlockDialog = CardFactory.getInstance().getReportAndBlockDialog();
            //屏蔽弹框
            BaseBlockDialog blockDialog = CardFactory.getInstance().getBlockDialog(user.getUid(), "profile", user);
            // A block that went through shows the block-success dialog and asks LikesActivity to
            // remove the user; closing the block dialog also closes this card.
            blockDialog.setBlockListener(new BaseBlockDialog.SimpleListener() {
                @Override
                public void onBlockResult(boolean reported, String msg) {
                    super.onBlockResult(reported, msg);
                    if (!isAdded()) {
                        return;
                    }
                    if (reported) {
                        CardFactory.getInstance().getBlockSuccessDialog().showDialog(getChildFragmentManager());
                        ((LikesActivity) getActivity()).removeUser(userInfo);
                    }
                }

                @Override
                public void onDismiss() {
                    super.onDismiss();
                    if (!isAdded()) {
                        return;
                    }
                    onCloseClicked();
                }
            });
            reportAndBlockDialog.setIm(true);
            reportAndBlockDialog.setBlockDialog(blockDialog);
            reportAndBlockDialog.setImReportDialog(reportDialog);
            reportAndBlockDialog.showDialog(getChildFragmentManager());
        }
    };

    /**
     * Clearing the container first keeps repeated calls from stacking cards on top of each other;
     * the container is made visible only after the new card is added.
     */
    private void refreshCard() {
        mCardContainer.removeAllViews();
        CardFactory.showStaggeredCard(getActivity(), mCardContainer, userInfo, previewCallback, true, true, false, multiLike, false, false, false);
        mCardContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The close button, the card dismiss and the dialog callbacks all route here. Returning on a
     * double click, or when the fragment is detached or already being removed, keeps popBackStack
     * from running twice for one card, for example when a dismiss callback and a button tap arrive
     * together.
     */
    @OnClick
    public void onCloseClicked() {
        if (DoubleClickUtil.isDoubleClick() || !isAdded() || isRemoving()) {
            return;
        }

        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty argument leaves userInfo null and multiLike false; a non-empty string
        // that GsonConverter turns into null stops creation with a RuntimeException.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("USER_INFO_KEY"))) {
            UserInfo user = GsonConverter.fromJson(getArguments().getString("USER_INFO_KEY"), UserInfo.class);
            if (user == null) {
                throw new RuntimeException("user can't be null");
            } else {
                userInfo = user;
                // multiLike is passed on to CardFactory.showStaggeredCard in refreshCard.
                multiLike = LikeStatus.multiLike.equals(user.getLikeStatus());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_likes_card, container, false);
        // The returned binder, kept in the inherited unbinder field, sets mCardContainer and the
        // close-button click before onViewCreated runs.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after binding, so mCardContainer is already set when refreshCard uses it.
        refreshCard();
    }
}
