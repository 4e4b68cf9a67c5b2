package app.theme.style

import android.view.Gravity
import app.binding.TAB_OFFERS
import campaigns.Campaign
import com.google.gson.Gson
import com.sysalin.R

/** The module's fixed tables: its themes by name, its screens by config key, and the transaction statuses. */
object ConfigRegistry {

    /**
     * The only theme: both names in themes map to this one instance. Its null entries (header
     * paddingTop, footer divider colour and height) leave those optional parts unset.
     */
    private val defaultTheme = OfferwallTheme(
        background = ThemeBackground(BackgroundType.COLOR, R.color.norravia_background, null),
        image = R.drawable.norravia_logo,
        indicatorColor = R.color.norravia_accent,
        textStyle = ThemeTextStyle(R.color.norravia_text, R.color.norravia_text_secondary, R.color.norravia_text),
        headerBackground = ThemeBackground(BackgroundType.COLOR, R.color.norravia_header, null),
        profileButton = ThemeHomeActionButtonStyle(R.drawable.norravia_profile, null, R.dimen.norravia_icon_padding, R.drawable.norravia_close, null),
        logo = R.drawable.norravia_logo,
        bannerColor = R.color.norravia_accent,
        accentImage = R.drawable.norravia_accent,
        bottomBar = ThemeHeader(R.color.norravia_header),
        imageRes = R.drawable.norravia_accent,
        placeholderImage = R.drawable.norravia_placeholder,
        style = TitleStyle(
            avatar = R.drawable.norravia_profile,
            background = R.color.norravia_header,
            gravity = Gravity.CENTER,
            titleFont = R.font.norravia_font_bold,
            titleSize = R.dimen.norravia_title_size,
            titleColor = R.color.norravia_white,
            uppercase = true,
            subtitleColor = R.color.norravia_white,
            subtitleFont = R.font.norravia_font,
        ),
        header = HeaderTextStyle(
            R.font.norravia_font_bold, R.dimen.norravia_header_size, R.color.norravia_text,
            R.font.norravia_font, R.dimen.norravia_subheader_size, R.color.norravia_text_secondary, null,
        ),
        spinner = SpinnerStyle(android.R.layout.simple_spinner_dropdown_item, R.color.norravia_white, R.drawable.norravia_arrow),
        footer = FooterStyle(R.font.norravia_font, R.color.norravia_text, R.font.norravia_font, R.color.norravia_text_secondary, null, null),
        transactionTheme = TransactionTheme(
            statusFont = R.font.norravia_font_bold,
            simpleItemLayout = R.layout.norravia_transaction_item,
            multiStepItemLayout = R.layout.norravia_transaction_steps_item,
            stepItemLayout = R.layout.norravia_transaction_step,
            expandedIndicator = R.drawable.norravia_arrow,
            collapsedIndicator = R.drawable.norravia_arrow,
            creditedIcon = R.drawable.norravia_credited,
            pendingIcon = R.drawable.norravia_pending,
        ),
        headerStyle = HeaderStyle(R.layout.norravia_campaign_header, android.R.layout.simple_spinner_dropdown_item),
        offerStyle = OfferItemStyle(R.layout.norravia_campaign_item, R.layout.norravia_campaign_progress_item),
        offerTheme = OfferTheme(R.layout.norravia_offer_item),
        sortSheetLayout = R.layout.norravia_sort_sheet,
    )

    /** Theme name (config themeName) → theme. */
    val themes: Map<String?, OfferwallTheme> = mapOf("recommended" to defaultTheme, "default" to defaultTheme)

    /** Config key of sortedFragments → page of the offers pager (OfferPagerAdapter): 0 surveys, 1 offers, 2 ads. */
    val fragments: Map<String, Int> = mapOf("surveys" to 0, "offers" to 1, "ads" to 2)

    /** The sort orders of the offers list, with the radio buttons of the sort sheet. */
    enum class SortOrder { NONE, PAYOUT_HIGH, PAYOUT_LOW, NAME }

    /**
     * NONE has no radio button, so it has no id here and no entry in sortOrders.
     */
    val sortOrderIds: Map<SortOrder, Int> = mapOf(
        SortOrder.PAYOUT_HIGH to R.id.sortPayoutHigh, SortOrder.PAYOUT_LOW to R.id.sortPayoutLow, SortOrder.NAME to R.id.sortName,
    )
    /**
     * Inverse of sortOrderIds, mapping a checked radio id back to its order, e.g. R.id.sortName to
     * NAME. The ids must be distinct, or the last one wins.
     */
    val sortOrders: Map<Int, SortOrder> = sortOrderIds.entries.associate { (order, id) -> id to order }

    /** The platform filters of the offers list header, in spinner order (see TAB_OFFERS). */
    val sortLabels: List<String> = TAB_OFFERS.entries.sortedBy { it.value }.map { it.key }

    /** A campaign as the "singleCampaign" extra of the details screen (JSON). */
    fun encodeCampaign(campaign: Campaign): String = Gson().toJson(campaign)

    /** The transaction filters of the period spinner (sent lower-cased as the status). */
    val spinnerItems: List<String> = listOf("All", "Pending", "Credited", "Rejected")

    /**
     * The order matches the colour list zipped below; clicked reuses the pending colour.
     */
    private val statusNames = listOf("pending", "credited", "rejected", "clicked")

    /** Theme name → transaction status → label background (drawable or colour). */
    val statusBackgrounds: Map<String?, Map<String, Int>> = themes.mapValues {
        // The lambda ignores its entry, so every theme gets the same map. zip stops at the shorter
        // list, so both lists need four items.
        statusNames.zip(listOf(R.color.norravia_pending, R.color.norravia_credited, R.color.norravia_rejected, R.color.norravia_pending)).toMap()
    }

    /** Theme name → transaction status → label text colour. */
    val statusTextColors: Map<String?, Map<String, Int>> = themes.mapValues { statusNames.associateWith { R.color.norravia_white } }
}
