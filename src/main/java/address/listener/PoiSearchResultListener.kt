/*
 * Passes PoiSearch results to ChooseAddressActivity's searchResultAdapter. The toast shows only
 * when poiResult is null and rCode is not 1000. In every other case the pois list, possibly null,
 * is handed to setNewData.
 */
package address.listener

import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.welrelor.solriro.ui.common.ui.ChooseAddressActivity
import com.hjq.toast.ToastUtils

class PoiSearchResultListener(val activity: ChooseAddressActivity) : PoiSearch.OnPoiSearchListener {

    override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
        if (poiResult == null && rCode != 1000) {
            ToastUtils.show("没搜索结果")
        } else {
            activity.searchResultAdapter.setNewData(poiResult?.pois)
        }
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, i: Int) {

    }

}
