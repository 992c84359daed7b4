/*
 * Shows the first-level beauty menu as a RecyclerView list of AllFilterConfig icons and names, and
 * reports taps through a single position callback set by setOnItemClick.
 */
package common.faceu.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quasaza.chacha.app.exts.setOnSingleClickListener
import com.quasaza.chacha.app.util.imageloader.ImageUtils
import com.quasaza.chacha.databinding.ItemBeautyConfigMainMenuBinding
import common.faceu.data.AllFilterConfig

class BeautyConfigSettingAdapter: RecyclerView.Adapter<BeautyConfigSettingAdapter.ItemViewHolder>() {
    private val items = ArrayList<AllFilterConfig>()
    private var onItemClick: ((Int) -> Unit)? = null

    inner class ItemViewHolder(private val binding: ItemBeautyConfigMainMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(filterConfig: AllFilterConfig, position: Int) {
            ImageUtils.getInstance().loadImage(binding.imageView, filterConfig.icon)
            binding.textView.text = filterConfig.name
            // The click reports the position captured at bind time. The adapter only calls
            // notifyDataSetChanged, so every row is rebound and the reported index matches items.
            binding.root.setOnSingleClickListener { onItemClick?.invoke(position) }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemBeautyConfigMainMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    /**
     * New entries are added after the existing ones without clearing, so calling this twice with
     * the same list shows each config twice.
     */
    fun appendItems(config: List<AllFilterConfig>) {
        items.addAll(config)
        this.notifyDataSetChanged()
    }

    fun setOnItemClick(onClick: (Int) -> Unit) {
        onItemClick = onClick
    }
}
