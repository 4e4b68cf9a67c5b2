/*
 * Fills one recycled list row from a WithdrawalDto: bind picks one of several private show
 * methods, which set the visibility, colors, status text and icons of the shared row widgets. bind
 * then writes the row's own text and tags. This order matters because the show methods also write
 * some texts, and bind's values must replace them. The view references are looked up once in the
 * constructor and shared by every method. Because the holder is reused for different rows, each
 * branch of bind sets the widgets that branch depends on. Tags on the title, buttons and help icon
 * carry the row id or gift code as strings.
 */
package app.adapter

import util.AppUtil
import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.currency.CurrencyUtils
import app.support.ContextUtils
import app.support.ResourceUtils
import app.ui.widgets.setGone
import app.ui.widgets.setInvisible
import app.ui.widgets.setVisibilityByFlags
import app.ui.widgets.setVisible
import com.ixritec.common.network.models.withdrawal.WithdrawalDto
import com.ixritec.common.network.models.withdrawal.WithdrawalGiftCodeStatus
import com.ixritec.common.network.models.withdrawal.WithdrawalNotReadyReason
import com.ixritec.common.network.models.withdrawal.WithdrawalState
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import app.config.DebugFlags

class PayoutViewHolder(payoutsItemView: View) : RecyclerView.ViewHolder(payoutsItemView) {
    /**
     * Each view is found once here and kept for the holder's lifetime; bind reuses these
     * references whenever the holder is recycled to another row.
     */
    private val titleText: TextView = payoutsItemView.findViewById(2131427573)
    private val statusIcon: ImageView = payoutsItemView.findViewById(2131427572)
    private val paySystemText: TextView = payoutsItemView.findViewById(2131427571)
    private val valueText: TextView = payoutsItemView.findViewById(2131428236)
    private val statusText: TextView = payoutsItemView.findViewById(2131427575)
    private val detailsLayout: LinearLayout = payoutsItemView.findViewById(2131427404)
    private val getCodeButton: Button = payoutsItemView.findViewById(2131427889)
    private val receiveCodeButton: Button = payoutsItemView.findViewById(2131428252)
    private val confirmButton: Button = payoutsItemView.findViewById(2131427578)
    private val redeemButton: Button = payoutsItemView.findViewById(2131428254)
    private val shareButton: ImageButton = payoutsItemView.findViewById(2131428307)
    private val copyButton: ImageButton = payoutsItemView.findViewById(2131427589)
    private val refreshButton: ImageView = payoutsItemView.findViewById(2131428260)
    private val helpIcon: ImageView = payoutsItemView.findViewById(2131428544)

