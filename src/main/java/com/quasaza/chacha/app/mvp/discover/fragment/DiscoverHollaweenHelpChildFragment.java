/*
 * Displays one HollaweenHelpItem as an image and a caption inflated from
 * frag_discover_hollaween_help_child. The item must be set through setHelpItem before the view is
 * created. If it is still null then, the views keep whatever the layout defines, and setting an
 * item later does not update a view that already exists.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.login.HollaweenHelpItem;

public class DiscoverHollaweenHelpChildFragment extends BaseFragment {

    private HollaweenHelpItem helpItem;

    public void setHelpItem(HollaweenHelpItem helpItem) {
        this.helpItem = helpItem;
    }

    @BindView(R.id.iv_discover_help_child)
    ImageView mImageView;
    @BindView(R.id.tv_discover_help_child)
    TextView mTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_discover_hollaween_help_child, container, false);
        ButterKnife.bind(this, view);
        // Without this check, a fragment created without setHelpItem would fail while inflating;
        // with it, the fragment still inflates and shows the layout's defaults.
        if(helpItem!=null) {
            mTextView.setText(helpItem.getText());
            mImageView.setImageResource(helpItem.getImageResId());
        }
        return view;
    }
}
