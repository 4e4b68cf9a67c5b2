/*
 * Shows a single promo offer whose fields travel as intent extras: createIntent writes them from
 * an OfferDto and onCreate reads them back under the same keys. The texts are bound to views and
 * the icon is loaded with Picasso. The action button stores the tracking id in prefs, then either
 * opens the url as is or first resolves it through Network.getDirectLink on the IO dispatcher.
 * openUrl logs an analytics event, hands the url to ClipboardHelper.openUrl and closes the screen,
 * or shows an error toast and stays open if that throws.
 */
package com.ixritec.common.gui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.api.Network
import com.ixritec.common.R
import com.ixritec.common.gui.base.BaseBindingActivity
import com.ixritec.common.network.models.main.OfferDto
import com.squareup.picasso.Picasso
import app.ui.binding.ToolbarScreenBinding
import logging.Logger
import prefs.UserPrefKeys
import app.support.ClipboardHelper
import app.support.Analytics
import app.ui.widgets.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PromoActivity : BaseBindingActivity<ToolbarScreenBinding>() {
    companion object {
        /**
         * Every key written here must match a key read in onCreate; NO_HISTORY keeps this activity
         * out of the back stack once the user leaves it.
         */
        fun createIntent(context: Context?, data: OfferDto) =
            Intent(context, PromoActivity::class.java).also { intent ->
                with(intent) {
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    putExtra("title", data.title)
                    putExtra("description", data.description)
                    putExtra("disclaimer", data.disclaimer)
                    putExtra("payment", data.payment)
                    putExtra("url", data.url)
                    putExtra("iconUrl", data.iconUrl)
                    putExtra("directLink", data.directLink)
                    putExtra("trackingId", data.trackingId)
                }
            }
    }

    override val bindingInflater: (LayoutInflater) -> ToolbarScreenBinding
        get() = { inflater -> ToolbarScreenBinding.inflate(inflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title")
        // -1 marks an offer without a tracking id.
        val trackingId = intent.getIntExtra("trackingId", -1)
        val description = intent.getStringExtra("description")
        val disclaimer = intent.getStringExtra("disclaimer")
        val payment = intent.getStringExtra("payment")
        val url = intent.getStringExtra("url")
        val iconUrl = intent.getStringExtra("iconUrl")
        // A missing extra counts as a direct link, so the url is opened without resolving.
        val directLink = intent.getBooleanExtra("directLink", true)

        // Fields go to views as the code maps them: title into footerText and payment into
        // titleText.
        binding.footerText.text = title
        binding.subtitleText.text = description
        binding.messageText.text = disclaimer
        binding.titleText.text = payment

        // Picasso loads asynchronously, so this only catches errors thrown while setting up the
        // request.
        try {
            Picasso.get()
                .load(iconUrl)
                .into(binding.avatar)
        } catch (e: Exception) {
            Logger.error(e, "error while loading image with Picasso")
        }

        binding.backButton.setOnClickListener { finish() }
        binding.actionButton.setOnClickListener {
            Logger.debug("click offer $url")
            // Either branch stores the extra's value, which is -1 when no tracking id was passed.
            if (trackingId != -1) UserPrefKeys.promoOfferTrackingId.setInt(trackingId) else UserPrefKeys.promoOfferTrackingId.setInt(-1)
            if (!directLink) {
                // Resolve the final offer address first, then open it or close the screen
                lifecycleScope.launch(Dispatchers.IO) {
                    val resolvedUrl = Network.getDirectLink(url!!)
                    // View work and finish must run on the main thread; both coroutines belong to
                    // lifecycleScope and are cancelled if the activity is destroyed first.
                    launch(Dispatchers.Main) {
                        if (resolvedUrl != null) openUrl(resolvedUrl) else finish()
                    }
                }
            } else {
                openUrl(url!!)
            }
        }
    }

    /**
     * finish is skipped when ClipboardHelper.openUrl throws, so the user stays on the offer and
     * sees the toast.
     */
    private fun openUrl(url: String) {
        try {
            Analytics.logEvent("promo_offer_click")
            ClipboardHelper.openUrl(this, url)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error(e, "error while opening url")
            showToast(R.string.error_default)
        }
    }
}
