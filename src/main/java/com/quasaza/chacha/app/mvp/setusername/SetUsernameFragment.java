/*
 * Fragment form of the user-name screen, shown inside a slide-left host. It binds the layout in
 * onCreateView and creates a presenter for the host activity. Typed text, the save click and the
 * presenter's check results flow as in the activity version. The presenter lives as long as the
 * view: a new one comes with each new view, it receives onStart and onStop, and it is destroyed
 * and nulled in onDestroyView before the bindings are released. The title's action button does
 * nothing here.
 */
package com.quasaza.chacha.app.mvp.setusername;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.slideleft.SlideLeftFragment;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.view.CustomTitleView;

public class SetUsernameFragment extends SlideLeftFragment implements SetUsernameContract.SetUsernameView{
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
     * Returned by bind and needed in onDestroyView; each Unbinder can be used only once, so each
     * new view gets its own.
     */
    private Unbinder unbinder;

    private CustomTitleView.NavigationListener navigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onNavigationClick() {
            // The back arrow goes through the inherited navigateBack rather than onBackPressed.
            navigateBack();
        }

        @Override
        public void onActionClick() {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View root = inflater.inflate(R.layout.frag_set_username, container, false);
        unbinder = ButterKnife.bind(this, root);
        mTitleView.setOnNavigationListener(navigationListener);
        // The presenter gets the host activity as its first argument and this fragment as the view
        // it reports to.
        presenter = new SetUsernamePresenterImpl(getHostActivity(), this);
        presenter.onCreate();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // presenter.onStart runs on every fragment start, matching presenter.onStop on every stop.
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Skips presenter cleanup when presenter is already null.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        // Unbinding removes the text watcher and the save listener, so later edits no longer reach
        // onUserName and its now-null presenter.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnTextChanged(R.id.et_set_username_edit)
    public void onUserName(Editable userName) {
        // Runs after every edit; "  bo b " is checked as "bo b", because trim removes only leading
        // and trailing whitespace.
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
        // A failed check is shown like an invalid name, leaving save disabled.
        updateSaveState(false);
    }

    @Override
    public void showUserName(OldUser user) {
        // Only a non-empty name replaces the text. Setting it fires the watcher, so the pre-filled
        // name goes through checkUserName as well.
        if (!TextUtils.isEmpty(user.getUserName())) {
            mEditName.setText(user.getUserName());
        }
    }

    @OnClick(R.id.tv_set_username_save)
    public void onSaveUsername() {
        // Takes the current field text, trimmed, rather than the last value that was checked.
        String name = mEditName.getText().toString().trim();
        presenter.saveUserName(name);
    }

    /**
     * Shows the check area, makes the valid and invalid markers mutually exclusive without
     * shifting the layout, and allows save only when enable is true, with a red selector
     * background; otherwise the background is gray.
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
