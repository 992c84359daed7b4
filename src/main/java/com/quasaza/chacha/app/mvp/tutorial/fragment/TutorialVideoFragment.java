/*
 * Hosts the tutorial video: each time the view is created, it adds a TutorialVideoPlayer to the
 * frame, prepares it and tells the presenter the video is ready. Playback progress reaches the
 * presenter through progressListener, and onRelease tears down the player, the listener and the
 * presenter reference. setPresenter must be called before the view is created, because
 * onViewCreated calls the presenter.
 */
package com.quasaza.chacha.app.mvp.tutorial.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.tutorial.TutorialContract;
import com.quasaza.chacha.app.mvp.tutorial.video.TutorialVideoPlayer;
import com.quasaza.chacha.app.util.VideoSurfaceUtils;

public class TutorialVideoFragment extends BaseTutorialPageFragment {
    private TutorialContract.TutorialPresenter presenter;
    private TutorialVideoPlayer videoPlayer;

    @BindView(R.id.fl_tutorial_video)
    FrameLayout mVideoLayout;

    private boolean videoReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_tutorial_video, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears any player left in the frame by an earlier view; an existing player is reused
        // instead of being rebuilt.
        mVideoLayout.removeAllViews();
        if (videoPlayer == null) {
            videoPlayer = new TutorialVideoPlayer(getHostActivity(), progressListener);
        }
        VideoSurfaceUtils.attachSurface(videoPlayer);
        videoPlayer.prepare();
        // Index 0 puts the player beneath the frame's other children, and the player fills the
        // frame both ways.
        mVideoLayout.addView(videoPlayer, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        presenter.onVideoReady();
        // Set only after setup, so TutorialFragment calls play and pause only once this method has
        // run.
        videoReady = true;
    }

    public void playVideo() {
        videoPlayer.play();
    }

    public void pauseVideo() {
        videoPlayer.pause();
    }


    @Override
    public void onRelease() {
        progressListener = null;
        if(videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        presenter = null;
    }

    public void setPresenter(TutorialContract.TutorialPresenter presenter) {
        this.presenter = presenter;
    }

    public boolean isVideoReady() {
        return videoReady;
    }

    private TutorialVideoPlayer.VideoProgressListener progressListener = new TutorialVideoPlayer.VideoProgressListener() {
        @Override
        public void onProgress(int progress) {
            presenter.onVideoProgress(progress);
        }
    };
}
