/*
 * Shows or hides the banned-user message bar: setBannedDescription fills its text from a fixed
 * string resource, and showView and hideView toggle the root's visibility. destroy hides the bar
 * and then drops the root, so showView and hideView must not be called afterwards.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.databinding.StubDiscoverBannedDesBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverBannedView implements BaseDiscoverView {

    private static final Logger logger = LoggerFactory.getLogger(DiscoverBannedView.class);
    private View rootView;
    private Listener listener;
    private final StubDiscoverBannedDesBinding binding;

    public DiscoverBannedView(View root) {
        rootView = root;
        binding = StubDiscoverBannedDesBinding.bind(root);
    }

    public void hideView() {
        rootView.setVisibility(View.GONE);
    }

    public void setBannedDescription() {
        binding.tvDes.setText(ResourceUtil.getString(R.string.discover_banned_description));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showView() {
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        hideView();
        rootView = null;
    }

    /**
     * Declares no callbacks; setListener only stores the instance.
     */
    public interface Listener {
    }
}
