/*
 * Shows withdrawal entries as payout cards in a RecyclerView and sends each card's buttons to
 * callbacks the caller supplies. Listeners are attached once per holder in onCreateItemViewHolder.
 * They read their target from the tapped view's tag at click time, so they act on whatever value
 * that tag holds then. The dialog helpers look items up in currentList, which submitItems replaces
 * after normalising missing ids and choosing between a DiffUtil-driven update and a plain submit.
 * onBindItemViewHolder fills in a placeholder gift code before handing each item to the holder.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil

import app.bottombar.ScreenRegistry
import app.dialogs.DialogUtils
import app.support.Analytics
import app.support.ContextUtils
import app.support.ResourceUtils
import app.ui.widgets.buildDialog
import app.support.ClipboardHelper
import app.withdrawal.text.WithdrawalTexts

import com.ixritec.common.gui.base.BaseRecyclerAdapter
import com.ixritec.common.network.models.withdrawal.WithdrawalDto
import com.ixritec.common.network.models.withdrawal.WithdrawalGiftCodeDto
import com.ixritec.common.network.models.withdrawal.WithdrawalGiftCodeStatus
import com.ixritec.common.network.models.withdrawal.WithdrawalNotReadyReason
import com.ixritec.common.network.models.withdrawal.WithdrawalState

/**
 * Each constructor lambda is an action the caller owns; refreshOnClick receives a completion
 * lambda that must be invoked to stop the refresh spinner on the card.
 */
