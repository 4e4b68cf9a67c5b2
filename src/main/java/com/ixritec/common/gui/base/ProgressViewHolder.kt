package com.ixritec.common.gui.base

import android.view.View
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixritec.common.R

/**
 * Load-more footer of a paged list (layout view_progress): a spinner while the next page loads, or
 * a retry button once loading has been suspended after a failure.
 */
class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_loading)

    /**
     * Public so a click listener can be set from outside; this holder sets none itself.
     */
    val retryView: View = itemView.findViewById(R.id.progress_retry)

    /**
     * The two states exclude each other: each call shows one view and hides the other.
     */
    fun showLoading() {
        progressBar.isVisible = true
        retryView.isVisible = false
    }

    fun showSuspended() {
        progressBar.isVisible = false
        retryView.isVisible = true
    }
}
