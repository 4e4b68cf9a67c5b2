package app.currency

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.WithBackend
import testing.await

/** The currency's word takes the plural form that the amount asks for. */
@RunWith(RobolectricTestRunner::class)
class CurrencyUtilsTest : WithBackend() {

    @Test
    fun countsAndAmountsTakeTheirPluralForm() {
        // The forms of the config that the app fetches at start, set back afterwards.
        val config = await { runCatching { CurrencyUtils.currencyMap }.getOrNull() }!!
        // Each form becomes its category's name, so the expected words show which category each
        // amount picked.
        CurrencyUtils.currencyMap = mapOf("ONE" to "one", "FEW" to "few", "MANY" to "many")
        try {
            // 21 and 22 follow their last digit; 11, 12 and 114 end in 11 to 14 and take MANY.
            assertEquals(listOf("1 one", "21 one", "3 few", "5 many", "11 many", "12 many", "114 many", "22 few"),
                listOf(1, 21, 3, 5, 11, 12, 114, 22).map { CurrencyUtils.formatCount(it) })
            assertEquals(listOf("one", "few", "few", "many", "many"),
                listOf(1.0, 2.0, 4.0, 5.0, 2.5).map { CurrencyUtils.formatCurrencyAmount(it, includeAmount = false) })
        } finally {
            CurrencyUtils.currencyMap = config
        }
    }
}
