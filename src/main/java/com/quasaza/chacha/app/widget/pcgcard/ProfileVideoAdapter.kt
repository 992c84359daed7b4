/*
 * Shows a list of MediaInfo entries as RecyclerView rows, loading each entry's url into the row
 * image with Glide and passing taps to a listener. setItems swaps the list and the listener
 * together and redraws every row; until it is called the adapter reports zero rows.
 */
package com.quasaza.chacha.app.widget.pcgcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quasaza.chacha.R
import com.quasaza.chacha.app.exts.setOnSingleClickListener
import com.quasaza.chacha.databinding.ItemProfileVideoBinding

class ProfileVideoAdapter : RecyclerView.Adapter<ProfileVideoAdapter.ViewHolder>() {
    /**
     * Shared by every bind: fits the image inside the view with no animation and shows the loading
     * drawable until the load finishes.
     */
    private val requestOptions =
        RequestOptions().fitCenter()
            .dontAnimate()
            .placeholder(R.drawable.pcg_photo_loading)

    private var items: List<MediaInfo>? = null
    private var itemClick: ItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemProfileVideoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    fun setItems(list: List<MediaInfo>, click: ItemClick) {
        this.items = list
        this.itemClick = click
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items?.let { holder.bind(it[position]) }
    }

    inner class ViewHolder(private val binding: ItemProfileVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(media: MediaInfo) {
            Glide.with(binding.root.context)
                .load(media.url)
                .apply(requestOptions)
                .into(binding.imageView)

            // Set again on each bind, so a recycled row reports the entry it now shows.
            binding.root.setOnSingleClickListener { handleClick(media, it) }
        }

        private fun handleClick(info: MediaInfo, view: View) {
            // Reads the adapter's listener at tap time, so the listener from the latest setItems
            // is the one called.
            itemClick?.onItemClick(info)
        }
    }

    interface ItemClick {
        fun onItemClick(media: MediaInfo)
    }
}
