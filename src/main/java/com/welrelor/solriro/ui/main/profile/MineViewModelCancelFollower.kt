package com.welrelor.solriro.ui.main.profile

internal fun MineViewModel.cancelFollower(map: Map<String, Any>) = launch {
    cancelFollowResult.value = shareRepository.cancelFollower(map)
}
