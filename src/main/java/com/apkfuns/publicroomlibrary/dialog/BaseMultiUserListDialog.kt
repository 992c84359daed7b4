/*
 * Abstract dialog that shows subclass-supplied fragments in a ViewPager2 paired with a TabLayout
 * whose custom tabs take their text from titles by position. onCreateView sets up the immersion
 * bar and returns the lazily inflated binding root. onViewCreated then wires the adapter, the tab
 * mediator, the tab styling listener and a root touch listener that dismisses. Subclasses must
 * give titles at least as many entries as fragments, because the mediator indexes titles with
 * every pager position.
 */
package com.apkfuns.publicroomlibrary.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.apkfuns.commomlibrary.util.ResourceUtil
import com.apkfuns.publicroomlibrary.R
import com.apkfuns.publicroomlibrary.databinding.LiveDialogBaseMultiUserlistBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar

abstract class BaseMultiUserListDialog : BaseLiveDialogFragment() {

    private lateinit var pageAdapter: FragmentStateAdapter
    /**
     * Inflated once, on first access in onCreateView, and the same binding is reused afterwards.
     */
    private val binding by lazy { LiveDialogBaseMultiUserlistBinding.inflate(layoutInflater) }

    abstract val fragments: List<Fragment>
    abstract val titles: List<String>

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        initViewPager()
        // This replaces the listener the base class set on the same root view, so
        // dismissOnOutsideTouch is not consulted here and the touch is always consumed.
        binding.root.setOnTouchListener { _, _ ->
            dismiss()
            true
        }
    }

    private fun initViewPager() {
        setupPageAdapter()
        // The arguments autoRefresh true and smoothScroll false rebuild the tabs when the adapter
        // changes and jump between pages without animation.
        TabLayoutMediator(binding.tabs, binding.pager, true, false) { tab, position ->
            tab ?: return@TabLayoutMediator
            tab.setCustomView(R.layout.n)
            (tab.customView!!.findViewById<View>(R.id.o0) as TextView).apply {
                text = titles[position]
                setTextColor(ResourceUtil.getColor(R.color.b))
            }
        }.attach()
        // Selected and reselected tabs get color a and drawable d; unselected tabs clear the
        // background and return to color b.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView ?: return
                (customView.findViewById<View>(R.id.o0) as TextView).apply {
                    setBackgroundResource(0)
                    setTextColor(ResourceUtil.getColor(R.color.b))
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView ?: return
                (customView.findViewById<View>(R.id.o0) as TextView).apply {
                    setTextColor(ResourceUtil.getColor(R.color.a))
                    setBackgroundResource(R.drawable.d)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                val customView = tab.customView ?: return
                (customView.findViewById<View>(R.id.o0) as TextView).apply {
                    setTextColor(ResourceUtil.getColor(R.color.a))
                    setBackgroundResource(R.drawable.d)
                }
            }
        })
        // Tab 0 is usually already selected after attach, so select() fires onTabReselected, which
        // gives the first tab its selected styling.
        binding.pager.currentItem = 0
        binding.tabs.getTabAt(0)?.select()
    }

    private fun setupPageAdapter() {
        pageAdapter = object : FragmentStateAdapter(this) {
            // The existing list instances are returned rather than new fragments being created on
            // each call.
            override fun createFragment(position: Int) = fragments[position]
            override fun getItemCount() = fragments.size
        }
        binding.pager.adapter = pageAdapter
        // 按需要设置 viewPager2 最大限制的 fragment 数
        val child: View = binding.pager.getChildAt(0)
        // The first child of ViewPager2 is its internal RecyclerView; caching three item views
        // keeps nearby pages from being rebound on swipe.
        if (child is RecyclerView) {
            child.setItemViewCacheSize(3)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        ImmersionBar.with(this).apply {
            keyboardEnable(true)
            // False requests light status bar text over the dialog.
            statusBarDarkFont(false)
        }.init()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super, so the base touch listener is overwritten by the one in
        // setupViews.
        setupViews()
    }
}
