package app.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.bottombar.Extras

/**
 * A row of the settings list (SettingsAdapter): a text link, an expandable question or an image.
 */
sealed class ListItem

/** A text row; a click runs onClick. */
class TextItem(@StringRes val text: Int, val onClick: () -> Unit) : ListItem()

/** A question (title) whose answer (subtitle) shows while it is expanded. */
class ExpandableItem(val title: String, val subtitle: String, var isExpanded: Boolean = false) : ListItem()

/** An image row. */
class ImageItem(@DrawableRes val iconResId: Int, val extras: Extras) : ListItem()
