/*
 * Binds the root FrameLayout of act_likes_for_girl_layout and eleven of its child views by id into
 * typed fields. bind looks each view up in a fixed order and throws with a message naming the
 * first required view that is missing. inflate builds the view tree and passes its root to bind,
 * so both paths go through the same checks.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public final class ActLikesForGirlLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final CustomTitleView customTitle;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final LinearLayout llLikeTip;
    @NonNull
    public final View vLikeTipArrow;
    @NonNull
    public final TextView tvEmptyNotice;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private ActLikesForGirlLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull CustomTitleView customTitle, @NonNull LinearLayout contentLayout, @NonNull TwinklingRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull View dividerView, @NonNull LinearLayout llLikeTip, @NonNull View vLikeTipArrow, @NonNull TextView tvEmptyNotice) {
        this.rootView = rootView;
        this.container = container;
        this.customTitle = customTitle;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.dividerView = dividerView;
        this.llLikeTip = llLikeTip;
        this.vLikeTipArrow = vLikeTipArrow;
        this.tvEmptyNotice = tvEmptyNotice;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActLikesForGirlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActLikesForGirlLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters, and attaching is done by hand, so the
        // returned root is the inflated FrameLayout rather than the parent. attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.act_likes_for_girl_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActLikesForGirlLayoutBinding bind(@NonNull View rootView) {
        // id always holds the resource id being looked up, so when a lookup returns null and the
        // nested ifs fall through, it names the missing view.
        int id = R.id.container;
        // Each find searches rootView and its descendants. The checks are nested so later lookups
        // run only after earlier ones succeed.
        FrameLayout container = rootView.findViewById(R.id.container);
        if (container != null) {
            id = R.id.custom_title;
            CustomTitleView customTitle = rootView.findViewById(R.id.custom_title);
            if (customTitle != null) {
                id = R.id.content_layout;
                LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
                if (contentLayout != null) {
                    id = R.id.refresh_layout;
                    TwinklingRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
                    if (refreshLayout != null) {
                        id = R.id.recycler_view;
                        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
                        if (recyclerView != null) {
                            id = R.id.first_text;
                            TextView firstText = rootView.findViewById(R.id.first_text);
                            if (firstText != null) {
                                id = R.id.second_text;
                                TextView secondText = rootView.findViewById(R.id.second_text);
                                if (secondText != null) {
                                    id = R.id.divider_view;
                                    View dividerView = rootView.findViewById(R.id.divider_view);
                                    if (dividerView != null) {
                                        id = R.id.ll_like_tip;
                                        LinearLayout llLikeTip = rootView.findViewById(R.id.ll_like_tip);
                                        // The last three lookups are not nested, so these
                                        // conditional assignments keep id on the first missing
                                        // view. If llLikeTip is null, id stays on ll_like_tip
                                        // through both steps; if only vLikeTipArrow is null, id
                                        // stops at v_like_tip_arrow.
                                        id = llLikeTip != null ? R.id.v_like_tip_arrow : id;
                                        View vLikeTipArrow = rootView.findViewById(R.id.v_like_tip_arrow);
                                        id = llLikeTip != null && vLikeTipArrow != null ? R.id.tv_empty_notice : id;
                                        TextView tvEmptyNotice = rootView.findViewById(R.id.tv_empty_notice);
                                        // All three must be non-null for the binding to be built;
                                        // any failure falls through to the error below.
                                        if (llLikeTip != null && vLikeTipArrow != null && tvEmptyNotice != null) {
                                            // The root is cast to FrameLayout here, so a root of
                                            // another type throws ClassCastException even when
                                            // every child was found.
                                            return new ActLikesForGirlLayoutBinding((FrameLayout) rootView, container, customTitle, contentLayout, refreshLayout, recyclerView, firstText, secondText, dividerView, llLikeTip, vLikeTipArrow, tvEmptyNotice);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // and throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
