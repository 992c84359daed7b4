/*
 * Binds a LinearLayout-rooted layout with eight required children: a CustomTitleView, an EditText,
 * an ImageView, an inner LinearLayout, a RecyclerView and three TextViews. inflate builds the tree
 * from a fixed layout id and passes it to bind, which performs the eight lookups nested one inside
 * another, recording each id before trying it. The binding is created only when all eight succeed.
 * The first null stops the search and produces a NullPointerException naming that view, so later
 * views are not checked at all.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.CustomTitleView;

public final class ActivityProfileQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A child LinearLayout found by id, separate from the private root even though both have the
     * same type.
     */
    @NonNull
    public final LinearLayout answerContainer;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final EditText questionInput;

    @NonNull
    public final RecyclerView questionList;

    @NonNull
    public final CustomTitleView titleView;

    @NonNull
    public final ImageView questionIcon;

    /**
     * Parameters follow bind's lookup order: title, input, icon, container, list, then the three
     * text views.
     */
    private ActivityProfileQuestionBinding(@NonNull LinearLayout rootView, @NonNull CustomTitleView titleView,
                                           @NonNull EditText questionInput, @NonNull ImageView questionIcon,
                                           @NonNull LinearLayout answerContainer, @NonNull RecyclerView questionList,
                                           @NonNull TextView headerText, @NonNull TextView tipText,
                                           @NonNull TextView footerText) {
        this.rootView = rootView;
        this.answerContainer = answerContainer;
        this.headerText = headerText;
        this.tipText = tipText;
        this.footerText = footerText;
        this.questionInput = questionInput;
        this.questionList = questionList;
        this.titleView = titleView;
        this.questionIcon = questionIcon;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params for
        // that parent without adding it. The addView below does that only on request and needs a
        // non-null parent.
        View root = inflater.inflate(2131558480, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileQuestionBinding bind(@NonNull View rootView) {
        int id;
        // The eight nested levels keep the first failure's id. If everything up to the
        // RecyclerView is found but the header text is missing, id is 2131364887 when control
        // leaves this block.
        missingId: {
            id = 2131362550;
            CustomTitleView titleView = (CustomTitleView) ViewBindings.findChildViewById(rootView, 2131362550);
            if (titleView != null) {
                id = 2131362672;
                EditText questionInput = (EditText) ViewBindings.findChildViewById(rootView, 2131362672);
                if (questionInput != null) {
                    id = 2131363070;
                    ImageView questionIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131363070);
                    if (questionIcon != null) {
                        id = 2131363393;
                        LinearLayout answerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363393);
                        if (answerContainer != null) {
                            id = 2131363948;
                            RecyclerView questionList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363948);
                            if (questionList != null) {
                                id = 2131364887;
                                TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, 2131364887);
                                if (headerText != null) {
                                    id = 2131364888;
                                    TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, 2131364888);
                                    if (tipText != null) {
                                        id = 2131364889;
                                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, 2131364889);
                                        if (footerText != null) {
                                            // Reached only when all eight lookups returned
                                            // non-null, so no field of the new binding is null.
                                            return new ActivityProfileQuestionBinding((LinearLayout) rootView,
                                                    titleView, questionInput, questionIcon, answerContainer,
                                                    questionList, headerText, tipText, footerText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
