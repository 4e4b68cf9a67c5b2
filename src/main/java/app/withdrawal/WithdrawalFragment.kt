/*
 * Drives the payouts screen from server calls. onViewCreated finds the views, fills the pay-system
 * spinner and the payouts list through their adapters, and subscribes to the account tips. It then
 * starts the account and payouts loads. Every server call goes through loadData with a fetch
 * lambda and a result callback that passes the answer through unwrap, which shows errors and
 * yields null. The picked pay system lives in the view model: a pick writes it, while tip display,
 * spinner reselection after a reload and withdrawal creation read it.
 */
package app.withdrawal

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PaySystemAdapter
import app.adapter.WithdrawalAdapter
import app.api.Network
import app.dialogs.DialogUtils
import app.menu.ActionSheetView
import app.support.ClipboardHelper
import app.support.ResourceUtils
import app.tip.TipItem
import app.tip.TipsManager
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.gui.base.BaseFragment
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.withdrawal.PaySystemDto
import com.ixritec.common.network.models.withdrawal.WithdrawalCreateRequest
import com.ixritec.common.network.models.withdrawal.WithdrawalState
import retrofit2.Response
import kotlin.math.roundToLong

/**
 * The payouts screen: the server's pay systems (a pick shows their tips), a withdrawal of the
 * typed amount from the balance, and the list of the user's payouts with their gift codes.
 */
open class WithdrawalFragment : BaseFragment(R.layout.fragment_withdrawal, null) {

    /** The screen's state that outlives its views. */
    class WithdrawalViewModel : ViewModel() {
        /**
         * Null until a pay system is picked. While it is null, createWithdrawal does nothing and
         * arriving tips are stored but not shown.
         */
        var selectedPaySystem: PaySystemDto? = null
    }

    /**
     * Scoped to this fragment, so the pick outlives a rebuild of the fragment's views.
     */
    val viewModel: WithdrawalViewModel by lazy { ViewModelProvider(this).get(WithdrawalViewModel::class.java) }

    /** The account's withdrawal tips (TipsManager), shown once a pay system is picked. */
    var tips: List<TipItem> = emptyList()

    /**
     * All six are assigned in onViewCreated. The selection handlers and load callbacks use them,
     * so these must not run before it.
     */
    private lateinit var paySystemAdapter: PaySystemAdapter
    private lateinit var withdrawalAdapter: WithdrawalAdapter
    private lateinit var balanceText: TextView
    private lateinit var minimumText: TextView
    private lateinit var amountInput: EditText
    private lateinit var tipsView: ActionSheetView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitle(WithdrawalMessages.title())
        balanceText = view.findViewById(R.id.withdrawal_balance)
        minimumText = view.findViewById(R.id.withdrawal_minimum)
        amountInput = view.findViewById(R.id.withdrawal_amount)
        tipsView = ActionSheetView(requireContext())
        view.findViewById<FrameLayout>(R.id.withdrawal_tips).addView(tipsView)

        paySystemAdapter = PaySystemAdapter(requireActivity())
        paySystemAdapter.setSelectedTitle(getString(R.string.withdrawal_select_pay_system))
        view.findViewById<Spinner>(R.id.withdrawal_pay_systems).apply {
            adapter = paySystemAdapter
            onItemSelectedListener = object : SelectionListener {
                // Only PsItem rows make a pick. The NoItem placeholder fails the cast and leaves
                // the previous pick as it was.
                override fun onItemSelected(parent: AdapterView<*>?, row: View?, position: Int, id: Long) {
                    (paySystemAdapter.getItem(position) as? PsItem)?.let { onPaySystemSelected(it.paySystem.id) }
                }
            }
        }
        view.findViewById<Button>(R.id.withdrawal_create).setOnClickListener { createWithdrawal() }

        // The receive button takes the first READY payout in list order. When no payout is ready,
        // nothing is sent.
        withdrawalAdapter = WithdrawalAdapter(
            activity = requireActivity(),
            redeemOnClick = { code -> ClipboardHelper.copy(requireContext(), code) },
            receiveOnClick = {
                withdrawalAdapter.currentList.firstOrNull { it.state == WithdrawalState.READY }?.id
                    ?.let { id -> runCodeAction { Network.takeWithdrawal(id) } }
            },
            getOnClick = { id -> runCodeAction { Network.activateWithdrawal(id) } },
            refreshOnClick = { done -> loadWithdrawals(done) },
            confirmOnClick = { id -> runCodeAction { Network.takeWithdrawal(id) } },
            goToAccountClick = { ClipboardHelper.showProfile(requireActivity()) },
        )
        view.findViewById<RecyclerView>(R.id.withdrawal_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = withdrawalAdapter
        }

