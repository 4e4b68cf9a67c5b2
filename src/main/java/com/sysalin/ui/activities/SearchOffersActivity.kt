/*
 * Filters a snapshot of the shared offers repository in memory and swaps in a new adapter on every
 * text change. The LiveData is read, not observed, so items loaded later appear only on the next
 * edit.
 */
package com.sysalin.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.OfferAdapter
import app.theme.style.PrefsHelper
import com.sysalin.R
import core.Injector

/** Searches the loaded campaigns by title as the user types; a row opens the offer's details. */
class SearchOffersActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.norravia_search)
        val theme = PrefsHelper.loadTheme(PrefsHelper.getPrefs(this, "NORRAVIA_SHARED_PREFERENCES"))
        val results = findViewById<RecyclerView>(R.id.searchResults)
        results.layoutManager = LinearLayoutManager(this)
        // Case-insensitive match on the trimmed query, and a null title counts as empty, so a
        // blank query matches every item; for example, "  sur " finds "Daily Survey".
        val show = { query: String ->
            val found = Injector.provideOffersRepository().items.value.orEmpty()
                .filter { it.title.orEmpty().contains(query.trim(), ignoreCase = true) }
            results.adapter = OfferAdapter(ArrayList(found), this, theme)
        }
        findViewById<EditText>(R.id.searchField).doAfterTextChanged { show(it?.toString().orEmpty()) }
        findViewById<View>(R.id.searchClose).setOnClickListener { finish() }
        // Lists every loaded campaign before anything is typed.
        show("")
    }
}
