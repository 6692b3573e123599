package com.welrelor.solriro.ui.main.profile

internal fun MineViewModel.listIntroductionFollow(map: Map<String, Any>) = launch {
    followIntroductionInfo.value = shareRepository.listIntroductionFollow(map)
}
