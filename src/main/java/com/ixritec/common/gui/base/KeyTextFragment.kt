/*
 * Fills the TextViews listed in keyBindsMap from a map of keys to text, turning each literal
 * backslash-n into a real line break before passing the text to CurrencyUtils.setMarkdownText.
 * setKeyTexts stores the map and applies it at once; before the fragment has a view, the lookups
 * find nothing and no view changes.
 */
package com.ixritec.common.gui.base

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.widgets.setVisibilityByFlags
import app.currency.CurrencyUtils

abstract class KeyTextFragment<VB : ViewBinding> protected constructor(
    private val layoutId: Int,
    title: String,
    private val keyBindsMap: Map<String, Int>
) : BaseBindingFragment<VB>(layoutId, title) {

    private var keyTexts: Map<String, String>? = null

    // Shows each bound TextView only when its key has non-blank text
    protected fun applyKeyTexts(keyTexts: Map<String, String>) = keyBindsMap.forEach { (key, id) ->
        val tvTarget = view?.findViewById<TextView>(id)
        val text = keyTexts[key]?.replace(oldValue = "\\n", newValue = "\n")
        tvTarget?.apply {
            setVisibilityByFlags(this, text != null && text.isNotBlank())
            text?.let { CurrencyUtils.setMarkdownText(this, it) }
        }
    }

    protected fun setKeyTexts(keyTexts: Map<String, String>?) {
        this.keyTexts = keyTexts
        keyTexts?.let { applyKeyTexts(it) }
    }

}
