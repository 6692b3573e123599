/*
 * Shows a map with the device's location layer and, when a destination is passed in, asks for a
 * driving route to it. The destination comes as latitude and longitude strings in the intent. The
 * start point comes from OrganizationHolder. initView prepares the map, warns when location
 * permission is missing, and starts an asynchronous RouteSearch query whose answer arrives in
 * onDriveRouteSearched. onPause, onResume and onDestroy pass the activity lifecycle on to the
 * MapView.
 */
package com.welrelor.solriro.ui.main.map

import android.Manifest
import android.view.KeyEvent
import android.view.View
import app.binding.MapTitleBinding
import i.a.a.e.session.OrganizationHolder
import app.media.TitleBarListener
import app.profile.base.ProfileBase
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.base.BaseVmActivity

class MyMapActivity : BaseVmActivity<ProfileBase>(), RouteSearch.OnRouteSearchListener {
    private lateinit var  binding: MapTitleBinding
    private var mapView: MapView? = null
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private lateinit var routeSearch: RouteSearch

    override fun initView() {
        binding = MapTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras must be present and numeric. A missing extra throws through !!, and a value
        // like "abc" throws NumberFormatException before the map is set up.
        latitude = intent.getStringExtra("latitude")!!.toDouble()
        longitude = intent.getStringExtra("longitude")!!.toDouble()

        // These privacy calls come before the MapView's onCreate. The route services get their own
        // pair at 55, before RouteSearch is built.
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
        mapView = binding.map
        // Passing null means no saved map state is restored when the activity is recreated.
        mapView!!.onCreate(null)
        val aMap = mapView!!.map
        aMap.isMyLocationEnabled = true
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(1)
        mapView!!.map.myLocationStyle = myLocationStyle
        mapView!!.map.isMyLocationEnabled = true
        // The check only shows a toast. The location layer stays enabled and no permission is
        // requested.
        if (!XXPermissions.isGranted(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            ToastUtils.show("请先打开定位权限再使用此功能")
        }
        // 0.0 stands for "not given" in both coordinate pairs, so a real point with a zero
        // latitude or longitude skips the route search.
        if (latitude!=0.0&&longitude!=0.0){
            com.amap.api.services.core.ServiceSettings.updatePrivacyShow(this,true,true)
            com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(this,true)
            routeSearch = RouteSearch(this)
            routeSearch.setRouteSearchListener(this)
            // Start is the organization's point and end is the intent's point. For example, (30.0,
            // 120.0) to (31.0, 121.0) produces a default driving query with no waypoints or avoid
            // areas.
            if (OrganizationHolder.getLatitude()!=0.0&&OrganizationHolder.getLongitude()!=0.0){
                val startPoint =  LatLonPoint(OrganizationHolder.getLatitude(), OrganizationHolder.getLongitude())
                val endPoint = LatLonPoint(latitude!!, longitude!!)
                val fromAndTo = RouteSearch.FromAndTo(startPoint, endPoint)
                //计算驾车路线
                val query = RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "")
                // The result is delivered asynchronously to onDriveRouteSearched through the
                // listener set at 58.
                routeSearch.calculateDriveRouteAsyn(query)
            }
        }
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
    }

    override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        //在activity执行onDestroy时，释放地图资源
        if (mapView!=null) {
            // The location layer is switched off before the MapView is destroyed.
            mapView!!.map?.isMyLocationEnabled = false
        }
        mapView?.onDestroy()
    }

    override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
        // Overlays are cleared before the result is checked, so a failed search still leaves an
        // empty map. Only errorCode 1000 leads to the path or toast branch.
        mapView!!.map.clear() // 清理地图上的所有覆盖物
        if (errorCode == 1000) {
            if (result != null && result.paths != null && result.paths.isNotEmpty()) {
                //路线规划详情
                val path = result.paths[0]
            } else {
                ToastUtils.show("没有查询到相关路径")
            }
        }

    }

    /**
     * For BACK, this returns false without calling super.onKeyDown, so the activity's default
     * handling of that key is bypassed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                false
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {
        TODO("Not yet implemented")
    }

    override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {
        TODO("Not yet implemented")
    }

    override fun initData() {
        viewModel
    }

    override fun getViewModelClass(): Class<ProfileBase> {
        return ProfileBase::class.java
    }
}
