package com.normelor.iptv.ui.nebula

/** A card label from a prefix, a slot and a programme title: the non-blank parts, spaced. */
internal fun formatEpgSlotLabel(prefix: String, slot: String, title: String): String =
    listOf(prefix, slot, title).filter { it.isNotBlank() }.joinToString(" ")
