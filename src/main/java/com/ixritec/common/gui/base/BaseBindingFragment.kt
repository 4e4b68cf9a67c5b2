/*
 * Creates the fragment view from a subclass-supplied binding inflater and holds the binding only
 * while that view exists. Once the view is created it calls onBindingCreated, then onViewBound,
 * then onActivityViewCreated with the host activity, in that order.
 */
package com.ixritec.common.gui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding> protected constructor(layoutId: Int, title: String?) :
    BaseFragment(layoutId, title) {

    private var _binding: VB? = null

    // Only valid between onCreateView and onDestroyView
    protected val binding: VB get() = _binding!!

    protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    open fun onViewBound() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = bindingInflater
        // Passing false leaves attaching to the container to the fragment manager, which adds the
        // returned root itself; attaching it here as well would give the view two parents.
        _binding = inflate.invoke(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindingCreated(binding, view, savedInstanceState)
        onViewBound()
        onActivityViewCreated(requireActivity(), view, savedInstanceState)
    }

    abstract fun onBindingCreated(binding: VB, view: View, savedInstanceState: Bundle?)

}
