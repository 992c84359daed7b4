/*
 * Shows the device contacts as an invite list with a search box, acting as the view half of an MVP
 * pair whose presenter loads, filters and sends invites. onCreate builds the presenter, the list
 * adapter and the permission dialog helper. It then either loads contacts at once or asks for
 * READ_CONTACTS. The permission callback and onActivityResult retry the load or fall back to the
 * rationale and settings dialogs. Row clicks reach inviteListener, which refreshes the row, hands
 * the friend to the presenter and shows a timed banner, while search edits feed presenter.search,
 * whose results return through showContacts or showEmptyState.
 */
package com.quasaza.chacha.app.mvp.invitebycontact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.InviteFriend;
import com.quasaza.chacha.app.mvp.common.BaseActivity2;
import com.quasaza.chacha.app.util.ActivityEventRegistry;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.util.FastClickUtil;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.PreferenceHelper;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.view.CustomTitleView;

import java.util.List;

public class InviteByContactActivity extends BaseActivity2 implements InviteByContactContract.InviteByContactView {
    private InviteByContactContract.InviteByContactPresenter presenter;
    private InviteByContactAdapter adapter;

    /**
     * Set true in onSaveInstanceState and cleared in onResume and when request code 109 returns;
     * it is reported through isInstanceStateSaved.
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
     * Back leaves the screen with the slide-out animation; the right button calls
     * ActivityEventRegistry.clearAll, which this activity joined in onCreate, and applies the same
     * exit animation.
     */
    private CustomTitleView.OnNavigationListener navigationListener =
            new CustomTitleView.OnNavigationListener() {
                @Override
                public void onBackClick() {
                    onBackPressed();
                    overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_right);
                }

