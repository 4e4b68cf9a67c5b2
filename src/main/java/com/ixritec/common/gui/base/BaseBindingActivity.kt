/*
 * Inflates a view binding in onCreate through the subclass-supplied bindingInflater and makes its
 * root the content view, so binding can be read only after super.onCreate has returned.
 */
package com.ixritec.common.gui.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity() {

    private var _binding: VB? = null
    protected val binding: VB get() = _binding!!

    protected abstract val bindingInflater: (LayoutInflater) -> VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflate = bindingInflater
        _binding = inflate(layoutInflater)
        setContentView(binding.root)
    }
}
