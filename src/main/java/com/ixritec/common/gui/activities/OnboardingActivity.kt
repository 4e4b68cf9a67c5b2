/*
 * Shows a four-page onboarding pager built from card items whose titles are formatted with the
 * currency hundred count and game title, and whose backgrounds come by index from a typed array
 * resource. The first three cards share one action that advances the pager by a single page. The
 * last card ends onboarding: it clears the first-run flag, calls ClipboardHelper.onFinish inside
 * CurrencyUtils.runSafely, and closes the activity. The page indicator is attached only after the
 * adapter is in place.
 */
package com.ixritec.common.gui.activities

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import app.adapter.CardAdapter
import app.bottombar.ScreenRegistry
import com.ixritec.common.R
import com.ixritec.common.gui.base.BaseBindingActivity
import app.currency.CurrencyUtils
import app.ui.binding.OnboardingBinding
import logging.Logger
import app.model.ActionItem
import app.model.CardItem
import prefs.UserPrefKeys
import app.support.ClipboardHelper
import app.withdrawal.text.WithdrawalTexts
import app.support.ResourceUtils.getStringWithArgs as getFormattedString
import app.support.ResourceUtils.getString as getLocalizedString

class OnboardingActivity : BaseBindingActivity<OnboardingBinding>() {
    override val bindingInflater: (LayoutInflater) -> OnboardingBinding
        get() = { inflater -> OnboardingBinding.inflate(inflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Appends the registry's loaded configs to this activity's configs before any card is
        // built.
        configs += ScreenRegistry.instance.loadConfigs
        Logger.debug("show onboarding")

        // Pairs each withdrawal title string with a WithdrawalTexts entry, ordered from limit25000
        // down to limit3000; only the second card receives this list.
        val texts = listOf(
            getLocalizedString(R.string.onboardingCardWithdrawalTitle1) to WithdrawalTexts.limit25000,
            getLocalizedString(R.string.onboardingCardWithdrawalTitle2) to WithdrawalTexts.limit12500,
            getLocalizedString(R.string.onboardingCardWithdrawalTitle3) to WithdrawalTexts.limit7000,
            getLocalizedString(R.string.onboardingCardWithdrawalTitle4) to WithdrawalTexts.limit3000,
        )

        // One lambda is shared by the first three cards: it logs, then raises the pager's current
        // item by one, so tapping card 0 shows card 1.
        val nextPageAction = { Logger.debug("go to onboarding next page"); binding.pager.moveToNextPage() }

        // Index 0 to 3 selects each card's background; getResourceId returns
        // onboarding_background_default when an index has no resource, so a shorter array still
        // yields a background.
        val typedArray = resources.obtainTypedArray(R.array.onboarding_background_list)
        // The list order fixes the page order: jackpot, withdrawal, quest, then config, which is
        // the only card whose action closes the activity instead of paging.
        binding.pager.adapter = CardAdapter(
            listOf(
                ActionItem(
                    title = getFormattedString(
                        R.string.onboardingCardJackpotTitle,
                        CurrencyUtils.getCurrencyHundredCount(), CurrencyUtils.getGameTitle(),
                    ),
                    description = getLocalizedString(R.string.onboardingCardJackpotDescription),
                    animationColorResId = typedArray.getResourceId(0, R.drawable.onboarding_background_default),
                    iconResId = R.drawable.ic_onboarding_help,
                    action = nextPageAction,
                ),
                CardItem(
                    title = getFormattedString(
                        R.string.onboardingCardWithdrawalTitle,
                        CurrencyUtils.getCurrencyHundredCount(), CurrencyUtils.getGameTitle(),
                    ),
                    description = getLocalizedString(R.string.onboardingCardWithdrawalDescription),
                    animationColorResId = typedArray.getResourceId(1, R.drawable.onboarding_background_default),
                    texts = texts,
                    action = nextPageAction,
                ),
                ActionItem(
                    title = getFormattedString(
                        R.string.onboardingCardQuestTitle,
                        CurrencyUtils.getCurrencyHundredCount(), CurrencyUtils.getGameTitle(),
                    ),
                    description = getLocalizedString(R.string.onboardingCardQuestDescription),
                    animationColorResId = typedArray.getResourceId(2, R.drawable.onboarding_background_default),
                    iconResId = R.drawable.ic_onboarding_shark,
                    action = nextPageAction,
                ),
                ActionItem(
                    title = getFormattedString(
                        R.string.onboardingCardConfigTitle,
                        CurrencyUtils.getCurrencyHundredCount(), CurrencyUtils.getGameTitle(),
                    ),
                    description = getFormattedString(
                        R.string.onboardingCardConfigDescription,
                        CurrencyUtils.getCurrencyPlural(),
                    ),
                    animationColorResId = typedArray.getResourceId(3, R.drawable.onboarding_background_default),
                    iconResId = R.drawable.ic_onboarding_slot_machine,
                    action = {
                        Logger.debug("finish onboarding")
                        UserPrefKeys.isFirstRun.setBoolean(false)
                        CurrencyUtils.runSafely { ClipboardHelper.onFinish(this) }
                        finish()
                    },
                ),
            )
        )
        // The items are built eagerly above, so every getResourceId call has already run before
        // the array is released here.
        typedArray.recycle()
        // Runs after the adapter is assigned, so the indicator is linked to a pager that already
        // has its cards.
        binding.indicator.attachToPager(binding.pager)
    }

    /**
     * Moves forward exactly one page from the current position; only the first three cards call
     * it.
     */
    private fun ViewPager2.moveToNextPage() {
        currentItem += 1
    }
}
