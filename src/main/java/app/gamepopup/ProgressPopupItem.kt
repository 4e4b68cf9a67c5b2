package app.gamepopup

/**
 * Все данные для дефолтного попапа прогресса.
 */
class ProgressPopupItem(
    iconUri: String,
    coinsReward: Double,
    coinsVisibility: Boolean,

    val progressText: String,
    val level: Int,
    val secondBtnConfig: PopupSecondBtnConfig?,
) : PopupContent(
    iconUri,
    coinsReward,
    coinsVisibility
)
