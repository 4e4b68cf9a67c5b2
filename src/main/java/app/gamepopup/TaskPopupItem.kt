package app.gamepopup

/**
 * Все данные для дефолтной задачи.
 */
class TaskPopupItem(
    iconUri: String,
    coinsReward: Double,
    coinsVisibility: Boolean,

    val taskText: String,
    val taskCount: Int
) : PopupContent(
    iconUri,
    coinsReward,
    coinsVisibility
)
