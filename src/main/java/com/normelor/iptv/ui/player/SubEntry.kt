/*
 * Track option addressed by group and track index, with label and selection flag.
 */
package com.normelor.iptv.ui.player

data class SubEntry(val groupIdx: Int, val trackIdx: Int, val label: String, val selected: Boolean)
