/*
 * Shows a bottom-left menu with three choices. If listener is set, a choice passes its type code
 * to it. If not, the choice calls ActivityStack.startActivity with StrategyPublishActivity and a
 * map of cusId to that code. The popup dismisses in both cases, and touches outside it reach the
 * views below.
 */
package com.welrelor.solriro.common.widget.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.navigation.ActivityStack
import app.util.BundleUtils
import com.welrelor.solriro.R
import com.welrelor.solriro.ui.strategy.StrategyPublishActivity
import kotlin.Pair
import razerdp.basepopup.BasePopupWindow

class StrategyToPublishWindow(context: Context) : BasePopupWindow(context) {

    val textTypeLayout: LinearLayout

    val imgTypeLayout: LinearLayout

    val videoTypeLayout: LinearLayout

    /**
     * When this is set, choices go to it instead of to ActivityStack.startActivity.
     */
    var listener: OnPublishTypeSelectListener? = null

    // Publish type codes passed on: 3 = text, 1 = image, 2 = video
    class PublishTypeClickListener(private val action: Int, private val popWindow: Any) :
        View.OnClickListener {
        /**
         * Action 0 is the text layout, 1 image and 2 video; action and sent code differ only for
         * text, where 0 becomes 3. Other actions throw when clicked.
         */
        override fun onClick(p0: View?) {
            when (action) {
                0 -> {
                    if ((popWindow as StrategyToPublishWindow).listener != null) {
                        popWindow.listener?.onPublishTypeSelected(3)
                    } else {
                        // Without a listener, the code travels as a map built by
                        // BundleUtils.toMap, e.g. cusId to 3 for text.
                        ActivityStack.startActivity(
                            StrategyPublishActivity::class.java,
                            BundleUtils.toMap(
                                Pair(
                                    "cusId",
                                    3
                                )
                            )
                        )
                    }
                    // Dismissal follows either path, so the menu closes whether the listener or
                    // startActivity took the choice.
                    popWindow.dismiss()
                }

                1 -> {
                    if ((popWindow as StrategyToPublishWindow).listener != null) {
                        popWindow.listener?.onPublishTypeSelected(1)
                    } else {
                        ActivityStack.startActivity(
                            StrategyPublishActivity::class.java,
                            BundleUtils.toMap(Pair("cusId", 1))
                        )
                    }
                    popWindow.dismiss()
                }

                2 -> {
                    if ((popWindow as StrategyToPublishWindow).listener != null) {
                        popWindow.listener?.onPublishTypeSelected(2)
                    } else {
                        ActivityStack.startActivity(
                            StrategyPublishActivity::class.java,
                            BundleUtils.toMap(Pair("cusId", 2))
                        )
                    }

                    popWindow.dismiss()
                }

                else -> {
                    throw NullPointerException()
                }
            }

        }
    }

    init {
        this.setContentView(R.layout.pop_strategy_publish)
        this.setOutSideTouchable(true)
        // LEFT or BOTTOM combines both gravity flags, placing the popup at the bottom-left.
        this.setPopupGravity(Gravity.LEFT or Gravity.BOTTOM)
        textTypeLayout = findViewById<LinearLayout>(R.id.layout_type_text)
        imgTypeLayout = findViewById<LinearLayout>(R.id.layout_type_img)
        videoTypeLayout = findViewById<LinearLayout>(R.id.layout_type_video)

        // Each layout gets its own listener instance carrying its action code.
        textTypeLayout.setOnClickListener(PublishTypeClickListener(0, this))
        imgTypeLayout.setOnClickListener(PublishTypeClickListener(1, this))
        videoTypeLayout.setOnClickListener(PublishTypeClickListener(2, this))

    }

    interface OnPublishTypeSelectListener {
        fun onPublishTypeSelected(publishType: Int)
    }
}
