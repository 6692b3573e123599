package com.welrelor.solriro.ui.main.profile

internal fun MineViewModel.isFollowByUserId(map: Map<String, Any>) = launch {
    isFollowInfo.value = shareRepository.isFollowByUser(map)
}
