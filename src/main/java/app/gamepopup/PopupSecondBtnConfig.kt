package app.gamepopup

/**
 * Конфигурация для второй кнопки в попапах
 * @param text Текст кнопки
 * @param backgroundTintColor Цвет фона кнопки
 * @param iconResId Иконка кнопки
 */
data class PopupSecondBtnConfig(
    val text: String,
    val backgroundTintColor: Int,
    val iconResId: Int,
    val isVisible: Boolean = true  // Показывать ли кнопку
)
