/*
 * Request-limit dialog that pauses the voice presenter once its view is created and resumes it
 * when the view is destroyed, so the two calls come in pairs. setPresenter must be called before
 * the dialog is shown, because both lifecycle methods read presenter.
 */
package com.quasaza.chacha.app.mvp.voice.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.widget.dialog.RequestLimitDialog;

public class VoiceRequestLimitDialog extends RequestLimitDialog {
    private VoiceContract.Presenter presenter;

    public void setPresenter(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        presenter.resume();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The "[prime]" placeholder in the description is replaced by an inline icon 41 by 16 dp.
        mDesText.setText(ResourceUtil.getString(R.string.prime_try_3_free_gets_an_extra_30_minutes_for_calls_per_day));
        SpannableUtil.replaceTextWithIcon(mDesText, "[prime]", R.drawable.ic_call_request_prime, DensityUtil.dp2px(41.0F), DensityUtil.dp2px(16.0F));
        presenter.pause();
    }
}
