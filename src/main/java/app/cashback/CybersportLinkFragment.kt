/*
 * Shows a screen for linking a Twitch channel: it starts in a loading state, fetches the top
 * users, then shows either a link input or, when IxriTecUtil.cybersportUser is set, that user's
 * channel. Submitted input is checked, cut down to a channel name and sent as a start request, and
 * a successful reply switches to the linked-user state. Both network calls go through loadData
 * with a fetch and an onResult callback. A flag shared by the two check box listeners keeps at
 * most one box checked.
 */
package app.cashback

import android.os.Bundle
import android.text.Selection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.api.Network
import app.bottombar.ScreenRegistry
import app.currency.CurrencyUtils
import app.text.applyText
import util.AppUtil as IxriTecUtil
import app.support.ResourceUtils
import app.dialogs.ErrorDialogs
import app.dialogs.ErrorDialogs.showRetryIfOfflineFragment
import app.config.AppConfigStore
import app.config.getCashbackTermsLink
import app.api.ApiResult
import app.api.data
import app.ui.binding.CybersportFragmentBinding
import app.ui.widgets.setVisibilityByFlags
import app.ui.widgets.setGone
import app.ui.widgets.setVisible
import app.ui.widgets.showToast
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.gui.base.BaseBindingFragment
import com.ixritec.common.gui.util.views.CybersportTop
import com.ixritec.common.network.models.cybersport.CybersportStartUsingRequest
import com.ixritec.common.network.models.cybersport.CybersportUserResponse

