/*
 * Shows other users' profiles as a horizontally swiping deck of scaled cards and routes card
 * actions to a presenter. onCreate reads the launch extras and builds the presenter and adapter,
 * and onStart asks the presenter to load users according to the type extra. The presenter reports
 * back through the view callbacks. Once the current user is known it is handed to the adapter, and
 * for type 2 the deck is filled from a parcelled conversation instead. Card callbacks lock or
 * unlock swiping, report, remove or befriend users, and show the shared loading dialog while the
 * presenter works.
 */
package com.quasaza.chacha.app.mvp.othersprofile;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.c_2;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.data.ReportOtherEventData;
import com.quasaza.chacha.app.mvp.common.BaseActivity2;
import com.quasaza.chacha.app.mvp.othersprofile.OthersProfileContract.OthersProfileView;
import com.quasaza.chacha.app.util.DialogFactory;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.widget.discretescrollview.DiscreteScrollView;
import com.quasaza.chacha.app.widget.discretescrollview.Orientation;
import com.quasaza.chacha.app.widget.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class OthersProfileActivity extends BaseActivity2 implements CardAdapter.CardActionListener, OthersProfileView, DiscreteScrollView.OnItemChangedListener {
    @BindView(R.id.recyclerView)
    DiscreteScrollView itemPicker;
    /**
     * Launch mode read from the type extra. onStart handles only 1 and 2, so any other value,
     * including the default 0 when the extra is absent, loads nothing.
     */
    int activityType;
    private List<OtherUserWrapper> userWrappers = new ArrayList<>();
    private OthersProfilePresenter presenter;
    private Dialog loadingDialog;
    private CardAdapter cardAdapter;
    /**
     * Index of the card last seen as current, seeded from the position extra; onCurrentItemChanged
     * compares each new position against it.
     */
    private int currentPosition;
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_others_profile);
        ButterKnife.bind(this);

        loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
        presenter = new OthersProfilePresenter(this, this);
        presenter.onCreate();

        // The intent must carry extras, because getExtras() returns null without them and the
        // getInt calls below would then throw.
        extras = getIntent().getExtras();
        activityType = extras.getInt("type");
        currentPosition = extras.getInt("position");
        c_2.b(currentPosition);

        itemPicker.setOrientation(Orientation.HORIZONTAL);
        itemPicker.addOnItemChangedListener(this);
        cardAdapter = new CardAdapter(userWrappers, this);
        cardAdapter.setListener(this);
        itemPicker.setAdapter(cardAdapter);
        itemPicker.setItemTransitionTimeMillis(150);
        itemPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());
    }

    @Override
    public void onStart() {
        super.onStart();
        switch (activityType) {
            case 1:
                presenter.loadUsers(true);
                break;
            case 2:
                presenter.loadUsers(false);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the window. The
        // presenter and adapter are nulled only after their own cleanup calls.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        presenter.onDestroy();
        presenter = null;
        cardAdapter.releaseCallbacks();
        cardAdapter = null;
        userWrappers.clear();
        userWrappers = null;
        super.onDestroy();
    }

    @Override
    public void onCurrentUserLoaded(OldUser user) {
        cardAdapter.setCurrentUser(user);
        // Only type 2 builds its deck here, after the adapter already has the current user.
        switch (activityType) {
            case 2:
                parcelCardUser(extras);
                break;
        }
    }

    private void parcelCardUser(Bundle bundle) {
        OtherUserWrapper wrapper = null;
        CombinedConversationWrapper cardUser = bundle.getParcelable("data");
        if (cardUser != null) {
            wrapper = new OtherUserWrapper(cardUser);
        }

        // Earlier entries are dropped, leaving exactly one card built from the parcelled "data"
        // extra.
        if (userWrappers != null && userWrappers.size() > 0) {
            userWrappers.clear();
        }
        userWrappers.add(wrapper);
        cardAdapter.setItems(userWrappers);
    }

    @Override
    public void onCurrentUserMissing() {
        IntentUtil.startEntryActivity(this);
        finish();
    }

    @Override
    public void onCardDetailOpened() {
        if (itemPicker != null) {
            itemPicker.setScrollEnabled(false);
        }
    }

    @Override
    public void onCloseClicked() {
        finish();
        overridePendingTransition(R.anim.exit_stop_original_place,
                R.anim.exit_from_middle_to_bottom);
    }

    @Override
    public void onReportEvent(ReportOtherEventData reportOtherEventData) {
        // presenter is nulled in onDestroy, so report callbacks arriving later are ignored.
        if(presenter != null){
            presenter.reportEvent(reportOtherEventData);
        }
    }

    @Override
    public void onCardDetailClosed() {
        if (itemPicker != null) {
            itemPicker.setScrollEnabled(true);
        }
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int position) {
        // Repeated notification for the card that is already current changes nothing.
        if (position == currentPosition) {
            return;
        }
        CardAdapter.CardViewHolder currentHolder = (CardAdapter.CardViewHolder) itemPicker.getViewHolder(position);
        CardAdapter.CardViewHolder lastHolder = (CardAdapter.CardViewHolder) itemPicker.getViewHolder(currentPosition);

        // If mOtherLayout sits at a different vertical offset in the new card than in the previous
        // one, all cards are collapsed. If either holder is no longer available, nothing is
        // collapsed.
        if (currentHolder != null && lastHolder != null &&
                !(currentHolder.mOtherLayout.getY() == lastHolder.mOtherLayout.getY())) {
            if (cardAdapter != null) {
                cardAdapter.collapseCards();
            }
        }

        // A position of -1 is not stored, so currentPosition keeps the last real index.
        if (position != -1) {
            currentPosition = position;
        }
    }

    @Override
    public void onUserActionClicked(OtherUserWrapper userWrapper) {
        loadingDialog.show();
        presenter.handleUserAction(userWrapper);
    }

    @Override
    public void onUserRemoved(OtherUserWrapper userWrapper, String type, int position) {
        presenter.removeUser(userWrapper, type);

        // Once no cards remain, the screen closes with the same exit animation as the close
        // button.
        if (userWrappers == null || userWrappers.size() == 0) {
            finish();
            overridePendingTransition(R.anim.exit_stop_original_place,
                    R.anim.exit_from_middle_to_bottom);
        }
    }

    private int pendingPosition;
    @Override
    public void onAddFriendClicked(OtherUserWrapper userWrapper, int position) {
        // Records the card position the add-friend request came from.
        pendingPosition = position;
        loadingDialog.show();
        presenter.addFriend(userWrapper);
    }
}
