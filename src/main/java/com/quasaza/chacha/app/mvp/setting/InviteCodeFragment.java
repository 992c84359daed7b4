/*
 * Lets the user enter an invite code, keeps the submit action enabled only while the trimmed code
 * is non-empty, and sends the code to the server. Submitting is a chain of callbacks: fetch the
 * current user, post the code with that user's token, then on success load the app user options,
 * store the code in them and save them. After the save it closes the page and reports success to
 * the presenter. Each network callback first returns if the host activity is finishing, and the
 * root view consumes every touch.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.AppConfigCallback;
import com.quasaza.chacha.app.callback.SaveCallback;
import com.quasaza.chacha.app.callback.UserCallbacks;
import com.quasaza.chacha.app.manager.AppConfigManager;
import com.quasaza.chacha.app.manager.UserManager;
import com.quasaza.chacha.app.data.AppUserOptionsInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.InviteCodeRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.mvp.slideleft.SlideLeftFragment;
import com.quasaza.chacha.app.util.ApiFactory;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.util.ResponseChecker;
import com.quasaza.chacha.app.view.CustomTitleView;

import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteCodeFragment extends SlideLeftFragment implements View.OnTouchListener{
    private static final Logger LOGGER = LoggerFactory.getLogger(InviteCodeFragment.class);

    /**
     * True from view creation until onDestroyView; isShowing reports it.
     */
    boolean mVisible;
    /**
     * Trimmed text last seen in the field; submitInviteCode sends this value, not a fresh read of
     * the field.
     */
    String mInviteCode;

    @BindView(R.id.custom_setting_title)
    CustomTitleView mTitleView;

    @BindView(R.id.et_register_invite_code)
    EditText mEtInviteCode;
    /**
     * The left title button closes the page; the right button does nothing here.
     */
    private CustomTitleView.NavigationListener mNavigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onLeftClick() {
            close();
        }

        @Override
        public void onRightClick() {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_invite_code, container, false);
        ButterKnife.bind(this, view);
        // The text watcher is already attached by the bind above, so this runs onInviteCode with
        // empty text, which disables submit.
        mEtInviteCode.setText("");
        mVisible = true;
        mEtInviteCode.setFocusable(true);
        mEtInviteCode.requestFocus();
        // The keyboard is requested after 200 ms on the Timer's own thread; cancelling inside run
        // ends the timer after this single task.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager manager = (InputMethodManager) mEtInviteCode.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                manager.showSoftInput(mEtInviteCode, 0);
            }
        }, 200);
        getPresenter().onPageShown();
        mTitleView.setOnNavigationListener(mNavigationListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with onTouch returning true, so touches on empty areas of the page are consumed
        // here.
        view.setOnTouchListener(this);
    }

    @OnTextChanged(R.id.et_register_invite_code)
    public void onInviteCode(Editable s) {
        // Trimming makes whitespace count as empty: "  " becomes "" and disables submit, while "
        // AB1 " becomes "AB1" and enables it.
        mInviteCode = s.toString().trim();
        if (TextUtils.isEmpty(mInviteCode)) getPresenter().disableSubmit();
        else getPresenter().enableSubmit();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before telling the presenter that the page is hidden.
        mVisible = false;
        getPresenter().onPageHidden();
    }

    /**
     * Runs the whole submit chain asynchronously and returns at once; its result reaches the
     * presenter only through onSubmitSucceeded or onSubmitFailed.
     */
    public void submitInviteCode() {
        UserManager.getInstance().getCurrentUser(new UserCallbacks.OnUserFetchedListener() {
            @Override
            public void onFetched(OldUser user) {
                // Callbacks can arrive after the host activity has begun finishing, so each stage
                // stops here instead of touching it.
                if(IntentUtil.isActivityFinishing(getHostActivity())){
                    return;
                }

                InviteCodeRequest regInviteCode = new InviteCodeRequest();
                regInviteCode.setToken(user.getToken());
                // mInviteCode is read when the user fetch completes, so any edit made before then
                // is what gets sent.
                regInviteCode.setInviteCode(mInviteCode);

                ApiFactory.getApiService().regInviteCode(regInviteCode).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                        if(IntentUtil.isActivityFinishing(getHostActivity())){
                            return;
                        }

                        // A response that fails this check ends the chain here without calling the
                        // presenter.
                        if (ResponseChecker.isSuccess(response)) {
                            AppConfigManager.getInstance().getUserOptions(new AppConfigCallback() {
                                @Override
                                public void onFetched(Object appUserOptionsInformation) {
                                    handleOptions((AppUserOptionsInformation) appUserOptionsInformation);
                                }

                                @Override
                                public void onError(String errorMessage) {

                                }
                                public void handleOptions(AppUserOptionsInformation optionsInformation) {
                                    // The saved options carry the same code that was just posted.
                                    optionsInformation.setUserInviteCode(mInviteCode);
                                    AppConfigManager.getInstance().saveUserOptions(optionsInformation, new SaveCallback() {
                                        @Override
                                        public void onFinished(Object object) {
                                            handleOptionsSaved((AppUserOptionsInformation) object);
                                        }

                                        public void handleOptionsSaved(AppUserOptionsInformation optionsInformation) {
                                            // The page is closed first, then the presenter is told
                                            // that the submit succeeded.
                                            close();
                                            getPresenter().onSubmitSucceeded();
                                        }

                                        @Override
                                        public void onError(String errorMessage) {}
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                        // Only a transport failure reaches onSubmitFailed, and only while the host
                        // activity is not finishing.
                        if(IntentUtil.isActivityFinishing(getHostActivity())){
                            return;
                        }

                        getPresenter().onSubmitFailed();
                    }
                });
            }
        });
    }

    public boolean isShowing() {
        return mVisible;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch so it does not pass through the page.
        return true;
    }
}
