package com.normelor.iptv.ui.search

/**
 * Returns the combined results of [searchAll] for [query].
 */
internal suspend fun GlobalSearchActivity.searchResults(query: String): List<SearchResultItem> =
    searchAll(query)
