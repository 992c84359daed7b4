/*
 * Loads one picture of a nearby user into the card's image view. It picks between the avatar, a
 * full-size image URL, a bundled drawable and a video with a still. The touch listener drives it,
 * passing the index it tracks and reading this holder's binding and nearbyUser.
 */
package com.quasaza.chacha.app.widget.card.simple;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.databinding.ItemSimpleProfileCardBinding;

public class SimpleProfileCardHolder {
    ItemSimpleProfileCardBinding binding;
    NearbyCardUser nearbyUser;
    /**
     * Applied to every Glide load below.
     */
    private RequestOptions requestOptions;

    final void showPicture(NearbyCardUser nearbyCardUser, int pictureIndex) {
        // Index 0 with a null or empty picture list falls back to the avatar. Any other case reads
        // the list, so callers must keep the index below getPicList().size().
        if (pictureIndex == 0 && (nearbyCardUser.getPicList() == null || nearbyCardUser.getPicList().size() == 0)) {
            Glide.with(CCApplication.getInstance()).load(nearbyCardUser.getAvatar()).apply(requestOptions).into(binding.ivPicture);
        } else {
            NearbyCardUser.NearbyUserPicture picture = nearbyCardUser.getPicList().get(pictureIndex);
            // A picture with no video URL is a still. Its source is tried in order: full-size URL,
            // then a positive resource id, then a Glide load of the full-size value.
            if (TextUtils.isEmpty(picture.getVideoUrl())) {
                if (!TextUtils.isEmpty(picture.getFullsize())) {
                    Glide.with(CCApplication.getInstance()).load(picture.getFullsize()).apply(requestOptions).into(binding.ivPicture);
                } else if (picture.getResource_id() > 0){
                    // A bundled drawable is set directly, with no Glide request.
                    binding.ivPicture.setImageResource(picture.getResource_id());
                } else {
                    Glide.with(CCApplication.getInstance()).load(picture.getFullsize()).apply(requestOptions).into(binding.ivPicture);
                }
                // Hidden here, so a video shown for an earlier picture no longer covers the image.
                binding.videoView.setVisibility(View.GONE);
            } else {
                // With a video, the mini avatar goes into the image view. The video view then gets
                // the URL and is shown.
                ImageUtils.getInstance().loadImage(binding.ivPicture, nearbyCardUser.getMiniAvatar());
                binding.videoView.setVideoUrl(picture.getVideoUrl());
                binding.videoView.setVisibility(View.VISIBLE);
            }
        }
    }
}
