package com.normelor.iptv.utils

/** The channel list the player steps through with channel up and down, and where it stands. */
object ChannelQueue {
    /** [num] is -1 when the server gives no channel number. */
    data class Entry(val streamId: Int, val name: String, val num: Int)

    var entries: List<Entry> = emptyList()
    var currentIndex: Int = 0
}
