package app.model

import androidx.annotation.DrawableRes
import app.support.ResourceUtils

/**
 * A card of the onboarding pager; CardAdapter shows an ActionItem with its icon, a CardItem with
 * its rows of label and value.
 */
sealed class ItemData

/**
 * buttonText's default is read from resources each time an item is built without one, so
 * ResourceUtils must be usable by then.
 */
class ActionItem(
    val title: String,
    val description: String,
    @DrawableRes val animationColorResId: Int,
    @DrawableRes val iconResId: Int,
    @DrawableRes val badgeResId: Int = 0,
    val buttonText: String = ResourceUtils.getString(R.string.onboardingNext),
    val action: () -> Unit,
) : ItemData()

/**
 * Each pair in texts is one row, the label first and the value second.
 */
class CardItem(
    val title: String,
    val description: String,
    @DrawableRes val animationColorResId: Int,
    val texts: List<Pair<String, String>>,
    @DrawableRes val badgeResId: Int = 0,
    val buttonText: String = ResourceUtils.getString(R.string.onboardingNext),
    val action: () -> Unit,
) : ItemData()
