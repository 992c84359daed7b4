package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for a FrameLayout root holding a CircleImageView, a Lottie animation view, two icons,
 * seven LinearLayouts, three FrameLayout fields and six TextViews. All fields are non-null after
 * bind.
 */
public final class ViewMatchReceiveCommonLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final LinearLayout thirdLayout;
    /**
     * bind passes the root view itself here, so firstFrameLayout and rootView are the same object.
     */
    @NonNull
    public final FrameLayout firstFrameLayout;
    @NonNull
    public final LinearLayout fourthLayout;
    @NonNull
    public final LinearLayout fifthLayout;
    @NonNull
    public final LinearLayout sixthLayout;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final FrameLayout secondFrameLayout;
    @NonNull
    public final LinearLayout seventhLayout;
    @NonNull
    public final FrameLayout thirdFrameLayout;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final TextView fourthTextView;
    @NonNull
    public final TextView fifthTextView;
    @NonNull
    public final TextView sixthTextView;

    /**
     * There are twenty-one positional parameters, and their order must match the field assignments
     * below. Neighbouring parameters often share a type, so a swap compiles without error and
     * binds the wrong view.
     */
    private ViewMatchReceiveCommonLayoutBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView avatarImage, @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
                                                @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull LinearLayout thirdLayout, @NonNull FrameLayout firstFrameLayout, @NonNull LinearLayout fourthLayout,
                                                @NonNull LinearLayout fifthLayout, @NonNull LinearLayout sixthLayout, @NonNull LottieAnimationView animationView, @NonNull FrameLayout secondFrameLayout, @NonNull LinearLayout seventhLayout,
                                                @NonNull FrameLayout thirdFrameLayout, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull TextView fourthTextView, @NonNull TextView fifthTextView,
                                                @NonNull TextView sixthTextView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdLayout = thirdLayout;
        this.firstFrameLayout = firstFrameLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.animationView = animationView;
        this.secondFrameLayout = secondFrameLayout;
        this.seventhLayout = seventhLayout;
        this.thirdFrameLayout = thirdFrameLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
    }

    /**
     * Binds an inflated view by looking up nineteen children. It inflates nothing and keeps no
     * reference outside the returned binding.
     */
    @NonNull
    public static ViewMatchReceiveCommonLayoutBinding bind(@NonNull View view) {
        // id is set before every lookup, so the exception after the chain names the first required
        // id that was not found. Later ids are never checked once one lookup fails.
        int id = 2131362481;
        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, 2131362481);
        if (circleImageView != null) {
            id = 2131362684;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362684);
            if (linearLayout != null) {
                id = 2131362685;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362685);
                if (linearLayout2 != null) {
                    id = 2131362966;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362966);
                    if (imageView != null) {
                        id = 2131362991;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362991);
                        if (imageView2 != null) {
                            id = 2131363292;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363292);
                            if (linearLayout3 != null) {
                                // The root is cast in the middle of the chain. A root that is not
                                // a FrameLayout throws ClassCastException here, before the
                                // remaining ids are checked, instead of the missing-view
                                // NullPointerException.
                                FrameLayout frameLayout = (FrameLayout) view;
                                id = 2131363294;
                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363294);
                                if (linearLayout4 != null) {
                                    id = 2131363351;
                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363351);
                                    if (linearLayout5 != null) {
                                        id = 2131363466;
                                        LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363466);
                                        if (linearLayout6 != null) {
                                            id = 2131363507;
                                            // The view at this id must be a LottieAnimationView,
                                            // or this cast throws ClassCastException.
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131363507);
                                            if (lottieAnimationView != null) {
                                                id = 2131364026;
                                                // The local frameLayout2 becomes secondFrameLayout
                                                // and frameLayout3 becomes thirdFrameLayout, because
                                                // the root takes the first FrameLayout slot.
                                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, 2131364026);
                                                if (frameLayout2 != null) {
                                                    id = 2131364027;
                                                    LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, 2131364027);
                                                    if (linearLayout7 != null) {
                                                        id = 2131364182;
                                                        FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, 2131364182);
                                                        if (frameLayout3 != null) {
                                                            id = 2131364583;
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364583);
                                                            if (textView != null) {
                                                                id = 2131364588;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364588);
                                                                if (textView2 != null) {
                                                                    id = 2131364589;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131364589);
                                                                    if (textView3 != null) {
                                                                        id = 2131364590;
                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131364590);
                                                                        if (textView4 != null) {
                                                                            id = 2131364592;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131364592);
                                                                            if (textView5 != null) {
                                                                                id = 2131364789;
                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131364789);
                                                                                if (textView6 != null) {
                                                                                    // frameLayout appears twice, as the root and as
                                                                                    // firstFrameLayout. Each local linearLayoutN and
                                                                                    // textViewN maps to the field with the same ordinal.
                                                                                    return new ViewMatchReceiveCommonLayoutBinding(frameLayout, circleImageView, linearLayout, linearLayout2, imageView, imageView2, linearLayout3, frameLayout, linearLayout4, linearLayout5, linearLayout6, lottieAnimationView, frameLayout2, linearLayout7, frameLayout3, textView, textView2, textView3, textView4, textView5, textView6);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. The message carries the full resource name of
        // id, and getResourceName throws Resources.NotFoundException for an id these resources
        // lack.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the view given to bind, which is the same object as firstFrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
