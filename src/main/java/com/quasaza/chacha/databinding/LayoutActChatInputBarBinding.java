/*
 * Binds a chat input bar whose root is a FrameLayout and exposes twelve looked-up children, plus
 * the root itself, as typed fields. bind walks the children by id in a fixed order, with each
 * lookup nested inside the success of the one before, and constructs the binding only when every
 * child is present. The root is cast to FrameLayout midway through that chain and stored twice, as
 * rootView and as contentFrame. If a child is missing, bind throws a NullPointerException whose
 * message carries the resource name of that child's id.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.quasaza.chacha.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutActChatInputBarBinding implements ViewBinding {
    @NonNull
    public final ImageView ivInputIcon;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * Not a looked-up child: bind sets it to the root view itself.
     */
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView ivEmoji;
    @NonNull
    public final ImageView ivKeyboard;
    @NonNull
    public final ImageView ivGift;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final RelativeLayout inputBackground;
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    public final ImageView ivSend;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RelativeLayout stickerContainer;
    /**
     * Typed as a plain View, so bind assigns it without a cast and accepts a view of any type with
     * that id.
     */
    @NonNull
    public final View giftRedDot;

    /**
     * Parameter order differs from field declaration order, and bind passes its arguments in this
     * constructor's order, so a new view has to go into the field list, this signature and the
     * bind call consistently.
     */
    private LayoutActChatInputBarBinding(@NonNull FrameLayout rootView, @NonNull EditText etInput, @NonNull ImageView ivInputIcon, @NonNull ImageView ivEmoji, @NonNull RelativeLayout inputBackground, @NonNull ImageView ivVideo, @NonNull ImageView ivImage, @NonNull ImageView ivGift, @NonNull ImageView ivSend, @NonNull FrameLayout contentFrame, @NonNull LinearLayout bottomLayout, @NonNull ImageView ivKeyboard, @NonNull RelativeLayout stickerContainer, @NonNull View giftRedDot) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.ivInputIcon = ivInputIcon;
        this.ivEmoji = ivEmoji;
        this.inputBackground = inputBackground;
        this.ivVideo = ivVideo;
        this.ivImage = ivImage;
        this.ivGift = ivGift;
        this.ivSend = ivSend;
        this.contentFrame = contentFrame;
        this.bottomLayout = bottomLayout;
        this.ivKeyboard = ivKeyboard;
        this.stickerContainer = stickerContainer;
        this.giftRedDot = giftRedDot;
    }

    @NonNull
    public static LayoutActChatInputBarBinding bind(@NonNull View view) {
        // id holds the view id being looked up so a missing view can be reported by name
        int id = 2131362667;
        // Worked case: if etInput and ivInputIcon are found but ivEmoji is not, id keeps the value
        // set just before the ivEmoji lookup, and the thrown message names that resource.
        EditText etInput = (EditText) ViewBindings.findChildViewById(view, id);
        if (etInput != null) {
            id = 2131362818;
            ImageView ivInputIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivInputIcon != null) {
                id = 2131362906;
                ImageView ivEmoji = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivEmoji != null) {
                    id = 2131362912;
                    RelativeLayout inputBackground = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (inputBackground != null) {
                        id = 2131362913;
                        ImageView ivVideo = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivVideo != null) {
                            id = 2131362914;
                            ImageView ivImage = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (ivImage != null) {
                                id = 2131362915;
                                ImageView ivGift = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (ivGift != null) {
                                    id = 2131362918;
                                    ImageView ivSend = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (ivSend != null) {
                                        // The root frame is also exposed as its own field
                                        FrameLayout contentFrame = (FrameLayout) view;
                                        id = 2131363240;
                                        // Lookups after the root cast still search from view,
                                        // which is the same object as contentFrame.
                                        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (bottomLayout != null) {
                                            id = 2131363493;
                                            ImageView ivKeyboard = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (ivKeyboard != null) {
                                                id = 2131364005;
                                                RelativeLayout stickerContainer = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (stickerContainer != null) {
                                                    // contentFrame is passed twice, so rootView and
                                                    // contentFrame always refer to the same object; a
                                                    // change made through either field shows in both.
                                                    id = R.id.gift_red_dot;
                                                    // This id is read from R while every other lookup
                                                    // uses a literal number, so only this lookup follows
                                                    // the resource if R's values change.
                                                    View giftRedDot = ViewBindings.findChildViewById(view, id);
                                                    if (giftRedDot != null) {
                                                        return new LayoutActChatInputBarBinding(contentFrame, etInput, ivInputIcon, ivEmoji, inputBackground, ivVideo, ivImage, ivGift, ivSend, contentFrame, bottomLayout, ivKeyboard, stickerContainer, giftRedDot);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. id still holds that view id, so the message names the
        // first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
