/*
 * Shows a scrolling offer list whose first row is a header with a search card, a sort button and a
 * platform spinner, and whose remaining rows are offers. Adapter position p shows campaign p-1, so
 * every list lookup subtracts one. Picking a platform or a sort order resets the offset to 0, and
 * loadCampaigns sends the platform id, sort order and offset to the fragment's requestCampaigns.
 * setCampaigns replaces the list and appendCampaigns adds a page to its end. firstLoad and
 * ignoreSelection together decide which spinner reports actually trigger a load.
 */
package app.binding

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.fragments.CampaignListFragment
import campaigns.Campaign
import app.theme.style.ConfigRegistry
import app.theme.style.TextHelper
import app.theme.style.OfferwallTheme
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.sysalin.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sysalin.ui.activities.OfferDetailsActivity
import com.sysalin.ui.activities.SearchOffersActivity
import com.sysalin.ui.components.squareprogressbar.SquareProgressView
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class CampaignAdapter(
    private val activity: AppCompatActivity,
    private val fragmentInstance: CampaignListFragment,
    defaultPlatform: String,
    defaultSortFilter: ConfigRegistry.SortOrder,
    private val theme: OfferwallTheme
) : RecyclerView.Adapter<CampaignAdapter.CampaignViewHolder>() {

    /**
     * Index i holds the campaign for adapter position i+1, because position 0 is always the
     * header.
     */
    private var filteredCampaigns = ArrayList<Campaign>()
    private var platform = defaultPlatform
    /**
     * Stays true until the first spinner pick is handled. Until then, a pick of the current
     * platform still loads.
     */
    private var firstLoad = true
    private var sortOrder = defaultSortFilter
    /**
     * A one-shot flag. When set, it swallows exactly one spinner report and then clears itself.
     */
    private var ignoreSelection = false

    /**
     * Paging start passed to requestCampaigns. It is reset to 0 on every platform or sort change
     * and grows by 12 in increaseOffset.
     */
    var offset = 0

    // ---------- Navigation ----------

    private fun openDetails(holder: CampaignViewHolder, campaign: Campaign) {
        val intent = Intent(holder.itemView.context, OfferDetailsActivity::class.java).apply {
            // The campaign goes into the intent in encoded form under the key "singleCampaign".
            putExtra("singleCampaign", ConfigRegistry.encodeCampaign(campaign))
        }
        activity.startActivity(intent)
    }

    private fun showSortDialog() {
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(theme.sortSheetLayout)

        val radioGroup = dialog.findViewById<RadioGroup>(R.id.sortRadioGroup)
        // NONE is never looked up in sortOrderIds, so with no sort chosen the dialog opens with
        // nothing checked.
        if (sortOrder != ConfigRegistry.SortOrder.NONE && radioGroup != null) {
            // Throws if sortOrderIds has no entry for the current order.
            radioGroup.check(ConfigRegistry.sortOrderIds[sortOrder]!!)
        }

        // A check maps the radio id back to an order, reloads from offset 0, and cancels the
        // dialog after 800 ms on a new scheduled executor. Reloading happens before the delay, so
        // the list updates while the sheet is still open.
        radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            sortOrder = ConfigRegistry.sortOrders[checkedId]!!
            offset = 0
            loadCampaigns()
            Executors.newSingleThreadScheduledExecutor()
                .schedule({ dialog.cancel() }, 800L, TimeUnit.MILLISECONDS)
        }

        dialog.findViewById<ImageView>(R.id.closeButton)
            ?.setOnClickListener { dialog.cancel() }

        dialog.show()
    }

    // ---------- Header ----------

    private fun bindHeader(holder: CampaignViewHolder) {
        holder.sortContainer?.setOnClickListener { showSortDialog() }
        holder.searchCard?.setOnClickListener {
            activity.startActivity(Intent(activity, SearchOffersActivity::class.java))
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out)
        }

        // A new ArrayAdapter is set on every header bind, so the spinner's item list is rebuilt
        // each time.
        holder.sortSpinner?.adapter = ArrayAdapter(
            activity,
            theme.headerStyle.spinnerItemLayout,
            ConfigRegistry.sortLabels
        )

        // On the first bind this is false, so the spinner's first report loads. On later binds,
        // for example after setCampaigns rebinds every row, it is true, so the report caused by
        // the rebind is swallowed instead of starting another load.
        ignoreSelection = !firstLoad
        holder.sortSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (ignoreSelection) {
                    ignoreSelection = false
                    return
                }
                val picked = adapterView.getItemAtPosition(position).toString()
                // A repeated report of the current platform (a host may report a selection twice)
                // does not reload, or each reload's rebind would report it again.
                if (!firstLoad && picked == platform) return
                // Once cleared, the repeat check below applies to all later reports.
                firstLoad = false
                platform = picked
                offset = 0
                loadCampaigns()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // === Restore spinner selection ===
        val tabIndex = TAB_OFFERS[platform]
        if (tabIndex != null) {
            holder.sortSpinner?.setSelection(tabIndex)
        }
    }

    // ---------- Adapter overrides ----------

    override fun getItemViewType(i: Int): Int = when {
        // The type numbers must match the branches in onCreateViewHolder and the checks in
        // onBindViewHolder. For example, position 3 reads filteredCampaigns[2].
        i == 0 -> 2                                         // header
        // Type 1 needs isExpanded to be exactly true and a non-empty rewards list. A null rewards
        // list counts as size 0 and falls back to type 0.
        filteredCampaigns[i - 1].isExpanded == true &&
                (filteredCampaigns[i - 1].rewards?.size ?: 0) > 0 -> 1 // offer with progress
        else -> 0                                           // normal offer
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        // Every type other than 0 and 2, which in practice is 1, gets the layout that has steps.
        val layout = when (viewType) {
            0    -> theme.offerStyle.defaultItem
            2    -> theme.headerStyle.headerLayout
            else -> theme.offerStyle.itemWithSteps
        }
        val view = parent.inflateItem(layout, false)
        return CampaignViewHolder(view)
    }

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        // The header row has no campaign, so binding stops here, before any list index is read.
        if (holder.itemViewType == 2) {
            bindHeader(holder)
            return
        }

        holder.titleView?.let {
            filteredCampaigns[position - 1].title?.let { t -> TextHelper.applyText(t, it) }
        }
        holder.subtitleView?.let {
            filteredCampaigns[position - 1].subtitle?.let { s -> TextHelper.applyText(s, it) }
        }

        // With a boosted payout, bonusView shows the base payout and rewardView shows the boosted
        // one. For example, payout 50 and boosted 75 give "+50" and "+75". Otherwise only
        // rewardView shows "+50".
        holder.bonusView?.visibility =
            if (filteredCampaigns[position - 1].boostedPayout != null) View.VISIBLE else View.GONE

        if (filteredCampaigns[position - 1].boostedPayout != null) {
            holder.bonusView?.text = "+" + filteredCampaigns[position - 1].payout
            holder.rewardView?.text = "+" + filteredCampaigns[position - 1].boostedPayout
        } else {
            holder.rewardView?.text = "+" + filteredCampaigns[position - 1].payout
        }

        holder.detailsView?.text = filteredCampaigns[position - 1].details
        // Stored on the holder so the click handler below reads the campaign the holder shows at
        // click time.
        holder.campaign = filteredCampaigns[position - 1]

        // Loads the image at 100x100, cached on disk in every form, center-cropped, with a 300 ms
        // cross-fade and the theme placeholder shown while loading.
        holder.logoView?.let { logo ->
            Glide.with(holder.itemView.context)
                .load(filteredCampaigns[position - 1].image)
                .apply(RequestOptions().override(100, 100))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .placeholder(ContextCompat.getDrawable(holder.itemView.context, theme.placeholderImage))
                .into(logo)
        }

        if (holder.itemViewType == 1) {
            // Type 1 guarantees rewards is non-empty here, so the text reads for example "0/4".
            holder.progressTextView?.text = "0/${filteredCampaigns[position - 1].rewards?.size}"
            holder.progressView?.setProgress(5.0)
        }

        holder.infoLabel?.visibility =
            if (filteredCampaigns[position - 1].isCompleted == true) View.GONE else View.VISIBLE

        holder.platformLabel?.visibility =
            if (filteredCampaigns[position - 1].platforms?.contains("android") == true) View.VISIBLE else View.GONE

        holder.verifiedLabel?.visibility =
            if (filteredCampaigns[position - 1].isExpanded == true) View.VISIBLE else View.GONE

        // verifiedLabel and emptyLabel are opposites: exactly one of them is visible for each row.
        holder.emptyLabel?.visibility =
            if (filteredCampaigns[position - 1].isExpanded != true) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener { openDetails(holder, holder.campaign) }
    }

    /**
     * One extra row for the header, so an empty list still shows it (count 1).
     */
    override fun getItemCount(): Int = filteredCampaigns.size + 1

    // ---------- Data helpers ----------

    fun setCampaigns(it: List<Campaign>) {
        // Replaces the list and rebinds every row, header included, which runs bindHeader again.
        filteredCampaigns = it as ArrayList<Campaign>
        notifyDataSetChanged()
    }

    fun increaseOffset() {
        // From offset 24 this requests the page starting at 36.
        offset += 12
        loadCampaigns()
    }

    fun appendCampaigns(list: List<Campaign>?) {
        // Size before the append. Plus one, it gives the adapter position of the first new row.
        val beg = filteredCampaigns.size
        if (list != null) {
            filteredCampaigns.addAll(list)
        }
        // Positions shift by one for the header: appending 12 items to 24 inserts at adapter
        // positions 25 to 36. A null list inserts nothing.
        notifyItemRangeInserted(beg + 1, list.orEmpty().size)
    }

    fun loadCampaigns() {
        // Throws if platform has no entry in PLATFORM_IDS.
        fragmentInstance.requestCampaigns(PLATFORM_IDS[platform]!!, sortOrder, offset)
    }

    // ---------- ViewHolder ----------

    class CampaignViewHolder(v: android.view.View) : RecyclerView.ViewHolder(v) {
        /**
         * Set by onBindViewHolder for offer rows only. Reading it on a header holder throws.
         */
        lateinit var campaign: Campaign

        /**
         * One holder class serves all three layouts, so each view is nullable: findViewById
         * returns null for an id that the inflated layout lacks.
         */
        val headerContainer: TextView? = v.findViewById(R.id.headerContainer)
        val titleView: TextView? = v.findViewById(R.id.title)
        val subtitleView: TextView? = v.findViewById(R.id.subtitle)
        val rewardView: TextView? = v.findViewById(R.id.reward)
        val bonusView: TextView? = v.findViewById(R.id.bonus)
        val badgeView: TextView? = v.findViewById(R.id.badge)
        val limitView: TextView? = v.findViewById(R.id.limit)
        val verifiedLabel: TextView? = v.findViewById(R.id.verifiedLabel)
        val infoLabel: TextView? = v.findViewById(R.id.infoLabel)
        val emptyLabel: TextView? = v.findViewById(R.id.emptyLabel)
        val platformLabel: TextView? = v.findViewById(R.id.platformLabel)
        val detailsView: TextView? = v.findViewById(R.id.details)
        val logoView: ImageView? = v.findViewById(R.id.logo)
        val infoIcon: ImageView? = v.findViewById(R.id.infoIcon)
        val verifiedIcon: ImageView? = v.findViewById(R.id.verifiedIcon)
        val progressView: SquareProgressView? = v.findViewById(R.id.progress)
        val progressTextView: TextView? = v.findViewById(R.id.progressText)
        val sortContainer: LinearLayout? = v.findViewById(R.id.sortContainer)
        val searchCard: CardView? = v.findViewById(R.id.searchCard)
        val sortSpinner: AppCompatSpinner? = v.findViewById(R.id.sortSpinner)

        init {
            // Styling applies only when the layout has a progress view, that is, for rows with
            // steps.
            progressView?.setWidthInDp(3)
            progressView?.setColor(ContextCompat.getColor(v.context, R.color.norravia_accent))
            progressView?.setRoundedCorners(true, 8f)
        }
    }
}
