/*
 * Holds a FrameLayout root and eighteen required children of it: three DefaultBtnTextView buttons,
 * three LinearLayouts and twelve TextView labels. bind searches for them by id under view in a
 * fixed sequence, with each lookup nested inside the success of the previous one, and throws
 * NullPointerException naming the first absent id. Only when all eighteen are found does it cast
 * view to FrameLayout and call the private constructor, which stores each reference in the
 * matching final field. getRoot then hands back the root.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class ViewMatchBanLayoutBinding implements ViewBinding {
    /**
     * Private and typed FrameLayout; getRoot narrows the ViewBinding return type to FrameLayout,
     * so callers get the root without a cast.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * The public fields are final and set once in the constructor. When the binding is built by
     * bind none of them is null, so callers can use them without checks.
     */
    @NonNull
    public final DefaultBtnTextView firstButton;
    @NonNull
    public final DefaultBtnTextView secondButton;
    /**
     * The three LinearLayouts are looked up right after the two buttons, so a missing layout is
     * reported only if both buttons were found.
     */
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
    /**
     * Declared between the tenth and eleventh labels, which matches its place in bind's lookup
     * order and its slot among the constructor parameters.
     */
    @NonNull
    public final DefaultBtnTextView thirdButton;
    @NonNull
    public final TextView eleventhLabel;
    @NonNull
    public final TextView twelfthLabel;

    /**
     * Argument positions decide which view lands in which field. With ten TextView parameters in a
     * row, swapping two at a call site would compile and silently mislabel them.
     */
    private ViewMatchBanLayoutBinding(@NonNull FrameLayout rootView, @NonNull DefaultBtnTextView firstButton, @NonNull DefaultBtnTextView secondButton, @NonNull LinearLayout firstLayout,
                                      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
                                      @NonNull TextView fifthLabel, @NonNull TextView sixthLabel, @NonNull TextView seventhLabel, @NonNull TextView eighthLabel, @NonNull TextView ninthLabel, @NonNull TextView tenthLabel,
                                      @NonNull DefaultBtnTextView thirdButton, @NonNull TextView eleventhLabel, @NonNull TextView twelfthLabel) {
        // Plain assignments with no checks; non-null arguments are the caller's job, and bind
        // guarantees them.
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
        this.thirdButton = thirdButton;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
    }

    /**
     * Each lookup casts its result to the declared type, so a child that exists under an id but
     * has another type throws ClassCastException on that line, before the null check.
     */
    @NonNull
    public static ViewMatchBanLayoutBinding bind(@NonNull View view) {
        // There is one lookup per field, and id is updated before each one, so the exception
        // message names the missing child's id. Only the first missing id is reported, even if
        // several are absent.
        int id = 2131362390;
        // findChildViewById searches among view's children, so a view with no children returns
        // null here and the chain fails at once, reporting this first id.
        DefaultBtnTextView firstButton = (DefaultBtnTextView) ViewBindings.findChildViewById(view, 2131362390);
        if (firstButton != null) {
            id = 2131362421;
            DefaultBtnTextView secondButton = (DefaultBtnTextView) ViewBindings.findChildViewById(view, 2131362421);
            if (secondButton != null) {
                id = 2131363339;
                LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363339);
                if (firstLayout != null) {
                    id = 2131363340;
                    LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363340);
                    if (secondLayout != null) {
                        id = 2131363372;
                        LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363372);
                        if (thirdLayout != null) {
                            id = 2131364749;
                            // From here ten labels are checked in sequence. If, say, only the
                            // fifth label is absent, the four before it are found and then
                            // discarded, and the message names the fifth label's id.
                            TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, 2131364749);
                            if (firstLabel != null) {
                                id = 2131364750;
                                TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, 2131364750);
                                if (secondLabel != null) {
                                    id = 2131364751;
                                    TextView thirdLabel = (TextView) ViewBindings.findChildViewById(view, 2131364751);
                                    if (thirdLabel != null) {
                                        id = 2131364752;
                                        TextView fourthLabel = (TextView) ViewBindings.findChildViewById(view, 2131364752);
                                        if (fourthLabel != null) {
                                            id = 2131364753;
                                            TextView fifthLabel = (TextView) ViewBindings.findChildViewById(view, 2131364753);
                                            if (fifthLabel != null) {
                                                id = 2131364754;
                                                TextView sixthLabel = (TextView) ViewBindings.findChildViewById(view, 2131364754);
                                                if (sixthLabel != null) {
                                                    id = 2131364755;
                                                    TextView seventhLabel = (TextView) ViewBindings.findChildViewById(view, 2131364755);
                                                    if (seventhLabel != null) {
                                                        id = 2131364756;
                                                        TextView eighthLabel = (TextView) ViewBindings.findChildViewById(view, 2131364756);
                                                        if (eighthLabel != null) {
                                                            id = 2131364757;
                                                            TextView ninthLabel = (TextView) ViewBindings.findChildViewById(view, 2131364757);
                                                            if (ninthLabel != null) {
                                                                id = 2131364758;
                                                                TextView tenthLabel = (TextView) ViewBindings.findChildViewById(view, 2131364758);
                                                                if (tenthLabel != null) {
                                                                    id = 2131364845;
                                                                    // A button lookup inside the run of labels. Because
                                                                    // it comes before eleventhLabel, a layout missing
                                                                    // both reports this id.
                                                                    DefaultBtnTextView thirdButton = (DefaultBtnTextView) ViewBindings.findChildViewById(view, 2131364845);
                                                                    if (thirdButton != null) {
                                                                        id = 2131364846;
                                                                        TextView eleventhLabel = (TextView) ViewBindings.findChildViewById(view, 2131364846);
                                                                        if (eleventhLabel != null) {
                                                                            id = 2131364847;
                                                                            TextView twelfthLabel = (TextView) ViewBindings.findChildViewById(view, 2131364847);
                                                                            if (twelfthLabel != null) {
                                                                                // The cast of view to FrameLayout happens only here,
                                                                                // so a root of another type throws
                                                                                // ClassCastException after every lookup has
                                                                                // succeeded. All eighteen references reach the
                                                                                // constructor together, so a partly built binding
                                                                                // never exists.
                                                                                return new ViewMatchBanLayoutBinding((FrameLayout) view, firstButton, secondButton, firstLayout, secondLayout, thirdLayout, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel, eighthLabel, ninthLabel, tenthLabel, thirdButton, eleventhLabel, twelfthLabel);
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
     * Returns the same view object that was passed to bind.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
