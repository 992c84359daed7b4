/*
 * A full-screen bottom dialog that hosts the text-match gender picker as a child fragment inside a
 * ViewPager. A caller injects the page with addFragment, which replaces the backing list so the
 * pager holds that one fragment. The adapter is built on the child fragment manager when the view
 * is created and reads the list on demand. The dialog closes through dismissInternal, which is
 * reached by tapping the backdrop view, by sliding the panel away, or by the child fragment
 * casting its parent to this class.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogTextFilterBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class TextFilterDialog extends BaseDialog {

    private DialogTextFilterBinding binding;
    private MyFragmentAdapter adapter;
    /**
     * Backing list for the pager adapter, read directly by MyFragmentAdapter. It has to be filled
     * before the pager asks for its pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @StyleRes
    @Override
    protected int getThemeRes() {
        return R.style.BottomDialogStyle;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_text_filter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode is applied in onCreate, ahead of any view creation.
        setFullScreen();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = DialogTextFilterBinding.bind(super.onCreateView(inflater, container, savedInstanceState));
        LinearLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the bottom of the content by the navigation bar height so the panel's controls sit
        // above the system navigation bar.
        binding.firstLinearLayout.setPadding(0, 0, 0, getNavBarHeight());
        setBackPressable(true);
        // The child fragment manager is used because the pages are fragments nested inside this
        // dialog.
        adapter = new MyFragmentAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        // The slide group moves firstLinearLayout and calls dismissInternal through its listener,
        // giving a swipe-to-close path alongside the backdrop tap.
        binding.storyLikeSlideGroup.setTargetView(binding.firstLinearLayout);
        binding.storyLikeSlideGroup.setmListener(this::dismissInternal);
        binding.view.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    // 注入Fragment
    public void addFragment(TextGenderDialog textGenderDialog) {
        // Clearing first means a repeated call swaps the page instead of adding a second one.
        // Since this is the only place the list changes, getCount is always zero or one.
        fragments.clear();
        fragments.add(textGenderDialog);
    }

    private class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(@NonNull FragmentManager fm) {
            super(fm);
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
            // Pages carry no title, so every position returns an empty string.
            return "";
        }
    }
}
