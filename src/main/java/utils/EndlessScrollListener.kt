package utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Asks for the next page when the list is scrolled near its end, unless loading or at the last page. */
abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    abstract fun isLastPage(): Boolean
    abstract fun isLoading(): Boolean
    abstract fun loadMoreItems()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Upward scrolls, and the dy of 0 that follows a layout pass, never ask for more.
        if (dy <= 0 || isLoading() || isLastPage()) return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // With 20 items, the next page is asked for once position 17 is visible.
        if (lastVisible >= layoutManager.itemCount - VISIBLE_THRESHOLD) loadMoreItems()
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 3
    }
}
