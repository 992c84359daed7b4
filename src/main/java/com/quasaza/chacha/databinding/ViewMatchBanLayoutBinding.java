package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

/**
 * Binding for a FrameLayout root holding three DefaultBtnTextView buttons, three LinearLayouts and
 * twelve TextViews. Every field is required and set once by the private constructor, so callers
 * obtain instances only through bind.
 */
public final class ViewMatchBanLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final DefaultBtnTextView firstButton;
    @NonNull
    public final DefaultBtnTextView secondButton;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final TextView fifthLabel;
    @NonNull
    public final TextView sixthLabel;
    @NonNull
    public final TextView seventhLabel;
    @NonNull
    public final TextView eighthLabel;
    @NonNull
    public final TextView ninthLabel;
    @NonNull
    public final TextView tenthLabel;
    @NonNull
    public final DefaultBtnTextView thirdButton;
    @NonNull
    public final TextView eleventhLabel;
    @NonNull
    public final TextView twelfthLabel;

    /**
     * Nineteen parameters come in a fixed order: the root, two buttons, three layouts, ten labels,
     * the third button, then two more labels. Many neighbouring parameters share a type, so
     * swapping two arguments compiles and binds the wrong view.
     */
    private ViewMatchBanLayoutBinding(@NonNull FrameLayout rootView, @NonNull DefaultBtnTextView firstButton, @NonNull DefaultBtnTextView secondButton, @NonNull LinearLayout firstLayout,
                                      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
                                      @NonNull TextView fifthLabel, @NonNull TextView sixthLabel, @NonNull TextView seventhLabel, @NonNull TextView eighthLabel, @NonNull TextView ninthLabel, @NonNull TextView tenthLabel,
                                      @NonNull DefaultBtnTextView thirdButton, @NonNull TextView eleventhLabel, @NonNull TextView twelfthLabel) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        // thirdButton is assigned after the tenth label. This follows the parameter order rather
        // than grouping it with the other buttons.
        this.thirdButton = thirdButton;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
    }

    /**
     * Binds an already inflated view by looking up eighteen children. It inflates nothing and
     * attaches the view nowhere.
     */
    @NonNull
    public static ViewMatchBanLayoutBinding bind(@NonNull View view) {
        // There is one lookup per field, and id is updated before each one, so the exception
        // message names the missing child's id. Only the first missing id is reported, even if
        // several are absent.
        int id = 2131362390;
        DefaultBtnTextView defaultBtnTextView = (DefaultBtnTextView) ViewBindings.findChildViewById(view, 2131362390);
        if (defaultBtnTextView != null) {
            id = 2131362421;
            DefaultBtnTextView defaultBtnTextView2 = (DefaultBtnTextView) ViewBindings.findChildViewById(view, 2131362421);
            if (defaultBtnTextView2 != null) {
                id = 2131363339;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363339);
                if (linearLayout != null) {
                    id = 2131363340;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363340);
                    if (linearLayout2 != null) {
                        id = 2131363372;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363372);
                        if (linearLayout3 != null) {
                            id = 2131364749;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364749);
                            if (textView != null) {
                                id = 2131364750;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364750);
                                if (textView2 != null) {
                                    id = 2131364751;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131364751);
                                    if (textView3 != null) {
                                        id = 2131364752;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131364752);
                                        if (textView4 != null) {
                                            id = 2131364753;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131364753);
                                            if (textView5 != null) {
                                                id = 2131364754;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131364754);
                                                if (textView6 != null) {
                                                    id = 2131364755;
                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131364755);
                                                    if (textView7 != null) {
                                                        id = 2131364756;
                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131364756);
                                                        if (textView8 != null) {
                                                            id = 2131364757;
                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, 2131364757);
                                                            if (textView9 != null) {
                                                                id = 2131364758;
                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, 2131364758);
                                                                if (textView10 != null) {
                                                                    id = 2131364845;
                                                                    // The third button is looked up between the tenth
                                                                    // and eleventh labels, matching its position in the
                                                                    // constructor call.
                                                                    DefaultBtnTextView defaultBtnTextView3 = (DefaultBtnTextView) ViewBindings.findChildViewById(view, 2131364845);
                                                                    if (defaultBtnTextView3 != null) {
                                                                        id = 2131364846;
                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(view, 2131364846);
                                                                        if (textView11 != null) {
                                                                            id = 2131364847;
                                                                            TextView textView12 = (TextView) ViewBindings.findChildViewById(view, 2131364847);
                                                                            if (textView12 != null) {
                                                                                // The root cast happens only after all eighteen
                                                                                // children are found. A root that is not a
                                                                                // FrameLayout throws ClassCastException here rather
                                                                                // than the missing-view error.
                                                                                return new ViewMatchBanLayoutBinding((FrameLayout) view, defaultBtnTextView, defaultBtnTextView2, linearLayout, linearLayout2, linearLayout3, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, defaultBtnTextView3, textView11, textView12);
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
        // Reached only when some lookup returned null. getResourceName turns id into its full
        // resource name for the message and throws Resources.NotFoundException if these resources
        // do not know the id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same view that was passed to bind, cast to FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
