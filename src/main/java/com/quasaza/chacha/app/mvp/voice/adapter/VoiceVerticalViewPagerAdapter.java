/*
 * Supplies a vertical pager with two content fragments given at construction, kept in a list in
 * that order. FragmentStatePagerAdapter calls getCount and getItem, and both read that list, which
 * nothing here changes after the constructor.
 */
package com.quasaza.chacha.app.mvp.voice.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quasaza.chacha.app.mvp.voice.fragment.AbstractVoiceContentFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VoiceVerticalViewPagerAdapter extends FragmentStatePagerAdapter {
    private AbstractVoiceContentFragment firstFragment;
    private AbstractVoiceContentFragment secondFragment;
    private List<AbstractVoiceContentFragment> fragments;

    public VoiceVerticalViewPagerAdapter(FragmentManager fm, AbstractVoiceContentFragment firstFragment, AbstractVoiceContentFragment secondFragment) {
        super(fm);
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
        // The list holds both arguments even if one is null, so getCount reports 2 and getItem(0)
        // and getItem(1) return the same instances on every call.
        fragments = new ArrayList<>(Arrays.asList(this.firstFragment, this.secondFragment));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
