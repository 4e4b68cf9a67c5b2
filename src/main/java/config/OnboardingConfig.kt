package config

import prefs.UserPrefKeys

/**
 * A missing (null) isFirstRun counts as a first run, so onboarding shows.
 */
object OnboardingConfig {

    /**
     * Onboarding shows until it has been finished once, which clears isFirstRun.
     */
    fun isOnboardingNeeded(): Boolean = UserPrefKeys.isFirstRun.boolean != false
}
