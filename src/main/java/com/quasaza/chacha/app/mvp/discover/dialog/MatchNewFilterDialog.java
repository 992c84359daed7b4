/*
 * Lets the user pick a match gender filter in a full-screen dialog that slides in, and shows the
 * match fee and the user's gem balance. The caller must call setData, setListener and
 * setDialogPolicy before the dialog is shown, because onViewCreated, isCancelable and the click
 * handlers read those fields without null checks. Choosing boy or girl is a round trip: the click
 * disables the view and asks the listener, which answers through setBoySelected or setGirlSelected
 * to either apply the gender or open the store. All edits go to a private copy of the match
 * option, which is handed back only when the container is clicked.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.VideoMatchOption;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverDialogCallback;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverDialogPolicy;
import com.quasaza.chacha.app.util.ActivityLauncher;
import com.quasaza.chacha.app.util.MatchUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchNewFilterDialog extends BaseDialog {
    private static final Logger log = LoggerFactory.getLogger(MatchNewFilterTopDialog.class);

    @BindView(R.id.linearlayout_discover_match_dialog_choose_gender_boygirl)
    LinearLayout mBoyGirlView;

    @BindView(R.id.linearlayout_discover_match_dialog_choose_gender_boy)
    LinearLayout mBoyView;

    @BindView(R.id.linearlayout_discover_match_dialog_choose_gender_girl)
    LinearLayout mGirlView;

    @BindView(R.id.textview_discover_match_dialog_gems)
    TextView mGemsTextView;

    @BindView(R.id.tv_discover_new_match_filter_male_fee)
    TextView mTvMaleFee;

    @BindView(R.id.tv_discover_new_match_filter_female_fee)
    TextView mTvFemaleFee;

    @BindView(R.id.iv_discover_new_match_filter_btn)
    ImageView mIvSelectGender;

    private VideoMatchOption matchOption;
    private MatchFilterListener listener;
    private OldUser user;
    private DiscoverDialogCallback dialogCallback;
    private DiscoverDialogPolicy dialogPolicy;

    /**
     * Defers to the policy given to setDialogPolicy; calling this before that setter throws
     * NullPointerException.
     */
    @Override
    public boolean isCancelable() {
        return dialogPolicy.isCancelAllowed();
    }

    /**
     * Callbacks to the host: a boy or girl request expects a later setBoySelected or
     * setGirlSelected reply, and onContainerClick receives the edited option copy.
     */
    public interface MatchFilterListener {
        void onBoySelected();

        void onGirlSelected();

        void onContainerClick(VideoMatchOption matchOption, OldUser user);

        void onAddFriendClick();
    }

    public void setListener(MatchFilterListener listener) {
        this.listener = listener;
    }

    /**
     * Reads matchOption without a null check, so a null option throws here; user and
     * dialogCallback are stored as given and read later in onViewCreated.
     */
    public void setData(OldUser user, VideoMatchOption matchOption, DiscoverDialogCallback dialogCallback) {
        this.user = user;
        // work on a copy so the caller's option stays untouched until confirmed
        this.matchOption = new VideoMatchOption();
        this.matchOption.setLanguage(matchOption.getLanguage());
        this.matchOption.setMatchFee(matchOption.getMatchFee());
        this.matchOption.setGender(matchOption.getGender());
        this.matchOption.setCurrentUserId(matchOption.getCurrentUserId());
        this.matchOption.setShowAccept(matchOption.isShowAccept());
        this.matchOption.setMatchTag(matchOption.getMatchTag());
        this.dialogCallback = dialogCallback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_new_match_filter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both fee labels show the same single matchFee value.
        mTvMaleFee.setText(String.valueOf(matchOption.getMatchFee()));
        mTvFemaleFee.setText(String.valueOf(matchOption.getMatchFee()));
        // Gender "M" highlights the boy view and "F" the girl view; anything else, such as the ""
        // set by the either-gender button or null, highlights the both option.
        String gender = matchOption.getGender();
        if ("M".equals(gender)) {
            highlightGender(mBoyView);
        } else if ("F".equals(gender)) {
            highlightGender(mGirlView);
        } else {
            highlightGender(mBoyGirlView);
        }
        mGemsTextView.setText(String.valueOf(user.getMoney()));
        mIvSelectGender.setImageResource(matchOption.getGenderIcon());
        // Paired with onDialogClosed in onDestroyView, so the callback sees one open and one close
        // for each view lifecycle.
        dialogCallback.onDialogShown();
    }

    @Override
    public void onDestroyView() {
        dialogCallback.onDialogClosed();
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog window holds only an empty RelativeLayout; the transparent background and
        // MATCH_PARENT size make the window cover the whole screen with no title or frame of its
        // own, and it enters with the slide-right animation.
        RelativeLayout root = new RelativeLayout(getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideRightAnimation;
        return dialog;
    }

    /**
     * Applies the either-gender choice at once, with no listener round trip, by clearing gender to
     * "" and restoring the generic filter icon.
     */
    @OnClick(R.id.linearlayout_discover_match_dialog_choose_gender_boygirl)
    public void onChooseBoyAndGirlBtnClicked(View view) {
        highlightGender(view);
        matchOption.setGender("");
        mIvSelectGender.setImageResource(R.drawable.icon_discover_genderfilter);
    }

    @OnClick(R.id.linearlayout_discover_match_dialog_choose_gender_boy)
    public void onChooseBoyBtnClicked(View view) {
        // Stays disabled until setBoySelected restores clickability, so taps are ignored while the
        // listener decides.
        view.setClickable(false);
        listener.onBoySelected();
    }

    @OnClick(R.id.rl_discvoer_new_match_filter_container)
    public void onClickContainer(View view) {
        // Closes the dialog and hands the edited copy and the user to the listener; this is the
        // only path by which gender changes leave the dialog.
        dismiss();
        listener.onContainerClick(matchOption, user);
    }

    @OnClick(R.id.rl_discover_match_dialog_add_friend)
    public void onAddFriendClick() {
        listener.onAddFriendClick();
    }

    /**
     * Reply to onBoySelected, and it does nothing when mBoyView is null, as after unbinding.
     * Clickability comes back in both branches. When canChoose is true the boy gender is applied;
     * otherwise the store opens, the callback is told, and the previous gender stays in place.
     */
    public void setBoySelected(boolean canChoose) {
        if (mBoyView != null) {
            mBoyView.setClickable(true);
            if (canChoose) {
                highlightGender(mBoyView);
                matchOption.setGender("M");
                mIvSelectGender.setImageResource(R.drawable.icon_preferences_boy);
            } else {
                ActivityLauncher.openStore(getActivity(), 1);
                dialogCallback.onStoreOpened(0);
            }
        }
    }

    /**
     * Mirror of setBoySelected for the girl option, setting gender "F".
     */
    public void setGirlSelected(boolean canChoose) {
        if (mGirlView != null) {
            mGirlView.setClickable(true);
            if (canChoose) {
                highlightGender(mGirlView);
                matchOption.setGender("F");
                mIvSelectGender.setImageResource(R.drawable.icon_preferences_girl);
            } else {
                ActivityLauncher.openStore(getActivity(), 1);
                dialogCallback.onStoreOpened(0);
            }
        }
    }

    /**
     * Refreshes the gem count; unlike the gender replies it has no null check, so it needs the
     * view to be bound.
     */
    public void setUser(OldUser user) {
        this.user = user;
        mGemsTextView.setText(String.valueOf(this.user.getMoney()));
    }

    @OnClick(R.id.linearlayout_discover_match_dialog_choose_gender_girl)
    public void onChooseGirlBtnClicked(View view) {
        view.setClickable(false);
        listener.onGirlSelected();
    }

    @OnClick(R.id.imageview_discover_dialog_buy)
    public void onBuyBtnClicked(View view) {
        // Skipped when MatchUtil reports a repeated click, on top of the debouncing the binding
        // already applies to clicks.
        if (!MatchUtil.isRepeatedClick()) {
            ActivityLauncher.openStore(getActivity(), 1);
            dialogCallback.onStoreOpened(0);
        }
    }

    /**
     * Assumes every gender option is a direct child of the same LinearLayout, or the cast fails.
     * Each sibling is reset to the selectable background, then the chosen view gets the solid
     * shape. With three options and the girl chosen, two views get the selector and one gets the
     * shape.
     */
    private void highlightGender(View gender) {

        LinearLayout relativeLayout = (LinearLayout) gender.getParent();
        int count = relativeLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = relativeLayout.getChildAt(i);
            v.setBackgroundResource(R.drawable.selector_common_white_blue_lighter_rectange);
        }
        gender.setBackgroundResource(R.drawable.shape_common_blue_lighter_rectange);
    }

    public void setDialogPolicy(DiscoverDialogPolicy policy) {
        this.dialogPolicy = policy;
    }
}