    init {
        // MULTIPLY tints both icon buttons by multiplying each pixel with the same color resource.
        // It is done once because no later method changes these filters.
        copyButton.setColorFilter(ResourceUtils.getColor(2131099712), PorterDuff.Mode.MULTIPLY)
        shareButton.setColorFilter(ResourceUtils.getColor(2131099712), PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Layout for an EXPIRED gift code: the status line shows a fixed text, color and left
     * drawable, and the details layout is hidden. The get-code button is INVISIBLE rather than
     * GONE, so it still takes its space in the row.
     */
    private fun showExpired() {
        titleText.text = ""

        statusIcon.setVisible()
        valueText.setTextColor(ResourceUtils.getColor(2131100617))
        valueText.setVisible()
        helpIcon.setGone()

        getCodeButton.setInvisible()
        receiveCodeButton.setGone()
        confirmButton.setGone()

        detailsLayout.setInvisible()
        redeemButton.setGone()
        statusText.setVisible()
        statusText.setTextColor(ResourceUtils.getColor(2131100617))
        statusText.text = ResourceUtils.getString(2132083294)
        statusText.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.getDrawable(2131231020),
                null,
                null,
                null
        )

        refreshButton.setGone()
    }

    /**
     * Layout used both when the row has no gift code and when its status is GIVEN. Only the
     * get-code button is shown; status text and details are INVISIBLE, so the row keeps its
     * height.
     */
    private fun showGiven() {
        titleText.text = ""

        statusIcon.setVisible()
        valueText.setTextColor(ResourceUtils.getColor(2131100617))
        valueText.setVisible()
        helpIcon.setGone()

        getCodeButton.setVisible()
        receiveCodeButton.setGone()
        confirmButton.setGone()
        redeemButton.setGone()

        detailsLayout.setInvisible()
        statusText.setInvisible()
        refreshButton.setGone()
    }

    private fun formatDateTime(dateTime: Long?): String {
        // A system language of "ru", in any letter case, gets a fixed year-first pattern; every
        // other language uses AppUtil.dateFormat.
        val formatter: DateFormat = if (ContextUtils.getSystemLanguage().equals("ru", ignoreCase = true)) {
            SimpleDateFormat("yyyy.MM.dd HH:mm")
        } else {
            AppUtil.dateFormat
        }
        // The value is read as epoch milliseconds by Date(Long). A null argument throws
        // NullPointerException at !!, so callers must pass a time that is set.
        return formatter.format(Date(dateTime!!))
    }

    /**
     * Layout for the INVALID_ACCOUNT, FAILED, BANNED and UNAVAILABLE states: the help icon and a
     * fixed status line are shown, and the value text is GONE.
     */
    private fun showUnavailable(
            amount: Long
    ) {
        titleText.text = ""

        statusIcon.setVisible()
        valueText.setTextColor(ResourceUtils.getColor(2131100617))
        // An amount of 250 gives the text "250". A missing amount reaches here as 0 and gives an
        // empty text.
        valueText.text = if (amount != 0L) amount.toString() else ""
        valueText.setGone()
        helpIcon.setVisible()

        receiveCodeButton.setGone()
        getCodeButton.setInvisible()
        confirmButton.setGone()
        redeemButton.setGone()

        detailsLayout.setInvisible()
        statusText.setVisible()
        statusText.text = ResourceUtils.getString(2132083070)
        statusText.setTextColor(ResourceUtils.getColor(2131100617))
        statusText.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.getDrawable(2131231020),
                null,
                null,
                null
        )
        refreshButton.setGone()
    }

