package com.normelor.iptv.ui.search

import androidx.appcompat.app.AlertDialog

internal class TvKeyDoneClick(
    private val sb: StringBuilder,
    private val activity: GlobalSearchActivity,
    private val dialog: () -> AlertDialog?
) : () -> Unit {
    override fun invoke() {
        val query = sb.toString().trim()
        activity.binding.etSearch.setText(query)
        // dialog must give the shown dialog before any key is pressed, or this throws.
        dialog()!!.dismiss()
        // Trimmed queries under two characters show a hint instead of searching.
        if (query.length >= 2) activity.doSearch(query) else activity.showHint()
    }
}
