package app.theme.style

/**
 * One theme of the offerwall module (resource ids): the loading screen's background, image,
 * indicator and text colours; the shell's header, profile button, logo, banner colour, accent
 * image and bottom bar; and the transactions screen's title, header, spinner, footer and rows.
 */
data class OfferwallTheme(
    val background: ThemeBackground,
    val image: Int,
    val indicatorColor: Int,
    val textStyle: ThemeTextStyle,
    val headerBackground: ThemeBackground,
    val profileButton: ThemeHomeActionButtonStyle,
    val logo: Int,
    val bannerColor: Int,
    val accentImage: Int,
    val bottomBar: ThemeHeader,
    val imageRes: Int,
    val placeholderImage: Int,
    val style: TitleStyle,
    val header: HeaderTextStyle,
    val spinner: SpinnerStyle,
    val footer: FooterStyle,
    val transactionTheme: TransactionTheme,
    val headerStyle: HeaderStyle,
    val offerStyle: OfferItemStyle,
    val offerTheme: OfferTheme,
    val sortSheetLayout: Int,
)

/** The header row of the offers list (sort, search and platform spinner) and the spinner's item layout. */
data class HeaderStyle(val headerLayout: Int, val spinnerItemLayout: Int)

/** The offer rows of the search list and the survey and ad lists. */
data class OfferTheme(val itemLayout: Int)

/** The title block of the transactions screen (fonts, sizes as dimen ids). */
data class TitleStyle(
    val avatar: Int,
    val background: Int,
    val gravity: Int,
    val titleFont: Int,
    val titleSize: Int,
    val titleColor: Int,
    val uppercase: Boolean,
    val subtitleColor: Int,
    val subtitleFont: Int,
)

/** The header texts of the transactions screen; paddingTop (dimen id) is optional. */
data class HeaderTextStyle(
    val font: Int,
    val size: Int,
    val color: Int,
    val subFont: Int,
    val subSize: Int,
    val subColor: Int,
    val paddingTop: Int?,
)

/** The period spinner: item layout, popup background and the arrow image. */
data class SpinnerStyle(val itemLayout: Int, val popupBackground: Int, val image: Int)

/** The footer texts; the divider's colour and height (dimen id) are optional. */
data class FooterStyle(
    val font: Int,
    val color: Int,
    val subFont: Int,
    val subColor: Int,
    val backgroundColor: Int?,
    val height: Int?,
)

/** The transaction rows: layouts, status font, expand indicators and step icons. */
data class TransactionTheme(
    val statusFont: Int,
    val simpleItemLayout: Int,
    val multiStepItemLayout: Int,
    val stepItemLayout: Int,
    val expandedIndicator: Int,
    val collapsedIndicator: Int,
    val creditedIcon: Int,
    val pendingIcon: Int,
)
