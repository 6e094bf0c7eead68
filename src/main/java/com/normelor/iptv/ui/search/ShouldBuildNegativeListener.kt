package com.normelor.iptv.ui.search

import kotlin.Result

/**
 * Negative button answers false to the suspended caller.
 */
internal class ShouldBuildNegativeListener(
    private val cont: kotlinx.coroutines.CancellableContinuation<Boolean>,
) : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        cont.resumeWith(Result.success(false))
    }
}
