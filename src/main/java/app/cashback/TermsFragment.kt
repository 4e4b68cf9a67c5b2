/*
 * Loads either the privacy policy or the user agreement into a WebView, picked by a boolean
 * argument that also picks the title. TermsWebViewClient keeps every link inside the same WebView,
 * except mailto links, which it hands to the mail app.
 */
package app.cashback

import android.app.Activity
import android.net.MailTo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import app.currency.CurrencyUtils
import app.support.ResourceUtils
import app.ui.binding.WebPageBinding
import com.ixritec.common.gui.base.BaseBindingFragment
import app.support.ClipboardHelper
import java.lang.ref.WeakReference

class TermsFragment : BaseBindingFragment<WebPageBinding>(R.layout.layout_webpage, null) {
    companion object {
        fun create(privacyPolicy: Boolean) = TermsFragment().apply {
            // The key must match the one read by the privacyPolicy getter.
            arguments = bundleOf("privacyPolicy" to privacyPolicy)
        }

    }

    // The drawer's privacy item opens it through navigation, with no arguments
    private val privacyPolicy get() = arguments?.getBoolean("privacyPolicy") ?: true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WebPageBinding get() =
        { inflater, parent, attach -> WebPageBinding.inflate(inflater, parent, attach) }

    override fun onBindingCreated(binding: WebPageBinding, view: View, savedInstanceState: Bundle?) {
        binding.webView.run {
            // The client gets the activity so it can open the mail app from a mailto link.
            webViewClient = TermsWebViewClient(requireActivity())
            settings.javaScriptEnabled = true
            // One boolean picks both the page here and the title below, so they always agree.
            loadUrl(
                if (privacyPolicy) "https://api.appservice.example/roblox/privacy-policy"
                else "https://api.appservice.example/roblox/agreement"
            )
        }
        binding.titleText.setText(
            ResourceUtils.getString(
                if (privacyPolicy) R.string.title_privacy_policy_eng
                else R.string.title_terms_of_service
            )
        )
    }

    class TermsWebViewClient(activity: Activity) : WebViewClient() {
        /**
         * Held weakly so the client does not keep a finished activity in memory.
         */
        private val activity = WeakReference(activity)

        /**
         * Returns true on every path, so the WebView never follows a link by itself; each page
         * load is an explicit loadUrl or reload.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            when {
                // mailto links open the mail composer instead of loading in the page
                url.startsWith("mailto:") -> {
                    activity.get()?.let {
                        // A missing subject or body becomes an empty string before openMailApp is
                        // called.
                        val mailTo = MailTo.parse(url)
                        ClipboardHelper.openMailApp(it, mailTo.to, mailTo.subject.orEmpty(), mailTo.body.orEmpty(), CurrencyUtils.buildPlayStoreUri())
                        // Reloads the current page after handing off the mail.
                        webView.reload()
                        return true
                    }
                }

                else -> {
                    webView.loadUrl(url)
                    return true
                }
            }
            // Reached only for a mailto link after the activity is gone: the link is dropped and
            // the page stays as it is.
            return true
        }
    }
}
