/*
 * Wires MatchToolView to its layout. The constructor looks up each required view by id, assigns it
 * to the target's field and attaches a debouncing click listener that calls the matching handler.
 * It keeps its own reference to each clickable view, so unbind can detach the listeners after it
 * clears the target's fields. unbind works once; a second call throws.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class MatchToolView_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private MatchToolView target;

    /**
     * Kept apart from the target's fields because unbind nulls those first and still needs these
     * views to remove their listeners.
     */
    private View smileBtnView;
    private View screamBtnView;
    private View twopBtnView;
    private View videoFilterTipsView;
    private View pairOkView;
    private View videoFilterBtnView;
    private View chatBtnView;

    public MatchToolView_ViewBinding(final MatchToolView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and castView throws if the
        // view is not an ImageButton. The description string names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.btn_discover_smile, "field 'mSendSmileBtn' and method 'onSmileBtnClicked'");
        target.mSendSmileBtn = Utils.castView(view, R.id.btn_discover_smile, "field 'mSendSmileBtn'", ImageButton.class);
        smileBtnView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks, across all such
        // listeners, until the main looper has run once after the accepted click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSmileBtnClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_discover_scream, "field 'mSendScreamBtn' and method 'onScreamBtnClicked'");
        target.mSendScreamBtn = Utils.castView(view, R.id.btn_discover_scream, "field 'mSendScreamBtn'", ImageButton.class);
        screamBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScreamBtnClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_discover_twop, "field 'mTwopBtn' and method 'onTwoPBtnClicked'");
        target.mTwopBtn = Utils.castView(view, R.id.btn_discover_twop, "field 'mTwopBtn'", ImageButton.class);
        twopBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no View, so the clicked view is not passed.
                target.onTwoPBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_discover_tool_video_filter, "field 'mVideoFilterTextView' and method 'onVideoFilterTipsClicked'");
        target.mVideoFilterTextView = Utils.castView(view, R.id.textview_discover_tool_video_filter, "field 'mVideoFilterTextView'", TextView.class);
        videoFilterTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVideoFilterTipsClicked(v);
            }
        });

        // Views with no click handler are found and cast in one call and need no listener cleanup.
        target.mTipTextView = Utils.findRequiredViewAsType(source, R.id.tv_discover_tool_tips, "field 'mTipTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pair_ok, "field 'mPairOk' and method 'onPairOkClicked'");
        target.mPairOk = Utils.castView(view, R.id.tv_pair_ok, "field 'mPairOk'", TextView.class);
        pairOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPairOkClicked(v);
            }
        });
        target.mGenderTextView = Utils.findRequiredViewAsType(source, R.id.tv_gender_match_tips, "field 'mGenderTextView'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_discover_video_filter, "field 'mVideoFilterBtn' and method 'onVideoFilterClicked'");
        // The field is a plain View, so no cast is needed.
        target.mVideoFilterBtn = view;
        videoFilterBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVideoFilterClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_discover_chat, "field 'mMatchChatBtn' and method 'onChatBtnClicked'");
        target.mMatchChatBtn = view;
        chatBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChatBtnClicked(v);
            }
        });
        target.mPairTipsView = Utils.findRequiredView(source, R.id.ll_pair_match_tips, "field 'mPairTipsView'");
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.pair_progress_bar, "field 'mProgress'", DonutProgress.class);
    }

    @Override
    public void unbind() {
        MatchToolView target = this.target;
        // A second call fails here instead of reaching listener views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSendSmileBtn = null;
        target.mSendScreamBtn = null;
        target.mTwopBtn = null;
        target.mVideoFilterTextView = null;
        target.mTipTextView = null;
        target.mPairOk = null;
        target.mGenderTextView = null;
        target.mVideoFilterBtn = null;
        target.mMatchChatBtn = null;
        target.mPairTipsView = null;
        target.mProgress = null;

        // Removing each listener stops later clicks from calling into a target whose fields are
        // now null.
        smileBtnView.setOnClickListener(null);
        smileBtnView = null;
        screamBtnView.setOnClickListener(null);
        screamBtnView = null;
        twopBtnView.setOnClickListener(null);
        twopBtnView = null;
        videoFilterTipsView.setOnClickListener(null);
        videoFilterTipsView = null;
        pairOkView.setOnClickListener(null);
        pairOkView = null;
        videoFilterBtnView.setOnClickListener(null);
        videoFilterBtnView = null;
        chatBtnView.setOnClickListener(null);
        chatBtnView = null;
    }
}
