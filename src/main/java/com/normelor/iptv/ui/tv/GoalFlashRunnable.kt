/*
 * Each time it runs, this Runnable launches a coroutine in the activity's lifecycle scope and
 * calls pollGoalFlash with this same Runnable instance.
 */
package com.normelor.iptv.ui.tv

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class GoalFlashRunnable(private val activity: TvModeActivity) : Runnable {
    override fun run() {
        activity.lifecycleScope.launch {
            activity.pollGoalFlash(this@GoalFlashRunnable)
        }
    }
}
