/*
 * An about screen that inflates its layout, binds views through ButterKnife, and shows a version
 * string that the presenter reports through showVersion. The presenter's life follows the
 * fragment's: it subscribes in onStart, unsubscribes in onStop, and is destroyed and dropped in
 * onDestroy. The privacy, terms and community handlers open pages through the navigator, each
 * guarded by a fast-click check. The delete-account handler starts its activity directly with a
 * slide transition.
 */
package com.quasaza.chacha.app.mvp.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.account.DeleteAccountActivity;
import com.quasaza.chacha.app.mvp.slideleft.SlideLeftFragment;
import com.quasaza.chacha.app.util.FastClickUtil;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.view.CustomTitleView;

public class AboutFragment extends SlideLeftFragment implements AboutContract.View {

    @BindView(R.id.tv_setting_version)
    TextView mTvVersion;

    @BindView(R.id.custom_about_title)
    CustomTitleView mTitleView;

    /**
     * Holds the non-negative hash computed by the latest showVersion call.
     */
    private int versionHash;

    private AboutPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and started before any view exists. View work waits for
        // subscribe() in onStart.
        presenter = new AboutPresenter(getHostActivity(), this);
        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_about_info, container, false);
        // Binding must follow inflation because it looks up ids inside the inflated view. It fills
        // mTitleView, which the next statement uses.
        ButterKnife.bind(this,view);
        mTitleView.setOnNavigationListener(new CustomTitleView.NavigationListener.NavigationListenerAdapter(){
            @Override
            public void onBack() {
                goBack();
            }

            // The title's right action is handled, but clicks on it do nothing.
            @Override
            public void onRightClick() {

            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.subscribe();
    }

    @Override
    public void onStop() {
        // Unsubscribing before super stops presenter updates while views still exist.
        presenter.unsubscribe();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        // No presenter exists after this; a new one is built only in onCreate.
        presenter = null;
        super.onDestroy();
    }

    /**
     * No ids are given here; the binding class attaches each handler to its view.
     */
    @OnClick
    public void onPrivacyPolicyClick() {
        if (!FastClickUtil.isFastClick()) {
            getNavigator().openPrivacyPolicy();
        }
    }

    @OnClick
    public void onAboutServiceClick() {
        if (!FastClickUtil.isFastClick()) {
            getNavigator().openTermsOfService();
        }
    }

    @OnClick
    public void onCommunityClick() {
        if (!FastClickUtil.isFastClick()) {
            getNavigator().openCommunity();
        }
    }

    @OnClick
    public void onDeleteAccount() {
        // Unlike the other handlers, this one has no fast-click check.
        Activity activity = getActivity();
        IntentUtil.startActivity(activity, DeleteAccountActivity.class);
        // Called right after the launch so the enter and exit animations apply to it.
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_stop_original_place);
    }

    // Shows the version as "4.3.5." plus the bundle version wrapped in digits of a hash of both
    @Override
    public void showVersion(int bundleVersion) {
        // The same string is hashed again in each branch; only the sign handling differs.
        if (("4.3.5" + bundleVersion).hashCode() < 0) {
            // Negation keeps the digits of a negative hash. For Integer.MIN_VALUE it overflows and
            // stays negative, so the string starts with "-".
            versionHash = -("4.3.5" + bundleVersion).hashCode();
        } else {
            versionHash = ("4.3.5" + bundleVersion).hashCode();
        }
        String versionHaxStr = "" + versionHash;
        // Example: a hash of 123456789 with bundleVersion 7 gives head "12" and end "89", so the
        // text is "4.3.5.12789". A hash with fewer than two characters would make these substring
        // calls throw.
        String head = versionHaxStr.substring(0,2);
        String end = versionHaxStr.substring(versionHaxStr.length() - 2, versionHaxStr.length());
        String versionName = "4.3.5" + "." + head + bundleVersion + end;
        mTvVersion.setText(versionName);
    }
}
