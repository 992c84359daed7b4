/*
 * Connects VideoChatActivity's view fields to the activity's inflated views and routes every
 * clickable one to the activity's single onClick handler. inject finds each view by resource id
 * through the ButterKnife Finder and casts it to the field's type. For the seven views that are
 * also bound to a method, it installs a listener that passes the clicked View on. reset clears all
 * seventeen fields. inject has to run after the content view is set, which is why the activity
 * calls ButterKnife.inject(this) right after setContentView in onCreate.
 */
package com.quasaza.chacha.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoChatActivity$$ViewInjector {
    /**
     * source is the object whose view hierarchy is searched. findRequiredView fails with an error
     * built from the description string when an id is missing, so a layout without any one of
     * these ids stops injection at that view. The string names the field, and also the method when
     * a listener is attached, so the error identifies which binding broke.
     */
    public static void inject(final ButterKnife.Finder finder, final VideoChatActivity target, Object source){
        target.mCallingBg = (FrameLayout) finder.findRequiredView(source,R.id.lyt_frame_preview,"field 'mCallingBg'");
        target.mCallingName = (TextView) finder.findRequiredView(source,R.id.txt_name,"field 'mCallingName'");
        target.mCallingState = (TextView) finder.findRequiredView(source,R.id.txt_state,"field 'mCallingState'");
        target.mCallingHangup = (ImageView) finder.findRequiredView(source,R.id.img_call_hangup,"field 'mCallingHangup' and method 'onClick'");
        // Each listener forwards the clicked View unchanged. The activity tells the buttons apart
        // with a switch on getId(), so one handler serves every bound id in this method.
        target.mCallingHangup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    target.onClick(view);
                }
            });
        target.mCallingLayout = (RelativeLayout) finder.findRequiredView(source,R.id.lyt_calling,"field 'mCallingLayout'");
        target.mReceivingBg = (ImageView) finder.findRequiredView(source,R.id.img_receiving_bg,"field 'mReceivingBg'");
        target.mReceivingPortrait = (CircleImageView) finder.findRequiredView(source,R.id.img_callme_portrait,"field 'mReceivingPortrait'");
        target.mReceivingName = (TextView) finder.findRequiredView(source,R.id.txt_callme_name,"field 'mReceivingName'");
        target.mReceivingState = (TextView) finder.findRequiredView(source,R.id.txt_tips_state,"field 'mReceivingState'");
        target.mReceivingHangup = (ImageView) finder.findRequiredView(source,R.id.img_hangup,"field 'mReceivingHangup' and method 'onClick'");
        target.mReceivingHangup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    target.onClick(view);
                }
            });
        target.mReceivingAccept = (ImageView) finder.findRequiredView(source,R.id.img_accept,"field 'mReceivingAccept' and method 'onClick'");
        target.mReceivingAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    target.onClick(view);
                }
            });
        target.mReceivingLayout = (RelativeLayout) finder.findRequiredView(source,R.id.lyt_receiving,"field 'mReceivingLayout'");
        // The large chat frame is clickable as a whole. The activity uses a tap on it to fade the
        // chat hangup button in or out.
        target.mChatingFrame = (FrameLayout) finder.findRequiredView(source,R.id.lyt_frame,"field 'mChatingFrame' and method 'onClick'");
        target.mChatingFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    target.onClick(view);
                }
            });
        // The activity's bindMiniFrameSwap later calls setOnClickListener on this frame again,
        // once the first remote frame is decoded. That replaces this forwarding listener, so the
        // empty mini-frame case in onClick is only reached before then.
        target.mChatingFrameMini = (FrameLayout) finder.findRequiredView(source,R.id.lyt_frame_mini,"field 'mChatingFrameMini' and method 'onClick'");
        target.mChatingFrameMini.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    target.onClick(view);
                }
            });
        target.mChatingHangup = (ImageView) finder.findRequiredView(source,R.id.img_chating_hangup,"field 'mChatingHangup' and method 'onClick'");
        target.mChatingHangup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    target.onClick(view);
                }
            });
        target.mChatingLayout = (RelativeLayout) finder.findRequiredView(source,R.id.lyt_chating,"field 'mChatingLayout'");
        target.videoMute = (ImageView) finder.findRequiredView(source,R.id.video_mute,"field 'videoMute' and method 'onClick'");
        target.videoMute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    target.onClick(view);
                }
            });
    }

    /**
     * Drops the activity's references to all the injected views. Listeners already set on those
     * views stay attached to them, since this only clears fields.
     */
    public static void reset(VideoChatActivity target) {
        target.mCallingBg = null;
        target.mCallingName = null;
        target.mCallingState = null;
        target.mCallingHangup = null;
        target.mCallingLayout = null;
        target.mReceivingBg = null;
        target.mReceivingPortrait = null;
        target.mReceivingName = null;
        target.mReceivingState = null;
        target.mReceivingHangup = null;
        target.mReceivingAccept = null;
        target.mReceivingLayout = null;
        target.mChatingFrame = null;
        target.mChatingFrameMini = null;
        target.mChatingHangup = null;
        target.mChatingLayout = null;
        target.videoMute = null;
    }

}
