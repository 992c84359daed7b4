/*
 * Screen for choosing a user name. As the user types, the trimmed text goes to the presenter for
 * checking. The presenter answers through showValid, showInvalid or showCheckFailed, which set the
 * valid and invalid markers and enable or disable save. Pressing save sends the trimmed text to
 * the presenter again, and showUserName pre-fills the field. The presenter is created in onCreate
 * after the views are bound, receives onStart and onStop, and is dropped in onDestroy.
 */
package com.quasaza.chacha.app.mvp.setusername;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BaseActivity2;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.view.CustomTitleView;

public class SetUsernameActivity extends BaseActivity2 implements SetUsernameContract.SetUsernameView {
    @BindView(R.id.custom_set_username_title)
    CustomTitleView mTitleView;
    @BindView(R.id.et_set_username_edit)
    EditText mEditName;
    @BindView(R.id.iv_set_username_valid)
    View mValidView;
    @BindView(R.id.view_set_username_invalid)
    View mInvalidView;
    @BindView(R.id.tv_set_name_invalid_info)
    TextView mInvalidInfo;
    @BindView(R.id.tv_set_username_save)
    TextView mSaveView;
    @BindView(R.id.rl_set_username_check_view)
    View mCheckView;

    private SetUsernameContract.SetUsernamePresenter presenter;

    /**
     * Both the back arrow and the action button in the title close the screen through
     * onBackPressed.
     */
    private CustomTitleView.NavigationListener navigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onNavigationClick() {
            onBackPressed();
        }

        @Override
        public void onActionClick() {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set_username);
        // Binding has to come before the next line, because mTitleView stays null until it runs.
        ButterKnife.bind(this);
        mTitleView.setOnNavigationListener(navigationListener);
        presenter = new SetUsernamePresenterImpl(this, this);
        presenter.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        presenter = null;
        navigationListener = null;
        super.onDestroy();
    }

    @OnTextChanged(R.id.et_set_username_edit)
    public void onUserName(Editable userName) {
        String name = userName.toString().trim();
        presenter.checkUserName(name);
    }

    @Override
    public void showValid() {
        updateSaveState(true);
    }

    @Override
    public void showInvalid() {
        updateSaveState(false);
    }

    @Override
    public void showCheckFailed() {
        // A failed check looks the same as an invalid name and leaves save disabled.
        updateSaveState(false);
    }

    @Override
    public void showUserName(OldUser user) {
        // A null or empty name leaves the field unchanged. A non-empty name replaces the text,
        // which fires the text watcher, so the pre-filled name is checked like typed input.
        if (!TextUtils.isEmpty(user.getUserName())) {
            mEditName.setText(user.getUserName());
        }
    }

    @OnClick(R.id.tv_set_username_save)
    public void onSaveUsername() {
        // Reads the field again instead of reusing the last checked value, trimming it the same
        // way.
        String name = mEditName.getText().toString().trim();
        presenter.saveUserName(name);
    }

    /**
     * The check area becomes visible on the first result and is never hidden here. Exactly one
     * marker shows, and INVISIBLE keeps the layout from shifting. Save is clickable only for a
     * valid name, with the red selector background, and is otherwise flat gray.
     */
    private void updateSaveState(boolean enable) {
        mCheckView.setVisibility(View.VISIBLE);
        mValidView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        mInvalidView.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
        mSaveView.setClickable(enable);
        if (enable) {
            mSaveView.setBackgroundResource(R.drawable.selector_common_0dp_red_primary);
        } else {
            mSaveView.setBackgroundColor(ResourceUtils.getColor(R.color.gray_primary));
        }
    }
}
