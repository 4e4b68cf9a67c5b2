package blackmarket

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.support.ResourceUtils
import com.ixritec.common.R
import com.ixritec.common.network.models.blackmarket.BlackmarketTopItemDto
import java.text.DateFormat
import java.util.Date

/**
 * One row of a blackmarket top: the player's name, then what the card cost, what it paid and its
 * chance, and when it was played. Winners are drawn in the highlight colour.
 */
class BlackmarketItemView(context: Context) : LinearLayout(context) {

    private val nameText = TextView(context)
    private val detailText = TextView(context)

    init {
        orientation = VERTICAL
        addView(nameText)
        addView(detailText)
    }

    fun bind(item: BlackmarketTopItemDto, highlighted: Boolean) {
        nameText.text = item.name ?: ResourceUtils.getString(R.string.blackmarket_top_anonymous)
        nameText.setTextColor(ResourceUtils.getColor(if (highlighted) R.color.green_400 else R.color.blue_500))
        detailText.text = ResourceUtils.getStringWithArgs(
            R.string.blackmarket_top_row,
            item.cost, item.amount, (item.percent * 100).toInt(),
            DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(item.time))
        )
    }
}
