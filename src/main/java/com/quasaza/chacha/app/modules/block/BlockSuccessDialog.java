/*
 * Shows a brief notice after a block: a message and an image, then the dialog closes itself three
 * seconds after its view is created. An empty or unset message falls back to the user_blocked_tips
 * string, and an image resource of 0 falls back to a default drawable. Both setters must be called
 * before the view is created to take effect.
 */
package com.quasaza.chacha.app.modules.block;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogBlockSuccessBinding;

public class BlockSuccessDialog extends BaseDialog {

    private DialogBlockSuccessBinding binding;

    private String message = "";
    private int imageRes = 0;
    private boolean dismissed = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_block_success;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding = DialogBlockSuccessBinding.bind(view);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (TextUtils.isEmpty(message)) {
            binding.messageText.setText(ResourceUtil.getString(R.string.user_blocked_tips));
        } else {
            binding.messageText.setText(message);
        }
        // Android resource ids are never 0, so 0 serves as the not-set marker.
        if (imageRes != 0) {
            binding.animationView.setImageResource(imageRes);
        } else {
            binding.animationView.setImageResource(R.drawable.img_places_show);
        }
        setCanceledOnTouchOutside(true);
        // The timer starts on each view creation and closes the dialog 3000 ms later, whether or
        // not the user acts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissInternal();
            }
        }, 3000);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The image shown instead of the default one.
     */
    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }
}
