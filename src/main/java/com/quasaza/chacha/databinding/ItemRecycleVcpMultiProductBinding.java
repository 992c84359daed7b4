/*
 * Wraps a RelativeLayout row and exposes six of its children as typed fields: an ImageView, a
 * nested RelativeLayout and four TextViews. bind looks each child up by id in a fixed order,
 * stopping at the first one not found, and builds the binding only when all six exist. Otherwise
 * it throws a NullPointerException naming the missing id's resource. getRoot returns the row view
 * itself.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecycleVcpMultiProductBinding implements ViewBinding {
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final RelativeLayout productLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found and is non-null.
     */
    private ItemRecycleVcpMultiProductBinding(@NonNull RelativeLayout rootView, @NonNull ImageView productImage, @NonNull RelativeLayout productLayout, @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView countText, @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.productImage = productImage;
        this.productLayout = productLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.countText = countText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static ItemRecycleVcpMultiProductBinding bind(@NonNull View view) {
        // id holds the view id being looked up so a missing view can be reported by name
        int id = 2131363067;
        ImageView productImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (productImage != null) {
            id = 2131364000;
            RelativeLayout productLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (productLayout != null) {
                id = 2131364577;
                TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
                if (nameText != null) {
                    id = 2131364821;
                    TextView priceText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (priceText != null) {
                        id = 2131364844;
                        TextView countText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (countText != null) {
                            id = 2131364871;
                            TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (descriptionText != null) {
                                // The root is cast to RelativeLayout only after all six children
                                // are found, so a wrongly typed root surfaces as
                                // ClassCastException, not as the missing-view message.
                                return new ItemRecycleVcpMultiProductBinding((RelativeLayout) view, productImage, productLayout, nameText, priceText, countText, descriptionText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. id still holds that view id, so the message names the
        // first missing child, e.g. productLayout when only productImage was found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
