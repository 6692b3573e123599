package com.welrelor.solriro.ui.main.profile

internal fun MineViewModel.listIntroductionByMy(map: Map<String, Any>) = launch {
    myIntroductionInfo.value = shareRepository.listIntroductionByMy(map)
}
