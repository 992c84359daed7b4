/*
 * Variant of CardViewHolder for users that are GoddessUser instances, using the same layout and
 * base binding. In the bindExtra hook it shows the per-minute call fee and, when the user is
 * online, the online badge with its animated token. It also lets photo tapping depend on
 * swipeEnable alone.
 */
package com.quasaza.chacha.app.widget.card;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.quasaza.chacha.app.data.GoddessUser;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.SpannableUtil;

public class GoddessCardHolder extends CardViewHolder {
    public GoddessCardHolder(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    protected void bindExtra(NearbyCardUser user) {
        // Other user types get no change here.
        if (user instanceof GoddessUser) {
            GoddessUser goddessUser = (GoddessUser) user;
            mGoddessCallFee.setVisibility(View.VISIBLE);
            // A fee of 30 gives the text 30[gem]/min, which SpannableUtil.applyGemIcons then
            // processes at 12 by 12 dp.
            mGoddessCallFee.setText(goddessUser.getPrivateCallFee() + "[gem]/min");
            SpannableUtil.applyGemIcons(mGoddessCallFee, DensityUtil.dpToPx(12.0F), DensityUtil.dpToPx(12.0F));
            if (goddessUser.goddessOnline()) {
                mGoddessOnline.setVisibility(View.VISIBLE);
                Drawable drawable = mGoddessOnlineToken.getDrawable();
                // The token animation starts only if its drawable is Animatable.
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
            } else {
                mGoddessOnline.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean shouldEnableTouch(boolean swipeEnable, NearbyCardUser user) {
        // Unlike the base class, this ignores whether the user is online or null.
        return swipeEnable;
    }
}
