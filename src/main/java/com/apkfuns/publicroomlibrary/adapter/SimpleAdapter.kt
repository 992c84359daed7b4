/*
 * A generic RecyclerView adapter whose row layout and row filling are supplied as lambdas.
 * bindingInflater creates one ViewBinding per row holder, and bind fills it with the item and its
 * index. addData appends items and replaceData swaps the whole list. Both ignore empty input and
 * redraw every row.
 */
package com.apkfuns.publicroomlibrary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class SimpleAdapter<T, VB : ViewBinding  > constructor(
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB,
    private var items: MutableList<T>,
    private val bind: (VB, T, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun addData(list: List<T>) {
        if (list.isEmpty()) {
            return
        }
        if(items == null){
            items = mutableListOf<T>()
        }
        // Equal items are removed first, so re-added ones move to the end instead of appearing
        // twice. For example, [a,b,c] plus [b,d] becomes [a,c,b,d].
        items.removeAll(list)
        items.addAll(list)
        notifyDataSetChanged()
    }


    fun replaceData(list: List<T>) {
        // An empty list is ignored, so replaceData cannot be used to clear the adapter.
        if (list.isEmpty()) {
            return
        }
        if(items == null){
            items = mutableListOf<T>()
        }

        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SimpleViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = bindingInflater(inflater, parent, false)
        return SimpleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder creates only SimpleViewHolder.
        this.bindItem(holder as SimpleViewHolder<VB>, i)
    }

    fun bindItem(holder: SimpleViewHolder<VB>, pos: Int) {
        val item = items[pos]
        bind(holder.getBinding(), item, pos)
    }

    class SimpleViewHolder<VB : ViewBinding >(
        private val binding: VB
    ) : RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): VB = binding
    }


}
