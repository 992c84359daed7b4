/*
 * Guide dialog that points the user to camera and microphone permissions. On view creation it
 * closes itself at once if both are granted. Otherwise it sizes the guide image, picks a text for
 * what is missing and logs a show event. The open and close buttons each log a click tagged with a
 * button name; open also asks the listener to open the permissions.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogDiscoverPermissionGuideBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DiscoverPermissionGuideDialog extends BaseDialog {
    private DialogDiscoverPermissionGuideBinding binding;
    private Listener listener;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_discover_permission_guide;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogDiscoverPermissionGuideBinding.bind(view);
        // Nothing to ask for once both permissions are granted
        if (PermissionUtil.hasCameraAndAudioPermission()) {
            dismiss();
            return;
        }
        // Width is the screen width minus 20 dp and 40 dp margins on each side; height keeps a
        // 255:100 ratio, e.g. a width of 510 px gives 200 px.
        int guideWidth = (WindowUtil.getScreenWidth() - DensityUtil.dpToPx(20) * 2 - DensityUtil.dpToPx(40) * 2);
        int guideHeight = guideWidth * 100 / 255;
        MarginUtil.setSize(binding.imageView1, guideWidth, guideHeight);
        int text_open_camera_permission;
        // Without camera, the text asks for both camera and microphone. With camera granted, it
        // asks for the microphone only, since the case with both granted already returned above.
        if (!PermissionUtil.hasCameraPermission()) {
            text_open_camera_permission = R.string.text_open_camera_microphone_permission;
        } else {
            text_open_camera_permission = R.string.text_open_microphone_permission;
        }
        binding.textView2.setText(text_open_camera_permission);
        StatisticUtils.create("GUIDE_POPUP_TEXTMATCH_SHOW").track();
        binding.textView1.setOnClickListener(this::onOpenClick);
        binding.imageView2.setOnClickListener(this::onCloseClick);
    }

    private void onOpenClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        this.openPermissionSettings();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        this.closeDialog();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Close works without a listener; a repeat tap is dropped before dismissing and logging.
     */
    public void closeDialog() {
        if (DoubleClickUtil.isDoubleClick()) return;
        dismiss();
        trackClick("close");
    }

    public void openPermissionSettings() {
        if (DoubleClickUtil.isDoubleClick()) return;
        // Without a listener the open button does nothing: no dismiss and no click event.
        if (listener != null) {
            listener.onOpenPermissions();
            dismiss();
            trackClick("open permissions");
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Both buttons share this event and are told apart by the button_name parameter.
     */
    private void trackClick(String buttonName) {
        StatisticUtils.create("GUIDE_POPUP_TEXTMATCH_CLICK")
                .addParam("button_name", buttonName)
                .track();
    }

    /**
     * Called from the open button just before the dialog dismisses.
     */
    public interface Listener {
        void onOpenPermissions();
    }
}
