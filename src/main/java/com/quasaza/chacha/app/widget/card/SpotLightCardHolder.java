/*
 * A card holder variant whose extra binding step shows the spotlight icon and hides both common
 * text lines, and which returns the face-blur flag it is given without looking at the user.
 */
package com.quasaza.chacha.app.widget.card;

import android.view.View;

import com.quasaza.chacha.app.data.NearbyCardUser;

public class SpotLightCardHolder extends CardViewHolder {
    @Override
    protected void bindExtra(NearbyCardUser user) {
        mSpotLightIcon.setVisibility(View.VISIBLE);
        mTvCommon_1.setVisibility(View.GONE);
        mTvCommon_2.setVisibility(View.GONE);
    }

    protected boolean resolveFaceBlur(boolean isGemaleFaceBlur, NearbyCardUser user) {
        // Spotlight cards keep the blur setting they are given
        return isGemaleFaceBlur;
    }

    protected SpotLightCardHolder() {
        super(null);
    }
}
