/*
 * Binds a RelativeLayout-rooted screen whose bind performs eleven required lookups: a title, frame
 * and container views, a RecyclerView, a TwinklingRefreshLayout, an empty-state text, a retry
 * button and two included sub-layouts. inflate creates the tree from a fixed layout id and hands
 * the root to bind, which looks up the children one after another. The two included layouts are
 * found as plain views and passed to their own binding classes' bind methods. As a result, their
 * fields hold nested binding objects rather than views. The first missing view at this level ends
 * in a NullPointerException naming its resource.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public final class ActivityRecentHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * A nested binding, not a view. bind wraps the included view with
     * LayoutMatchedPlacehoderBinding.bind, and the children of that layout are reached through its
     * fields.
     */
    @NonNull
    public final LayoutMatchedPlacehoderBinding placeholderLayout;

    /**
     * Also a nested binding, built by ViewNetErrorBinding.bind from the view found under its id.
     */
    @NonNull
    public final ViewNetErrorBinding netErrorLayout;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final DefaultBtnTextView retryButton;

    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    @NonNull
    public final CustomTitleView titleView;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Arguments come in bind's lookup order, with the two sub-layout bindings passed already
     * bound.
     */
    private ActivityRecentHistoryBinding(@NonNull RelativeLayout rootView, @NonNull CustomTitleView titleView,
                                         @NonNull FrameLayout contentFrame, @NonNull LinearLayout emptyContainer,
                                         @NonNull RelativeLayout contentLayout,
                                         @NonNull LayoutMatchedPlacehoderBinding placeholderLayout,
                                         @NonNull RelativeLayout loadingLayout, @NonNull RecyclerView historyList,
                                         @NonNull TwinklingRefreshLayout refreshLayout, @NonNull TextView emptyText,
                                         @NonNull DefaultBtnTextView retryButton,
                                         @NonNull ViewNetErrorBinding netErrorLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.placeholderLayout = placeholderLayout;
        this.netErrorLayout = netErrorLayout;
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
        this.historyList = historyList;
        this.loadingLayout = loadingLayout;
        this.retryButton = retryButton;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.contentFrame = contentFrame;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Parent is used only for layout params here. Attaching happens below when attachToParent
        // is true, which requires parent to be non-null.
        View root = inflater.inflate(2131558484, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecentHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its id, so a null result leaves the block with id pointing at
        // the missing view. For example, id is 2131363400 if everything through the placeholder is
        // found but the loading layout is not.
        missingId: {
            id = 2131362552;
            CustomTitleView titleView = (CustomTitleView) ViewBindings.findChildViewById(rootView, 2131362552);
            if (titleView != null) {
                id = 2131362706;
                FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362706);
                if (contentFrame != null) {
                    id = 2131363176;
                    LinearLayout emptyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363176);
                    if (emptyContainer != null) {
                        id = 2131363238;
                        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363238);
                        if (contentLayout != null) {
                            id = 2131363327;
                            View placeholderLayout = ViewBindings.findChildViewById(rootView, 2131363327);
                            if (placeholderLayout != null) {
                                // The sub-binding is built before the remaining lookups. Any
                                // exception from LayoutMatchedPlacehoderBinding.bind therefore
                                // propagates from here before any later view of this screen is
                                // checked.
                                LayoutMatchedPlacehoderBinding binding_placeholderLayout =
                                        LayoutMatchedPlacehoderBinding.bind(placeholderLayout);
                                id = 2131363400;
                                RelativeLayout loadingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363400);
                                if (loadingLayout != null) {
                                    id = 2131363951;
                                    RecyclerView historyList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363951);
                                    if (historyList != null) {
                                        id = 2131363968;
                                        TwinklingRefreshLayout refreshLayout =
                                                (TwinklingRefreshLayout) ViewBindings.findChildViewById(rootView, 2131363968);
                                        if (refreshLayout != null) {
                                            id = 2131364899;
                                            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, 2131364899);
                                            if (emptyText != null) {
                                                id = 2131364900;
                                                DefaultBtnTextView retryButton =
                                                        (DefaultBtnTextView) ViewBindings.findChildViewById(rootView, 2131364900);
                                                if (retryButton != null) {
                                                    id = 2131365239;
                                                    View netErrorLayout = ViewBindings.findChildViewById(rootView, 2131365239);
                                                    if (netErrorLayout != null) {
                                                        // The error layout is bound last, just before the
                                                        // binding is constructed with both sub-bindings
                                                        // alongside the direct views.
                                                        ViewNetErrorBinding binding_netErrorLayout = ViewNetErrorBinding.bind(netErrorLayout);
                                                        return new ActivityRecentHistoryBinding((RelativeLayout) rootView, titleView, contentFrame, emptyContainer, contentLayout, binding_placeholderLayout, loadingLayout, historyList, refreshLayout, emptyText, retryButton,
                                                                binding_netErrorLayout);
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
        // This message covers only ids looked up directly in this method, including the two
        // include roots, not children inside the included layouts.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
