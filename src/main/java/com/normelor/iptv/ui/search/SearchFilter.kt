/*
 * Lists the filter choices for search results: all, TV, movies and series.
 */
package com.normelor.iptv.ui.search

enum class SearchFilter { ALL, TV, MOVIES, SERIES }
