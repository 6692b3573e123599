package com.welrelor.solriro.ui.main.home

import app.common.lib.util.ext.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.ToolInfo

internal fun silentToolInfoObserver(lis: ToolInfo) {
    // A null tool writes nothing, so values saved earlier stay. Otherwise all four keys are
    // overwritten together.
    if (lis.getTool() != null) {
        var img = lis.getTool().getImg()
        SpUtils.put("sp_settings", App.appContext(), "toolImage", img)
        var museum = lis.getTool().getMuseum()
        SpUtils.put("sp_settings", App.appContext(), "museumId", museum)
        var library = lis.getTool().getLibrary()
        SpUtils.put("sp_settings", App.appContext(), "libraryId", library)
        var culture = lis.getTool().getCulture()
        SpUtils.put("sp_settings", App.appContext(), "cultureId", culture)
    }
}
