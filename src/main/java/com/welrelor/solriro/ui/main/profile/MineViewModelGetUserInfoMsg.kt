package com.welrelor.solriro.ui.main.profile

internal fun MineViewModel.getUserInfoMsg(cusId: Int) = launch {
    userInfo.value = userRepository.getUserMsg(cusId)
}
