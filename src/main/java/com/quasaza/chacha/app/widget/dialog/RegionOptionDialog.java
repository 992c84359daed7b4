/*
 * A bottom dialog offering three region choices and reporting the chosen index to a Listener. Each
 * of the three buttons passes its own fixed index and then closes the dialog. Tapping the divider,
 * or finishing a slide on the slide group, closes it without reporting anything. Set the listener
 * before the dialog is used, because button taps do nothing at all without one.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.databinding.DialogRegionOptionBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RegionOptionDialog extends BaseDialog {
    private DialogRegionOptionBinding binding;

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getThemeRes() {
        return R.style.TransparentDialogTheme;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_region_option;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogRegionOptionBinding.bind(view);

        // Bottom padding equal to the navigation bar height keeps the buttons above the system
        // navigation bar.
        int navHeight = getNavBarHeight();
        binding.getRoot().setPadding(0, 0, 0, navHeight);

        // The slide group drags the content layout, and when it signals the end of a slide the
        // dialog closes without a selection.
        binding.slideGroup.setTargetView(binding.contentLayout);
        binding.slideGroup.setmListener(this::dismissInternal);

        binding.divider.setOnClickListener(this::onDismissClick);
        // Indices do not follow the button names: thirdButton reports 1, firstButton reports 0 and
        // secondButton reports 2.
        binding.thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // With no listener set, the tap neither reports nor dismisses, so the dialog stays
                // open.
                if (listener != null) {
                    listener.onRegionSelected(1);
                    dismissInternal();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (listener != null) {
                    listener.onRegionSelected(0);
                    dismissInternal();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (listener != null) {
                    listener.onRegionSelected(2);
                    dismissInternal();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Closes the dialog without calling the listener, so a divider tap counts as no selection.
     */
    private void onDismissClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface Listener {
        void onRegionSelected(int region);
    }

}
