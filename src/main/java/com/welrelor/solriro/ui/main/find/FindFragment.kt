/*
 * Shows a list of venues filtered by a category number and the organization held by
 * OrganizationHolder, and opens a detail screen for a tapped row. initView builds the adapter and
 * observes venueList, and initData wires the panels and sends the first request. Both use the
 * binding that onCreateView inflates. fetchVenues sends the query to the view model, and each
 * result replaces the adapter's rows.
 */
package com.welrelor.solriro.ui.main.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gyf.immersionbar.ImmersionBar
import com.welrelor.solriro.R
import com.welrelor.solriro.ui.main.venue.VenueViewModel

import app.base.BaseVmFragment
import app.shared.core.databinding.FragmentFindBinding
import i.a.a.e.session.OrganizationHolder
import app.data.EventBus
import app.data.EventDispatchers
import app.data.OrgSelectedEvent
import app.util.putDefaultPair
import app.ui.venue.VenueAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrelor.solriro.ui.venue.CultureDetailsActivity
import com.welrelor.solriro.ui.venue.VenueDetailsActivity
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity
import app.navigation.ActivityStack
import unnamed.FindFilterClickListener

class FindFragment : BaseVmFragment<VenueViewModel>() {
    lateinit var binding: FragmentFindBinding
    /**
     * Category sent with every query; it starts at 3, matching the spot views that initData marks
     * selected.
     */
    var category: Int = 3
    lateinit var venueAdapter: VenueAdapter

    override fun viewModelClass(): Class<VenueViewModel> {
        return VenueViewModel::class.java
    }

    override fun onLazyLoad() {
        // reset drops settings left from an earlier call, so only these take effect when init
        // applies them.
        with(ImmersionBar.with(this)) {
            reset()
            statusBarDarkFont(true, 0.2F)
            statusBarColor(R.color.white)
            fitsSystemWindows(true)
            init()
        }
    }
    override fun initData() {
        // Registered under the class's simple name; each OrgSelectedEvent reruns fetchVenues, so
        // the list follows the organization now held.
        EventBus.register(
            FindFragment::class.java.simpleName,
            EventDispatchers.dispatcher,
            OrgSelectedEvent::class.java
        ) {
            fetchVenues()
        }
        binding.ivSpot.isSelected = true
        binding.tvSpot.isSelected = true
        binding.panelSecond.setOnClickListener(FindFilterClickListener(0,this))
        binding.panelThird.setOnClickListener(FindFilterClickListener(1,this))
        binding.panelFirst.setOnClickListener(FindFilterClickListener(2,this))
        fetchVenues()
    }

    override fun initView() {
        val model = mViewModel
        venueAdapter = VenueAdapter(requireContext())
        binding.rvVenue.layoutManager = LinearLayoutManager(requireContext())
        binding.rvVenue.adapter = venueAdapter
        // A venue opens the detail screen of its category: 1 culture, 2 sports, 3 scenic spot.
        binding.rvVenue.setOnItemClickListener { _, position ->
            val venue = venueAdapter.getItemData(position)
            // Only 1 and 3 have their own screens; 2 and any other value open
            // VenueDetailsActivity, with the same venueId extra.
            val screen = when (venue.category) {
                1 -> CultureDetailsActivity::class.java
                3 -> SpotDetailsActivity::class.java
                else -> VenueDetailsActivity::class.java
            }
            ActivityStack.startActivity(screen, mapOf("venueId" to venue.id))
        }
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed; each emission
        // replaces all rows with info.content instead of appending.
        model.venueList.observe(viewLifecycleOwner) { info ->
            venueAdapter.setNewData(info.content)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentFindBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewDestroyed() {

    }


    companion object {
        const val initialIndex = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Always asks for page 1 with at most 50 rows, so venues past the fiftieth never appear.
     */
    fun fetchVenues(){
        val query = mutableMapOf<String, Any>(
            "curPage" to 1,
            "pageSize" to 50,
            "orgId" to OrganizationHolder.getOrgId(),
            "category" to category
        )
        // putDefaultPair runs only when both held coordinates are non-zero; a latitude of 0.0
        // skips it even with a real longitude.
        if (OrganizationHolder.getLatitude() != 0.0 && OrganizationHolder.getLongitude() != 0.0) {
            putDefaultPair(query, "longitude", "latitude")
        }
        mViewModel.listVenue(query)
    }
}
