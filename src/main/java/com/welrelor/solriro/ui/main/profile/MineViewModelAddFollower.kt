package com.welrelor.solriro.ui.main.profile

internal fun MineViewModel.addFollower(map: Map<String, Any>) = launch {
    addFollowResult.value = shareRepository.addFollower(map)
}
