/*
 * Checks NineGridLayout's cell layout by image count and RatingBar's rating under a moving finger,
 * both under Robolectric with fixed sizes so the numbers can be worked out. The grid is a subclass
 * that only records the URLs it is asked to load, placed 306 px wide in an activity's content. The
 * rating bar is laid out 100 px wide by hand and fed ACTION_MOVE events directly.
 */
package com.welrelor.solriro.widgets

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.welrelor.solriro.R
import com.welrelor.solriro.common.widget.NineGridLayout
import com.welrelor.solriro.common.widget.RatingBar
import com.welrelor.solriro.common.widget.RatioImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules of the shared widgets that the image posts and the star ratings rest on. */
@RunWith(RobolectricTestRunner::class)
class WidgetRulesTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    private class Grid(context: Context) : NineGridLayout(context) {
        val loaded = mutableListOf<String>()
        override fun onImageClick(pos: Int, url: String?, urlList: List<String>?) {}
        // Each URL handed over is kept, so loaded.size counts the cells that got an image.
        override fun loadImage(iv: RatioImageView, url: String) { loaded += url }
        override fun loadImageSize(iv: RatioImageView, url: String, itemSize: Int) = false
    }

    /** A grid 306 px wide (cells of 100 with 3 px gaps) showing [count] images. */
    private fun grid(count: Int, showAll: Boolean = false): Grid {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val grid = Grid(activity)
        activity.setContentView(FrameLayout(activity).apply {
            addView(grid, FrameLayout.LayoutParams(306, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
        grid.setIsShowAll(showAll)
        grid.setUrlList((1..count).map { "https://img.example/$it.jpg" })
        // Idling the main looper runs what was posted, so the children, their positions and the
        // grid's height exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return grid
    }

    @Test
    fun nineGridLaysOutByImageCount() {
        grid(1).let {
            assertEquals(1, it.childCount)
            assertEquals(100, it.layoutParams.height)
        }
        // Worked sizes: a cell is (306 - 2 × 3) / 3 = 100, and a second column or row starts at
        // 100 + 3 = 103. Two rows make 2 × 100 + 3 = 203, three make 306 and four make 409.
        grid(4).let { // 2 x 2
            assertEquals(4, it.loaded.size)
            assertEquals(103, it.getChildAt(3).left)
            assertEquals(103, it.getChildAt(3).top)
            assertEquals(203, it.layoutParams.height)
        }
        grid(5).let { // 2 rows of 3
            assertEquals(206, it.getChildAt(2).left)
            assertEquals(203, it.layoutParams.height)
        }
        // The last child is a TextView counting the 12 - 9 = 3 images not shown.
        grid(12).let { // nine cells, the last one saying how many more there are
            assertEquals(9, it.loaded.size)
            assertEquals("+3", (it.getChildAt(it.childCount - 1) as TextView).text.toString())
            assertEquals(306, it.layoutParams.height)
        }
        grid(12, showAll = true).let { // all of them, 4 rows
            assertEquals(12, it.loaded.size)
            assertEquals(409, it.layoutParams.height)
        }
        grid(0).let { assertEquals(View.GONE, it.visibility) }
    }

    private fun move(bar: RatingBar, x: Float) {
        // Only a move is sent, with no down before it, at the given x and y = 5.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 5f, 0))
    }

    @Test
    fun ratingFollowsTheFingerAcrossTheStars() {
        fun bar(halfStars: Boolean): RatingBar {
            val attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.starEmpty, "@mipmap/star_grey")
                .addAttribute(R.attr.starSelected, "@mipmap/star_yellow")
                .addAttribute(R.attr.starIsFull, (!halfStars).toString())
                .build()
            // Laying the bar out by hand gives it a width without attaching it to a window.
            return RatingBar(context, attrs).also { it.layout(0, 0, 100, 20) } // 5 stars of 20 px
        }
        val reported = mutableListOf<Pair<Float, Int>>()
        val listener = object : RatingBar.OnStarChangeListener {
            override fun onRatingChanged(rating: Float, position: Int) { reported += rating to position }
        }

        val half = bar(halfStars = true).apply { setmOnStarChangeListener(listener) }
        move(half, 45f) // the left half of the third star
        move(half, 55f) // its right half
        move(half, 500f) // past the end
        // Worked: x 45 falls in the left half of the third star (40 to 60), giving 2.5 at index 2.
        // x 55 is its right half, giving 3. x 500 is held to the last star, giving 5 at index 4.
        assertEquals(listOf(2.5f to 2, 3f to 2, 5f to 4), reported)
        assertEquals(5f, half.getmSelectedNumber())

        reported.clear()
        val whole = bar(halfStars = false).apply { setmOnStarChangeListener(listener) }
        move(whole, 45f)
        // With whole stars, the same x 45 gives the full third star: 3 at index 2.
        assertEquals(listOf(3f to 2), reported)
    }
}
