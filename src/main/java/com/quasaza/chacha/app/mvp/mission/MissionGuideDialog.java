/*
 * Shows a one-image mission guide dialog that closes when the image is tapped or, because outside
 * cancel is enabled, when the user taps outside it. BaseDialog inflates the layout from
 * getLayoutRes, and onViewCreated binds to that view before wiring the click.
 */
package com.quasaza.chacha.app.mvp.mission;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogMissionGuideBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MissionGuideDialog extends BaseDialog {
    private DialogMissionGuideBinding binding;

    /**
     * Dismisses between the click instrumentation's enter and exit calls.
     */
    private void onCloseClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_mission_guide;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must exist before guideImage gets its listener below.
        binding = DialogMissionGuideBinding.bind(view);

        setCanceledOnTouchOutside(true);

        binding.guideImage.setOnClickListener(this::onCloseClick);
    }
}
