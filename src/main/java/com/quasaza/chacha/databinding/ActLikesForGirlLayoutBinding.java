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

/**
 * Binds the act_likes_for_girl_layout views. Every field is required and non-null once built.
 */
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
     * Parameter order differs from field order, so call sites must match by position, not by field
     * layout.
     */
    private ActLikesForGirlLayoutBinding(@NonNull FrameLayout rootView2, @NonNull FrameLayout container2, @NonNull CustomTitleView customTitle2, @NonNull LinearLayout contentLayout2, @NonNull TwinklingRefreshLayout refreshLayout2, @NonNull RecyclerView recyclerView2, @NonNull TextView firstText2, @NonNull TextView secondText2, @NonNull View dividerView2, @NonNull LinearLayout llLikeTip2, @NonNull View vLikeTipArrow2, @NonNull TextView tvEmptyNotice2) {
        this.rootView = rootView2;
        this.container = container2;
        this.customTitle = customTitle2;
        this.contentLayout = contentLayout2;
        this.refreshLayout = refreshLayout2;
        this.recyclerView = recyclerView2;
        this.firstText = firstText2;
        this.secondText = secondText2;
        this.dividerView = dividerView2;
        this.llLikeTip = llLikeTip2;
        this.vLikeTipArrow = vLikeTipArrow2;
        this.tvEmptyNotice = tvEmptyNotice2;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActLikesForGirlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the XML root's layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActLikesForGirlLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view manually, so bind always receives the layout root.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.act_likes_for_girl_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActLikesForGirlLayoutBinding bind(@NonNull View rootView2) {
        // id is set before each lookup, so the exception names the first missing view.
        int id = R.id.container;
        FrameLayout frameLayout = rootView2.findViewById(R.id.container);
        if (frameLayout != null) {
            id = R.id.custom_title;
            CustomTitleView customTitleView = rootView2.findViewById(R.id.custom_title);
            if (customTitleView != null) {
                id = R.id.content_layout;
                LinearLayout linearLayout = rootView2.findViewById(R.id.content_layout);
                if (linearLayout != null) {
                    id = R.id.refresh_layout;
                    TwinklingRefreshLayout twinklingRefreshLayout = rootView2.findViewById(R.id.refresh_layout);
                    if (twinklingRefreshLayout != null) {
                        id = R.id.recycler_view;
                        RecyclerView recyclerView2 = rootView2.findViewById(R.id.recycler_view);
                        if (recyclerView2 != null) {
                            id = R.id.first_text;
                            TextView textView = rootView2.findViewById(R.id.first_text);
                            if (textView != null) {
                                id = R.id.second_text;
                                TextView textView2 = rootView2.findViewById(R.id.second_text);
                                if (textView2 != null) {
                                    id = R.id.divider_view;
                                    View findViewById = rootView2.findViewById(R.id.divider_view);
                                    if (findViewById != null) {
                                        id = R.id.ll_like_tip;
                                        LinearLayout llLikeTip = rootView2.findViewById(R.id.ll_like_tip);
                                        id = llLikeTip != null ? R.id.v_like_tip_arrow : id;
                                        View vLikeTipArrow = rootView2.findViewById(R.id.v_like_tip_arrow);
                                        id = llLikeTip != null && vLikeTipArrow != null ? R.id.tv_empty_notice : id;
                                        TextView tvEmptyNotice = rootView2.findViewById(R.id.tv_empty_notice);
                                        if (llLikeTip != null && vLikeTipArrow != null && tvEmptyNotice != null) {
                                            // Casts the root to FrameLayout; any other root type
                                            // throws ClassCastException.
                                            return new ActLikesForGirlLayoutBinding((FrameLayout) rootView2, frameLayout, customTitleView, linearLayout, twinklingRefreshLayout, recyclerView2, textView, textView2, findViewById, llLikeTip, vLikeTipArrow, tvEmptyNotice);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
