/*
 * Builds the withdrawal, balance, referral, lottery and ban texts shown to the user. Each member
 * fills a string resource through ResourceUtils with currency words, counts, titles and user
 * values taken from CurrencyUtils, UserSession and user preferences. Most members are stateless
 * getters or single-call formatters. A few pick between two templates using the player manager's
 * stream or autoplay checks. Amount handling depends on scaleAmount, which divides stored amounts
 * by 100, and on formatCountText, which picks the currency wording for a count. formatRemaining
 * feeds buildProfileLine, and toReasonText maps each not-ready reason to its message.
 */
package app.withdrawal.text

import app.currency.CurrencyUtils
import app.currency.UserSession
import app.minigames.getPlayLabel
import app.support.ResourceUtils
import com.ixritec.common.network.models.withdrawal.WithdrawalDto
import com.ixritec.common.network.models.withdrawal.WithdrawalNotReadyReason
import app.config.AppConfigStore
import prefs.UserPrefKeys
import util.AppUtil
import java.util.Date
import java.util.HashMap

object WithdrawalTexts {

    // Mode 0 drops the remainder below 100, mode 1 keeps one decimal digit, any other mode keeps two.
    fun scaleAmount(amount: Long, mode: Int): Double = when (mode) {
        // Integer division runs before the conversion: 12345 / 100 is 123, which becomes 123.0.
        0 -> amount / 100 / 1.0
        // 12345 / 10 is 1234, and 1234 / 10.0 gives 123.4, so only the hundredths digit is lost.
        // The else branch gives 123.45.
        1 -> amount / 10 / 10.0
        else -> amount / 100.0
    }

    // Feminine currency names take the singular form for counts ending in 1 (but not 11).
    private fun formatCountText(count: Int, withName: Boolean = true): String {
        // Tracing the check: 21 and 101 take this branch, while 11 and 111 fall through because
        // count % 100 is 11. Negative counts never match, since -1 % 10 is -1. With withName
        // false, only the word is returned and the number is left out.
        return if (AppConfigStore.IS_CURRENCY_NAME_FEMININE && count % 10 == 1 && count % 100 != 11) {
            if (withName) "$count ${CurrencyUtils.getCurrencyPlural()}" else CurrencyUtils.getCurrencyPlural()
        } else {
            CurrencyUtils.formatCount(count, withName)
        }
    }

    /**
     * includeAmount = false means only the currency wording is placed into the label, not the
     * number.
     */
    fun formatCurrencyLabel(amount: Double): String =
        ResourceUtils.getStringWithArgs(
            R.string.withdrawal_currency_count_label,
            CurrencyUtils.formatCurrencyAmount(amount, includeAmount = false)
        )

