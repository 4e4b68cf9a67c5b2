package app.gamepopup

/**
 * Все данные для дефолтного попапа финиша.
 */
class FinishPopupItem(
    iconUri: String,
    coinsReward: Double,
    coinsVisibility: Boolean,

    val finishText: String,
    val secondBtnConfig: PopupSecondBtnConfig?,
) : PopupContent(
    iconUri,
    coinsReward,
    coinsVisibility
)
