/*
 * Shows one spotlight user's card together with a message button and a count of super messages.
 * onCreate turns the argument JSON into the user and builds the presenter. The views are bound in
 * onCreateView, and the card and title are filled in onViewCreated. onResume asks the presenter to
 * refresh, and the presenter answers through updateCoinCount and updateMsgButton. Message taps
 * pass a one-time free-message confirmation, kept in shared preferences, before the presenter
 * decides what to open. onDestroyView detaches the presenter from this view.
 */
package com.quasaza.chacha.app.mvp.spotlight.gallery.item;

import androidx.fragment.app.FragmentManager;
import com.quasaza.chacha.app.widget.card.PreviewCardViewHolder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.SpotlightUser;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.spotlight.SpotLightHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.card.CardFactory;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemFragment extends BaseFragment implements Contract.View, CustomTitleView.OnNavigationListener {

    private static final Logger logger = LoggerFactory.getLogger("ItemFragment");
    @BindView(R.id.goddess_item_title)
    CustomTitleView mTitle;
    @BindView(R.id.tv_left_count)
    TextView mSupMsgCountView;
    @BindView(R.id.fl_goddess_item_card_container)
    FrameLayout mCardContainer;
    @BindView(R.id.tv_goddess_item_msg)
    TextView mBtnMsg;
    /**
     * Parsed from the "SpotlightUser" argument in onCreate; onViewCreated reads its name and card
     * data, so it must be set by then.
     */
    private SpotlightUser user;
    private Contract.presenter presenter;

    /**
     * Confirming calls onBtnMsgClicked again. The flag has already been stored by then, so that
     * second call goes straight to the presenter.
     */
    private void showFreeMsgConfirmDialog() {
        NewStyleBaseConfirmDialog freeMsgConfirmDialog = new NewStyleBaseConfirmDialog();
        freeMsgConfirmDialog.setTexts(R.string.free_msg_title, R.string.free_msg_des, 0,
                R.string.string_cancel, R.string.string_ok);
        freeMsgConfirmDialog.setListener(new NewStyleBaseConfirmDialog.ListenerAdapter() {
            @Override
            public boolean onConfirm() {
                onBtnMsgClicked();
                return true;
            }
        });
        freeMsgConfirmDialog.show(getChildFragmentManager(), "FreeSupMsgConfirm");
    }

    @Override
    public void onLeftClick() {
        // Back on the title bar acts like the system Back key, which in the host activity pops the
        // detail page off the back stack.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public void setPresenter(Contract.presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.tv_goddess_item_msg)
    public void onBtnMsgClicked() {
        // DoubleClickUtil suppresses rapid repeat taps, so one tap leads to at most one dialog or
        // presenter call.
        if (DoubleClickUtil.isDoubleClick()) return;

        // The confirmation shows once per installation. It needs the button to read the
        // free-message title and the stored flag to be false. The first such tap sets the flag and
        // shows the dialog, and every later tap goes to onMsgClicked.
        if (mBtnMsg.getText().toString().equals(ResourceUtil.getString(R.string.free_msg_title))
                && !SharedPrefUtils.getInstance().getBoolean("CHECKED_FREE_SUP_MSG", false)) {
            SharedPrefUtils.getInstance().putBoolean("CHECKED_FREE_SUP_MSG", true);
            showFreeMsgConfirmDialog();
        } else {
            presenter.onMsgClicked();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or with an empty string, neither user nor presenter is set.
        if (this.getArguments() != null) {
            String spotlightUserString = getArguments().getString("SpotlightUser");
            if (!TextUtils.isEmpty(spotlightUserString)) {
                SpotlightUser spotlightUser = GsonConverter.fromJson(spotlightUserString, SpotlightUser.class);
                // A non-empty string that does not parse to a user stops here with an exception.
                if (spotlightUser == null) {
                    throw new RuntimeException("user can't be null");
                }
                this.user = spotlightUser;
                setPresenter(new ItemPresenter(this, user));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_spot_light_goddess_item_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter drops its view reference here, so its pending callbacks stop updating this
        // fragment.
        presenter.onDestroy();
    }

    @OnClick(R.id.tv_left_count)
    public void onLeftCountClicked() {
        if (DoubleClickUtil.isDoubleClick()) return;

        // Passing null opens the store without a target user and marks the entry as coming from
        // the count button.
        goToSuperMsgStore(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the coin count and match state are fetched again each time the
        // page comes back into view.
        presenter.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mCardContainer.removeAllViews();
        // The lighter's card, shown to look at: its like, chat and other actions are off here.
        CardFactory.show(getActivity(), mCardContainer, user, new PreviewCardViewHolder.PreviewCardCallbackAdapter() {
            @Override
            public FragmentManager getFragmentManager() {
                return getChildFragmentManager();
            }
        }, false, false, false, false, false, false, true);
        mTitle.setTitleText(user.getFirstName());
        mTitle.setOnNavigationListener(this);
        mCardContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateCoinCount(int count) {
        logger.debug("onCoinCountRefresh(): count = {}", count);
        if (mSupMsgCountView != null) {
            mSupMsgCountView.setText(String.valueOf(count));
        }
    }

    @Override
    public void updateMsgButton(boolean isMatched) {
        // Matched users get the chat label. Otherwise an available free super message selects the
        // free-message title, which onBtnMsgClicked compares against, and in all other cases the
        // paid super-message label is used.
        mBtnMsg.setText(isMatched ? R.string.nearby_matched_btn_chat :
                SpotLightHelper.getInstance().hasFreeSuperMessage() ? R.string.free_msg_title : R.string.super_msg_btn);
        // Only the unmatched, no-free-message case uses the 2294ff background; matched users and
        // those with a free message get 3edbff.
        mBtnMsg.setBackgroundResource(!isMatched && !SpotLightHelper.getInstance().hasFreeSuperMessage() ?
                R.drawable.shape_corner_44dp_blue_2294ff_solid : R.drawable.shape_corner_44dp_blue_3edbff_solid);
    }

    @Override
    public void goToSuperMsgStore(SpotlightUser user) {
        logger.debug("goSupMsgStore(): SpotlightUser = {}", user);
        if (getActivity() == null) return;

        // With a user, the store receives that user's avatar and first name and the source
        // "insufficient_super_msg". With null, it gets empty strings and "super_msg_btn", and the
        // origin is "spotlight" in both cases.
        ActivityUtil.startSuperMsgStore(getActivity(), user != null ? user.getMiniAvatar() : "",
                user != null ? user.getFirstName() : "",
                user != null ? "insufficient_super_msg" : "super_msg_btn", "spotlight");
    }

    public void onDataEmpty() {

    }

    /**
     * The title bar has no right button or title action here.
     */
    @Override
    public void onRightClick() {
    }

    @Override
    public void onTitleClick() {
    }
}
