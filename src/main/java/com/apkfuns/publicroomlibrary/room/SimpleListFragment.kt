/*
 * Builds a pull-to-refresh, paged list screen on one shared layout that holds a refresh layout, a
 * recycler view and an empty-state view. Item creation and binding are passed through a
 * SimpleAdapter to the subclass. Pull-down and load-more both go through loadData, which asks the
 * subclass's loadPage for a page and applies its callback to the adapter and the refresh layout.
 * initViews has to run before the first loadData, because the success callback uses the adapter.
 */
package com.apkfuns.publicroomlibrary.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.apkfuns.publicroomlibrary.adapter.SimpleAdapter
import com.apkfuns.publicroomlibrary.databinding.LiveFragmentCommonListBinding

/**
 * 通用列表 Fragment 基类。
 *
 * 优势：
 * 1. 自动处理 RecyclerView + SmartRefreshLayout + SimpleAdapter 的初始化。
 * 2. 自动处理下拉刷新、上拉加载更多的逻辑结构。
 * 3. 子类只需创建并绑定子项 ViewBinding，并实现分页加载。
 *
 * @param T 列表数据实体类。
 * @param VB 子项的 ViewBinding 类。
 */
abstract class SimpleListFragment<T : Any, VB : ViewBinding> :
    Fragment() {

    /**
     * Inflated on first access, which is normally onCreateView, and then kept as the same instance
     * for the fragment's lifetime.
     */
    private val binding by lazy { LiveFragmentCommonListBinding.inflate(layoutInflater) }
    /**
     * Assigned only in initViews, so any access before onViewCreated throws, since the property is
     * lateinit.
     */
    protected lateinit var adapter: SimpleAdapter<T, VB>

    /**
     * 创建子项的 ViewBinding 实例。
     */
    abstract fun createItemBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup, isAdd: Boolean): VB

    /**
     * 绑定子项数据到对应的子视图组件中。
     */
    abstract fun bindItem(binding: VB, item: T, position: Int)

    /**
     * 获取传给适配器的初始数据列表。
     */
    abstract fun getDataList(): List<T>

    /**
     * 触发数据加载逻辑，由子类自行处理 API 请求及分页参数。
     *
     * @param isRefresh 为 true 代表下拉刷新，false 代表上拉加载更多。
     * @param onSuccess 请求成功并获取到数据后需要回调该方法，参数：`(是否为刷新操作, 是否有更多数据, 数据列表)`。
     * @param onError 请求失败后需要回调该方法。
     */
    abstract fun loadPage(
        isRefresh: Boolean, 
        onSuccess: (isRefresh: Boolean, hasMore: Boolean, list: List<T>) -> Unit,
        onError: () -> Unit
    )

    private fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // The starting items come from getDataList and are copied into a mutable list, so later
        // pages can replace or extend them.
        adapter = SimpleAdapter(
            bindingInflater = { inflater, parent, attachToParent ->
                createItemBinding(inflater, parent, attachToParent)
            },
            items = getDataList().toMutableList(),
            bind = { binding, item, position ->
                bindItem(binding, item, position)
            }
        )
        binding.recyclerView.adapter = adapter
        // Both listeners call loadData, and the boolean tells loadPage and the success branch
        // whether to replace or append.
        binding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
    }

    /**
     * Success and error both stop the refresh and load-more indicators, whichever one was running.
     * Success then updates the adapter and sets load-more to hasMore, so a page that reports no
     * more data disables further pulls up.
     */
    private fun loadData(isRefresh: Boolean) {
        loadPage(
            isRefresh = isRefresh,
            onSuccess = { refresh, hasMore, list ->
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                if (refresh) {
                    adapter.replaceData(list)
                    // For example, a refresh that returns an empty list leaves the adapter with 0
                    // items, so the empty view is shown; any non-empty page hides it.
                    if (list.isEmpty() && adapter.itemCount == 0) {
                        showEmptyView(true)
                    } else {
                        showEmptyView(false)
                    }
                } else {
                    // Appending never changes the empty view's visibility.
                    adapter.addData(list)
                }
                binding.refreshLayout.setEnableLoadMore(hasMore)
            },
            onError = {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        )
    }

    private fun showEmptyView(isShow: Boolean) {
        if (isShow) {
            binding.emptyState.root.visibility = View.VISIBLE
        } else {
            // GONE, rather than INVISIBLE, means the hidden empty view takes up no layout space.
            binding.emptyState.root.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container argument is not used, because the lazily inflated root is returned as it
        // is.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views and adapter are set up first, then the first page is requested as a refresh.
        initViews()
        loadData(true)
    }

}
