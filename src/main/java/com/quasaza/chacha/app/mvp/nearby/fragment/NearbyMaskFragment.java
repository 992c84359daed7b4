/*
 * Inflates a single layout without attaching it to the container, and adds nothing else to its
 * base class's NearbyFragment reference and empty selection hooks.
 */
package com.quasaza.chacha.app.mvp.nearby.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class NearbyMaskFragment extends AbstractNearbyContentFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131558621, container, false);
    }
}
