/*
 * Shows a paged, period-filtered list of transactions, styled by a theme named in a JSON config
 * stored in shared preferences. onCreateView builds the view model through the nested factory,
 * reads that config (or falls back to the "default" theme name) and applies the theme.
 * onViewCreated then wires the list, the period spinner and the LiveData observers, all of which
 * need selectedTheme and appConfig to be set already. The observers feed the adapter and mirror
 * the loading and last-page flags, which the inner scroll listener reads to decide when to ask for
 * the next page.
 */
package com.sysalin.ui.fragments

import remote.RemoteConfig
import app.binding.TransactionAdapter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentTransactionBinding
import app.config.AppConfig
import com.sysalin.R
import app.theme.style.ConfigRegistry
import app.theme.style.DimensionHelper
import utils.EndlessScrollListener
import app.theme.style.OfferwallTheme
import app.theme.style.PrefsHelper
import com.bumptech.glide.Glide
import com.sysalin.ui.activities.MainActivity
import com.google.gson.Gson
import app.offerwall.SpacingItemDecoration
import viewmodels.TransactionViewModel

class TransactionFragment : Fragment() {
    private lateinit var prefs: SharedPreferences
    private lateinit var viewModel: TransactionViewModel
    /**
     * Nullable so the view can be released in onDestroyView; the !! uses are valid only between
     * onCreateView and onDestroyView.
     */
    private var binding: FragmentTransactionBinding? = null
    private var appConfig: RemoteConfig? = null
    private var selectedTheme: OfferwallTheme? = null

    /**
     * Copies of the view model's loading and lastPage LiveData, kept here so
     * PaginationScrollListener can read them synchronously; both start false.
     */
    private var isLoading = false
    private var isLastPage = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The cast assumes the host activity is MainActivity and throws a ClassCastException under
        // any other host.
        prefs = PrefsHelper.getPrefs(context as MainActivity, "NORRAVIA_SHARED_PREFERENCES")
        binding = FragmentTransactionBinding.inflate(inflater, container, false)
        // Ties data-binding LiveData observation to the view's lifecycle rather than the
        // fragment's, so it stops when the view is destroyed.
        binding!!.lifecycleOwner = this.viewLifecycleOwner

        val config = PrefsHelper.loadAppConfig(prefs)
        val factory = TransactionViewModelFactory(config, this)
        // The provider is scoped to this fragment, so the factory runs only when no instance
        // exists yet; a kept instance keeps the config it was built with.
        viewModel = ViewModelProvider(this, factory)[TransactionViewModel::class.java]

        binding!!.viewModel = viewModel

        val jsonString = prefs.getString("NORRAVIA_APP_GLOBAL_CONFIG", "")
        // A stored config (not the blank one) sets up the theme; without one (a loading screen
        // opened since has blanked it), the module's default theme does
        if(!jsonString.isNullOrEmpty()) {
            loadAppConfig()
        } else appConfig = RemoteConfig(null, "default", null, null, null, null)
        // Must run after appConfig is assigned, because applyTheme does nothing while appConfig is
        // null.
        applyTheme()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        setupSpinner()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        context?.resources?.let {
            // The dimension resource is read in pixels, which is the unit SpacingItemDecoration
            // receives.
            val spacing = it.getDimensionPixelSize(R.dimen.item_spacing)
            binding?.recyclerView?.addItemDecoration(SpacingItemDecoration(spacing))
        }

