/*
 * Displays the outcome of a ban appeal and offers only a logout. The state integer comes from the
 * fragment arguments in onCreate and chooses the icon and text once the view exists. Logout
 * fetches the current user, sends a server logout with that user's token without awaiting the
 * reply, clears the local session and restarts at login with a cleared task. After requesting the
 * user, it tracks a statistic tagged with the same state.
 */
package com.quasaza.chacha.app.mvp.banappeal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.databinding.FragmentAppealResultBinding;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class AppealResultFragment extends Fragment {

    // 1 = appeal in progress, 3 = appeal rejected
    private int state;
    private FragmentAppealResultBinding binding;

    private static final Logger logger = LoggerFactory.getLogger("AppealResultFragment");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt yields 0 when the key is missing, and 0 matches neither branch in
            // onViewCreated.
            state = getArguments().getInt("state");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this,container);
        View view = inflater.inflate(2131558823, container, false);
        // The binding is kept in a field so onViewCreated can reach the inflated views.
        binding = FragmentAppealResultBinding.bind(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.debug("mState = {}", state);
        // Any state other than 1 or 3 leaves the icon and text as the layout defines them.
        if (state == 1) {
            binding.resultIcon.setImageResource(2131231882);
            binding.resultText.setText(2132017472);
        } else if (state == 3) {
            binding.resultIcon.setImageResource(2131231891);
            binding.resultText.setText(2132019571);
        }
        binding.logoutButton.setOnClickListener(this::onLogoutClick);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    @NBSInstrumented
    public void onPause() {
        super.onPause();
        // Here the tracking hook runs after super, unlike the begin and end pairs around onStart
        // and onResume.
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @NBSInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @NBSInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * logout has its own double-click guard that returns silently. The exit call here still runs,
     * so enter and exit stay paired.
     */
    private void onLogoutClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        logout();
        NBSActionInstrumentation.onClickEventExit();
        
    }

    /**
     * No arguments bundle is attached, so state stays 0 unless the caller sets arguments before
     * the fragment is created.
     */
    public static AppealResultFragment newInstance() {
        return new AppealResultFragment();
    }

    public void logout() {
        // Debounced repeat taps return before fetching the user and before tracking the statistic.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        CurrentUserHelper.getInstance().get(new GetCurrentUser() {
            @Override
            public void onFetched(OldUser fetchedUser) {
                // With no fetched user the server request is skipped, but the local session is
                // still cleared below.
                if (fetchedUser != null) {
                    BaseRequest baseRequest = new BaseRequest();
                    baseRequest.setToken(fetchedUser.getToken());
                    // The response is ignored, so local logout and navigation go ahead whatever
                    // the server answers.
                    ApiEndpointClient.getApiService().logOut(baseRequest).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
                }

                CurrentUserHelper.getInstance().logout();
                // Login is started only when the host activity is still usable, because the
                // callback can arrive after the fragment has left its activity.
                if (!ActivityUtil.isActivityUnavailable(getActivity())) {
                    ActivityUtil.startLoginClearTask(getActivity());
                }
            }

            @Override
            public void onError() {
                // The error and need-login paths skip the local logout call and only navigate to
                // login.
                if (!ActivityUtil.isActivityUnavailable(getActivity())) {
                    ActivityUtil.startLoginClearTask(getActivity());
                }
            }

            @Override
            public void onNeedLogin() {
                if (!ActivityUtil.isActivityUnavailable(getActivity())) {
                    ActivityUtil.startLoginClearTask(getActivity());
                }
            }
        });
        // Maps the state to a label, for example 3 to "rejected". Any other state leaves null,
        // which TextUtils.isEmpty treats as empty, so no event is tracked.
        String result = null;
        if (state == 1) {
            result = "in_appeal";
        } else if (state == 3) {
            result = "rejected";
        }
        if (!TextUtils.isEmpty(result)) {
            StatisticUtils.create("APPEAL_LOG_OUT")
                    .addParam("result", result)
                    .track();
        }
    }
}
