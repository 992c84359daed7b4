/*
 * Supplies a FragmentStatePagerAdapter with exactly two content fragments, in the order given to
 * the constructor. The pager asks getCount for the page total and getItem for each page, and both
 * read one fixed list built once in the constructor.
 */
package com.quasaza.chacha.app.mvp.nearby.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quasaza.chacha.app.mvp.nearby.fragment.AbstractNearbyContentFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyVerticalViewPagerAdapter extends FragmentStatePagerAdapter {
    private static final Logger logger = LoggerFactory.getLogger(NearbyVerticalViewPagerAdapter.class);

    private List<AbstractNearbyContentFragment> fragments;

    private AbstractNearbyContentFragment firstFragment;

    private AbstractNearbyContentFragment secondFragment;

    public NearbyVerticalViewPagerAdapter(FragmentManager fm,
                                          AbstractNearbyContentFragment firstFragment,
                                          AbstractNearbyContentFragment secondFragment) {
        super(fm);
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
        // The list order fixes the positions: firstFragment is page 0 and secondFragment is page
        // 1. Nothing in this class adds to or removes from the list.
        this.fragments = new ArrayList<>(Arrays.asList(this.firstFragment, this.secondFragment));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        logger.debug("get itme position {}", position);
        // Returns the stored instance rather than a new fragment. A position outside 0..1 makes
        // ArrayList.get throw IndexOutOfBoundsException.
        return fragments.get(position);
    }
}
