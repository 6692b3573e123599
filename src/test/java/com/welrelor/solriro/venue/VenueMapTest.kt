/*
 * Opens the map of scenic spots from the scenic home screen and checks that the markers and the
 * spot list stay in step. There is one marker per row, in the same order. A tapped marker shows
 * its spot on the card and selects its row, and the card opens that spot's details. The test runs
 * under Robolectric against the seeded Backend after Screens.reset.
 */
package com.welrelor.solriro.venue

import com.welrelor.solriro.Backend
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.tourist.MapForVenueActivity
import com.welrelor.solriro.ui.tourist.ScenicSpotActivity
import com.welrelor.solriro.ui.tourist.SpotDetailsActivity
import com.welrelor.solriro.ui.tourist.fragment.MapForVenueFragment
import com.welrelor.solriro.ui.tourist.fragment.ScenicSpotFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The online map of scenic spots (H12): the spots as markers; a marker shows its spot's card, the card its details. */
@RunWith(RobolectricTestRunner::class)
class VenueMapTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
    }

    @Test
    fun aMarkerShowsItsSpotAndTheCardOpensIt() {
        val scenic = Robolectric.buildActivity(ScenicSpotActivity::class.java).setup().get()
        val home = scenic.supportFragmentManager.findFragmentById(scenic.binding.container.id) as ScenicSpotFragment
        // Clicking the home fragment's second panel starts MapForVenueActivity. The activity it
        // started is then brought up through Screens.open.
        home.binding.secondPanel.performClick()
        val mapScreen = Screens.open(Screens.startedBy(scenic)!!, MapForVenueActivity::class.java)
        val fragment = mapScreen.supportFragmentManager.findFragmentById(mapScreen.binding.container.id) as MapForVenueFragment
        val map = fragment.binding.map.map
        // Waiting until the marker count equals the row count means every spot has been placed
        // before the markers are compared by title.
        Screens.settle { fragment.venueAdapter.items.size >= 2 && map.mapScreenMarkers.size == fragment.venueAdapter.items.size }

        val spots = fragment.venueAdapter.items
        assertTrue(spots.map { it.name }.containsAll(listOf("青山湖景区", "古镇景区")))
        // one marker per spot; the card starts at the first spot
        assertEquals(spots.map { it.name }, map.mapScreenMarkers.map { it.title })
        assertEquals(spots[0].name, fragment.binding.content.textFirst.text.toString())

        // tapping the second spot's marker shows its card and selects its row
        val marker = map.mapScreenMarkers[1]
        // The marker carries its VenueOneContent as `object`, and the cast throws if it holds
        // anything else.
        val spot = marker.`object` as VenueOneContent
        map.performMarkerClick(marker)
        assertEquals(spot.name, fragment.binding.content.textFirst.text.toString())
        assertEquals(1, fragment.venueAdapter.selectedPosition)

        fragment.binding.content.itemLayout.performClick()
        val details = Screens.open(Screens.startedBy(mapScreen)!!, SpotDetailsActivity::class.java)
        Screens.settle { details.venue != null }
        assertEquals(spot.name, details.venue!!.name)
        // the first spot's marker selects the first row
        map.performMarkerClick(map.mapScreenMarkers[0])
        assertEquals(0, fragment.venueAdapter.selectedPosition)
    }
}
