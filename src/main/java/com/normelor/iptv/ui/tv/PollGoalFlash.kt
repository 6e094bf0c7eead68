package com.normelor.iptv.ui.tv

import com.normelor.iptv.utils.GoalFlashManager

/** Polls live games and adapts cadence: 25s while games are live, otherwise every 90s. */
suspend fun TvModeActivity.pollGoalFlash(self: Runnable) {
    GoalFlashManager.poll(this)
    // The delay is chosen after poll finishes, so hasLiveGames reflects this poll.
    goalFlashHandler.postDelayed(self, if (GoalFlashManager.hasLiveGames) 25000L else 90000L)
}
