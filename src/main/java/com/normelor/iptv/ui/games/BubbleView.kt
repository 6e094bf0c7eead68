package com.normelor.iptv.ui.games

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The playfield of the bubble shooter layout; no screen of this program uses it. */
class BubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs)
