package app.cashback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.api.ApiResult
import app.api.Network
import app.bottombar.ScreenRegistry
import app.config.AppConfigStore
import app.currency.CurrencyUtils
import prefs.PrefKeys
import app.support.Analytics
import app.support.ContextUtils
import app.support.ResourceUtils
import app.ui.binding.CashbackScreenBinding
import app.ui.widgets.buildDialog
import app.ui.widgets.setGone
import app.ui.widgets.setVisibilityByFlags
import app.ui.widgets.setVisible
import app.ui.widgets.showToast
import com.ixritec.common.managers.widget.WidgetManager
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.gui.base.BaseBindingFragment
import com.ixritec.common.network.models.cashback.CashbackCommonResponse

/**
 * Screen that loads the cashback state from the server and shows one of three layouts: progress,
 * the start screen, or the counter with a withdraw button.
 */
class CashbackFragment : BaseBindingFragment<CashbackScreenBinding>(
	layoutId = R.layout.screen_cashback,
	title = ResourceUtils.getString(R.string.cashback)
) {
	companion object {
		/**
		 * Builds the fragment through its public no-argument constructor found by reflection, so
		 * that constructor must stay public.
		 */
		fun newInstance(): CashbackFragment = CashbackFragment::class.java.getConstructor().newInstance()
	}

	/**
	 * Read once when the fragment is constructed, so a currency change takes effect only in a new
	 * instance.
	 */
	private var currencyText: String = CurrencyUtils.getCurrencyPlural()

	override val bindingInflater:
		(LayoutInflater, ViewGroup?, Boolean) -> CashbackScreenBinding =
		CashbackScreenBinding::inflate

	/** Runs the requests that block launches; each result is drawn over the progress state. */
	@Suppress("UNUSED_TYPE_PARAMETER")
	private fun <T, R> withLoading(block: CashbackFragment.() -> Unit) = block()

	/** Calls the server off the main thread and hands the result to onResult on it. */
	private fun <R> launchRequest(block: suspend () -> R, onResult: (R) -> Unit) = loadData(block, onResult)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Analytics.logEvent("Show Cashback")
		// Adds the registry's default menu items to this screen's visible menu list on each
		// create.
		visibleMenuItems().addAll(ScreenRegistry.instance.defaultMenuItems())
	}

	override fun onStart() {
		super.onStart()
		// Reloads on every start, so returning to the screen always asks the server again.
		loadCashbackState()
	}

	override fun onBindingCreated(binding: CashbackScreenBinding, view: View, savedInstanceState: Bundle?) {
		setVisibilityByFlags(binding.buttonFrame, with(ContextUtils) { isFragmentPortrait() })
		// Every binding starts in the progress layout until a request result replaces it.
		showProgress(binding)
	}

	/**
	 * Hides both content panels and disables pull-to-refresh, so no refresh can start while this
	 * layout is shown.
	 */
	private fun showProgress(binding: CashbackScreenBinding) {
		binding.headerPanel.setGone()
		binding.footerPanel.setGone()
		binding.progressBar.setVisible()
		binding.swipeRefresh.setEnabled(false)
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onRefresh(fragment: CashbackFragment) {
		fragment.loadCashbackState()
	}

	/**
	 * Fetches the current state, and the result goes to onLoadCashbackResult on the main thread.
	 */
	private fun loadCashbackState() {
		withLoading<CashbackCommonResponse, ApiResult<CashbackCommonResponse>> {
			launchRequest(
				block = { Network.getCashback() },
				onResult = { pr -> onLoadCashbackResult(this@CashbackFragment, pr) }
			)
		}
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onLoadCashbackResult(
		fragment: CashbackFragment,
		pr: ApiResult<CashbackCommonResponse>?
	) {
		fragment.applyLoadCashbackResult(pr)
	}

	private fun applyLoadCashbackResult(pr: ApiResult<CashbackCommonResponse>?) {
		// Cashback not started yet: reset stored counters and show the start screen
		if (pr != null && Network.isCashbackNotStarted(pr)) {
			// Both stored counters get -1 before the widget is cleared with nulls and the start
			// screen is drawn.
			PrefKeys.cashbackTotalCount.setInt(-1)
			PrefKeys.cashbackCount.setInt(-1)
			WidgetManager.updateCashback(null, null)
			showStartState(binding)
			return
		}
		// A null from unwrapResponse ends the method with the screen, prefs and widget left as
		// they were.
		val response =
			Network.unwrapResponse<CashbackCommonResponse>(pr, requireActivity())
				?: return

		// Prefs are stored first, then the widget, then the screen, all from the same response.
		PrefKeys.cashbackTotalCount.setInt(response.total)
		PrefKeys.cashbackCount.setInt(response.count)
		WidgetManager.updateCashback(response.count, response.total)
		
		showCashbackState(binding, response)
	}

	private fun showCashbackState(binding: CashbackScreenBinding, response: CashbackCommonResponse) {
		binding.headerPanel.setVisible()
		binding.swipeRefresh.setVisible()
		binding.swipeRefresh.setEnabled(true)
		binding.swipeRefresh.setRefreshing(false)
		binding.footerPanel.setGone()
		binding.progressBar.setGone()

		// The total becomes a Long for the label, and a null label gives an empty string before
		// upper-casing; total 10 gives the label for 10 units in upper case.
		CurrencyUtils.setMarkdownText(
			binding.titleText,
			WithdrawalTexts.buildCurrencyLabel(response.total.toLong(), currencyText)
				.orEmpty().uppercase()
		)
		binding.amountText.text = response.count.toString()
		binding.balanceText.text = ResourceUtils.getString(R.string.balance)
		// The bar's range runs from 0 to response.total, and the given callback switches back to
		// the progress layout and shows a wait toast.
		binding.cashbackProgress.setRange(0, response.total) {
			showProgress(binding)
			showToast(R.string.please_wait)
		}
		// The bar shows response.count; the callback runs only for a count below the range's
		// start, and then shows zero.
		binding.cashbackProgress.setProgress(response.count) {
			binding.cashbackProgress.setProgress(0)
		}
		// The arrow is enabled only once the count reaches the total: count 7 and total 10 gives
		// disabled, 10 and 10 gives enabled.
		binding.arrowImage.setEnabled(response.count >= response.total)
		// A pull calls loadCashbackState again through onRefresh.
		binding.swipeRefresh.setOnRefreshListener { onRefresh(this) }

		// Formats with one decimal in the default locale: percent 3.456 shows 3.5, with a comma as
		// separator in some locales.
		binding.headerText.text = "%.1f".format(response.percent)
		binding.valueText.text = WithdrawalTexts.formatAmount(response.percent)
		binding.noteText.text = WithdrawalTexts.formatDoubleMessage(response.amount)
		binding.secondaryButton.text = ResourceUtils.getString(R.string.withdraw)
		// Activated by the same count >= total test as the arrow.
		binding.secondaryButton.setActivated(if (response.count < response.total) false else true)
		// The listener keeps this response, so a click is judged against the values drawn, not
		// against newer server data.
		binding.secondaryButton.setOnClickListener { onCashbackClick(response, this, it) }
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onCashbackClick(
		response: CashbackCommonResponse,
		fragment: CashbackFragment,
		button: View
	) {
		// Count 10 and total 10 sends a take request; count 7 and total 10 shows a dialog with the
		// minimum built from the total.
		if (response.count >= response.total) {
			fragment.takeCashback()
			return
		}
		buildDialog {
			this.setMessage(WithdrawalTexts.formatMinimum(response.total))
			addOkButton {}
		}.apply { show() }
	}

	/**
	 * Sends the take request, and its result is applied by applyTakeCashbackResult.
	 */
	private fun takeCashback() {
		withLoading<CashbackCommonResponse, ApiResult<CashbackCommonResponse>> {
			launchRequest(
				block = { Network.takeCashback() },
				onResult = { pr -> onTakeCashbackResult(this@CashbackFragment, pr) }
			)
		}
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onTakeCashbackResult(
		fragment: CashbackFragment,
		pr: ApiResult<CashbackCommonResponse>?
	) {
		fragment.applyTakeCashbackResult(pr)
	}

	private fun applyTakeCashbackResult(pr: ApiResult<CashbackCommonResponse>?) {
		// Does the same steps as the load path but has no not-started check, so every unwrapped
		// response redraws the counter layout.
		val response =
			Network.unwrapResponse<CashbackCommonResponse>(pr, requireActivity())
				?: return

		PrefKeys.cashbackTotalCount.setInt(response.total)
		PrefKeys.cashbackCount.setInt(response.count)
		WidgetManager.updateCashback(response.count, response.total)
		showCashbackState(binding, response)
	}

	/**
	 * Shows only the footer with an activated button that starts cashback.
	 */
	private fun showStartState(binding: CashbackScreenBinding) {
		binding.headerPanel.setGone()
		binding.footerPanel.setVisible()
		binding.progressBar.setGone()
		binding.primaryButton.setActivated(true)
		binding.primaryButton.text = ResourceUtils.getString(R.string.enter_code)
		// The caption uses the configured count, and a null count gives 0.
		val dto = AppConfigStore.cashbackConfig
		CurrencyUtils.setMarkdownText(
			binding.captionText,
			WithdrawalTexts.buildCurrencyLabel(dto.count ?: 0, currencyText).orEmpty().uppercase()
		)
		binding.primaryButton.setOnClickListener { onStartClick(this, it) }
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onStartClick(fragment: CashbackFragment, button: View) {
		fragment.startUsingCashback()
	}

	/**
	 * Sends the start request, and its result goes to applyStartCashbackResult.
	 */
	private fun startUsingCashback() {
		withLoading<CashbackCommonResponse, ApiResult<CashbackCommonResponse>> {
			launchRequest(
				block = { Network.startCashback() },
				onResult = { pr -> onStartCashbackResult(this@CashbackFragment, pr) }
			)
		}
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onStartCashbackResult(
		fragment: CashbackFragment,
		pr: ApiResult<CashbackCommonResponse>?
	) {
		fragment.applyStartCashbackResult(pr)
	}

	private fun applyStartCashbackResult(pr: ApiResult<CashbackCommonResponse>?) {
		val response =
			Network.unwrapResponse<CashbackCommonResponse>(pr, requireActivity())
				?: return
		// The start event is logged only after unwrapResponse returns a response, so a failed
		// start logs nothing.
		Analytics.logEvent("cashback_started")
		PrefKeys.cashbackTotalCount.setInt(response.total)
		PrefKeys.cashbackCount.setInt(response.count)
		WidgetManager.updateCashback(response.count, response.total)
		showCashbackState(binding, response)
	}
}
