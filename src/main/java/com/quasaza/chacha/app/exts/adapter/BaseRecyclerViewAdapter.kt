/*
 * A generic RecyclerView adapter that inflates one layout for every row and hands the filling of
 * each row to a caller-supplied binder lambda. Each view holder keeps that lambda and calls it
 * with its item view, the item and the position at bind time.
 */
package com.quasaza.chacha.app.exts.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BaseRecyclerViewAdapter<T>(
    private var items: List<T>,
    private var layoutId: Int,
    private var itemBinder: (view: View, item: T, adapterPosition: Int) -> Unit,
    private var mInflater: LayoutInflater,
    private var maxItemCount: Int = -1
) : RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder<in T>>() {

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: BaseViewHolder<in T>, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val v = mInflater.inflate(layoutId, parent, false)
        return BaseViewHolder(v, itemBinder)
    }

    // A non-negative limit no larger than the list caps the number of shown items.
    override fun getItemCount(): Int {
        // For example, a limit of 3 over 10 items shows 3, a limit of 20 over 10 items shows all
        // 10, and -1 shows every item.
        return if (maxItemCount > -1 && maxItemCount <= items.size) maxItemCount else items.size;
    }

    class BaseViewHolder<T>(
        v: View,
        private val binder: (view: View, item: T, adapterPosition: Int) -> Unit
    ) : RecyclerView.ViewHolder(v) {

        fun bind(item: T, position: Int) {
            binder.invoke(itemView, item, position)
        }

    }

    interface OnItemLongClickListener {


    }

    interface OnItemClickListener {


    }
}
