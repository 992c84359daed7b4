/*
 * Shows the second-level menu of FilterItem icons and replaces its whole content through
 * updateItems, which also records selectedIndex. Callers read entries through items or getItem and
 * receive taps as positions through setOnItemClick.
 */
package common.faceu.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quasaza.chacha.R
import com.quasaza.chacha.app.exts.setOnSingleClickListener
import com.quasaza.chacha.app.util.imageloader.ImageUtils
import com.quasaza.chacha.databinding.ItemBeautyConfigSecondMenuBinding
import common.faceu.data.FilterItem

class BeautyEffectSettingAdapter: RecyclerView.Adapter<BeautyEffectSettingAdapter.ItemViewHolder>() {
    private val itemList = ArrayList<FilterItem>()
    /**
     * Returns the backing list itself rather than a copy, so it reflects later updateItems calls.
     */
    val items: List<FilterItem>
        get() = itemList
    private var onItemClick: ((Int) -> Unit)? = null
    var selectedIndex = 0
        private set


    fun getItem(position: Int): FilterItem? {
        // Returns null only when the list is empty; a position outside a non-empty list still
        // throws IndexOutOfBoundsException.
        return if (itemList.size == 0) null else itemList[position]
    }

    inner class ItemViewHolder(private val binding: ItemBeautyConfigSecondMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(filterItem: FilterItem, position: Int) {
            // Default items show the bundled filter_style_noalpha drawable instead of a remote
            // icon.
            if (filterItem.isDefaultItem) {
                ImageUtils.getInstance().loadResource(binding.imageFilterView, R.drawable.filter_style_noalpha)

            } else {
                ImageUtils.getInstance().loadImage(binding.imageFilterView, filterItem.iconUrl)

            }
            binding.root.setOnSingleClickListener { onItemClick?.invoke(position) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemBeautyConfigSecondMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }
    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(itemList[position], position)
    }

    /**
     * The index is stored as given with no range check. The list is cleared before it is refilled,
     * so no old items remain.
     */
    fun updateItems(config: List<FilterItem>, index: Int) {
        selectedIndex = index
        itemList.clear()
        itemList.addAll(config)
        this.notifyDataSetChanged()
    }

    fun setOnItemClick(onClick: (Int) -> Unit) {
        onItemClick = onClick
    }

}
