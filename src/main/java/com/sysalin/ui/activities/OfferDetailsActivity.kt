/*
 * Rebuilds a Campaign from the intent's JSON and fills the layout from it once, in onCreate. The
 * saved theme only supplies the image placeholder, and the Start and Close listeners act on the
 * captured campaign.
 */
package com.sysalin.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.theme.style.PrefsHelper
import campaigns.Campaign
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.sysalin.R

/** One offer (the "singleCampaign" extra): its image, title, payout and details; Start opens its link. */
class OfferDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.norravia_offer_details)
        // Gson yields null for a missing or empty extra, so the screen closes at once and nothing
        // below runs.
        val campaign = Gson().fromJson(intent.getStringExtra("singleCampaign"), Campaign::class.java) ?: return finish()
        val theme = PrefsHelper.loadTheme(PrefsHelper.getPrefs(this, "NORRAVIA_SHARED_PREFERENCES"))

        findViewById<TextView>(R.id.detailsTitle).text = campaign.title
        // The payout text wins over the raw payout, and null parts are dropped: with no payout
        // text, payout 50 and currency coins, this shows "50 coins".
        findViewById<TextView>(R.id.detailsPayout).text =
            listOfNotNull(campaign.payoutText ?: campaign.payout, campaign.currency).joinToString(" ")
        findViewById<TextView>(R.id.detailsText).text = campaign.details ?: campaign.subtitle
        Glide.with(this).load(campaign.image)
            .placeholder(ContextCompat.getDrawable(this, theme.placeholderImage))
            .into(findViewById<ImageView>(R.id.detailsImage))
        findViewById<View>(R.id.detailsStart).setOnClickListener {
            // Without a link the tap does nothing.
            campaign.link?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        findViewById<View>(R.id.detailsClose).setOnClickListener { finish() }
    }
}
