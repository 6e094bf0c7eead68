package com.normelor.iptv.ui.nebula

/**
 * Returns a `Card.copy` transform that puts a new title and progress
 * fraction onto whatever card it's applied to; used by
 * [NebulaHomeActivity]'s live-now row to show the current programme.
 */
internal class CardFractionUpdate(
    private val title: String,
    private val frac: Float
) : (NebulaHomeActivity.Card) -> NebulaHomeActivity.Card {
    /**
     * Every other card field is carried over unchanged by copy.
     */
    override fun invoke(card: NebulaHomeActivity.Card) =
        card.copy(title = title, progress = frac)
}
