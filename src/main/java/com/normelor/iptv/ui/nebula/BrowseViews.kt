/*
 * Holds the Nebula Browse screen's views in one object built from the generated view binding. The
 * companion factory copies each binding field across, renaming rvContent to rv. It always sets
 * layoutHeader and viewAccent to null, so any code that reads them must handle their absence.
 */
package com.normelor.iptv.ui.nebula

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.normelor.iptv.databinding.ActivityNebulaBrowseBinding

/** Cached view references for Nebula Browse. */
internal class BrowseViews(
    val root: View,
    val btnBack: TextView,
    val etSearch: EditText,
    val catContainer: LinearLayout,
    val tvCurrentCategory: TextView,
    val progressBar: View,
    val tvError: TextView,
    val rv: RecyclerView,
    val tvCount: TextView,
    val layoutHeader: View?,
    val viewAccent: View?,
) {
    companion object {
        /**
         * The binding is read once, so these references stay valid only as long as that binding's
         * views are in use.
         */
        fun from(b: ActivityNebulaBrowseBinding) = BrowseViews(
            root = b.root,
            btnBack = b.btnBack,
            etSearch = b.etSearch,
            catContainer = b.catContainer,
            tvCurrentCategory = b.tvCurrentCategory,
            progressBar = b.progressBar,
            tvError = b.tvError,
            rv = b.rvContent,
            tvCount = b.tvCount,
            layoutHeader = null,
            viewAccent = null,
        )
    }
}