        // Needs a layout manager already set on the RecyclerView, and it must be a
        // LinearLayoutManager, since the listener casts it.
        binding?.recyclerView?.addOnScrollListener(PaginationScrollListener(binding?.recyclerView?.layoutManager!!))
    }

    /**
     * Being inner, it reads the fragment's current flags and viewModel on every call instead of
     * copies taken at construction.
     */
    inner class PaginationScrollListener(
        layoutManager: RecyclerView.LayoutManager
    ) : EndlessScrollListener(layoutManager as LinearLayoutManager) {
        override fun isLastPage() = isLastPage
        override fun isLoading() = isLoading
        /**
         * Within this file, repeat requests are held back only by isLoading, which follows the
         * view model's loading LiveData.
         */
        override fun loadMoreItems() { viewModel.loadNextPage() }
    }

    private fun setupSpinner() {
        // Needs selectedTheme from applyTheme, which onCreateView always runs.
        binding?.periodSpinner?.adapter = ArrayAdapter<String>(
            requireContext(), selectedTheme!!.spinner.itemLayout, ConfigRegistry.spinnerItems)

        binding?.periodSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The item's text becomes the period string that the transactions observer later
                // checks for "0".
                val spinnerItem = adapterView.getItemAtPosition(position).toString()
                // Paging is reset before the new period is set and loaded, so the new period
                // starts from its first page.
                viewModel.resetPaging()
                viewModel.setPeriod(spinnerItem)
                viewModel.loadTransactions()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun observeViewModel() {
        viewModel.transactions.observe(viewLifecycleOwner) {
            // A period containing "0", or the first list, gets a fresh adapter; otherwise the items
            // go to the current one
            if (viewModel.period.value!!.contains("0") || binding?.recyclerView?.adapter == null) {
                // The new adapter captures the theme and config as they are at this moment.
                binding?.recyclerView?.adapter = TransactionAdapter(it, selectedTheme!!, appConfig!!)
            }
            else (binding?.recyclerView?.adapter as TransactionAdapter).setItems(it)
        }
        // Each emission overwrites the flag the scroll listener reads, so the listener stops
        // requesting pages once the view model reports the last page.
        viewModel.lastPage.observe(viewLifecycleOwner) { isLastPage = it }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading = it }
    }

    /**
     * Keeps the fragment itself rather than its application, and resolves the application only
     * when create runs. At that point the fragment must be attached.
     */
    class TransactionViewModelFactory(
        private val config: AppConfig,
        private val fragment: Fragment
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            val application = fragment.requireActivity().application
            return TransactionViewModel(config, application) as T
        }
    }

    private fun loadAppConfig() {
        // Called only when the stored string is non-empty, so Gson parses the same value that
        // onCreateView checked.
        appConfig = Gson().fromJson(
            prefs.getString("NORRAVIA_APP_GLOBAL_CONFIG", ""), RemoteConfig::class.java)
    }

    private fun applyTheme() {
        appConfig?.let { config ->
            selectedTheme = ConfigRegistry.themes[config.themeName]!!
            binding?.let { binding ->
                Glide.with(this)
                    .load(getContext()?.let { ContextCompat.getDrawable(it, selectedTheme!!.imageRes) })
                    .into(binding.themeImage)
            }
            binding?.let { binding ->
                Glide.with(this)
                    .load(ContextCompat.getDrawable(requireContext(), selectedTheme!!.style.avatar))
                    .into(binding.avatarImage)
            }
            // Unlike the two blocks above, this one asserts binding, which holds because
            // onCreateView sets it before calling applyTheme.
            binding!!.let { binding ->
                binding.titleLayout.background = ContextCompat.getDrawable(
                    requireContext(),
                    selectedTheme!!.style.background)
                binding.titleLayout.gravity = selectedTheme!!.style.gravity
                binding.titleText.typeface = ResourcesCompat.getFont(requireContext(),
                    selectedTheme!!.style.titleFont)
                // DimensionHelper already returns pixels, so the size is set with COMPLEX_UNIT_PX
                // to avoid scaling it a second time.
                binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionHelper
                    .toPixels(resources, selectedTheme!!.style.titleSize))
                binding.titleText.setTextColor(ContextCompat.getColor(requireContext(),
                    selectedTheme!!.style.titleColor))
                if (selectedTheme!!.style.uppercase) {
                    // Converts only the text the view holds right now; text assigned to it later
                    // is not uppercased by this step.
                    binding.titleText.text = binding.titleText.text.toString().uppercase()
                }
                binding.subtitleText.setTextColor(ContextCompat.getColor(requireContext(),
                    selectedTheme!!.style.subtitleColor))
                binding.subtitleText.typeface = ResourcesCompat.getFont(requireContext(),
                    selectedTheme!!.style.subtitleFont)

                binding.headerText.typeface = ResourcesCompat.getFont(requireContext(),
                    selectedTheme!!.header.font)
                binding.headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionHelper.toPixels(resources, selectedTheme!!.header.size))
                binding.headerText.setTextColor(ContextCompat.getColor(requireContext(),
                    selectedTheme!!.header.color))
                binding.headerSubText.typeface = ResourcesCompat.getFont(requireContext(),
                    selectedTheme!!.header.subFont)
                binding.headerSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionHelper.toPixels(resources, selectedTheme!!.header.subSize))
                binding.headerSubText.setTextColor(ContextCompat.getColor(requireContext(),
                    selectedTheme!!.header.subColor))

                // Uses the spinner's own context, so the popup drawable resolves against the
                // spinner's theme.
                binding.periodSpinner.setPopupBackgroundDrawable(ContextCompat.getDrawable(
                    binding.periodSpinner.context,
                    selectedTheme!!.spinner.popupBackground))
                Glide.with(binding.spinnerImage.context)
                    .load(ContextCompat.getDrawable(binding.spinnerImage.context,
                        selectedTheme!!.spinner.image))
                    .into(binding.spinnerImage)

                binding.footerText.typeface = ResourcesCompat.getFont(requireContext(),
                    selectedTheme!!.footer.font)
                binding.footerText.setTextColor(ContextCompat.getColor(requireContext(),
                    selectedTheme!!.footer.color))
                binding.footerSubText.typeface = ResourcesCompat.getFont(requireContext(),
                    selectedTheme!!.footer.subFont)
                binding.footerSubText.setTextColor(ContextCompat.getColor(requireContext(),
                    selectedTheme!!.footer.subColor))

                // Optional footer values: when one is null, the divider keeps the color or height
                // given in its layout.
                if(selectedTheme!!.footer.backgroundColor != null) {
                    binding.footerDivider.setBackgroundColor(ContextCompat.getColor(requireContext(), selectedTheme!!.footer.backgroundColor!!))
                }

                if(selectedTheme!!.footer.height != null) {
                    // The cast requires footerDivider's parent to be a LinearLayout. The changed
                    // params are assigned back so that the view picks up the new height.
                    val layoutParams = binding.footerDivider.layoutParams as LinearLayout.LayoutParams
                    layoutParams.height = resources.getDimensionPixelSize(selectedTheme!!.footer.height!!)
                    binding.footerDivider.layoutParams = layoutParams
                }

                if(selectedTheme!!.header.paddingTop != null) {
                    val dimenPx = resources.getDimensionPixelSize(selectedTheme!!.header.paddingTop!!)
                    // Sets only the top padding and zeroes the other three sides, replacing any
                    // padding from the layout.
                    binding.headerText.setPadding(0, dimenPx, 0, 0)
                }
            }
        }
    }
}
