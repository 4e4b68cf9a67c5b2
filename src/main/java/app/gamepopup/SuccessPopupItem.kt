package app.gamepopup

/**
 * Все данные для дефолтного попапа успеха.
 */
class SuccessPopupItem(
    iconUri: String,
    coinsReward: Double,
    coinsVisibility: Boolean,

    val successText: String,
    val secondBtnConfig: PopupSecondBtnConfig? = null
) : PopupContent(
    iconUri,
    coinsReward,
    coinsVisibility
)
