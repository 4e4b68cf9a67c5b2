package util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object ViewModelUtils {
    /** A factory that makes its view model with [create]. */
    @Suppress("UNCHECKED_CAST")
    fun <VM : ViewModel> viewModelFactory(create: () -> VM) = object : ViewModelProvider.Factory {
        // modelClass is ignored, so this factory suits only the one view model type that create
        // makes.
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }
}
