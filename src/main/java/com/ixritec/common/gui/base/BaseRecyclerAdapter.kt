package com.ixritec.common.gui.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a list that the caller replaces with submitList; subclasses create
 * and bind their holders through getItemType, onCreateItemViewHolder and onBindItemViewHolder.
 */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * Holds the very list passed to submitList, not a copy, so changing that list later changes
     * what the adapter reads without a redraw.
     */
    var currentList: List<T> = emptyList()
        private set

    abstract fun getItemType(position: Int): Int

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindItemViewHolder(holder: VH, position: Int)

    /** The item at position, or null outside the list. */
    fun getItem(position: Int): T? = currentList.getOrNull(position)

    /** Replaces the list and redraws it. */
    fun submitList(items: ArrayList<T>) {
        currentList = items
        // Every row is rebound after a replacement, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = currentList.size

    /**
     * Whatever getItemType returns here is the viewType that onCreateItemViewHolder later
     * receives.
     */
    override fun getItemViewType(position: Int): Int = getItemType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) = onBindItemViewHolder(holder, position)
}
