/*
 * Holds a FrameLayout root and twenty further references: a CircleImageView avatar, seven
 * LinearLayouts, two ImageViews, three FrameLayout fields, a LottieAnimationView and six
 * TextViews. bind looks up nineteen of them by id under view in a fixed order, each inside the
 * success branch of the one before, and throws NullPointerException naming the first id that is
 * missing. The twentieth, firstFrameLayout, is view itself cast to FrameLayout. The private
 * constructor only assigns, so a binding exists only after every lookup succeeds, and getRoot
 * returns the root.
 */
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

public final class ViewMatchReceiveCommonLayoutBinding implements ViewBinding {
    /**
     * For any binding made by bind this is the same object as firstFrameLayout, since both come
     * from one cast of view.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Typed as CircleImageView from the de.hdodenhof library. bind casts the found view to this
     * type, so a plain ImageView under that id throws ClassCastException.
     */
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    /**
     * The two ImageViews are looked up right after the first two LinearLayouts, so a missing icon
     * is reported only when avatarImage and those layouts were found.
     */
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final LinearLayout thirdLayout;
    /**
     * Not a child of the root but the root itself, so code that hides or resizes it affects the
     * whole layout.
     */
    @NonNull
    public final FrameLayout firstFrameLayout;
    @NonNull
    public final LinearLayout fourthLayout;
    @NonNull
    public final LinearLayout fifthLayout;
    @NonNull
    public final LinearLayout sixthLayout;
    /**
     * A LottieAnimationView from the com.airbnb.lottie library; bind only finds it and does not
     * start or configure any animation.
     */
    @NonNull
    public final LottieAnimationView animationView;
    /**
     * Unlike firstFrameLayout, this field and thirdFrameLayout hold real children found by id in
     * bind.
     */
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
     * Twenty-one parameters, many of them sharing a type (seven LinearLayouts, three FrameLayouts,
     * six TextViews), so only position ties each argument to its field; a reordered call would
     * still compile.
     */
    private ViewMatchReceiveCommonLayoutBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView avatarImage, @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
                                                @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull LinearLayout thirdLayout, @NonNull FrameLayout firstFrameLayout, @NonNull LinearLayout fourthLayout,
                                                @NonNull LinearLayout fifthLayout, @NonNull LinearLayout sixthLayout, @NonNull LottieAnimationView animationView, @NonNull FrameLayout secondFrameLayout, @NonNull LinearLayout seventhLayout,
                                                @NonNull FrameLayout thirdFrameLayout, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull TextView fourthTextView, @NonNull TextView fifthTextView,
                                                @NonNull TextView sixthTextView) {
        // Assignments only; no argument is checked, so null safety depends entirely on bind.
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
     * Each cast applies to a lookup's result, so a child found under an id but of another type
     * throws ClassCastException on that line rather than the missing-view exception.
     */
    @NonNull
    public static ViewMatchReceiveCommonLayoutBinding bind(@NonNull View view) {
        // id is set before every lookup, so the exception after the chain names the first required
        // id that was not found. Later ids are never checked once one lookup fails.
        int id = 2131362481;
        // The search covers the children of view; a view with no children gives null here, and the
        // chain ends by reporting this first id.
        CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(view, 2131362481);
        if (avatarImage != null) {
            id = 2131362684;
            // firstLayout and secondLayout are tried next, in that order. With avatarImage present
            // and both layouts absent, the message names firstLayout's id.
            LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362684);
            if (firstLayout != null) {
                id = 2131362685;
                LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362685);
                if (secondLayout != null) {
                    id = 2131362966;
                    ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362966);
                    if (firstIcon != null) {
                        id = 2131362991;
                        ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362991);
                        if (secondIcon != null) {
                            id = 2131363292;
                            LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363292);
                            if (thirdLayout != null) {
                                // The root is cast here, midway through the chain, after six
                                // lookups have succeeded, so a root that is not a FrameLayout
                                // throws ClassCastException only once those six children exist. No
                                // id is set because nothing is looked up.
                                FrameLayout firstFrameLayout = (FrameLayout) view;
                                id = 2131363294;
                                LinearLayout fourthLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363294);
                                if (fourthLayout != null) {
                                    id = 2131363351;
                                    LinearLayout fifthLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363351);
                                    if (fifthLayout != null) {
                                        id = 2131363466;
                                        LinearLayout sixthLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363466);
                                        if (sixthLayout != null) {
                                            id = 2131363507;
                                            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131363507);
                                            if (animationView != null) {
                                                id = 2131364026;
                                                // The root is firstFrameLayout, so the FrameLayouts
                                                // looked up below are secondFrameLayout and
                                                // thirdFrameLayout.
                                                FrameLayout secondFrameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131364026);
                                                if (secondFrameLayout != null) {
                                                    id = 2131364027;
                                                    LinearLayout seventhLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131364027);
                                                    if (seventhLayout != null) {
                                                        id = 2131364182;
                                                        // Looked up after seventhLayout, so for a layout
                                                        // that lacks both, the error names seventhLayout's
                                                        // id and not this one.
                                                        FrameLayout thirdFrameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131364182);
                                                        if (thirdFrameLayout != null) {
                                                            id = 2131364583;
                                                            // The six TextViews are checked last. For example,
                                                            // if only fourthTextView is missing, the first three
                                                            // are found and dropped, and the message names
                                                            // fourthTextView's id.
                                                            TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, 2131364583);
                                                            if (firstTextView != null) {
                                                                id = 2131364588;
                                                                TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, 2131364588);
                                                                if (secondTextView != null) {
                                                                    id = 2131364589;
                                                                    TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, 2131364589);
                                                                    if (thirdTextView != null) {
                                                                        id = 2131364590;
                                                                        TextView fourthTextView = (TextView) ViewBindings.findChildViewById(view, 2131364590);
                                                                        if (fourthTextView != null) {
                                                                            id = 2131364592;
                                                                            TextView fifthTextView = (TextView) ViewBindings.findChildViewById(view, 2131364592);
                                                                            if (fifthTextView != null) {
                                                                                id = 2131364789;
                                                                                // The last lookup; once it succeeds every local is
                                                                                // non-null and the constructor can be called.
                                                                                TextView sixthTextView = (TextView) ViewBindings.findChildViewById(view, 2131364789);
                                                                                if (sixthTextView != null) {
                                                                                    // firstFrameLayout appears twice, as the root and as
                                                                                    // firstFrameLayout. Each local maps to the field of
                                                                                    // the same name.
                                                                                    return new ViewMatchReceiveCommonLayoutBinding(firstFrameLayout, avatarImage, firstLayout, secondLayout, firstIcon, secondIcon, thirdLayout, firstFrameLayout, fourthLayout, fifthLayout, sixthLayout, animationView, secondFrameLayout, seventhLayout, thirdFrameLayout, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView, sixthTextView);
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
     * Narrows ViewBinding's return type to FrameLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the root passed to bind, which is also held in firstFrameLayout.
        return this.rootView;
    }
}
