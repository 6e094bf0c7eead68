package com.normelor.iptv.ui.search

import kotlin.Result

/**
 * Listeners for the `shouldBuild` dialog in `doSearch`. Each captures the
 * `CancellableContinuation` so its single callback is a clean
 * resume call.
 */
internal class ShouldBuildPositiveListener(
    private val cont: kotlinx.coroutines.CancellableContinuation<Boolean>,
) : android.content.DialogInterface.OnClickListener {
    /**
     * Positive button answers true to the suspended caller waiting on the dialog.
     */
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        cont.resumeWith(Result.success(true))
    }
}
