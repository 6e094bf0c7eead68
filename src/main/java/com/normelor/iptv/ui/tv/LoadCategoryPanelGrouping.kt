/*
 * Presents a stream list as a Grouping keyed by categoryId, so eachCount, fold and similar calls
 * can bucket the streams. Streams with a null id form one group of their own.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.LiveStream

internal class LoadCategoryPanelGrouping(private val source: Iterable<LiveStream>) : Grouping<LiveStream, String?> {
    override fun sourceIterator(): Iterator<LiveStream> = source.iterator()

    override fun keyOf(element: LiveStream): String? = element.categoryId
}
