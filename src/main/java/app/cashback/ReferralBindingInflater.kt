/*
 * Supplies the referral screen's binding-inflater function by passing the inflater, parent and
 * attach flag straight to ProfileScrollBinding.inflate.
 */
package app.cashback

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ProfileScrollBinding

internal object ReferralBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ProfileScrollBinding {
    override fun invoke(inflater: LayoutInflater,
                        parent: ViewGroup?,
                        attachToParent: Boolean): ProfileScrollBinding {
        return ProfileScrollBinding.inflate(inflater, parent, attachToParent);
    }
}
