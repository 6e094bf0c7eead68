/*
 * One audio-track picker row: group and track indices, label, and whether it is selected.
 */
package com.normelor.iptv.ui.tv

data class AudioPickerEntry(
    val groupIdx: Int,
    val trackIdx: Int,
    val label: String,
    val selected: Boolean,
)
