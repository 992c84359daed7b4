/*
 * One page of the login slideshow, with an image and a description filled from a SlidePageData
 * holding two resource ids. The adapter calls setPageData on a new instance before its view
 * exists; onCreateView then binds the views and applies the data.
 */
package com.quasaza.chacha.app.mvp.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quasaza.chacha.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class LoginSlidePageFragment extends Fragment {
    /**
     * Null in a fragment the system recreated, until onCreateView rebuilds it from the arguments.
     */
    private SlidePageData pageData;
    @BindView(R.id.fragment_login_slide_img)
    ImageView mImageView;
    @BindView(R.id.text_description)
    TextView mTextDes;

    /**
     * The data is kept in the fragment arguments too, so a fragment the system recreates reads it
     * back. Set it before the view is created.
     */
    public void setPageData(SlidePageData pageData) {
        this.pageData = pageData;
        Bundle args = new Bundle();
        args.putInt("image_res", pageData.getImageRes());
        args.putInt("description_res", pageData.getDescriptionRes());
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_slide_page, container, false);
        ButterKnife.bind(this, view);
        // Rebuilds the data from the keys written by setPageData, so the key strings must match in
        // both places.
        if (pageData == null && getArguments() != null) {
            pageData = new SlidePageData(getArguments().getInt("image_res"), getArguments().getInt("description_res"));
        }
        // If no data was ever set, the layout keeps its own default image and text.
        if (mImageView != null && mTextDes != null && pageData != null) {
            mTextDes.setText(pageData.getDescriptionRes());
            mImageView.setImageResource(pageData.getImageRes());
        }
        return view;
    }
}
