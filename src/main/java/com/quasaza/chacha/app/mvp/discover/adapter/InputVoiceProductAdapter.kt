package com.quasaza.chacha.app.mvp.discover.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quasaza.chacha.R
import com.quasaza.chacha.app.data.InputVoiceProduct
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.SpannableUtil
import com.quasaza.chacha.databinding.ItemInputVoiceProductBinding

/**
 * The voice translation products offered in BuyInputVoiceDialog: duration, gem fee, discount
 * line and icon per row; a tap hands the product to the listener.
 */
@SuppressLint("NotifyDataSetChanged")
class InputVoiceProductAdapter : RecyclerView.Adapter<InputVoiceProductAdapter.ViewHolder>() {

    /**
     * Setting the list redraws every row.
     */
    var products: List<InputVoiceProduct> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var listener: Listener? = null

    interface Listener {
        fun onProductClick(info: InputVoiceProduct)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemInputVoiceProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(products[position])
    }

    inner class ViewHolder(private val binding: ItemInputVoiceProductBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(product: InputVoiceProduct) {
            binding.productName.text = ResourceUtil.getFormattedString(R.string.input_voice_product_duration, product.duration)
            binding.productPrice.text = ResourceUtil.getFormattedString(R.string.input_voice_product_fee, product.fee)
            SpannableUtil.applyDefaultGemIcons(binding.productPrice)
            binding.productDesc.text = product.desc
            binding.productDesc.visibility = if (product.desc.isEmpty()) View.GONE else View.VISIBLE
            Glide.with(binding.productIcon).load(product.icon).into(binding.productIcon)
            binding.root.setOnClickListener {
                listener?.onProductClick(product)
            }
        }
    }
}
