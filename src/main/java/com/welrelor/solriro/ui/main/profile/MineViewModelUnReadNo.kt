package com.welrelor.solriro.ui.main.profile

internal fun MineViewModel.unReadNo(map: Map<String, Any>) = launch {
    unreadNotify.value = barRepository.barUnReadNo(map)
}
