package com.normelor.iptv.ui.search

import android.content.DialogInterface
import kotlinx.coroutines.CancellableContinuation

/**
 * Listeners for the build-index dialog in `doSearch`. Each captures the
 * `CancellableContinuation` so its single callback is a clean
 * resume call.
 */
internal class ShouldBuildPositiveListener(
    private val cont: CancellableContinuation<Boolean>,
) : DialogInterface.OnClickListener {
    /**
     * Positive button answers true to the suspended caller waiting on the dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        cont.resumeWith(Result.success(true))
    }
}
