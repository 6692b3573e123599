package com.welrelor.solriro.ui.main.profile

internal fun MineViewModel.listIntroduction(map: Map<String, Any>) = launch {
    introductionInfo.value = shareRepository.listIntroduction(map)
}
