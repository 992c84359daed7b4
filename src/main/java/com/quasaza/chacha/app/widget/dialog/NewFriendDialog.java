/*
 * A dialog that shows the has_matched text formatted with a name, loads two avatar images and
 * plays an animation. One view confirms and one cancels, both reporting through a
 * DialogSimpleCallback given to the constructor. The content is rendered once the layout is bound
 * in onViewCreated.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.databinding.DialogNewFriendLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class NewFriendDialog extends BaseDialog {
    private DialogNewFriendLayoutBinding binding;
    private final DialogSimpleCallback<Object> callback;
    private String firstImageUrl;
    private String secondImageUrl;
    private String name;

    public NewFriendDialog(@NonNull String firstImageUrl, @NonNull String secondImageUrl, @NonNull String name, @NonNull DialogSimpleCallback<Object> callback) {
        this.firstImageUrl = firstImageUrl;
        this.secondImageUrl = secondImageUrl;
        this.name = name;
        this.callback = callback;
    }

    private void onConfirmClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (callback != null) {
            // onConfirm gets null as its data; the dialog closes only if it returns true, while
            // without a callback it closes at once.
            if (callback.onConfirm(null)) {
                dismiss();
            }
        } else {
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCancelClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (callback != null) {
            // Cancel dismisses in every case, after notifying the callback if there is one.
            callback.onCancel();
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void renderContent() {
        // Guards calls made before onViewCreated has bound the layout, when there are no views to
        // fill.
        if (binding == null) {
            return;
        }
        binding.timeText.setText(ResourceUtil.getFormattedString(R.string.has_matched, name));
        ImageUtils.getInstance().loadImage(binding.avatarImage, firstImageUrl);
        ImageUtils.getInstance().loadImage(binding.secondAvatarImage, secondImageUrl);
        // Rewinds to progress 0 before playing, so the animation starts from its beginning each
        // time the content is rendered.
        binding.animationView.setProgress(0.0F);
        binding.animationView.playAnimation();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_new_friend_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogNewFriendLayoutBinding.bind(view);
        // ageText acts as the confirm control and nameText as the cancel control.
        binding.ageText.setOnClickListener(this::onConfirmClicked);
        binding.nameText.setOnClickListener(this::onCancelClicked);
        renderContent();
    }
}