    fun formatNumberLabel(value: Int): String =
        ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_button_title, CurrencyUtils.formatCount(value))

    fun formatCountLabel(count: Int): String =
        ResourceUtils.getStringWithArgs(R.string.withdrawal_currency_with_name, formatCountText(count, withName = true))

    /**
     * showDecimals = false is passed, so the amount is formatted without a fractional part.
     */
    fun formatAmount(value: Double): String =
        ResourceUtils.getStringWithArgs(
            R.string.fmt_withdrawal_min_requirement,
            CurrencyUtils.getCurrencyPlural(),
            CurrencyUtils.getCurrencyHundredCount(),
            CurrencyUtils.formatCurrencyAmount(value, showDecimals = false)
        )

    /**
     * The autoplay check decides between the plain and the bold template. The amount comes from
     * paymentInCurrency, or failing that from the pay system amount converted to Int. The method
     * returns null if neither is present, or if the pay system label is missing. The bold tags are
     * split across arguments: the opening tag goes with the number and the closing tag after the
     * count word, giving "<b>150" and "word</b>". This way one bold run covers both pieces.
     */
    fun buildWithdrawalSummary(item: WithdrawalDto): String? {
        val resId = if (TwitchPlayerManager.withAutoplay()) {
            R.string.withdrawal_ticket_label_minimum
        } else {
            R.string.withdrawal_ticket_label_minimum_bold
        }
        val account = item.account
        val paymentAmount = item.paymentInCurrency
        val amount = paymentAmount ?: item.paySystem?.amount?.toInt() ?: return null
        // withName is false, so only the currency word is returned, because the number is already
        // the previous argument.
        val countLabel = formatCountText(amount, false)
        // This check runs after the amount check, so a missing label returns null even when an
        // amount is present.
        val title = item.paySystem?.label ?: return null
        return ResourceUtils.getStringWithArgs(
            resId,
            "<b>$amount",
            "$countLabel</b>",
            "<b>$title</b>",
            "<b>$account</b>"
        )
    }

    fun formatMinimum(value: Int): String =
        ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_norust_requirement, value)

    fun formatAmountMessage(value: Int): String =
        ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_two_percent_lifetime, value)

    /**
     * toInt truncates toward zero: 12.9 becomes 12 and -1.5 becomes -1.
     */
    fun formatTruncated(value: Double): String =
        ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_perlink_count, value.toInt())

    fun formatLimitMessage(value: Int): String =
        ResourceUtils.getStringWithArgs(R.string.item_quest_positive_one, value)

    /**
     * The count passes through CurrencyUtils.formatCount before it is placed into the template.
     */
    fun formatCurrencyCount(value: Int): String =
        ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_eighty_percent, CurrencyUtils.formatCount(value))

    val coinsText: String
        get() = ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_count_plural, CurrencyUtils.getCurrencyPlural())

    fun formatIntMessage(value: Int): String =
        ResourceUtils.getStringWithArgs(R.string.settings_upper_ref_frame, value)

    fun formatNumber(value: Int): String =
        ResourceUtils.getStringWithArgs(R.string.settings_upper_utm, value)

    fun formatLongMessage(value: Long): String =
        ResourceUtils.getStringWithArgs(R.string.settings_upper_tar_format, value)

    fun formatPercentLabel(percent: Double): String =
        ResourceUtils.getStringWithArgs(R.string.adjoe_rate_message, percent)

    fun formatDoubleMessage(value: Double): String =
        ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_fifty_percent, value)

    fun formatLongValues(first: Long, second: Long, third: Long): String =
        ResourceUtils.getStringWithArgs(2132082997, first, second, third)

    /**
     * The timestamp is read as epoch milliseconds, which is what java.util.Date expects, and is
     * rendered with the shared AppUtil.dateFormat.
     */
    fun formatWithDate(timestamp: Long): String =
        ResourceUtils.getStringWithArgs(
            2132083086,
            CurrencyUtils.getSupportEmail(),
            CurrencyUtils.currencyDefault,
            AppUtil.dateFormat.format(Date(timestamp))
        )

    /**
     * Balance is scaled with mode 1, so 3210 prints as "32.1". String.format uses the default
     * locale, so the separator may be a comma.
     */
    fun formatBalanceOneDecimal(userProfile: UserSession): String =
        String.format("%.1f", userProfile.balance?.let { scaleAmount(it, 1) })

    fun formatUpperLabel(value: Int, amount: Int?): String {
        // Kotlin's toString on a null amount gives "null", which ends up as "NULL" after
        // uppercasing.
        val s3 = ResourceUtils.getStringWithArgs(
            R.string.fmt_withdrawal_max_limit,
            value,
            amount.toString(),
            getPlayLabel()
        )
        // Kotlin's uppercase() does not depend on locale, so the result is the same on every
        // device language.
        return s3.uppercase()
    }

    fun formatRange(value: Int, limit: Int): String =
        ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_min_balance, value, limit)

    fun formatRangeText(value: Int, limit: Int): String =
        ResourceUtils.getStringWithArgs(R.string.surface_level_large_batch_alt, value, limit)

    /**
     * The count includes the currency word, and the percent gets a literal sign appended: 20
     * becomes "20%".
     */
    fun formatPercentValue(count: Int, percent: Int): String =
        ResourceUtils.getStringWithArgs(2132082836, formatCountText(count), "$percent%")

    fun formatPercentSign(value: Int): String =
        ResourceUtils.getStringWithArgs(R.string.withdrawal_currency_with_name_bold, "$value%")

    fun formatReferralText(referralPercent: String): String {
        // This string is read first and passed as the last of the five template arguments. The
        // currency name appears twice, the second time with forPrize = true.
        val s = ResourceUtils.getString(2132083043)
        return ResourceUtils.getStringWithArgs(
            2132083042,
            CurrencyUtils.getCurrencyName(),
            referralPercent,
            CurrencyUtils.currencyDefault,
            CurrencyUtils.getCurrencyName(forPrize = true),
            s
        )
    }

    fun formatIdentifier(identifier: String): String =
        ResourceUtils.getStringWithArgs(2132083124, identifier)

    val gameUidText: String
        get() = ResourceUtils.getStringWithArgs(
            2132083092,
            CurrencyUtils.getAppTitle(),
            CurrencyUtils.getGameTitle(),
            CurrencyUtils.getCurrencyName()
        )

    /**
     * Long integer division happens before toInt: 12345 gives 123. A quotient above Int.MAX_VALUE
     * wraps around when converted.
     */
    fun formatReferralShare(refCode: String, amount: Long): String =
        ResourceUtils.getStringWithArgs(
            2132083045,
            refCode,
            CurrencyUtils.formatCount((amount / 100).toInt(), true),
            AppConfigStore.playStoreUrl
        )

    fun buildLotteryPrizeText(lotteryPrizeName: String, amount: Int): String {
        // The map is rebuilt on every call. The lookup is an exact, case-sensitive match on one of
        // the five keys.
        val data = HashMap<String, Pair<Int, Int>>()
        data["NO_PRIZE"] = Pair(2132082877, 2131230913)
        data["SMALL_PRIZE"] = Pair(2132082882, 2131230916)
        data["MEDIUM_PRIZE"] = Pair(2132082882, 2131230916)
        data["BIG_PRIZE"] = Pair(2132082882, 2131230916)
        data["JACKPOT"] = Pair(2132082882, 2131230915)

        // The !! throws NullPointerException for any prize name outside the five keys.
        val resId = data[lotteryPrizeName]!!.first
        // The amount is passed twice: once as a raw number and once as the currency word for that
        // count, without the number.
        val s3 = ResourceUtils.getStringWithArgs(resId, amount, CurrencyUtils.formatCount(amount, false))
        return s3
    }

    /**
     * The !! throws NullPointerException when item is null.
     */
    fun formatStatus(item: UserSession?): String =
        ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_ref_addresses, item!!.gained.toString())

    val supportLine: String?
        get() = ResourceUtils.getStringWithArgs(
            R.string.surface_primary_badge_alt,
            CurrencyUtils.currencyDefault,
            CurrencyUtils.getAppTitle()
        )

    fun formatGameName(customText: String? = null): String? {
        // The template changes only when the stream check is on. The arguments stay the same
        // either way.
        val template = if (TwitchPlayerManager.shouldEnableWithdrawalStreams()) {
            R.string.currency_dialog_text_alt
        } else {
            R.string.currency_dialog_text
        }
        // The text comes from customText first, then from the saved game name preference, then
        // from the default game title.
        val text = customText ?: UserPrefKeys.gameName.string ?: CurrencyUtils.getGameTitle()
        return ResourceUtils.getStringWithArgs(template, CurrencyUtils.getCurrencyPlural(), text, CurrencyUtils.getCurrencyName())
    }

    val warningText: String
        get() = ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_two_percent, CurrencyUtils.getCurrencyName())

    val bannedText: String
        get() = ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_ban_appeal, CurrencyUtils.getSupportEmail())

    val fraudText: String
        get() = ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_ban_message_alt, CurrencyUtils.getSupportEmail())

    val continueText: String?
        get() = ResourceUtils.getStringWithArgs(
            R.string.fmt_withdrawal_title,
            ResourceUtils.getString(R.string.fmt_withdrawal_subtitle)
        )

    val deadlineText: String
        get() = ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_secondary_info, CurrencyUtils.getCurrencyName())

    fun formatMarkupAndCurrency(amount: Long): String =
        ResourceUtils.getStringWithArgs(2132082876, "**$amount", "${CurrencyUtils.getCurrencyHundredName()}**")

    val dialogTitle: String
        get() = ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_backup_title, CurrencyUtils.getAppTitle())

    val titleText: String?
        get() = ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_backup_subtitle, getPlayLabel())

    val upperSupportText: String?
        get() = if (CurrencyUtils.isCurrencyReady())
            ResourceUtils.getStringWithArgs(R.string.dialog_tip_bottom_sheet_alt, CurrencyUtils.currencyWord).uppercase()
        else
            null

    val limitText: String
        get() = ResourceUtils.getStringWithArgs(R.string.surface_status_badge_label, CurrencyUtils.getCurrencyName(), CurrencyUtils.getGameTitle())

    val titleTextAlt: String
        get() {
            val s = ResourceUtils.getString(R.string.access_level_pio_alt)
            return ResourceUtils.getStringWithArgs(
                R.string.access_level_pio,
                CurrencyUtils.getCurrencyPlural(),
                s
            )
        }

    /**
     * Returns null if balance is null or minSum is missing or not numeric. With minSum "50" and
     * balance 3210, 50.0 - 32.1 leaves "17.9"; a balance above minSum clamps to "0.0".
     */
    fun formatRemaining(userProfile: UserSession): String? {
        // The result is formatted with the default locale, so "17.9" may appear as "17,9".
        return userProfile.balance
            ?.let { scaleAmount(it, 1) }
            ?.let { remaining ->
                userProfile.minSum
                    ?.toDoubleOrNull()
                    ?.let { effectiveRequirement ->
                        String.format(
                            "%.1f",
                            (effectiveRequirement - remaining).coerceAtLeast(0.0)
                        )
                    }
            }
    }

    fun buildProfileLine(userProfile: UserSession): String? {
        // Returns null whenever formatRemaining does. Otherwise it joins the label, a space and
        // the text, for example "label 17.9".
        return formatRemaining(userProfile)
            ?.let { balanceText ->
                ResourceUtils.getString(R.string.item_account_head) + " " + balanceText
            }
    }

    fun formatPrefixed(userProfile: String?): String {
        return ResourceUtils.getStringWithArgs(
            if (TwitchPlayerManager.shouldEnableWithdrawalStreams()) R.string.surface_ledger_row_alt
            else R.string.surface_ledger_row,
            userProfile.toString(),
            CurrencyUtils.getCurrencyPlural()
        )
    }

    val emptyText: String
        get() = ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_backup_info, CurrencyUtils.getCurrencyPlural())

    val balanceText: String
        get() = ResourceUtils.getStringWithArgs(R.string.settings_menu_language_frame, CurrencyUtils.getCurrencyName(), CurrencyUtils.getGameTitle())

    val termsText: String
        get() = ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_currency, CurrencyUtils.getCurrencyHundredCount())

    val currencyHundredText: String
        get() = ResourceUtils.getStringWithArgs(2132082878, CurrencyUtils.getCurrencyHundredCount())

    val currencyHundredHint: String
        get() = ResourceUtils.getStringWithArgs(2132082839, CurrencyUtils.getCurrencyHundredCount())

    val currencyHundredNote: String
        get() = ResourceUtils.getStringWithArgs(2132083340, CurrencyUtils.getCurrencyHundredCount())

    fun buildCurrencyLabel(amount: Long?, currencyText: String): String? {
        return ResourceUtils.getStringWithArgs(
            R.string.fmt_withdrawal_target_min_balance,
            amount.toString(),
            currencyText,
            ResourceUtils.getString(R.string.app_support_label_with_name)
        )
    }

    fun formatPercentMessage(diq: UserSession?): String =
        ResourceUtils.getStringWithArgs(
            R.string.fmt_withdrawal_cashback_balance,
            CurrencyUtils.getAppTitle(),
            diq!!.gainedRef.toString()
        )

    val pendingLabel: String?
        get() = ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_current_balance, CurrencyUtils.getSupportEmail())

    val limit7000: String
        get() = ResourceUtils.getStringWithArgs(R.string.withdrawal_minimum_requirement_7000, CurrencyUtils.formatIntWithName(7000, false))

    val limit25000: String
        get() = ResourceUtils.getStringWithArgs(R.string.withdrawal_minimum_requirement_25000, CurrencyUtils.formatIntWithName(25000, false))

    val limit12500: String
        get() = ResourceUtils.getStringWithArgs(R.string.withdrawal_minimum_requirement_12500, CurrencyUtils.formatIntWithName(12500, false))

    val limit3000: String
        get() = ResourceUtils.getStringWithArgs(R.string.withdrawal_minimum_requirement_3000, CurrencyUtils.formatIntWithName(3000, false))

    val policyLinks: String
        get() = ResourceUtils.getStringWithArgs(
            R.string.fmt_withdrawal_policy_link_label,
            CurrencyUtils.currencyDefault,
            "https://api.rewards.example/roblox/privacy-policy",
            "https://api.rewards.example/roblox/agreement"
        )

    fun buildMaskedAmount(diq: UserSession?): String? {
        return ResourceUtils.getStringWithArgs(
            R.string.withdrawal_balance_min_with_loyalty,
            "**${diq?.minSum?.toDoubleOrNull()?.toInt()}",
            "${CurrencyUtils.getCurrencyHundredName()}**"
        )
    }

    fun formatWithPercent(value: Int): String =
        ResourceUtils.getStringWithArgs(
            R.string.settings_upper_resources_str,
            app.minigames.formatCountLabel(value)
        )

    /**
     * The when has no else branch, so it must list every enum constant to compile. Adding a
     * constant to WithdrawalNotReadyReason requires a new branch here. All three ban reasons share
     * bannedText.
     */
    fun WithdrawalNotReadyReason.toReasonText(): String? = when (this) {
        WithdrawalNotReadyReason.IP_BANNED,
        WithdrawalNotReadyReason.ACCOUNT_BANNED -> bannedText
        WithdrawalNotReadyReason.GAME_NAME_BANNED -> bannedText
        WithdrawalNotReadyReason.FRAUD_ALERT -> fraudText
        WithdrawalNotReadyReason.INVALID_PAYSYSTEM -> ResourceUtils.getString(2132083306)
        WithdrawalNotReadyReason.WITHDRAWAL_LIMIT_EXCEPTION -> ResourceUtils.getString(2132083307)
        // This builds the same text as gameUidText, using the same template and arguments.
        WithdrawalNotReadyReason.GAME_UID_NOT_DEFINED -> ResourceUtils.getStringWithArgs(
            2132083092,
            CurrencyUtils.getAppTitle(),
            CurrencyUtils.getGameTitle(),
            CurrencyUtils.getCurrencyName()
        )
    }

    val countdownText: String
        get() = ResourceUtils.getStringWithArgs(
            R.string.fmt_withdrawal_title,
            CurrencyUtils.getCurrencyPlural()
        )

    fun formatNamedCount(name: String?, value: Int): String =
        ResourceUtils.getStringWithArgs(
            R.string.surface_ledger_detail_alt,
            name.toString(),
            CurrencyUtils.formatCount(value)
        )

    /**
     * Bonus mode uses the first template, shows value as the amount, and reduces count by
     * threshold: count 120, threshold 100 and value 30 give "20" and 30. Otherwise the count is
     * shown unchanged and threshold is the amount. A null count becomes "null".
     */
    fun buildRemainingText(count: Int?, threshold: Int, value: Int, isBonus: Boolean): String {
        val name = if (isBonus) R.string.settings_upper_bbj_str else R.string.settings_upper_bbj_style
        val amount = if (isBonus) value else threshold
        // This shadows the count parameter, so the subtraction uses the caller's value. A null
        // count stays null instead of throwing.
        val count = if (isBonus) count?.minus(threshold) else count
        return ResourceUtils.getStringWithArgs(name, count.toString(), amount)
    }

    val currencyLabel: String
        get() = ResourceUtils.getStringWithArgs(R.string.currency_required, CurrencyUtils.getCurrencyPlural())

    val helpLink: String?
        get() = if (CurrencyUtils.isCurrencyReady())
            ResourceUtils.getStringWithArgs(
                R.string.fmt_withdrawal_help_link_label,
                CurrencyUtils.getAppTitle()
            )
        else
            null

    val rulesText: String
        get() = ResourceUtils.getStringWithArgs(R.string.error_connection, CurrencyUtils.getCurrencyHundredCount())

    val disclaimer: String
        get() = ResourceUtils.getStringWithArgs(
            R.string.withdrawal_disclaimer,
            CurrencyUtils.getCurrencyName(),
            UserPrefKeys.gameUid.string.toString()
        )

    val defaultLimit: String
        get() = ResourceUtils.getStringWithArgs(R.string.fmt_withdrawal_failed_format, 10)
}