                @Override
                public void onRightClick() {
                    ActivityEventRegistry.clearAll();
                    overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_right);
                }
            };

    /**
     * The row has already set the friend's invite state to 3 and its last invite time to now
     * before calling here, so notifyItemChanged rebinds that row from the new values before the
     * presenter sends the invite.
     */
    private InviteByContactAdapter.OnInviteClickListener inviteListener = new InviteByContactAdapter.OnInviteClickListener() {
        @Override
        public void onInviteClick(InviteFriend friend, int position) {
            adapter.notifyItemChanged(position);
            presenter.inviteFriend(friend);
            // The banner is skipped once the activity is destroyed, because it is added to this
            // activity's content view.
            if (!isDestroyed()) {
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.ins_opertate_result_top_bar, null, false);
                TextView tvTopBarMsg = (TextView) view.findViewById(R.id.tv_top_bar_msg);
                tvTopBarMsg.setText(ResourceUtils.getString(R.string.send_invite_msg_success_tips));
                showTopBar(view, 3000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A recreated instance is not restored; go back to the home screen instead
            finish();
            IntentUtil.openHome();
        } else {
            setContentView(R.layout.act_invite_by_contact);
            ButterKnife.bind(this);
            ActivityEventRegistry.register(this);
            mTitleView.setOnNavigationListener(navigationListener);
            // The presenter must exist before the adapter and the permission check, since the row
            // listener and the contact load both go through it.
            presenter = new InviteByContactPresenterImpl(this, this);
            presenter.init();

            initRecyclerView();

            // Built before requestContactPermission can run, so onRequestPermissionsResult finds
            // the helper when it needs a dialog.
            permissionHelper = new PermissionDialogHelper(presenter,this);
            if (PermissionUtil.hasContactPermission()) {
                presenter.loadContacts();
            } else {
                requestContactPermission();
            }
        }
    }

    private void initRecyclerView() {
        adapter = new InviteByContactAdapter(inviteListener);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(adapter);
    }

    /**
     * Only request code 109 is handled. stateSaved is cleared first because this callback arrives
     * before onResume. The permission is then checked again, loading contacts when granted and
     * otherwise showing the settings dialog and logging that it was shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 109:
                stateSaved = false;
                if (PermissionUtil.hasContactPermission()) {
                    presenter.loadContacts();
                } else {
                    permissionHelper.settingsDialog().show(getSupportFragmentManager());
                    EventTracker.getInstance().track("INIVTE_CONTACTS_SETTING_SHOW");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the reply to requestContactPermission, which uses request code 5; an empty
     * grantResults, as when the request is cancelled, matches neither branch and does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    // presenter is null after onDestroy, so a result arriving that late is
                    // ignored.
                    if (presenter != null) {
                        presenter.loadContacts();
                    }
                }else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // With the stored flag false (its default) and the system still allowing a
                    // rationale, the rationale dialog is shown. The branch below writes false back,
                    // so after a permanent denial the flag stays false.
                    boolean isShow = PreferenceHelper.getInstance().getBoolean("CONTACT_PERMISSION_SHOW_REQUEST", false);
                    if (!isShow && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                        permissionHelper.rationaleDialog().show(getSupportFragmentManager());
                    }

                    // Denied with "don't ask again": only the system settings can grant it now
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                        PreferenceHelper.getInstance().putBoolean("CONTACT_PERMISSION_SHOW_REQUEST", false);
                        permissionHelper.settingsDialog().show(getSupportFragmentManager());
                        EventTracker.getInstance().track("INIVTE_CONTACTS_SETTING_SHOW");
                    }
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        stateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        presenter.stop();
        super.onStop();
    }

    /**
     * presenter is null here when onCreate finished early on a recreated instance, since Android
     * then calls onDestroy without onStart. The listener fields are dropped and the activity
     * leaves ActivityEventRegistry.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        navigationListener = null;
        inviteListener = null;
        ActivityEventRegistry.unregister(this);
        super.onDestroy();
    }

    /**
     * Reveals the list and hides the not-found view, then gives the adapter the list, which it
     * keeps by reference.
     */
    @Override
    public void showContacts(List<InviteFriend> friends) {
        mSearchNotFoundView.setVisibility(View.GONE);
        mRecycleView.setVisibility(View.VISIBLE);
        adapter.setFriends(friends);
    }

    /**
     * The list is hidden, not emptied; the adapter keeps its last rows until the next
     * showContacts.
     */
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
        IntentUtil.openAppSettings(this);
        EventTracker.getInstance().track("INIVTE_CONTACTS_SETTING_CLICK");
    }

    /**
     * Request code 5 must match the case in onRequestPermissionsResult, or the reply would be
     * ignored.
     */
    @Override
    public void requestContactPermission() {
        String[]perms=new String[]{Manifest.permission.READ_CONTACTS};
        int permsRequestCode = 5;
        ActivityCompat.requestPermissions(this,perms, permsRequestCode);
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Lays the bar over the top of the screen for duration ms, then removes it.
     */
    private void showTopBar(View bar, int duration) {
        // android.R.id.content is a FrameLayout, so Gravity.TOP pins the bar over the top of the
        // existing layout. With the 3000 passed by inviteListener, the bar is removed three
        // seconds later by a message posted on the bar itself.
        ViewGroup content = findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        content.addView(bar, params);
        bar.postDelayed(() -> content.removeView(bar), duration);
    }

    /**
     * FastClickUtil drops rapid repeats. The collapsed search row is swapped for the edit field,
     * which takes focus, and toggleSoftInput flips the keyboard, opening it when it is hidden.
     */
    @OnClick(R.id.ll_invite_sms_before_search)
    public void onSearchClick() {
        if (FastClickUtil.isFastClick()) return;
        mBeforeSearchView.setVisibility(View.GONE);
        mSearchView.setVisibility(View.VISIBLE);
        mSearchText.requestFocus();
        InputMethodManager imm = (InputMethodManager) CCApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Runs after every edit, including the programmatic clear in onClearClick. The clear icon
     * shows only while there is text, and the whole current text goes to the presenter as the
     * query.
     */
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
     * setText fires onTextChanged first, which hides the clear icon and already searches with the
     * empty query; presenter.search then runs again with the same empty string.
     */
    @OnClick(R.id.iv_invite_sms_clear)
    public void onClearClick() {
        if (FastClickUtil.isFastClick()) return;
        mSearchText.setText("");
        presenter.search("");
    }
}
