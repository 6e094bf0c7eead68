package com.normelor.iptv.ui.epg

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The programme guide grid: one row per channel on a time axis. */
class EpgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs)
