/*
 * Provides the same contact-invite screen as a SlideLeftFragment, shown inside a host activity
 * rather than as an activity of its own. The presenter is built with the host activity in
 * onCreateView, started and fed contacts in onViewCreated, and destroyed in onDestroyView. The
 * permission request, the dialogs and the settings screen use fragment-level calls, so their
 * results come back here. Row clicks, search edits and the clear icon reach the presenter the same
 * way as in the activity, with a TopBarPopup as the invite banner.
 */
package com.quasaza.chacha.app.mvp.invitebycontact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.InviteFriend;
import com.quasaza.chacha.app.mvp.slideleft.SlideLeftFragment;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.util.FastClickUtil;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.PreferenceHelper;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.view.TopBarPopup;

import java.util.List;

public class InviteByContactFragment extends SlideLeftFragment implements InviteByContactContract.InviteByContactView {
    private InviteByContactContract.InviteByContactPresenter presenter;
    private InviteByContactAdapter adapter;

    /**
     * Set in onSaveInstanceState and cleared in onResume and when request code 109 returns; it is
     * reported through isInstanceStateSaved.
     */
    private boolean stateSaved;
    private PermissionDialogHelper permissionHelper;

    @BindView(R.id.custom_invite_by_contact_title)
    CustomTitleView mTitleView;
    @BindView(R.id.ll_invite_sms_before_search)
    LinearLayout mBeforeSearchView;
    @BindView(R.id.rl_invite_sms_search)
    RelativeLayout mSearchView;
    @BindView(R.id.et_invite_sms_search)
    EditText mSearchText;
    @BindView(R.id.iv_invite_sms_clear)
    ImageView mClearSearch;
    @BindView(R.id.recycle_invite_by_contact)
    RecyclerView mRecycleView;
    @BindView(R.id.ll_invite_by_contact_content)
    View mContentView;
    @BindView(R.id.tv_invite_by_contact_not_found)
    View mSearchNotFoundView;

    /**
     * Back closes the fragment through closeFragment; the right button does nothing.
     */
    private CustomTitleView.NavigationListener navigationListener =
            new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
                @Override
                public void onBackClick() {
                    closeFragment();
                }

                @Override
                public void onRightClick() {

                }
            };

    /**
     * The row has already stamped the friend with state 3 and the current time before this runs.
     * The popup is created against the title view with 3000 and given a white background before it
     * is shown.
     */
    private InviteByContactAdapter.OnInviteClickListener inviteListener = new InviteByContactAdapter.OnInviteClickListener() {
        @Override
        public void onInviteClick(InviteFriend friend, int position) {
            adapter.c(position);
            presenter.inviteFriend(friend);
            TopBarPopup topBar = TopBarPopup.create(mTitleView, 3000);
            topBar.getContentView().setBackgroundColor(ResourceUtils.getColor(R.color.white_primary));
            topBar.show();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_invite_by_contact, container, false);
        ButterKnife.bind(this, view);
        mTitleView.setOnNavigationListener(navigationListener);
        presenter = new InviteByContactPresenterImpl(getBaseActivity(),this);
        presenter.init();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start();
        initRecyclerView();

        permissionHelper = new PermissionDialogHelper(presenter, this);
        if (PermissionUtil.hasContactPermission()) {
            presenter.loadContacts();
        } else {
            requestContactPermission();
        }
    }

    private void initRecyclerView() {
        adapter = new InviteByContactAdapter(inviteListener);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mRecycleView.setAdapter(adapter);
    }

    /**
     * Handles only request code 109, rechecking the permission as the activity does; when it is
     * still missing, the settings dialog is shown through the child fragment manager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 109:
                stateSaved = false;
                if (PermissionUtil.hasContactPermission()) {
                    presenter.loadContacts();
                } else {
                    permissionHelper.settingsDialog().show(getChildFragmentManager());
                    EventTracker.getInstance().track("INIVTE_CONTACTS_SETTING_SHOW");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The fragment's requestPermissions routes the reply here with code 5. An empty grantResults
     * does nothing, and presenter is null after onDestroyView.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (presenter != null) {
                        presenter.loadContacts();
                    }
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // With the stored flag false (its default) and the system still allowing a
                    // rationale, the rationale dialog is shown. The branch below writes false back.
                    boolean isShow = PreferenceHelper.getInstance().getBoolean("CONTACT_PERMISSION_SHOW_REQUEST", false);
                    com.b.a.c_2.b(isShow);
                    // The fragment's shouldShowRequestPermissionRationale asks its host activity,
                    // so the outcome matches the activity's version of this check.
                    if (!isShow && shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                        permissionHelper.rationaleDialog().show(getChildFragmentManager());
                    }

                    // Denied with "don't ask again": only the system settings can grant it now
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                        PreferenceHelper.getInstance().putBoolean("CONTACT_PERMISSION_SHOW_REQUEST", false);
                        permissionHelper.settingsDialog().show(getChildFragmentManager());
                        EventTracker.getInstance().track("INIVTE_CONTACTS_SETTING_SHOW");
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        presenter.stop();
        super.onStop();
    }

    /**
     * presenter is nulled so a later permission reply skips loading; a new presenter is built if
     * the view is created again.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showContacts(List<InviteFriend> friends) {
        mSearchNotFoundView.setVisibility(View.GONE);
        mRecycleView.setVisibility(View.VISIBLE);
        adapter.setFriends(friends);
    }

    @Override
    public void showEmptyState() {
        mSearchNotFoundView.setVisibility(View.VISIBLE);
        mRecycleView.setVisibility(View.GONE);
    }

    @Override
    public boolean isInstanceStateSaved() {
        return stateSaved;
    }

    @Override
    public void openContactSettings() {
        IntentUtil.openAppSettingsFromFragment(this);
        EventTracker.getInstance().track("INIVTE_CONTACTS_SETTING_CLICK");
    }

    /**
     * Uses the fragment's own requestPermissions rather than ActivityCompat, so the result is
     * delivered to this fragment's onRequestPermissionsResult.
     */
    @Override
    public void requestContactPermission() {
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 5);
    }

    @Override
    public void close() {
        closeFragment();
    }

    @OnClick(R.id.ll_invite_sms_before_search)
    public void onSearchClick() {
        // Rapid repeats are dropped; otherwise the collapsed search row gives way to the focused
        // edit field and the keyboard is toggled open.
        if (FastClickUtil.isFastClick()) return;
        mBeforeSearchView.setVisibility(View.GONE);
        mSearchView.setVisibility(View.VISIBLE);
        mSearchText.requestFocus();
        InputMethodManager imm = (InputMethodManager) CCApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnTextChanged(value = R.id.et_invite_sms_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(CharSequence s) {
        if (TextUtils.isEmpty(s.toString())) {
            mClearSearch.setVisibility(View.GONE);
        } else {
            mClearSearch.setVisibility(View.VISIBLE);
        }
        presenter.search(s.toString());
    }

    /**
     * Clearing the text fires onTextChanged, which already searches with the empty query, before
     * the explicit search call repeats it.
     */
    @OnClick(R.id.iv_invite_sms_clear)
    public void onClearClick() {
        if (FastClickUtil.isFastClick()) return;
        mSearchText.setText("");
        presenter.search("");
    }
}
