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

/**
 * Binding for the chat input bar. All eleven looked-up children are required; contentFrame is not
 * looked up, because it is the root itself.
 */
public final class LayoutActChatInputBarBinding implements ViewBinding {
    @NonNull
    public final ImageView ivInputIcon;
    @NonNull
    public final LinearLayout bottomLayout;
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
    @NonNull
    public final View giftRedDot;

    /**
     * Parameters follow the lookup order in bind. The tenth, frameLayout2, receives the same view
     * as the first.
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
        // Lookups stop at the first null result; later ids are never searched.
        EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = 2131362818;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = 2131362906;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = 2131362912;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (relativeLayout != null) {
                        id = 2131362913;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView3 != null) {
                            id = 2131362914;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView4 != null) {
                                id = 2131362915;
                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView5 != null) {
                                    id = 2131362918;
                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView6 != null) {
                                        // The root frame is also exposed as its own field
                                        FrameLayout frameLayout = (FrameLayout) view;
                                        // The root cast above sits mid-chain, so a root that is
                                        // not a FrameLayout throws ClassCastException only after
                                        // the first eight lookups succeed.
                                        id = 2131363240;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout != null) {
                                            id = 2131363493;
                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (imageView7 != null) {
                                                id = 2131364005;
                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (relativeLayout2 != null) {
                                                    // frameLayout is passed twice, so rootView and
                                                    // contentFrame always refer to the same object; a
                                                    // change made through either field shows in both.
                                                    id = R.id.gift_red_dot;
                                                    View giftRedDot = ViewBindings.findChildViewById(view, id);
                                                    if (giftRedDot != null) {
                                                        return new LayoutActChatInputBarBinding(frameLayout, editText, imageView, imageView2, relativeLayout, imageView3, imageView4, imageView5, imageView6, frameLayout, linearLayout, imageView7, relativeLayout2, giftRedDot);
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
