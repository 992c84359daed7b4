/*
 * Shows one chat message's media inside a frame, either a still image loaded with Glide or a
 * looping video in the player view with a progress bar while it loads. setConversationMessage
 * reads the message type, switches the visibility of player, progress bar and thumbnail to match,
 * then either loads the full-size image or hands the video URL to playVideo. The progress bar is
 * hidden by whichever comes first, the player's onReady callback or a state callback reporting
 * state 2. The message is kept so clearMedia can undo the same mode later, clearing the Glide
 * request for images or stopping playback for videos.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.video.player.IPlayer;
import com.quasaza.chacha.databinding.ChatMediaLayoutBinding;

public class ChatMediaLayout extends FrameLayout {

    private ChatMediaLayoutBinding binding;
    private OldConversationMessage conversationMessage;
    /**
     * Built once in initView and reused for every image load: fit-center scaling, no transition
     * animation, and the placeholder drawable until the image arrives.
     */
    private RequestOptions requestOptions;

    public ChatMediaLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to this frame, so the binding
        // is made against the frame itself.
        View view = View.inflate(getContext(), R.layout.chat_media_layout, this);
        binding = ChatMediaLayoutBinding.bind(view);

        requestOptions = new RequestOptions()
                .fitCenter()
                .dontAnimate()
                .placeholder(R.drawable.placeholder);
    }

    private void playVideo(String videoUrl) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // Halts whatever the player was running before the new source is set, so binding another
        // video message replaces the earlier one.
        binding.playerView.stopPlayback();
        binding.playerView.setResizeMode(3);
        binding.playerView.setLooping(true);
        binding.playerView.setMute(false);
        binding.playerView.setSource(videoUrl);
        binding.playerView.setInfoListener(new IPlayer.InfoListener() {
            @Override
            public void onReady() {
                // Both this callback and onPlayerState may try to hide the bar; the visibility
                // check makes the second attempt a no-op.
                if (binding.progressBar.getVisibility() == View.VISIBLE){
                    binding.progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onInfoChanged(int what, int extra) {

            }
        });

        binding.playerView.setStateListener(this::onPlayerState);
        binding.playerView.startPlayback();
    }

    private void onPlayerState(IPlayer player, int playbackState) {
        if (playbackState == 2 && binding.progressBar.getVisibility() == View.VISIBLE) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Requires getMediaChatParameter() to be non-null. A type outside 1 to 4 changes no visibility
     * but is still stored, and clearMedia then does nothing for it. For example, type 3 takes the
     * image branch, and type 4 takes the video branch and starts playback.
     */
    public void setConversationMessage(@NonNull OldConversationMessage conversationMessage) {
        this.conversationMessage = conversationMessage;
        // types 1 and 3 are images, 2 and 4 are videos
        if (conversationMessage.getMediaChatParameter().getMessageType() == 1 ||
                conversationMessage.getMediaChatParameter().getMessageType() == 3) {
            // Stopping first means a layout that last showed a video does not keep playing it
            // behind the image.
            binding.playerView.stopPlayback();
            binding.playerView.setVisibility(GONE);
            binding.progressBar.setVisibility(GONE);
            binding.thumbnailImage.setVisibility(VISIBLE);
            Glide.with(getContext()).load(conversationMessage.getMediaChatParameter().getFullSize()).apply(requestOptions).into(binding.thumbnailImage);
        } else if (conversationMessage.getMediaChatParameter().getMessageType() == 2 ||
                conversationMessage.getMediaChatParameter().getMessageType() == 4) {
            binding.playerView.setVisibility(VISIBLE);
            binding.progressBar.setVisibility(VISIBLE);
            binding.thumbnailImage.setVisibility(GONE);
            playVideo(conversationMessage.getMediaChatParameter().getVideoUrl());
        }
    }

    /**
     * Does nothing until a message has been set; it switches on the stored message's type, so it
     * undoes the mode that setConversationMessage last chose.
     */
    public void clearMedia() {
        if (conversationMessage != null && binding != null) {
            switch (conversationMessage.getMediaChatParameter().getMessageType()){
                case 1:
                case 3:
                    Glide.with(getContext()).clear(binding.thumbnailImage);
                    break;
                case 2:
                case 4:
                    binding.playerView.stopPlayback();
                    break;
            }
        }
    }
}
