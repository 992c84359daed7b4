/*
 * Serves a list of AbstractTextMatchContentFragment pages to a FragmentStatePagerAdapter and
 * reports zero pages when the list is null.
 */
package com.quasaza.chacha.app.mvp.textmatch.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quasaza.chacha.app.mvp.textmatch.fragment.AbstractTextMatchContentFragment;

import java.util.List;

public class TextMatchVerticalViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * May be null; both overrides check it before use.
     */
    private List<AbstractTextMatchContentFragment> fragments;

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position must be below getCount, otherwise List.get throws.
        return fragments != null ? fragments.get(position) : null;
    }

    protected TextMatchVerticalViewPagerAdapter() {
        super(null);
    }
}
