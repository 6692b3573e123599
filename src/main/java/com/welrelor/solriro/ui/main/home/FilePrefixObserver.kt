package com.welrelor.solriro.ui.main.home

import android.text.TextUtils
import app.common.lib.util.ext.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.QueryDicByCodeInfo

internal fun silentFilePrefixObserver(lis: List<QueryDicByCodeInfo>?) {
    val dicList = lis
    // A null or empty list leaves the stored prefix unchanged. Only the first entry's value is
    // used.
    if (!dicList.isNullOrEmpty()) {
        val filePrefix = dicList[0].getDictValue()
        if (!TextUtils.isEmpty(filePrefix)) {
            SpUtils.put("sp_settings", App.appContext(), "filePrefix", filePrefix!!)
        }
    }
}
