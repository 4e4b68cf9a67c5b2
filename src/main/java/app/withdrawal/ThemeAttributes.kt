package app.withdrawal

import com.ixritec.common.R

/**
 * The theme attributes that PaySystemTipFragment reads from R.style.PaySystemTipTheme: index 0 the
 * custom-theme flag (boolean), index 1 the tip kind (integer). Declared in that order, so their ids
 * ascend as obtainStyledAttributes needs.
 */
object ThemeAttributes {
    val tipAttrIds = intArrayOf(R.attr.paySystemTipCustom, R.attr.paySystemTipKind)
}
