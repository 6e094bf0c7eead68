/*
 * Polls for goal updates in a lifecycle coroutine, then reschedules itself on the activity's
 * handler: after 25 seconds while live games exist, otherwise after 90.
 */
package com.normelor.iptv.ui.player

import androidx.lifecycle.lifecycleScope
import com.normelor.iptv.utils.GoalFlashManager
import kotlinx.coroutines.launch

class GoalFlashRunnable(private val activity: PlayerActivity) : Runnable {
    override fun run() {
        activity.lifecycleScope.launch {
            GoalFlashManager.poll(activity)
            activity.goalFlashHandler.postDelayed(
                this@GoalFlashRunnable,
                if (GoalFlashManager.hasLiveGames) 25_000L else 90_000L
            )
        }
    }
}