@Suppress("LongParameterList")
class WithdrawalAdapter(
    private val activity: Activity,
    private val redeemOnClick: (String) -> Unit,
    private val receiveOnClick: () -> Unit,
    private val getOnClick: (Long) -> Unit,
    private val refreshOnClick: (() -> Unit) -> Unit,
    private val confirmOnClick: (Long) -> Unit,
    private val goToAccountClick: () -> Unit,
) : BaseRecyclerAdapter<WithdrawalDto, PayoutViewHolder>() {

    /**
     * Every row uses the same card layout, so view type 0 is reported for all positions.
     */
    override fun getItemType(position: Int): Int = 0

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): PayoutViewHolder {
        val context = parent.context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layoutResId = R.layout.item_card_payout
        val view = inflater.inflate(layoutResId, parent, false)
        // Each registered screen hook gets the freshly inflated card before any listener is
        // attached; the third argument is passed as null.
        ScreenRegistry.instance.hooks.forEach { it.onViewCreated(activity, view, null) }

        val holder = PayoutViewHolder(view)

        val newCodeLayout = view.findViewById<View>(R.id.newCodeLayout)
        val getButton = view.findViewById<Button>(R.id.getButton)
        val receiveButton = view.findViewById<Button>(R.id.receiveButton)
        val confirmGetButton = view.findViewById<Button>(R.id.confirmButton)
        val redeemButton = view.findViewById<Button>(R.id.redeemButton)
        val copyCodeButton = view.findViewById<ImageButton>(R.id.copyCodeButton)
        val infoButton = view.findViewById<ImageButton>(R.id.infoButton)
        val refreshButton = view.findViewById<ImageView>(R.id.refreshButton)
        val messageButton = view.findViewById<ImageView>(R.id.messageButton)

        // Per-holder flag shared by the refresh listener and its completion lambda; while it is
        // true, further taps on the refresh button are ignored.
        var refreshing = false

        refreshButton.setOnClickListener {
            if (!refreshing) {
                refreshing = true

                // The pivot is the button's centre in pixels, read from its size at tap time,
                // after layout has run.
                val animation = RotateAnimation(
                    0f,
                    360f,
                    refreshButton.width / 2f,
                    refreshButton.height / 2f
                ).apply {
                    // 10000 repeats of 400 ms keep the spin going for about 4000 seconds, in
                    // practice until the completion lambda clears it.
                    repeatCount = 10000
                    duration = 400
                }

                refreshButton.setBackgroundColor(
                    ResourceUtils.getColor(R.color.white)
                )
                refreshButton.startAnimation(animation)
                // Until the caller invokes this lambda, refreshing stays true. The lambda also
                // swaps the white background set above back to the refresh icon.
                refreshOnClick {
                    refreshing = false
                    refreshButton.clearAnimation()
                    refreshButton.setBackgroundResource(R.drawable.ic_refresh)
                }
            }
        }

        messageButton.setOnClickListener {
            onItemClick(context, it)
        }

        redeemButton.setOnClickListener {
            onRedeemButtonClick(copyCodeButton)
        }

        copyCodeButton.setOnClickListener {
            copyCode(context, it)
        }

        infoButton.setOnClickListener {
            showTagToast(context, it)
        }

        receiveButton.setOnClickListener {
            receiveGiftCode(context, it)
        }

        getButton.setOnClickListener {
            onGetButtonClick(it)
        }

        confirmGetButton.setOnClickListener {
            showConfirmDialog(context, it)
        }

        // The Boolean from onTagLongClick decides whether the long click is consumed; it is
        // consumed only when the tag holds non-empty text.
        newCodeLayout.setOnLongClickListener {
            onTagLongClick(context, it)
        }

        return holder
    }

    private fun receiveGiftCode(context: Context, view: View) {
        // Uses the first READY item in the whole list, not the tapped card. If no item is READY or
        // the summary text is null, no dialog appears.
        currentList
            .firstOrNull { it.state == WithdrawalState.READY }
            ?.let { withdrawal ->
                WithdrawalTexts.buildWithdrawalSummary(withdrawal)?.let { message ->
                    context.buildDialog {
                        setTitleResId(R.string.text_withdrawal_title)
                        setMessage(message)
                        addOkButton { receiveOnClick() }
                        // Declining opens the account screen and logs an analytics event, unlike
                        // OK, which only calls receiveOnClick.
                        addNegativeButton(R.string.text_not_now) {
                            goToAccountClick()
                            Analytics.logEvent("Show Events Account")
                        }
                    }.show()
                }
            }
    }

    private fun showConfirmDialog(context: Context, view: View) {
        context.buildDialog {
            setTitleResId(R.string.text_need_confirm)
            setMessage(R.string.text_withdrawal_confirm)
            // The tag is read when OK is pressed and must be the withdrawal id as decimal text,
            // for example "42" becomes 42L; a non-numeric tag makes toLong throw.
            addOkButton { confirmOnClick((view.tag as String).toLong()) }
            addCancelButton {}
        }.show()
    }

    private fun onRedeemButtonClick(copyCodeButton: ImageButton) {
        // The redeem action takes its code from the copy button's tag, so both buttons act on the
        // same code string.
        redeemOnClick(copyCodeButton.tag as String)
    }

    private fun copyCode(context: Context, view: View) {
        ClipboardHelper.copy(context, view.tag as String)
    }

    private fun showTagToast(context: Context, view: View) {
        showToastIfNotEmpty(context, view.tag as String)
    }

    private fun onItemClick(context: Context, view: View) {
        // If the id has no match in currentList, the click silently does nothing.
        val id = (view.tag as String).toLong()
        val item = currentList.firstOrNull { it.id == id } ?: return

        // NOT_READY items are explained by their reason. Ban and fraud reasons get the error
        // dialog with a Cancel button, and a missing game UID gets the dialog that links to the
        // account screen.
        if (item.state == WithdrawalState.NOT_READY) {
            val reason = item.notReadyReason!!
            val message = with(WithdrawalTexts) { reason.toReasonText() }

            when (reason) {
                WithdrawalNotReadyReason.GAME_UID_NOT_DEFINED -> {
                    showNotReadyDialog(context, WithdrawalTexts.limitText)
                }

                WithdrawalNotReadyReason.FRAUD_ALERT,
                WithdrawalNotReadyReason.ACCOUNT_BANNED,
                WithdrawalNotReadyReason.IP_BANNED -> {
                    showErrorDialog(context, with(WithdrawalTexts) { reason.toReasonText() })
                }

                else -> {
                    DialogUtils.showMessageDialog(context, message)
                }
            }
        } else {
            // Only FAILED, INVALID_ACCOUNT, BANNED and UNAVAILABLE yield a status message. Any
            // other state, or a null state, shows nothing.
            item.state?.let { state ->
                getStatusMessage(state)?.let { message ->
                    when (item.state) {
                        WithdrawalState.INVALID_ACCOUNT -> {
                            // INVALID_ACCOUNT shows the formatted account name instead of the
                            // status message, with a button leading to the account screen.
                            showNotReadyDialog(
                                context,
                                WithdrawalTexts.formatGameName(item.account)
                            )
                        }

                        WithdrawalState.FAILED, WithdrawalState.BANNED -> {
                            showErrorDialog(context, message)
                        }

                        else -> {
                            DialogUtils.showMessageDialog(context, message)
                        }
                    }
                }
            }
        }
    }

    private fun onTagLongClick(context: Context, view: View): Boolean {
        // The tag is cast as nullable, so a null tag returns false and leaves the long click
        // unconsumed.
        return showToastIfNotEmpty(context, view.tag as String?)
    }

    private fun getStatusMessage(state: WithdrawalState): String? {
        return when (state) {
            WithdrawalState.FAILED -> ResourceUtils.getString(R.string.text_withdrawal_failed_message)
            WithdrawalState.INVALID_ACCOUNT -> WithdrawalTexts.gameUidText
            WithdrawalState.BANNED -> WithdrawalTexts.bannedText
            WithdrawalState.UNAVAILABLE -> ResourceUtils.getString(R.string.payout_unavailable)
            else -> null
        }
    }

    private fun showNotReadyDialog(context: Context, message: String?) {
        context.buildDialog {
            setTitleResId(R.string.text_withdrawal_not_ready)
            message?.let { setMessage(it) }

            addNegativeButton(R.string.text_not_now) {
                goToAccountClick()
            }
        }.show()
    }

    private fun showErrorDialog(context: Context, message: String?) {
        context.buildDialog {
            setTitleResId(R.string.text_withdrawal_not_ready)
            message?.let { setMessage(it) }

            addNegativeButton(R.string.text_cancel) {
                ClipboardHelper.close(context)
            }
        }.show()
    }

    private fun onGetButtonClick(view: View) {
        getOnClick((view.tag as String).toLong())
    }

    /**
     * A non-empty string is copied to the clipboard with the tip_tag text, and the result tells
     * the long-click listener whether the event was handled; null and "" both return false.
     */
    private fun showToastIfNotEmpty(context: Context, string: String?): Boolean {
        val notEmpty = string.isNullOrEmpty().not()

        if (notEmpty) {
            ContextUtils.copyToClipboard(context, string.orEmpty(), false, R.string.tip_tag)
        }

        return notEmpty
    }

    override fun onBindItemViewHolder(holder: PayoutViewHolder, position: Int) {
        val withdrawal: WithdrawalDto? = getItem(position)

        withdrawal?.let {
            // A missing gift code is replaced in place with an EMPTY placeholder. This changes the
            // DTO held in the list and ensures the holder always binds a non-null gift code.
            withdrawal.giftCode = withdrawal.giftCode ?: WithdrawalGiftCodeDto(state = WithdrawalGiftCodeStatus.EMPTY)
        }

        withdrawal?.let { holder.bind(it) }
    }

    fun submitItems(newItems: List<WithdrawalDto>) {
        newItems.forEach {
            // Null ids become -1 so they can be compared. As a result, several items without an id
            // all count as the same item in the diff.
            it.id = it.id ?: -1
        }

        // Changes are animated only when the new list shares items with the current one
        val hasCommonItems = newItems.any { new -> currentList.any { old -> old.id == new.id } }

        when {
            // With old ids [1, 2] and new ids [2, 3], id 2 matches and the diff path runs. With
            // new ids [5], the code falls through to a plain submit.
            hasCommonItems -> {
                val diffResult =
                    DiffUtil.calculateDiff(WithdrawalDiffCallback(currentList, newItems))

                // The diff is computed against the list as it was before submitList replaces it,
                // then dispatched so RecyclerView animates the inserts, removals and moves.
                submitList(newItems as ArrayList<WithdrawalDto>)
                diffResult.dispatchUpdatesTo(this)
            }

            else -> {
                submitList(newItems as ArrayList<WithdrawalDto>)
            }
        }
    }

    private class WithdrawalDiffCallback(
        private val oldItems: List<WithdrawalDto>,
        private val newItems: List<WithdrawalDto>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldItems.size
        override fun getNewListSize() = newItems.size

        /**
         * Rows are matched by id alone, so an item whose fields changed but whose id stayed the
         * same is treated as an update rather than a remove and insert.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Content equality relies on WithdrawalDto's equals; when it reports false, the
            // matched row is rebound.
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
