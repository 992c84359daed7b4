/*
 * Dialog that asks for call permissions and sends the user either to a runtime permission request
 * or to the system settings. A stored never-ask flag for audio or camera, read from
 * SharedPrefUtils, decides which path onConfirm takes and which of confirmButton or cancelButton
 * is visible. Four views trigger onConfirm and two others dismiss the dialog. The host learns the
 * outcome through Listener.
 */
package com.quasaza.chacha.app.mvp.videocall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogPrivateCallPermissionBinding;

public class PrivateCallPermissionDialog extends BaseDialog {
    private DialogPrivateCallPermissionBinding binding;
    private Listener listener;
    private boolean neverAskPermission = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_private_call_permission;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // binding exists only from this point; a refreshPermissionState call before this still
        // updates the flag but skips the buttons.
        binding = DialogPrivateCallPermissionBinding.bind(view);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding is set, so the button visibility matches the stored flags when the
        // dialog first appears.
        refreshPermissionState();
        binding.messageText.setOnClickListener(this::onAllowClicked);
        binding.titleText.setOnClickListener(this::onSettingsClicked);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
        binding.cancelButton.setOnClickListener(this::onPermissionLinkClicked);
        binding.dialogContainer.setOnClickListener(this::onLaterClicked);
        binding.iconImage.setOnClickListener(this::onCloseClicked);

    }

    private void onAllowClicked(View v) {
        onConfirm();
    }

    private void onSettingsClicked(View v) {
        onConfirm();
    }

    private void onConfirmClicked(View v) {
        onConfirm();
    }

    private void onPermissionLinkClicked(View v) {
        onConfirm();
    }

    private void onCloseClicked(View v) {
        dismissDialog();
    }

    private void onLaterClicked(View v) {
        dismissDialog();
    }
    public void refreshPermissionState() {
        boolean audioPermissionNeverAsk = SharedPrefUtils.getInstance()
                .getBooleanWithDefault("AUDIO_PERMISSION_NEVER_ASK", false);
        boolean cameraPermissionNeverAsk = SharedPrefUtils.getInstance()
                .getBooleanWithDefault("CAMERA_PERMISSION_NEVER_ASK", false);
        // Either flag being true selects the settings path.
        this.neverAskPermission = audioPermissionNeverAsk || cameraPermissionNeverAsk;
        if (binding == null) {
            return;
        }
        // Exactly one of the two buttons is visible: confirmButton while the system can still ask,
        // cancelButton once it cannot.
        binding.confirmButton.setVisibility(neverAskPermission ? View.GONE : View.VISIBLE);
        binding.cancelButton.setVisibility(neverAskPermission ? View.VISIBLE : View.GONE);
    }

    public interface Listener {
        void onDismiss();
        void onRequestPermission();
        void onOpenSettings();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void refresh() {
        refreshPermissionState();
    }

    /**
     * Uses neverAskPermission from the last refresh, so refresh must be called after the stored
     * flags change for the right path to be taken.
     */
    public void onConfirm() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            if (this.neverAskPermission) {
                listener.onOpenSettings();
            } else {
                listener.onRequestPermission();
            }
        }
    }

    public void dismissDialog() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Dismisses first and then notifies the listener; a click that DoubleClickUtil reports as
        // a double click does neither.
        dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
