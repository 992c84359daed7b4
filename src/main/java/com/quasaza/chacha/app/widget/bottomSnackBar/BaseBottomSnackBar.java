/*
 * Builds a custom transient bottom bar from an inflated layout with an optional icon and a
 * message. make picks the parent, inflates the content, wraps it with no-op content animations,
 * clears the bar background and sets a 3000 ms duration. setIcon and setMessage then fill the
 * bound views before the caller shows the bar.
 */
package com.quasaza.chacha.app.widget.bottomSnackBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quasaza.chacha.R;
import com.quasaza.chacha.databinding.BaseBottomSnackbarLayoutBinding;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public class BaseBottomSnackBar extends BaseTransientBottomBar<BaseBottomSnackBar> {

    /**
     * Shared by every instance; both animation hooks do nothing, so the content itself is not
     * animated in or out.
     */
    private static ContentViewCallback contentViewCallback = new ContentViewCallback() {
        @Override
        public void animateContentIn(int delay, int duration) {}
        @Override
        public void animateContentOut(int delay, int duration) {}
    };
    private final BaseBottomSnackbarLayoutBinding binding;
    private int iconResId;

    private BaseBottomSnackBar(@NonNull ViewGroup parent, @NonNull View content, @NonNull ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
        binding = BaseBottomSnackbarLayoutBinding.bind(content);
    }

    public static BaseBottomSnackBar make(@NonNull ViewGroup view) {
        ViewGroup parent = view;
        if (view.findViewById(android.R.id.content) != null){
            // Handle the case when it find the content frameview.
            // In this case, the SnackBar show at the bottom of page.
            parent = view.findViewById(android.R.id.content);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false leaves adding the view to the bar's own container.
        View content = inflater.inflate(R.layout.base_bottom_snackbar_layout, parent, false);
        BaseBottomSnackBar snackbar = new BaseBottomSnackBar(parent, content, contentViewCallback);
        snackbar.getView().setBackgroundColor(0x00000000);
        snackbar.setDuration(3000);
        return snackbar;
    }

    public void setIcon(int iconResId) {
        this.iconResId = iconResId;
        // A zero or negative id hides the icon and leaves whatever image was set before untouched.
        binding.iconImage.setVisibility(iconResId > 0 ? View.VISIBLE : View.GONE);
        if(iconResId > 0) {
            binding.iconImage.setImageResource(iconResId);
        }
    }

    public void setMessage(String message) {
        binding.messageText.setText(message);
    }
}
