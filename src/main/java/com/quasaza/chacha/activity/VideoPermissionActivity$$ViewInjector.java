/*
 * Looks up the five permission views in the source through ButterKnife's finder and assigns them
 * to VideoPermissionActivity's public fields: the video and audio labels, their tick images and
 * the row container. reset nulls them again.
 */
package com.quasaza.chacha.activity;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class VideoPermissionActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is absent, and the quoted field name is what its error
     * names. Each cast expects the view under that id to be the widget type shown.
     */
    public static void inject(ButterKnife.Finder finder, final com.quasaza.chacha.activity.VideoPermissionActivity target, Object source) {
        target.permissionVideoButton = (android.widget.TextView) finder.findRequiredView(source, R.id.enable_video_access, "field 'permissionVideoButton'");
        target.permissionAudioButton = (android.widget.TextView) finder.findRequiredView(source, R.id.enable_audio_access, "field 'permissionAudioButton'");
        target.permissionVideoButtonTick = (android.widget.ImageView) finder.findRequiredView(source, R.id.enable_video_access_tick, "field 'permissionVideoButtonTick'");
        target.permissionAudioButtonTick = (android.widget.ImageView) finder.findRequiredView(source, R.id.enable_audio_access_tick, "field 'permissionAudioButtonTick'");
        target.permissionButtons = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.permission_buttons, "field 'permissionButtons'");
    }

    /**
     * Dropping the references means the activity no longer holds views from its old layout after
     * reset.
     */
    public static void reset(com.quasaza.chacha.activity.VideoPermissionActivity target) {
        target.permissionVideoButton = null;
        target.permissionAudioButton = null;
        target.permissionVideoButtonTick = null;
        target.permissionAudioButtonTick = null;
        target.permissionButtons = null;
    }
}
