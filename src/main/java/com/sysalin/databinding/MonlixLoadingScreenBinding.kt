package com.sysalin.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.binding.bindBackground
import app.binding.bindImage
import app.binding.bindIndicatorColor
import app.binding.bindLoadingPercent
import app.binding.bindProgress
import app.binding.bindText
import app.binding.bindTextColor
import app.databinding.BaseProgressBinding
import com.sysalin.R
import viewmodels.LoadingViewModel

/**
 * Binding of layout norravia_loading_screen (variable viewModel): the brand background and logo,
 * the loading percentage and bar, and the error text, each rebound when its LiveData changes.
 */
class MonlixLoadingScreenBinding(root: View) : BaseProgressBinding(
    null, root, 0,
    root.findViewById(R.id.iconImage), root.findViewById(R.id.progressBar), root.findViewById(R.id.rootContainer),
    root.findViewById(R.id.messageText), root.findViewById(R.id.subtitleText), root.findViewById(R.id.footerText),
) {
    private var dirty = true
    /**
     * A change in any watched LiveData marks the binding dirty and schedules another
     * executeBindings.
     */
    private val rebind = Observer<Any?> { dirty = true; requestRebind() }

    init {
        setRootTag(root)
    }

    override fun setViewModel(viewModel: LoadingViewModel?) {
        // The old view model's observers come off first, so its changes no longer rebind this
        // view.
        mViewModel?.let { old -> watched(old).forEach { it.removeObserver(rebind) } }
        mViewModel = viewModel
        // With a lifecycle owner, the observers stop with it. Without one, they stay until the
        // view model is replaced or set to null.
        viewModel?.let { vm ->
            watched(vm).forEach { live -> lifecycleOwner?.let { live.observe(it, rebind) } ?: live.observeForever(rebind) }
        }
        invalidateAll()
    }

    private fun watched(vm: LoadingViewModel): List<LiveData<out Any?>> =
        listOf(vm.theme, vm.loadingPercent, vm.errorMessage)

    override fun invalidateAll() { dirty = true; requestRebind() }
    override fun hasPendingBindings() = dirty
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    @Suppress("UNCHECKED_CAST")
    override fun executeBindings() {
        // Cleared before binding, so a change during the pass asks for another one. With no view
        // model, the views keep what they show.
        dirty = false
        val vm = mViewModel ?: return
        bindBackground(rootContainer, vm.theme)
        bindImage(iconImage, vm.theme)
        bindProgress(progressBar, vm.loadingPercent)
        bindIndicatorColor(progressBar, vm.theme)
        bindLoadingPercent(messageText, vm.loadingPercent)
        bindTextColor(messageText, vm.theme)
        // bindText takes LiveData<String>, so errorMessage is cast without a check.
        bindText(subtitleText, vm.errorMessage as LiveData<String>)
    }
}
