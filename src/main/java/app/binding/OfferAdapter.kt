/*
 * Shows Campaign offers in a RecyclerView and opens a detail screen when a row is tapped. Each row
 * uses the theme's item layout, inflated through inflateItem into an OfferHolder. Binding fills
 * the title, payout, currency and image, and stores the campaign on the holder; the tap handler
 * reads it from there to build the Intent for OfferDetailsActivity.
 */
package app.binding

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.sysalin.R
import com.sysalin.ui.activities.OfferDetailsActivity

import app.theme.style.ConfigRegistry
import app.theme.style.OfferwallTheme
import app.theme.style.TextHelper




import campaigns.Campaign

class OfferAdapter(
    private val items: ArrayList<Campaign>,
    private val activity: AppCompatActivity,
    private val theme: OfferwallTheme
) : RecyclerView.Adapter<OfferAdapter.OfferHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferHolder {
        // Every theme item layout must contain the ids OfferHolder looks up, except
        // offerBasePoints, which may be missing.
        val view = parent.inflateItem(theme.offerTheme.itemLayout)
        return OfferHolder(view)
    }

    override fun onBindViewHolder(holder: OfferHolder, position: Int) {
        items[position].title?.let { TextHelper.applyText(it, holder.titleView) }

        // With a boosted payout, the bonus view shows the normal payout and the points view shows
        // the boosted one: payout 50 and boostedPayout 75 give "+50" and "+75". Without one, only
        // "+50" appears, in the points view.
        holder.bonusView?.visibility = if (items[position].boostedPayout != null) View.VISIBLE else View.GONE

        if (items[position].boostedPayout != null) {
            holder.bonusView?.text = "+${items[position].payout}"
            holder.pointsView.text = "+${items[position].boostedPayout}"
        } else {
            holder.pointsView.text = "+${items[position].payout}"
        }

        holder.currencyView.text = items[position].currency

        // The click handler reads the campaign from the holder, so it gets the one currently bound
        // to this recycled view.
        holder.campaign = items[position]

        // DiskCacheStrategy.ALL keeps both the original and the cropped image on disk. The theme
        // placeholder shows until a 300 ms cross-fade replaces it.
        Glide.with(holder.itemView.context)
            .load(items[position].image)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .placeholder(ContextCompat.getDrawable(holder.itemView.context, theme.placeholderImage))
            .into(holder.imageView)

        holder.itemView.setOnClickListener {
            openDetails(holder, holder.campaign)
        }
    }

    /**
     * The campaign is passed as ConfigRegistry.encodeCampaign output under "singleCampaign", so
     * the detail screen must read that key. The fade pair replaces the default transition.
     */
    private fun openDetails(holder: OfferHolder, campaign: Campaign) {
        val intent = Intent(holder.itemView.context, OfferDetailsActivity::class.java)
        intent.putExtra("singleCampaign", ConfigRegistry.encodeCampaign(campaign))
        activity.startActivity(intent)
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class OfferHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * It is assigned on every bind before the click listener is set. Reading it on a holder
         * that was never bound throws.
         */
        lateinit var campaign: Campaign

        val imageView: ImageView = v.findViewById(R.id.offerImage)
        val titleView: TextView = v.findViewById(R.id.offerTitle)
        val pointsView: TextView = v.findViewById(R.id.offerPoints)
        val bonusView: TextView? = v.findViewById(R.id.offerBasePoints)
        val currencyView: TextView = v.findViewById(R.id.offerCurrency)
    }
}
