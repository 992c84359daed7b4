/*
 * Shows the progress of sending an SMS code and moves on to InputCodeFragment once the presenter
 * delivers the code info. onViewCreated builds a VerificationCodePagePresenter from the "type" and
 * "data" arguments and the activity's "retrieve" extra, then calls request() at once. The
 * presenter reports back through showStage, which swaps the Lottie animation and message, and
 * through showSecurityCodeInfo, which navigates. When the fragment manager has already saved its
 * state, navigation is held in pendingAction and posted from the next onStart. Without arguments
 * no presenter is created and nothing is requested.
 */
package com.quasaza.chacha.app.mvp.smsverify.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.SecurityCodeInfo;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.smsverify.verify.VerificationCodeContract;
import com.quasaza.chacha.app.mvp.smsverify.verify.VerificationCodePagePresenter;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class VerifyingFragment extends BaseFragment implements VerificationCodeContract.View {
    private static final Logger logger = LoggerFactory.getLogger("VerifyingFragment");

    @BindView(R.id.m_code_send_loading)
    LottieAnimationView mCodeTipsLoading;
    @BindView(R.id.m_code_send_icon)
    ImageView mCodeTipsIcon;
    @BindView(R.id.v_login_verify_tips_id)
    TextView mCodeTipsText;

    /**
     * The asset load still in progress. Cancelling it when a new one starts stops a slow earlier
     * load from replacing a newer animation.
     */
    private Cancellable compositionTask;

    /**
     * Holds at most one deferred navigation. A second showSecurityCodeInfo while state is saved
     * overwrites the first.
     */
    private Runnable pendingAction;

    VerificationCodeContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.quasaza.chacha.app.mvp.smsverify.fragments.VerifyingFragment", container);
        View view = inflater.inflate(2131558487, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.smsverify.fragments.VerifyingFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.quasaza.chacha.app.mvp.smsverify.fragments.VerifyingFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.smsverify.fragments.VerifyingFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to 0 when "type" is absent. PhoneNumberFragment always sets 1.
            int fragmentType = arguments.getInt("type", 0);
            SecurityCodeInfo codeInfo = arguments.getParcelable("data");
            Activity activity = getActivity();
            boolean retrieveMode = activity.getIntent().getBooleanExtra("retrieve", false);
            setPresenter(new VerificationCodePagePresenter(this, codeInfo, fragmentType, retrieveMode));
            // The request starts right away, so presenter callbacks can arrive while the fragment
            // is still starting or already stopped.
            presenter.request();
        }
    }

    @OnClick(value = {R.id.r_sms_login_phone_back_icon})
    public void onViewClicked() {
        // Pops the most recent back-stack transaction. When that transaction added this fragment,
        // the user returns to the screen below.
        getFragmentManager().popBackStack();
    }

    private void applyComposition(boolean loop, LottieComposition composition) {
        // A composition can finish loading after unbind has nulled the view.
        if (mCodeTipsLoading == null) {
            return;
        }
        mCodeTipsLoading.loop(loop);
        mCodeTipsLoading.setComposition(composition);
        mCodeTipsLoading.playAnimation();
    }

    /**
     * An empty file name leaves the current animation playing.
     */
    public void playAnimation(String fileName, boolean loop) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // Cancels any earlier load before starting a new one, so only the latest request can reach
        // applyComposition.
        if (compositionTask != null) {
            compositionTask.cancel();
            compositionTask = null;
        }
        // Loads asynchronously from assets, and the listener applies the result once parsing
        // finishes.
        compositionTask = LottieComposition.Factory.fromAssetFileName(mCodeTipsLoading.getContext(), fileName,
                composition -> applyComposition(loop, composition));
    }

    public void setPresenter(VerificationCodeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSecurityCodeInfo(SecurityCodeInfo codeInfo) {
        InputCodeFragment fragment = new InputCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", codeInfo);
        fragment.setArguments(bundle);
        // Once state is saved, a normal commit would throw. The transition is stored and onStart
        // runs it later.
        if (getFragmentManager().isStateSaved()) {
            // State already saved: defer the transaction until onStart
            pendingAction = () -> showInputCodeFragment(fragment);
        } else {
            showInputCodeFragment(fragment);
        }
    }

    private void showInputCodeFragment(InputCodeFragment fragment) {
        // Checked again because a deferred action runs later, when the state may have changed.
        if (!getFragmentManager().isStateSaved()) {
            String id;
            // With more than one entry, the stack is popped back through the entry named
            // "onSendCodeSuccess", removing it and everything above. If no entry has that name,
            // nothing is popped. With one entry or none, a null name pops only the top entry.
            if (getFragmentManager().getBackStackEntryCount() > 1) {
                id = "onSendCodeSuccess";
            } else {
                id = null;
            }
            getFragmentManager().popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // The four ids are the enter, exit, pop-enter and pop-exit animations, in that order.
            getFragmentManager().beginTransaction().setCustomAnimations(
                    2130772050,
                    2130772059,
                    2130772049,
                    2130772060
            )
                    .replace(R.id.login_add_fragment_below, fragment)
                    .addToBackStack("onSendCodeSuccess")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void showStage(VerificationCodePagePresenter.StageType stageType, int messageId) {
        // A late stage callback after unbind changes nothing.
        if (mCodeTipsLoading == null) {
            return;
        }
        // Only loading loops, while sent and warning play once. A stage with no case below changes
        // only the message text.
        switch (stageType) {
            case loading: {
                String loadingId = "sms_login_loading.json";
                playAnimation(loadingId, true);
            }
            break;
            case sent: {
                String sentId = "sms_login_sent.json";
                playAnimation(sentId, false);
            }
            break;
            case warning: {
                String warnId = "sms_login_error.json";
                playAnimation(warnId, false);
            }
            break;
        }
        // The message is set for every stage that gets past the null check.
        mCodeTipsText.setText(ResourceUtil.getString(messageId));
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.quasaza.chacha.app.mvp.smsverify.fragments.VerifyingFragment", this);
        super.onStart();
        // Posted to the main handler rather than run inline, so it runs after onStart returns.
        // Clearing the field makes it run only once.
        if (pendingAction != null) {
            MainHandlerUtil.post(pendingAction);
            pendingAction = null;
        }
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.smsverify.fragments.VerifyingFragment");
    }
}
