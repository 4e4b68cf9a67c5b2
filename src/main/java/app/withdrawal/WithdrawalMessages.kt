package app.withdrawal

import app.support.ResourceUtils

object WithdrawalMessages {

    /**
     * Resolved on each call, so the string follows the current resources.
     */
    fun title() = ResourceUtils.getString(R.string.withdraw_coins_title)

    val defaultLayout = R.layout.row_message_default

    /**
     * Maps server message keys to row layouts; keys not listed fall back to defaultLayout.
     */
    val messageLayouts = hashMapOf(
        "message.withdrawal_warning" to R.layout.row_message_warning,
        "message.withdrawal_instruction" to R.layout.row_message_instruction,
        "message.withdrawal_extra_instruction" to R.layout.row_message_extra,
        "message.withdrawal_condition" to R.layout.row_message_condition,
        "message.withdrawal_prompt" to R.layout.row_message_prompt
    )

}
