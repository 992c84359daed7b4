package com.quasaza.chacha.app.mvp.chat.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the chat tab (conversations, new friends). Titles are optional: with none, the tabs
 * get their text from custom views set by the caller.
 */
public class ChatTabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    @Nullable
    private final List<String> titles;

    public ChatTabPagerAdapter(@NonNull FragmentManager fm, @NonNull List<Fragment> fragments, @Nullable List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }
}
