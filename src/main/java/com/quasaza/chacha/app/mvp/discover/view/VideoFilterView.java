/*
 * Controls the video filter panel, a root view held inside a container. The close button calls
 * hideFilter, which does nothing if the container is already gone or invisible and otherwise
 * slides the container down by its parent's full height over 500 ms. 200 ms after the slide starts
 * the listener is told the filter is hidden, and when the slide ends the root is removed from the
 * container and the container is hidden. destroy only drops the adapter reference.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.videofilter.FilterGallery;
import com.quasaza.chacha.app.mvp.discover.videofilter.VideoFilterAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoFilterView implements DiscoverView {
    private static final Logger LOG = LoggerFactory.getLogger(VideoFilterView.class);

    private View mRootView;
    @BindView(R.id.view_filter_close)
    View mViewFilterClose;

    @BindView(R.id.filter_view_background)
    ImageView mFilterBackgroud;
    @BindView(R.id.filter_gallery)
    FilterGallery mFilterGallery;
    private VideoFilterAdapter mFilterAdapter;
    private FilterHiddenListener mListener;
    private float mTouchX = 0;
    private float mTouchY = 0;
    private ViewGroup mContainer;

    public interface FilterHiddenListener extends VideoFilterAdapter.FilterListener {
        void onFilterHidden();
    }

    public VideoFilterView(ViewGroup container, final View view, FilterHiddenListener listener) {
        ButterKnife.bind(this, view);
        mContainer = container;
        mRootView = view;
        mListener = listener;
    }

    @OnClick(R.id.imageview_filter_close)
    public void onCloseViewClicked() {
        hideFilter();
    }


    public void hideFilter() {
        // Returns early once the container is hidden, so a close after the panel is gone starts no
        // animation and reports nothing.
        if (mContainer.getVisibility() == View.GONE || mContainer.getVisibility() == View.INVISIBLE) {
            return;
        }

        // Y moves from 0 to 1.0 of the parent's size, so the container slides down by one full
        // parent height while X stays at 0.
        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(AnimationUtils.loadInterpolator(mContainer.getContext(), android.R.anim.accelerate_decelerate_interpolator));
        mContainer.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The hidden callback comes 200 ms after the start rather than at the 500 ms end,
                // so the listener reacts while the slide is still running.
                mContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onFilterHidden();
                        }
                    }
                }, 200);

                mViewFilterClose.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewFilterClose.setEnabled(true);
                // The root is taken out before the container is hidden, so showing the panel again
                // requires adding the root back to the container.
                mContainer.removeView(mRootView);
                mContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void destroy() {
        mFilterAdapter = null;
    }
}
