/*
 * Shows venues of one category as markers on an AMap map and in a horizontal list below it, and
 * fills a details card for the chosen venue. onCreate reads the category from the arguments,
 * initView sets up the list and requests venues through loadVenues, and the observer in initData
 * fills the list, adds a marker for each venue that has coordinates and centres the camera on the
 * first venue. Tapping a list item updates the card, highlights the row, moves the camera and,
 * after a delay, opens the matching marker's info window. An OrgSelectedEvent on the event bus
 * runs the same request again, and the MapView's lifecycle calls are forwarded from the fragment's
 * own callbacks.
 */
package com.welrelor.solriro.ui.tourist.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.dp2px
import app.base.BaseVmFragment
import i.a.a.e.session.OrganizationHolder
import app.binding.MapListBinding
import app.navigation.ActivityStack
import app.venue.adapter.VenueHighlightAdapter
import app.tourist.venue.report.ContinuationDrawableTarget
import app.tourist.venue.report.MarkerClickListener
import app.login.GlideUtils
import app.login.StringUtil
import app.data.EventBus
import app.data.OrgSelectedEvent
import app.data.EventDispatchers
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.Glide
import com.welrelor.solriro.R
import com.welrelor.solriro.common.CommonHelper
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity
import com.welrelor.solriro.ui.tourist.TouristViewModel
import com.welrelor.solriro.ui.venue.CultureDetailsActivity
import com.welrelor.solriro.ui.venue.VenueDetailsActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class MapForVenueFragment: BaseVmFragment<TouristViewModel>(){

    /**
     * Assigned in onCreateView, so every other method that touches the views or the map must run
     * after it.
     */
    lateinit var binding: MapListBinding
    /**
     * Defaults to 3 and is replaced in onCreate when arguments exist; Bundle.getInt gives 0 if the
     * key is absent. It is both the request filter and the choice of fallback marker icon.
     */
    private var venueCategory=3
    /**
     * Created in initView; the observer in initData writes into it, so it must exist before any
     * venue list arrives.
     */
    lateinit var venueAdapter: VenueHighlightAdapter

    override fun initView() {
        registerReceiver()

        venueAdapter= VenueHighlightAdapter(requireContext())

        binding.list.layoutManager= LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.list.setLoadMoreEnabled(false)
        binding.list.setRefreshEnabled(false)
        binding.list.adapter=venueAdapter
        binding.list.setOnItemClickListener { _, position ->
            val item=venueAdapter.data?.get(position) as VenueOneContent?
            showVenueInfo(item)

            // Redrawing every row clears the old highlight as well as drawing the new one.
            venueAdapter.selectedPosition=position
            venueAdapter.notifyDataSetChanged()

            if(!item!!.latitude.isNullOrEmpty()&&!item.longitude.isNullOrEmpty()){
                val laneLat = LatLng(item.latitude!!.toDouble(), item.longitude!!.toDouble())
                binding.map.map.animateCamera(CameraUpdateFactory.newLatLngZoom(laneLat, 15F))
            }
            // Open the info window of the chosen venue's marker once the camera has moved
            CommonHelper.delayToExecute(1000L) {
                // The catch covers a marker whose object is not a VenueOneContent and indexing an
                // empty marker list.
                try {
                    val mapScreenMarkers = binding.map.map.mapScreenMarkers
                    mapScreenMarkers.forEach {
                        // Matches by name, so every on-screen marker sharing the venue's name
                        // opens its info window.
                        if((it.`object` as VenueOneContent).name==item.name)
                            it.showInfoWindow()
                    }
                    // If no on-screen marker matches, for example because the camera stopped
                    // short, the first visible marker's window opens instead; with none visible,
                    // [0] throws and the catch logs it.
                    if(mapScreenMarkers.none { (it.`object` as VenueOneContent).name==item.name })
                        mapScreenMarkers[0].showInfoWindow()
                }catch (ex:Exception){
                    ex.printStackTrace()
                }
            }
        }

        loadVenues()
    }

    override fun initData() {
        // Observes with the activity as lifecycle owner, so updates follow the activity's
        // lifecycle rather than this fragment's view.
        mViewModel.venueList.observe(requireActivity(), Observer {
            if(it!=null && !it.content.isNullOrEmpty()){
                venueAdapter.setNewData(it.content)
                val data = it.content!!
                // The emptiness check above guarantees index 0 exists.
                val defaultItem = data[defaultVenueIndex]
                showVenueInfo(defaultItem)

                data.forEachIndexed { index, item ->
                    if(!item.latitude.isNullOrEmpty()&&!item.longitude.isNullOrEmpty()){
                        val location=LatLng(item.latitude!!.toDouble(), item.longitude!!.toDouble())
                        // Both vars are captured by the coroutine below; marker is assigned only
                        // after addMarker further down.
                        var bitmap: BitmapDescriptor? = null
                        var marker: Marker? = null
                        val options = MarkerOptions().position(location).title(item.name).snippet("")

                        if(!item.logo.isNullOrEmpty()){
                            // Marker icon from the venue logo, drawn at twice its size
                            MainScope().launch {
                                // Suspends until ContinuationDrawableTarget resumes the
                                // continuation, so the rest of this block runs only after Glide
                                // has delivered the logo; a failed load keeps the default icon.
                                val drawable = suspendCoroutine<Drawable?> { continuation ->
                                    Glide.with(requireActivity()).load(item.logo).into(ContinuationDrawableTarget(continuation))
                                } ?: return@launch
                                // A BitmapDrawable already holds a bitmap; any other drawable is
                                // drawn onto a new ARGB_8888 bitmap at its intrinsic size.
                                val bm: Bitmap? = when (drawable) {
                                    is BitmapDrawable -> drawable.bitmap
                                    else -> {
                                        // Intrinsic sizes are -1 for drawables with no natural
                                        // size, and createBitmap rejects non-positive sizes, so
                                        // each side is at least 2 pixels.
                                        val width = drawable.intrinsicWidth.coerceAtLeast(2)
                                        val height = drawable.intrinsicHeight.coerceAtLeast(2)
                                        try {
                                            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                            val canvas = Canvas(result)
                                            drawable.setBounds(0, 0, canvas.width, canvas.height)
                                            drawable.draw(canvas)
                                            result
                                        } catch (e: IllegalArgumentException) {
                                            e.printStackTrace()
                                            null
                                        }
                                    }
                                }
                                var bitmap2: Bitmap? = null
                                if (bm != null) {
                                    val matrix= Matrix()
                                    // Scales both axes by 2, so a 40×40 logo becomes an 80×80
                                    // icon; the true argument filters the scaled pixels.
                                    matrix.postScale(2f,2f)
                                    bitmap2 = Bitmap.createBitmap(bm, 0,0,bm.width,bm.height,matrix,true)
                                }
                                val fromBitmap = BitmapDescriptorFactory.fromBitmap(bitmap2)
                                bitmap = fromBitmap
                                options.icon(bitmap)
                                // MainScope dispatches to the main thread, so this block runs
                                // after the loop has called addMarker and set marker, and setIcon
                                // changes the icon already on the map.
                                marker?.setIcon(fromBitmap)
                            }
                        }else{
                            // Without a logo the icon follows the fragment's category, not the
                            // venue's own: 1 culture, 2 sports, 3 spot, anything else culture.
                            val markerIcon= when(venueCategory){
                                1-> BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_culture)
                                2-> BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_sports)
                                3-> BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_spot)
                                else-> BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_culture)
                            }
                            bitmap = markerIcon
                            options.icon(markerIcon)
                        }

                        val addMarker = binding.map.map.addMarker(options)
                        marker = addMarker
                        // Storing the venue on the marker lets the name lookup in the list click
                        // handler read it back.
                        addMarker.`object`=item
                        addMarker.isInfoWindowEnable=true
                        addMarker.title=item.name

                        // Only the default venue's window opens initially, matching the card
                        // filled above.
                        if(index==defaultVenueIndex) addMarker.showInfoWindow()
                    }
                }

                // The camera starts on the same default venue whose card is shown.
                val first = data[defaultVenueIndex]
                if(!first.latitude.isNullOrEmpty()&&!first.longitude.isNullOrEmpty()){
                    val laneLat = LatLng(first.latitude!!.toDouble(), first.longitude!!.toDouble())
                    binding.map.map.animateCamera(CameraUpdateFactory.newLatLngZoom(laneLat, 15F))
                }

                val markerClickListener= MarkerClickListener(this)
                // AMap keeps one marker click listener, so each emission replaces the one set
                // before.
                binding.map.map.setOnMarkerClickListener(markerClickListener)
            }else{
                // Reached when the response, or its content list, is null or empty.
                binding.list.i()
            }
        })
    }

    override fun onViewDestroyed() {

    }

    private fun registerReceiver(){
        // Registered under this class's simple name; each OrgSelectedEvent requests the list again
        // with the new organization.
        EventBus.register(this.javaClass.simpleName, EventDispatchers.dispatcher, OrgSelectedEvent::class.java) {
            loadVenues()
        }
    }

    fun loadVenues() {
        // Requests page 1 with up to 50 venues for the current organization and category.
        val hashMap= mutableMapOf<String, Any>("curPage" to 1, "pageSize" to 50, "orgId" to OrganizationHolder.getOrgId(), "category" to venueCategory)
        // 0.0 stands for an unknown position, so coordinates are sent only when both are non-zero.
        if(OrganizationHolder.getLatitude()!=0.0 && OrganizationHolder.getLongitude()!=0.0) {
            hashMap["longitude"] = OrganizationHolder.getLongitude()
            hashMap["latitude"] = OrganizationHolder.getLatitude()
        }
        mViewModel.loadVenueList(hashMap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the category keeps its default of 3.
        arguments?.let { bundle->
            venueCategory =bundle.getInt("venueCategory")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The AMap SDK requires these privacy calls before a map is created, which happens when
        // the layout is inflated below.
        MapsInitializer.updatePrivacyShow(requireActivity(), true, true)
        MapsInitializer.updatePrivacyAgree(requireActivity(), true)

        this.binding = MapListBinding.inflate(inflater, container, false)

        // Passing the saved state lets the map restore what onSaveInstanceState stored.
        binding.map.onCreate(savedInstanceState)

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.map.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // The MapView must get the fragment's lifecycle events to render and to free its resources
        // in onDestroy.
        binding.map.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.map.onDestroy()
    }

    override fun viewModelClass(): Class<TouristViewModel> =TouristViewModel::class.java

    companion object{
        /**
         * Index into the venue list used for the initial card, info window and camera position.
         */
        private const val defaultVenueIndex=0
    }

    @SuppressLint("SetTextI18n")
    fun showVenueInfo(item: VenueOneContent?){
        if(item!=null){
            if(!item.name.isNullOrEmpty()){
                binding.content.textFirst.text=item.name
            }
            if(!item.img.isNullOrEmpty()){
                // img may hold several images; only the first is shown, with 5 dp rounded corners.
                val splitList = StringUtil.splitImages(item.img)
                if(splitList.isNotEmpty()){
                    GlideUtils.loadRoundedImage(requireContext(), splitList[0], binding.content.imageView, dp2px(5f).toInt())
                }
            }
            if(!item.address.isNullOrEmpty()){
                binding.content.textSecond.text=item.address
            }
            binding.content.ratingBar.setSelectedNumber(item.star)
            binding.content.ratingBar.setMotion(false)
            // Start and end are shown as given, e.g. start 09:00 and end 17:00 yield "09:00-17:00"
            // after the label.
            binding.content.textThird.text="营业时间:${item.start}-${item.end}"

            // The venue's own category picks the details screen and its id is passed as venueId;
            // categories other than 1 to 3 open nothing.
            binding.content.itemLayout.setOnClickListener {
                val itemSort = item.id
                when (item.category) {
                    1 -> {//文化场馆
                        try {
                            ActivityStack.startActivity(
                                CultureDetailsActivity::class.java,
                                mapOf("venueId" to itemSort)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    2 -> {//活动场馆
                        try {
                            ActivityStack.startActivity(
                                VenueDetailsActivity::class.java,
                                mapOf("venueId" to itemSort)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    3 -> {//景点详情
                        try {
                            ActivityStack.startActivity(SpotDetailsActivity::class.java, mapOf("venueId" to itemSort))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

}
