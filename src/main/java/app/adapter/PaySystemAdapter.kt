/*
 * Backs a pay-system picker whose rows are WithdrawalItems: a PsItem shows its pay system's name
 * and fee, and a NoItem serves as the placeholder row. getView draws the closed picker and shows
 * the placeholder with the title given to setSelectedTitle. getDropDownView draws the open list
 * and collapses the placeholder to an invisible view. Both inflate pay_system_item and pass the
 * row to every ScreenRegistry hook before filling it in. The find methods and getItemId map
 * pay-system ids to positions and back.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.bottombar.ScreenRegistry
import app.withdrawal.WithdrawalItem
import app.withdrawal.NoItem
import app.withdrawal.PsItem
import com.ixritec.common.network.models.withdrawal.PaySystemDto

/**
 * Адаптер для списка платежных систем вывода средств.
 */
internal class PaySystemAdapter(private val context: Activity) :
    ArrayAdapter<WithdrawalItem>(context, R.layout.pay_system_item) {

    /**
     * Only getView reads this, for the NoItem row; null falls back to "Select server".
     */
    private var selectedTitle: String? = null

    fun setSelectedTitle(title: String?) {
        selectedTitle = title
    }

    /**
     * Linear scan over every row; rows that are not PsItem never match. Returns -1 when no
     * row has this id.
     */
    fun findPositionById(id: Long): Int {
        for (position in 0 until count) {
            val item = getItem(position)
            val paySystem = (item as? PsItem)?.paySystem
            if (paySystem?.id == id) {
                return position
            }
        }
        return -1
    }

    /**
     * Uses the same scan as findPositionById but returns the matching PaySystemDto, or null when
     * no PsItem has this id.
     */
    fun findDtoById(id: Long): PaySystemDto? {
        for (position in 0 until count) {
            val item = getItem(position)
            val paySystem = (item as? PsItem)?.paySystem
            if (paySystem?.id == id) {
                return paySystem
            }
        }
        return null
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rowView = inflater.inflate(R.layout.pay_system_item, parent, false)

        val nameView = rowView.findViewById<TextView>(R.id.name_textView)
        val feeView = rowView.findViewById<TextView>(R.id.fee_textView)

        // Hooks get the row before its texts are set, so for PsItem rows the name and fee written
        // below replace whatever those two views held.
        ScreenRegistry.instance.hooks.forEach { host ->
            host.onViewCreated(context, rowView, null)
        }

        val item = getItem(position)
        if (item != null) {
            if (item is PsItem) {
                val paySystem = item.paySystem
                // Throws NullPointerException when the name is null. Every " (" becomes a line
                // break, so "Card (RUB)" shows "Card" above "(RUB)".
                val name = paySystem.name!!
                val modifiedName = name.replace(" (", "\n(")
                nameView.text = modifiedName
                val fee = paySystem.fee
                // The fee is shown with no decimal places, rounded, in the default locale; for
                // example, 12.4 shows as "12".
                val feeStr = String.format("%.0f", fee)
                feeView.text = feeStr
            }
            // Пустой элемент в выпадающем списке не показывается
            if (item is NoItem) {
                // The inflated rowView, which the hooks have already seen, is dropped for this
                // row.
                val emptyView = TextView(context)
                emptyView.height = 0
                emptyView.visibility = View.GONE
                return emptyView
            }
        }
        return rowView
    }

    /**
     * Non-PsItem rows and null items report -1.
     */
    override fun getItemId(position: Int): Long {
        return when (val item = getItem(position)) {
            is PsItem -> item.paySystem?.id ?: -1L
            else -> -1L
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rowView = inflater.inflate(R.layout.pay_system_item, parent, false)

        val nameView = rowView.findViewById<TextView>(R.id.name_textView)
        val feeView = rowView.findViewById<TextView>(R.id.fee_textView)

        ScreenRegistry.instance.hooks
            .forEach { host ->
                host.onViewCreated(context, rowView, null)
            }

        val item = getItem(position)
        if (item != null) {
            if (item is PsItem) {
                val paySystem = item.paySystem
                val name = paySystem.name!!
                val modifiedName = name.replace(" (", "\n(")
                nameView.text = modifiedName
                val fee = paySystem.fee
                val feeStr = String.format("%.0f", fee)
                feeView.text = feeStr
            }
            if (item is NoItem) {
                // The closed picker shows the chosen title here and leaves the fee blank.
                nameView.text = selectedTitle ?: "Select server"
                feeView.text = ""
            }
        }
        return rowView
    }
}
