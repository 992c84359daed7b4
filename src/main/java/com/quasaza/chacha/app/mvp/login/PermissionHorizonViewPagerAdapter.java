/*
 * Feeds the login slideshow pager with three fixed pages, repeated so the user can keep swiping
 * forward. The constructor fills the page list once; getItem maps any pager position back to one
 * of those pages and builds a new fragment for it.
 */
package com.quasaza.chacha.app.mvp.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quasaza.chacha.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionHorizonViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Number of times the three pages repeat; with 20 the pager has 60 positions.
     */
    public static int repeatFactor = 20;
    private List<SlidePageData> pages = new ArrayList<>();

    public PermissionHorizonViewPagerAdapter(FragmentManager fm) {
        super(fm);
        SlidePageData page = new SlidePageData(R.drawable.fragment_login_slide1, R.string.login_slide_1);
        SlidePageData page2 = new SlidePageData(R.drawable.fragment_login_slide2, R.string.login_slide_2);
        SlidePageData page3 = new SlidePageData(R.drawable.fragment_login_slide3, R.string.login_slide_3);
        pages.add(page);
        pages.add(page2);
        pages.add(page3);
    }

    @Override
    public int getCount() {
        return pages.size() * repeatFactor;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 7 gives 7 % 3 = 1, which is the second page.
        int pageIndex = position % pages.size();
        LoginSlidePageFragment loginSlidePageFragment = new LoginSlidePageFragment();
        SlidePageData pageData = pages.get(pageIndex);
        loginSlidePageFragment.setPageData(pageData);
        return loginSlidePageFragment;
    }
}