class CybersportLinkFragment : BaseBindingFragment<CybersportFragmentBinding>(
    R.layout.cybersport_fragment,
    ResourceUtils.getString(R.string.twitch_link)
) {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CybersportFragmentBinding =
        CybersportFragmentBinding::inflate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        visibleMenuItems().addAll(ScreenRegistry.instance.defaultMenuItems())
    }

    /**
     * Wires the listeners and fills static texts while the view is in its loading state; only the
     * final updateCybersportTop call starts the data load, and its result decides what is shown.
     */
    override fun onBindingCreated(binding: CybersportFragmentBinding, view: View, savedInstanceState: Bundle?) {
        with(binding) {
            setupLoadingState(binding)

            // Set while one check box unchecks the other, so the second listener skips its own reaction
            var forceClose = false
            // Example: with optionCheck checked, the user checks agreeCheck; this handler sets the
            // flag and unchecks optionCheck, whose listener runs at once, sees the flag, clears it
            // and returns without unchecking agreeCheck back.
            agreeCheck.setOnCheckedChangeListener { _, isChecked ->
                onAutoCheckChanged(binding, forceClose, isChecked) { forceClose = it }

            }
            optionCheck.setOnCheckedChangeListener { _, isChecked ->
                onTopCheckedChanged(binding, forceClose, isChecked) { forceClose = it }
            }

            // Each clear control unchecks its own box; that box's listener then updates the
            // control's visibility.
            footerBinding.clearLinkButton.setOnClickListener { onClearLinkClicked(binding) }
            innerBinding.dateText.setOnClickListener { onClearOptionClicked(binding) }

            refreshLayout.setOnRefreshListener { updateCybersportTop() }

        }

        val listColor = ResourceUtils.getColor(R.color.greenText)

        view.findViewById<TextView>(R.id.textView4)?.applyText(
            ResourceUtils.getStringWithArgs(
                R.string.check_link_format,
                "https://www.twitch.tv"
            ),
            linkColor = listColor, highlightColor = listColor
        )

        view.findViewById<TextView>(R.id.textView11)?.applyText(
            ResourceUtils.getStringWithArgs(
                R.string.check_note_format,
                "https://dashboard.twitch.tv/u/examplechannel/broadcast"
            ),
            linkColor = listColor, highlightColor = listColor
        )

        view.findViewById<TextView>(R.id.agreeText)?.applyText(
            ResourceUtils.getStringWithArgs(
                R.string.softbank_agree_format, CurrencyUtils.getAppTitle(),
                AppConfigStore.getCashbackTermsLink()
            ), linkColor = listColor, highlightColor = listColor
        )

        val end = ResourceUtils.getString(R.string.users_count)
        view.findViewById<TextView>(R.id.titleTextView).applyText(
            ResourceUtils.getStringWithArgs(R.string.cybersport_title, CurrencyUtils.getCurrencyName(false), end),
            ResourceUtils.getColor(R.color.lightBlue), ResourceUtils.getColor(R.color.lightBlue)
        )

        view.findViewById<TextView>(R.id.label)?.setText(WithdrawalTexts.warningText)
        view.findViewById<TextView>(R.id.subtitleView)?.setText(WithdrawalTexts.deadlineText)

        updateCybersportTop()

    }

    /**
     * Hides the content and shows the spinner; pull to refresh stays off until a failed load or
     * showUserState enables it again.
     */
    private fun setupLoadingState(binding: CybersportFragmentBinding) {
        binding.scrollView.setGone()
        binding.loadingBar.setVisible()
        binding.refreshLayout.isEnabled = false
    }

    /**
     * The flag is a local var in onBindingCreated, so it arrives here by value and changes go back
     * through updateForceClose.
     */
    private fun onAutoCheckChanged(
        binding: CybersportFragmentBinding,
        forceClose: Boolean,
        isChecked: Boolean,
        updateForceClose: (Boolean) -> Unit
    ) {
        // Visibility follows isChecked before the forced case returns, so a box unchecked by the
        // other box still updates its clear button.
        setVisibilityByFlags(binding.footerBinding.clearLinkButton, isChecked)
        if (forceClose) {
            updateForceClose(false)
            return
        }
        // Only a user-made change reaches here; unchecking the other box re-enters that box's
        // listener with the flag set.
        if (binding.optionCheck.isChecked) {
            updateForceClose(true)
            binding.optionCheck.isChecked = false
        }
    }

    /**
     * Mirror of onAutoCheckChanged with the two boxes swapped; the date text plays the clear
     * button's role.
     */
    private fun onTopCheckedChanged(
        binding: CybersportFragmentBinding,
        forceClose: Boolean,
        isChecked: Boolean,
        updateForceClose: (Boolean) -> Unit
    ) {
        setVisibilityByFlags(binding.innerBinding.dateText, isChecked)
        if (forceClose) {
            updateForceClose(false)
            return
        }
        if (binding.agreeCheck.isChecked) {
            updateForceClose(true)
            binding.agreeCheck.isChecked = false
        }
    }

    private fun onClearLinkClicked(binding: CybersportFragmentBinding) {
        binding.agreeCheck.isChecked = false
    }

    private fun onClearOptionClicked(binding: CybersportFragmentBinding) {
        binding.optionCheck.isChecked = false
    }

    private fun updateCybersportTop() {
        loadData(
                fetch = { Network.getCybersportUsers() },
                onResult = { pr -> handleTopResult(pr) })
    }

    /**
     * A null result and a result without data are both failures. The message comes from parsing
     * the error body; when any step of that chain yields null, a retry screen is offered instead
     * of a toast.
     */
    private fun handleTopResult(pr: ApiResult<List<CybersportUserResponse>>?) {
        with(binding) {
            val topList = pr?.data
            if (topList == null) {
                val msg = pr?.errorBody()?.string()?.let { CurrencyUtils.parseBaseResponse(it) }?.exception?.message
                // The loading state ends, so a pull to refresh can load the top again.
                loadingBar.setGone()
                refreshLayout.isRefreshing = false
                refreshLayout.isEnabled = true
                if (msg != null) {
                    showToast(msg)
                } else {
                    showRetryIfOfflineFragment({ updateCybersportTop() })
                }
                return
            }

            // The top bar is filled on every successful load, before the stored user picks which
            // state follows.
            applyTopItems(binding, topList)

            // A non-null stored user selects the linked-user state; null selects the link input.
            val inited = IxriTecUtil.cybersportUser
            if (inited == null) {
                setupLinkInputState(binding, topList)
            } else {
                showUserState(binding, inited)
            }
        }
    }

    private fun applyTopItems(binding: CybersportFragmentBinding, topList: List<CybersportUserResponse>) {
        binding.topBar.setTopItems(topList.map { CybersportTop.TopItem(it.name, it.iconUrl) })
    }

    /**
     * Used both after a successful load and after a successful start request. Pull to refresh is
     * enabled here, and the field stays editable, with Done resubmitting through
     * onLinkEditorAction.
     */
    private fun showUserState(binding: CybersportFragmentBinding, user: CybersportUserResponse) {
        with(binding) {
            containerFrame.setGone()
            scrollView.setVisible()
            refreshLayout.setVisible()
            refreshLayout.isEnabled = true
            refreshLayout.isRefreshing = false
            loadingBar.setGone()
            submitButton.text = ResourceUtils.getString(R.string.next)
            captionText.text = WithdrawalTexts.supportLine
            label.text = ResourceUtils.getString(R.string.added_user)
            iconImage.setVisible()
            inputField.setVisible()
            inputField.setText(user.channelUrl.replace("https://www.", ""))
            inputField.isEnabled = true
            inputField.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                onLinkEditorAction(actionId)
            })
            agreeCheck.setVisible()
        }
    }

    private fun setupLinkInputState(binding: CybersportFragmentBinding, topList: List<CybersportUserResponse>) {
        with(binding) {
            scrollView.setVisible()
            loadingBar.setGone()
            refreshLayout.isRefreshing = false
            submitButton.isActivated = true
            submitButton.text = ResourceUtils.getString(R.string.next)
            captionText.text = WithdrawalTexts.supportLine
            label.text = WithdrawalTexts.defaultLimit
            iconImage.setVisible()
            inputField.setVisible()
            agreeCheck.setVisible()

            // The prefix goes in before the watcher is added, and the cursor moves to its end so
            // typing appends the channel name.
            inputField.setText("twitch.tv/")
            val editable = inputField.text
            Selection.setSelection(editable, editable.length)
            inputField.addTextChangedListener(ChannelLinkTextWatcher(binding))

            submitButton.setOnClickListener { onLinkSubmitClicked(binding) }
            inputField.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                return@OnEditorActionListener onLinkEditorAction(actionId)
            })
        }
    }

    private fun onLinkSubmitClicked(binding: CybersportFragmentBinding) {
        binding.inputField.clearFocus()
        tryToStartUsingCybersport()
    }

    /**
     * Returns true only for Done, so other IME actions fall through to the default handling.
     */
    private fun onLinkEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            tryToStartUsingCybersport()
            return true
        }
        return false
    }

    /**
     * Accepts non-blank input that starts with one of six Twitch prefixes or is a bare word of
     * letters, digits and underscores, and whose channelName is not blank. Example: "twitch.tv/"
     * alone passes the prefix test, but channelName returns "" and the toast is shown.
     */
    private fun tryToStartUsingCybersport() {
        val input = binding.inputField.text.toString().trim()
        if (input.isNotBlank() && (listOf(
                "twitch.tv/", "www.twitch.tv/", "https://twitch.tv/",
                "https://www.twitch.tv/", "http://twitch.tv/", "http://www.twitch.tv/"
            ).any { input.startsWith(it) } || input.matches(
                "[a-zA-Z_0-9]+".toRegex()
            )) && channelName(input).isNotBlank()) {
            // The field stays disabled while the request runs; showStartResult enables it again on
            // failure.
            binding.inputField.isEnabled = false
            startUsingCybersport(CybersportStartUsingRequest("https://www.twitch.tv/${channelName(input)}"))
        } else {
            showToast(R.string.twitch_link_error_toast)
        }
    }

    // Extracts the channel name from a link or returns a bare name unchanged; "" when it cannot be cut out
    private fun channelName(link: String): String {
        try {
            return if (!link.endsWith("/")) link.substring(link.lastIndexOf('/') + 1) else if (!link.matches(Regex("[a-zA-Z_0-9]+"))) link.substring(
                link.indexOf("twitch.tv/") + 10,
                link.length - 1
            ) else link
        } catch (e: Exception) {
            // Reached when the cut range is out of order, as in "twitch.tv/" itself, where start
            // 10 exceeds end 9.
            return ""
        }
    }

    private fun startUsingCybersport(request: CybersportStartUsingRequest) {
        loadData(
                fetch = { Network.startCybersport(request) },
                onResult = { pr -> showStartResult(pr) })
    }

    /**
     * On failure the field is enabled again and the parsed message is shown as a toast. Without a
     * message, the error dialog shows the result, and a null result shows nothing more. On success
     * a toast confirms and the linked-user state replaces the input.
     */
    private fun showStartResult(pr: ApiResult<CybersportUserResponse>?) {
        with(binding) {
            val user = pr?.data
            if (user == null) {
                val msg = pr?.errorBody()?.string()?.let { CurrencyUtils.parseBaseResponse(it) }?.exception?.message
                inputField.isEnabled = true
                if (msg != null) {
                    showToast(msg)
                } else if (pr != null) {
                    with(ErrorDialogs) { requireActivity().showResultError(pr) }
                }
                return
            }

            showToast(R.string.added_streaming_account)
            showUserState(binding, user)
        }
    }


    companion object {
        fun newInstance() = CybersportLinkFragment()
    }
}