    /**
     * Sets the same status line and help icon as showUnavailable, hides the value text and does
     * not write an amount.
     */
    private fun showNotReady(reason: WithdrawalNotReadyReason) {
        titleText.text = ""

        statusIcon.setVisible()
        valueText.setGone()
        helpIcon.setVisible()

        receiveCodeButton.setGone()
        getCodeButton.setInvisible()
        confirmButton.setGone()
        redeemButton.setGone()

        detailsLayout.setInvisible()
        statusText.setVisible()
        statusText.text = ResourceUtils.getString(2132083070)
        statusText.setTextColor(ResourceUtils.getColor(2131100617))
        statusText.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.getDrawable(2131231020),
                null,
                null,
                null
        )
        refreshButton.setGone()
    }

    /**
     * Layout for a processed withdrawal whose gift code status is none of EMPTY, GIVEN, TAKEN or
     * EXPIRED. The status icon is removed and the details layout is shown. The status text is
     * filled in but stays INVISIBLE.
     */
    private fun showReady() {
        titleText.text = ""
        titleText.setBackgroundResource(2131231607)

        statusIcon.setGone()
        valueText.setTextColor(ResourceUtils.getColor(2131100617))
        valueText.setVisible()
        helpIcon.setGone()

        getCodeButton.setGone()
        receiveCodeButton.setGone()
        confirmButton.setGone()

        detailsLayout.setVisible()
        redeemButton.setGone()
        statusText.setInvisible()
        statusText.setTextColor(ResourceUtils.getColor(2131100618))
        statusText.text = ResourceUtils.getString(2132083295)
        statusText.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.getDrawable(2131231013),
                null,
                null,
                null
        )

        refreshButton.setGone()
    }

    /**
     * Layout for any non-PROCESSED state outside the unavailable group, and for NOT_READY without
     * a reason. The amount is written and shown with the same 0-to-empty rule as showUnavailable.
     */
    private fun showStateAmount(state: WithdrawalState, amount: Long) {
        titleText.text = ""

        statusIcon.setVisible()
        valueText.setTextColor(ResourceUtils.getColor(2131100617))
        valueText.text = if (amount != 0L) amount.toString() else ""
        valueText.setVisible()
        helpIcon.setGone()

        // READY offers the receive-code button. Every other state keeps that button's space with
        // INVISIBLE and shows the refresh button instead.
        if (state == WithdrawalState.READY) {
            receiveCodeButton.setVisible()
            refreshButton.setGone()
        } else {
            receiveCodeButton.setInvisible()
            refreshButton.setVisible()
        }
        getCodeButton.setInvisible()
        confirmButton.setGone()
        redeemButton.setGone()

        detailsLayout.setInvisible()
        statusText.setInvisible()
    }

    /**
     * Layout for a processed withdrawal whose gift code status is EMPTY. The value text uses its
     * own color, and the status line shows the same text and drawable as showReady.
     */
    private fun showEmpty() {
        // This fixed title is replaced in bind when paymentInCurrency is present.
        titleText.setText(2132083312)
        titleText.setBackgroundResource(2131231607)

        statusIcon.setGone()
        valueText.setTextColor(ResourceUtils.getColor(2131100656))
        valueText.setVisible()
        helpIcon.setGone()

        getCodeButton.setInvisible()
        receiveCodeButton.setGone()
        confirmButton.setGone()

        detailsLayout.setInvisible()
        redeemButton.setGone()
        statusText.setVisible()
        statusText.setTextColor(ResourceUtils.getColor(2131100618))
        statusText.text = ResourceUtils.getString(2132083295)
        statusText.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.getDrawable(2131231013),
                null,
                null,
                null
        )

        refreshButton.setGone()
    }

    /**
     * Layout for a TAKEN gift code: the confirm button and details layout are shown. The value
     * text and status icon are GONE.
     */
    private fun showTaken() {
        titleText.text = ""
        titleText.setBackgroundResource(2131231607)

        statusIcon.setGone()
        valueText.setGone()
        helpIcon.setGone()

        getCodeButton.setGone()
        receiveCodeButton.setGone()
        confirmButton.setVisible()

        detailsLayout.setVisible()
        statusText.setInvisible()
        // The redeem button is shown only while DebugFlags.debugValue is non-null.
        setVisibilityByFlags(redeemButton, isVisible = DebugFlags.debugValue != null)

        statusText.setTextColor(ResourceUtils.getColor(2131100661))
        statusText.text = ResourceUtils.getString(2132083295)
        statusText.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.getDrawable(2131231013),
                null,
                null,
                null
        )
        refreshButton.setGone()
    }

    /**
     * Branches first on whether a gift code exists, then on the withdrawal state, then on the gift
     * code status. Each branch calls a show method before writing the row's texts and tags.
     */
    fun bind(data: WithdrawalDto) {
        val giftCode = data.giftCode

        if (giftCode == null) {
            showGiven()
            // The row's own values, so none stays from the holder's previous row.
            paySystemText.text = data.paySystem?.name
            valueText.text = ""
            titleText.tag = ""
            getCodeButton.tag = "${data.id}"
        } else {
            // A missing state counts as PROCESSED, so such a row goes on to the gift code status
            // handling below.
            val state = data.state ?: WithdrawalState.PROCESSED
            // The origin is compared exactly, so letter case matters. Other origins clear the
            // drawable and padding, so a recycled row does not keep the icon.
            if (data.origin == "SECRET_CARD") {
                paySystemText.setCompoundDrawablesWithIntrinsicBounds(
                        ResourceUtils.getDrawable(2131231008),
                        null,
                        null,
                        null
                )
                paySystemText.compoundDrawablePadding = ResourceUtils.dpToPx(4)
            } else {
                paySystemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                paySystemText.compoundDrawablePadding = ResourceUtils.dpToPx(0)
            }

            // Any non-PROCESSED state returns early. The title tag is cleared, so a long press
            // copies no code of the previous row; the getCodeButton and confirmButton tags are not
            // reset, and the share and copy buttons stay hidden in the invisible details layout.
            if (state != WithdrawalState.PROCESSED) {
                // paySystem must be non-null here, or !! throws. The same holds in each gift code
                // branch below except EMPTY.
                paySystemText.text = data.paySystem!!.name
                helpIcon.tag = data.id.toString()
                titleText.tag = ""

                // Branches are checked in order. The four failure states go to showUnavailable.
                // NOT_READY goes to showNotReady only when a reason is present. Everything else,
                // READY included, goes to showStateAmount.
                when {
                    (state == WithdrawalState.INVALID_ACCOUNT
                            || state == WithdrawalState.FAILED
                            || state == WithdrawalState.BANNED
                            || state == WithdrawalState.UNAVAILABLE) -> showUnavailable(data.paymentInCurrency?.toLong() ?: 0L)
                    state == WithdrawalState.NOT_READY -> {
                        val notReadyReason = data.notReadyReason
                        if (notReadyReason != null) {
                            showNotReady(notReadyReason)
                        } else {
                            showStateAmount(state, data.paymentInCurrency?.toLong() ?: 0L)
                        }
                    }
                    else -> showStateAmount(state, data.paymentInCurrency?.toLong() ?: 0L)
                }
                return
            }

            // Any status other than EMPTY, GIVEN, TAKEN or EXPIRED falls to the final else and
            // uses showReady.
            if (giftCode.state == WithdrawalGiftCodeStatus.EMPTY) {
                showEmpty()
                data.paymentInCurrency?.let {
                    titleText.text = CurrencyUtils.formatIntWithName(it)
                }
                val account = data.account
                // A null or blank account gives an empty line instead of the formatted resource
                // string.
                paySystemText.text = if (account != null && !account.isBlank()) {
                    ResourceUtils.getStringWithArgs(2132083303, account)
                } else {
                    ""
                }
                // processedTime must be set here, since formatDateTime throws on null.
                val date = formatDateTime(data.processedTime)
                // trimMargin strips the leading "|" from the second line, so the value reads as
                // the label on one line and the date on the next.
                valueText.text = ("${ResourceUtils.getString(2132083310)}\n" +
                        "|${date}").trimMargin()
            } else if (giftCode.state == WithdrawalGiftCodeStatus.GIVEN) {
                showGiven()
                paySystemText.text = data.paySystem!!.name
                valueText.text = ""
            } else if (giftCode.state == WithdrawalGiftCodeStatus.TAKEN) {
                showTaken()
                paySystemText.text = data.paySystem!!.name
            } else if (giftCode.state == WithdrawalGiftCodeStatus.EXPIRED) {
                showExpired()
                paySystemText.text = data.paySystem!!.name
                // With an expiry time the text is the label followed by that time. Otherwise only
                // the processed time is shown, which then must be set.
                if (giftCode.expireTime != null) {
                    valueText.text =
                            "${ResourceUtils.getString(2132083311)} ${formatDateTime(
                                    giftCode.expireTime
                            )}"
                } else {
                    // Without an expiry time, only the processed time is shown; processedTime must
                    // be set here or formatDateTime throws.
                    valueText.text = formatDateTime(data.processedTime)
                }
            } else {
                showReady()
                paySystemText.text = data.paySystem!!.name
                if (giftCode.expireTime != null) {
                    valueText.text =
                            "${ResourceUtils.getString(2132083311)} ${formatDateTime(
                                    giftCode.expireTime
                            )}"
                } else {
                    // Same fallback as the EXPIRED branch: with no expiry time the processed time
                    // is shown and must be non-null.
                    valueText.text = formatDateTime(data.processedTime)
                }
            }

            // The ids are written as strings, for example id 42 becomes the tag "42". The title
            // tag is cleared here and replaced below only when a code is shown.
            titleText.tag = ""
            getCodeButton.tag = "${data.id}"
            confirmButton.tag = "${data.id}"

            // The code is shown with share and copy only for TAKEN and ready-style statuses; other
            // rows hide both buttons, so a recycled view keeps no code of an earlier row.
            if (giftCode.code != null
                    && giftCode.state != WithdrawalGiftCodeStatus.EMPTY
                    && giftCode.state != WithdrawalGiftCodeStatus.GIVEN
                    && giftCode.state != WithdrawalGiftCodeStatus.EXPIRED
            ) {
                shareButton.setVisible()
                shareButton.tag = giftCode.code

                copyButton.setVisible()
                copyButton.tag = giftCode.code

                titleText.text = giftCode.code
                titleText.tag = giftCode.code
            } else {
                shareButton.setGone()
                copyButton.setGone()
            }
        }
    }
}
