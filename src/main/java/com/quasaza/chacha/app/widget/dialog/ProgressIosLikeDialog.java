/*
 * A full-screen progress overlay with nothing dimmed behind it. onCreate switches the base dialog
 * to full screen and onCreateDialog sets the window dim amount to zero. onViewCreated pads the
 * bottom by the navigation bar height and moves the progress bar down from the top before showing
 * it. Instrumentation calls bracket the create-view, start and resume callbacks.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.databinding.DialogProgressIosLikeBinding;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ProgressIosLikeDialog extends BaseDialog {
    private DialogProgressIosLikeBinding binding;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_progress_ios_like;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setFullScreen();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A dim amount of 0 leaves the content behind the window undimmed.
        dialog.getWindow().setDimAmount(0.0F);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View root = super.onCreateView(inflater, container, savedInstanceState);
        this.binding = DialogProgressIosLikeBinding.bind(root);
        ConstraintLayout layout = this.binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return layout;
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bottom padding equal to getNavBarHeight keeps the layout's content above the navigation
        // bar area.
        this.binding.getRoot().setPadding(0, 0, 0, this.getNavBarHeight());
        // Places the progress bar about a third of the way down the screen
        int toTop = (int) (WindowUtil.getScreenHeight() * 0.33 + DensityUtil.dimenToPx(R.dimen.ios_like_progress_size) / 2);
        // toTop is 33% of the screen height plus half the progress size in pixels; a 2000 px
        // screen and a 120 px size give 660 + 60 = 720 px of top margin.
        MarginUtil.setMargins(this.binding.progressBar, 0, toTop, 0, 0);
        // The bar is made visible only after its margin is set, so it never shows at its old
        // position.
        this.binding.progressBar.setVisibility(View.VISIBLE);
    }
}
