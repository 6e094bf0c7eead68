package com.normelor.iptv.ui.search

import androidx.appcompat.app.AlertDialog

import kotlin.jvm.internal.Ref

internal class TvKeyDoneClick(
    private val sb: StringBuilder,
    private val activity: GlobalSearchActivity,
    private val dialog: Ref.ObjectRef<AlertDialog?>
) : () -> Unit {
    override fun invoke() {
        val query = sb.toString().trim()
        activity.binding.etSearch.setText(query)
        // dialog.element must be set before any key is pressed, or this throws.
        dialog.element!!.dismiss()
        // Trimmed queries under two characters show a hint instead of searching.
        if (query.length >= 2) activity.doSearch(query) else activity.showHint()
    }
}
