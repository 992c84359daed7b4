/*
 * Plays the same rocking connect animation as MatchConnectingFragment over its own layout.
 * rotateImage sets the image to 15 degrees and posts negativeRotateRunnable after 500 ms; that
 * runnable sets -15 and posts rotateRunnable after another 500 ms, which calls rotateImage, so the
 * swing repeats every 1000 ms. The Handler comes from onCreate and the loop starts in
 * onViewCreated. Callbacks are removed in both onDestroyView and onDestroy.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TwoPMatchConnectingFragment extends BaseDiscoverFragment {

    private static final Logger logger = LoggerFactory.getLogger(TwoPMatchConnectingFragment.class);

    @BindView(R.id.iv_discover_match_connect_image)
    ImageView mImageView;

    private Handler handler;

    private Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            rotateImage();
        }
    };

    private Runnable negativeRotateRunnable = new Runnable() {
        @Override
        public void run() {
            mImageView.setRotation(-15);
            handler.postDelayed(rotateRunnable, 500);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("onCreate");
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_discover_two_p_match_connecting, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rotateImage();
    }

    private void rotateImage() {
        mImageView.setRotation(15);
        handler.postDelayed(negativeRotateRunnable, 500);
    }

    @Override
    public void onDestroyView() {
        // Stopping the loop here, before the view goes, keeps a queued runnable from rotating an
        // image whose layout is being torn down.
        handler.removeCallbacks(rotateRunnable);
        handler.removeCallbacks(negativeRotateRunnable);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        logger.debug("onDestroy");
        // Removing callbacks that are not queued does nothing, so repeating the removal after
        // onDestroyView is harmless.
        handler.removeCallbacks(rotateRunnable);
        handler.removeCallbacks(negativeRotateRunnable);
        super.onDestroy();
    }

}
