/*
 * Copies the img, museum, library and culture values of a ToolInfo's tool into sp_settings under
 * toolImage, museumId, libraryId and cultureId; when tool is null, nothing is written.
 */
package com.welrelor.solriro.ui.main.home

import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.ToolInfo

internal fun silentToolInfoObserver(lis: ToolInfo) {
    if (lis.tool != null) {
        var img = lis.tool.img
        SpUtils.put("sp_settings", App.getContext(), "toolImage", img)
        var museum = lis.tool.museum
        SpUtils.put("sp_settings", App.getContext(), "museumId", museum)
        var library = lis.tool.library
        SpUtils.put("sp_settings", App.getContext(), "libraryId", library)
        var culture = lis.tool.culture
        SpUtils.put("sp_settings", App.getContext(), "cultureId", culture)
    }
}
