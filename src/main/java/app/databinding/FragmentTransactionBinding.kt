/*
 * Hand-written binding for the transaction screen: it finds its fourteen views once by id and
 * keeps a dirty flag. It rebinds only the loading bar, from the view model's loading LiveData,
 * whenever that value or the model changes.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.binding.bindProgressVisibility
import com.sysalin.R
import viewmodels.TransactionViewModel

/**
 * Binding of layout norravia_fragment_transaction (variable viewModel): the themed title, header,
 * period spinner, transaction list with its loading bar, and footer.
 */
class FragmentTransactionBinding(root: View) : ViewDataBinding(null, root, 0) {
    val titleLayout: LinearLayout = root.findViewById(R.id.titleLayout)
    val avatarImage: ImageView = root.findViewById(R.id.avatarImage)
    val titleText: TextView = root.findViewById(R.id.titleText)
    val subtitleText: TextView = root.findViewById(R.id.subtitleText)
    val themeImage: ImageView = root.findViewById(R.id.themeImage)
    val headerText: TextView = root.findViewById(R.id.headerText)
    val headerSubText: TextView = root.findViewById(R.id.headerSubText)
    val periodSpinner: Spinner = root.findViewById(R.id.periodSpinner)
    val spinnerImage: ImageView = root.findViewById(R.id.spinnerImage)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val loadingBar: ProgressBar = root.findViewById(R.id.loadingBar)
    val footerDivider: View = root.findViewById(R.id.footerDivider)
    val footerText: TextView = root.findViewById(R.id.footerText)
    val footerSubText: TextView = root.findViewById(R.id.footerSubText)

    /**
     * Starts true, so the first pending-bindings pass binds the loading bar even before any change
     * arrives.
     */
    private var dirty = true
    private val rebind = Observer<Boolean> { dirty = true; requestRebind() }

    var viewModel: TransactionViewModel? = null
        set(value) {
            // Drops the observer from the previous model before the swap, so the old model's
            // loading changes stop triggering rebinds.
            field?.loading?.removeObserver(rebind)
            field = value
            // Uses the lifecycle owner present at assignment time. With no owner, the observer
            // stays registered until the next assignment removes it.
            value?.loading?.let { live -> lifecycleOwner?.let { live.observe(it, rebind) } ?: live.observeForever(rebind) }
            invalidateAll()
        }

    init {
        // Marks the root view as belonging to this binding.
        setRootTag(root)
    }

    override fun invalidateAll() { dirty = true; requestRebind() }
    override fun hasPendingBindings() = dirty
    /**
     * No observable local fields are registered (count 0), so there is never a change to report.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        // Cleared before binding, so a rebind requested during binding marks it dirty again.
        dirty = false
        bindProgressVisibility(loadingBar, viewModel?.loading)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentTransactionBinding(inflater.inflate(R.layout.norravia_fragment_transaction, parent, attachToParent))
    }
}
