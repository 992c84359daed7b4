package com.quasaza.chacha.app.mvp.match;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the two avatar views between which an animation moves the border, and the width that
 * border gets.
 */
public class MatchView extends FrameLayout {
    CircleImageView avatarView;
    CircleImageView highlightAvatarView;
    public int borderWidth;

    protected MatchView() {
        super(null);
    }

    public MatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
