/*
 * Saves the first entry's dictValue as filePrefix in the sp_settings preferences. A null list, an
 * empty list or an empty value leaves the stored prefix untouched.
 */
package com.welrelor.solriro.ui.main.home

import android.text.TextUtils
import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.QueryDicByCodeInfo

internal fun silentFilePrefixObserver(lis: List<QueryDicByCodeInfo>?) {
    val dicList = lis
    if (!dicList.isNullOrEmpty()) {
        val filePrefix = dicList[0].dictValue
        if (!TextUtils.isEmpty(filePrefix)) {
            SpUtils.put("sp_settings", App.getContext(), "filePrefix", filePrefix!!)
        }
    }
}
