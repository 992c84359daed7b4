/*
 * Base for the steps of the account-deletion flow: each step supplies its layout and a step key,
 * and reports back, close and next to the hosting activity through Provider. Subclasses call
 * nextStep or closeFragment. The shared navigationListener maps the title bar's left and right
 * buttons to back and close. The host decides what each request means for that step key.
 */
package com.quasaza.chacha.app.mvp.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class BaseDeleteAccountFragment extends BaseFragment {
    protected void handleBack() {
        Provider provider = getProvider();
        if (provider != null) {
            provider.onBack(this);
        }
    }

    protected void handleClose() {
        Provider provider = getProvider();
        if (provider != null) {
            provider.onClose(this);
        }
    }

    protected void handleNext() {
        Provider provider = getProvider();
        if (provider != null) {
            provider.onNext(this);
        }
    }

    /**
     * Casts the host activity, so the host must implement Provider. While detached, getActivity is
     * null and the handle methods then do nothing.
     */
    public Provider getProvider() {
        return (Provider) getActivity();
    }

    public abstract int getLayoutId();

    /**
     * The host switches on this key to pick the next, previous or final action, so it must match
     * one of the keys the host knows.
     */
    public abstract String getStepKey();

    public void closeFragment() {
        handleClose();
    }

    protected void nextStep() {
        handleNext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(getLayoutId(), container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    /**
     * Only used by subclasses that install it on their title bar. Taps on the title itself do
     * nothing.
     */
    protected CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener() {
        @Override
        public void onRightClick() {
            handleClose();
        }

        @Override
        public void onLeftClick() {
            handleBack();
        }

        @Override
        public void onTitleClick() {

        }
    };

    public interface Provider {
        void onNext(BaseDeleteAccountFragment fragment);

        void onBack(BaseDeleteAccountFragment fragment);

        void onClose(BaseDeleteAccountFragment fragment);
    }
}
