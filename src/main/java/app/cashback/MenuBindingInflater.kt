/*
 * Supplies the menu screen's binding-inflater function by passing the inflater, parent and attach
 * flag unchanged to RecyclerListBinding.inflate.
 */
package app.cashback

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.RecyclerListBinding

internal object MenuBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RecyclerListBinding {
    override fun invoke(inflater: LayoutInflater,
                        parent: ViewGroup?,
                        attachToParent: Boolean): RecyclerListBinding {
        return RecyclerListBinding.inflate(inflater, parent, attachToParent);
    }
}
