/*
 * Rebuilds a NineGridLayout's children from its urlList. It clears the views, hides the layout
 * when there are no items, then either sizes a single image or lays out a grid. Row and column
 * counts and the layout height are written back to the layout before each item is placed through
 * layoutItem.
 */
package app.media.widget

import android.view.View
import com.welrelor.solriro.common.widget.NineGridLayout
import java.util.TimerTask

class NineGridRefreshTask(private val gridLayout: NineGridLayout) : TimerTask() {
    override fun run() {
        gridLayout.removeAllViews()
        val len = gridLayout.countItems(gridLayout.urlList)
        gridLayout.visibility = if (len > 0) View.VISIBLE else View.GONE

        // A single item gets a square of itemSize, and the layout height matches it. When
        // loadImageSize returns true, the item goes through layoutItem; otherwise it is added with
        // the square bounds set here.
        if (len == 1) {
            val url = gridLayout.urlList[0]
            val itemView = gridLayout.createImageView(0, url)
            val lp = gridLayout.layoutParams
            lp.height = gridLayout.itemSize
            gridLayout.layoutParams = lp

            itemView.layout(0, 0, gridLayout.itemSize, gridLayout.itemSize)
            if (gridLayout.loadImageSize(itemView, url, gridLayout.width)) {
                gridLayout.layoutItem(itemView, 0, url, false)
            } else {
                gridLayout.addView(itemView)
            }
        } else {
            // Examples of the grid shape: 2 items give 1×2, 4 give 2×2 and 5 give 2×3. 8 items
            // with showAll give 3 columns and 8/3=2 rows, plus 1 for the remainder, so 3 rows.
            // Without showAll, 7 or more items are capped at 3 rows.
            if (len <= 3) {
                gridLayout.rows = 1
                gridLayout.columns = len
            } else if (len <= 6) {
                gridLayout.rows = 2
                gridLayout.columns = 3

                if (len == 4) {
                    gridLayout.columns = 2
                }
            } else {
                // 3列显示
                gridLayout.columns = 3
                if (gridLayout.showAll) {
                    // 显示全部
                    gridLayout.rows = len / 3
                    if (len % 3 > 0) {
                        gridLayout.rows++
                    }
                } else {
                    gridLayout.rows = 3
                }
            }

            // The height is rows of itemSize plus the gaps between rows. For example, 2 rows with
            // itemSize 100 and spacing 8 give 2×100+1×8=208.
            val lineHeight = gridLayout.rows * gridLayout.itemSize + (gridLayout.rows - 1) * gridLayout.spacing

            val lp = gridLayout.layoutParams
            lp.height = lineHeight.toInt()
            gridLayout.layoutParams = lp

            for (i in 0 until len) {
                val url = gridLayout.urlList[i]
                // Without showAll, indices 0–7 are placed normally. At index 8, a list longer than
                // 9 gets the more flag and the loop stops, so at most 9 items are placed; with
                // exactly 9, the ninth is placed normally.
                if (!gridLayout.showAll) {
                    // 只显示前9张
                    if (i < 8) {
                        gridLayout.layoutItem(gridLayout.createImageView(i, url), i, url, false)
                    } else {
                        if (len > 9) {
                            // 实际数量大于显示数量，显示更多
                            gridLayout.layoutItem(gridLayout.createImageView(i, url), i, url, true)
                            break
                        } else {
                            gridLayout.layoutItem(gridLayout.createImageView(i, url), i, url, false)
                        }
                    }
                } else {
                    // 显示全部
                    gridLayout.layoutItem(gridLayout.createImageView(i, url), i, url, false)
                }
            }
        }
    }
}
