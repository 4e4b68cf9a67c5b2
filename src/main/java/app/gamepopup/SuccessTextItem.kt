package app.gamepopup

/**
 * Все данные для дефолтного попапа успеха.
 */
class SuccessTextItem(
    iconUri: String,
    coinsReward: Double,
    coinsVisibility: Boolean,

    val successText: String,
) : PopupContent(
    iconUri,
    coinsReward,
    coinsVisibility
)
