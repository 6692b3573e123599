/*
 * Drives the spot-by-label, official-guide and sports-venue screens under Robolectric against the
 * seeded Backend. Each test builds its activity with setup(), gives Screens.settle a condition on
 * the lists, and then asserts on the names of the rows.
 */
package com.welrelor.solriro.venue

import android.content.Intent
import app.navigation.ActivityStack
import com.welrelor.solriro.Backend
import com.welrelor.solriro.Screens
import com.welrelor.solriro.model.bean.VenueOneContent
import com.welrelor.solriro.ui.tourist.OfficialGuideActivity
import com.welrelor.solriro.ui.tourist.SpotClassifyActivity
import com.welrelor.solriro.ui.venue.VenueSportsActivity
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Scenic and venue lists: spots by label, the official guide, the sports venues. */
@RunWith(RobolectricTestRunner::class)
class ScenicTest {

    @After
    fun closeWindows() = Screens.closeWindows()

    @Before
    fun setUp() {
        Backend.server
        Screens.reset()
    }

    /**
     * The cast is unchecked, so a row of another type fails with ClassCastException only when its
     * name is read. A null adapter fails the cast at once.
     */
    @Suppress("UNCHECKED_CAST")
    private fun names(adapter: Any?) = (adapter as x.a.a.f.a<VenueOneContent, *>).items.map { it.name }

    @Test
    fun spotsByLabel() {
        // An empty label name with position -1 opens the screen with no label chosen, and the test
        // takes that list as the full set of spots.
        val intent = Intent(RuntimeEnvironment.getApplication(), SpotClassifyActivity::class.java)
            .putExtra("labelName", "").putExtra("labelPosition", -1)
        val classify = Robolectric.buildActivity(SpotClassifyActivity::class.java, intent).setup().get()
        val labels = classify.binding.rvLabel
        // Both lists must be filled before `all` is read, because `all` is the baseline the last
        // check compares against.
        Screens.settle { labels.adapter!!.itemCount > 0 && names(classify.binding.rvSpot.adapter).isNotEmpty() }
        val all = names(classify.binding.rvSpot.adapter)
        assertTrue(all.containsAll(listOf("青山湖景区", "古镇景区")))
        // a label narrows the list to its spots ("历史文化": none of the seeded spots); tapping it again shows all
        val history = (0 until labels.adapter!!.itemCount).first {
            (labels.adapter as x.a.a.f.a<*, *>).getItemData(it).toString().contains("历史文化")
        }
        // history is the first label whose data text contains 历史文化. first() throws
        // NoSuchElementException when no label matches, so the seed must keep that label.
        labels.getOnItemClickListener().a(labels, history)
        Screens.settle { names(classify.binding.rvSpot.adapter).isEmpty() }
        assertTrue(names(classify.binding.rvSpot.adapter).isEmpty())
        labels.getOnItemClickListener().a(labels, history)
        Screens.settle { names(classify.binding.rvSpot.adapter).size == all.size }
        // The settle condition already required an equal size, so containsAll here means the list
        // is back to exactly the baseline.
        assertTrue(names(classify.binding.rvSpot.adapter).containsAll(all))
    }

    @Test
    fun officialGuideAndSportsVenues() {
        val guide = Robolectric.buildActivity(OfficialGuideActivity::class.java).setup().get()
        Screens.settle { guide.binding.recyclerView.adapter!!.itemCount > 0 }
        val sports = Robolectric.buildActivity(VenueSportsActivity::class.java).setup().get()
        Screens.settle { names(sports.adapter).isNotEmpty() }
        assertTrue(names(sports.adapter).contains("全民健身中心"))
    }
}
