/*
 * Pager adapter over exactly two discover content fragments supplied by the caller: position 0 is
 * the first and position 1 the second, and the state pager adapter asks getItem for a fragment
 * whenever it has none to restore.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quasaza.chacha.app.mvp.discover.fragment.AbstractDiscoverContentFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverVerticalViewPagerAdapter extends FragmentStatePagerAdapter {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(DiscoverVerticalViewPagerAdapter.class);

    private AbstractDiscoverContentFragment firstFragment;
    private AbstractDiscoverContentFragment secondFragment;
    private List<AbstractDiscoverContentFragment> fragments;

    public DiscoverVerticalViewPagerAdapter(FragmentManager fm,
                                            AbstractDiscoverContentFragment firstFragment,
                                            AbstractDiscoverContentFragment secondFragment) {
        super(fm);
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
        // Copied into a resizable list so the count comes from the list; both fragments are kept
        // in order, even a null one.
        this.fragments = new ArrayList<>(Arrays.asList(this.firstFragment, this.secondFragment));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        LOGGER.debug("get itme position {}", position);
        // Positions outside 0 to 1 throw IndexOutOfBoundsException.
        return fragments.get(position);
    }
}