        // Tips are stored on every emission but shown only after a pick, because
        // onPaySystemSelected shows them itself.
        TipsManager.accountTipsLiveData.observe(viewLifecycleOwner) {
            tips = it
            if (viewModel.selectedPaySystem != null) showTips()
        }
        // The fresh tips arrive through the observer above.
        TipsManager.reloadTips()
        loadAccount()
        // The first load passes an empty callback, while the refresh button passes its own done.
        loadWithdrawals {}
        onActivityViewCreated(requireActivity(), view, savedInstanceState)
    }

    /** The pay system with this id is picked: its minimum, the tips and the theme's tip show. */
    open fun onPaySystemSelected(psId: Long) {
        val paySystem = paySystemAdapter.findDtoById(psId)
        viewModel.selectedPaySystem = paySystem
        // The minimum is divided by 100 and shown with two decimals, so 1500 shows as 15.00. When
        // no system matches the id, the text is set to null.
        minimumText.text = paySystem?.amount?.let { getString(R.string.withdrawal_minimum, "%.2f".format(it / 100)) }
        showTips()
        onXmlPaySystem()
    }

    /** Shows tips as the screen's tip card. */
    open fun showTips() {
        tipsView.setItems(tips, ResourceUtils.getColor(R.color.white), null)
    }

    /** The tip that the screen's theme chooses for a picked pay system; none here. */
    open fun onXmlPaySystem() = Unit

    private fun loadAccount() {
        // The user answer supplies both the balance text and the pay systems.
        loadData(fetch = { Network.getMainUser(false, null, null) }) { result ->
            val user = unwrap(result) ?: return@loadData
            balanceText.text = getString(R.string.withdrawal_balance, user.user?.balanceStr.orEmpty())
            // The pick is read before the adapter is cleared, so it can be found again in the
            // rebuilt list.
            val selected = viewModel.selectedPaySystem?.id
            paySystemAdapter.clear()
            // After every reload the placeholder is row 0, so pay systems start at position 1,
            // sorted by ascending position.
            paySystemAdapter.add(NoItem)
            user.paySystems.orEmpty().sortedBy { it.position }.forEach { paySystemAdapter.add(PsItem(it)) }
            // A negative position means the picked system is no longer offered, and then no row is
            // reselected.
            selected?.let { id -> paySystemAdapter.findPositionById(id).takeIf { it >= 0 } }
                ?.let { view?.findViewById<Spinner>(R.id.withdrawal_pay_systems)?.setSelection(it) }
        }
    }

    private fun loadWithdrawals(done: () -> Unit) {
        loadData(fetch = { Network.getWithdrawals(null, false) }) { result ->
            done()
            unwrap(result)?.data?.let { withdrawalAdapter.submitItems(it) }
        }
    }

    private fun createWithdrawal() {
        val paySystem = viewModel.selectedPaySystem ?: return
        // A comma is read as the decimal point, so "12,5" parses as 12.5. Text that does not parse
        // sends nothing.
        val amount = amountInput.text.toString().replace(',', '.').toDoubleOrNull() ?: return
        // The amount goes out in hundredths, rounded to the nearest: 12.5 becomes 1250 and 19.999
        // becomes 2000.
        val request = WithdrawalCreateRequest(paySystem.id, (amount * 100).roundToLong())
        loadData(fetch = { Network.createWithdrawal(request) }) { result ->
            val created = unwrap(result)?.data?.firstOrNull() ?: return@loadData
            val reason = created.notReadyReason
            if (created.state == WithdrawalState.NOT_READY && reason != null) {
                // Refused: nothing was paid, the reason tells why.
                DialogUtils.showMessageDialog(requireContext(), with(WithdrawalTexts) { reason.toReasonText() })
            } else {
                // Otherwise the input is emptied, and the balance and payouts are reloaded to show
                // the new state.
                amountInput.text.clear()
                loadAccount()
                loadWithdrawals {}
            }
        }
    }

    /** Runs a gift-code call (activate or take), then shows the payouts as they are now. */
    private fun <T : BaseResponse> runCodeAction(call: suspend () -> Response<T>?) {
        // Any successful body, of any response type, reloads the payouts. Failures have already
        // been shown by unwrap.
        loadData(fetch = { call() }) { result ->
            if (unwrap(result) != null) loadWithdrawals {}
        }
    }

    /** The body of a successful answer; otherwise shows why and gives null. */
    private fun <T : BaseResponse> unwrap(result: Response<T>?): T? {
        // Once the view is destroyed, the answer is dropped without dialogs, so callbacks that
        // depend on unwrap stop before touching views.
        if (view == null) return null
        // A null from Network.unwrapResponse ends here without a dialog from this method.
        val body = Network.unwrapResponse(result, requireActivity()) ?: return null
        // A body that carries an exception counts as a failure: its message, or the default error
        // text, is shown in a dialog.
        body.exception?.let {
            DialogUtils.showMessageDialog(requireContext(), it.message ?: getString(R.string.default_error_message))
            return null
        }
        return body
    }
}
