/*
 * Lays out image views in a grid whose cells are each a third of the view's width, with `spacing`
 * pixels between them. Subclasses supply image loading, sizing and click handling. `onLayout`
 * records the width and cell size and posts a `NineGridRefreshTask` only on its first call. After
 * that first layout, `setUrlList` posts a new task for each non-empty list. `layoutItem` depends
 * on `width`, `rows` and `columns` already being set, so it only yields real positions after a
 * layout pass.
 */
package com.welrelor.solriro.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.media.widget.NineGridRefreshTask
import com.welrelor.solriro.R

abstract class NineGridLayout : ViewGroup {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Holds the URLs currently shown; `setUrlList` replaces its contents wholesale, and the same
     * list instance is handed to `onImageClick`.
     */
    val urlList = arrayListOf<String>()
    var spacing = 3f

    var mContext: Context? = null
    var itemSize = 0
    var columns = 0
    var rows = 0
    private var width = 0
    var showAll = false
    /**
     * Stays true until the first `onLayout` posts the refresh task, so `setUrlList` knows that
     * layout will do the posting for it.
     */
    private var needLayout = true

    constructor(context: Context) : super(context) {
        this.mContext = context
        // `urlList` is always empty here, so a new view always starts `GONE` until `setUrlList`
        // receives items.
        if (countItems(urlList) == 0) {
            this.visibility = View.GONE
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout)
        // Reads the first styleable attribute as a pixel dimension, defaulting to 3 when it is
        // absent.
        spacing = ta.getDimension(0, 3f)

        ta.recycle()
        this.mContext = context
        if (countItems(urlList) == 0) {
            this.visibility = View.GONE
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        width = r - l
        // Three cells and two gaps fill the width; for example, a width of 300 and spacing of 3
        // give (300 - 6) / 3 = 98.
        itemSize = ((width - spacing * 2) / 3).toInt()
        if (needLayout) {
            post(NineGridRefreshTask(this))
            needLayout = false
        }
    }

    fun setIsShowAll(showAll: Boolean) {
        this.showAll = showAll
    }

    fun setUrlList(urlList: List<String>?) {
        // A null or empty list hides the view and keeps the previous URLs untouched.
        if (countItems(urlList) == 0) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        this.urlList.clear()
        this.urlList.addAll(urlList!!)
        // Before the first layout, nothing is posted here, because that pending `onLayout` will
        // post the task.
        if (!needLayout) {
            post(NineGridRefreshTask(this))
        }
    }

    fun createImageView(pos: Int, url: String?): RatioImageView {
        val imageView = RatioImageView(mContext)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The listener captures this cell's `pos` and `url` but passes the live `urlList`, so it
        // sees whatever the list holds at click time.
        imageView.setOnClickListener { v: View? ->
            onImageClick(
                pos,
                url,
                urlList
            )
        }
        return imageView
    }

    /**
     * Null and empty lists both count as 0.
     */
    fun countItems(list: List<String>?): Int = if (list == null || list.size == 0) {
        0
    } else {
        list.size
    }

    fun layoutItem(view: RatioImageView, pos: Int, url: String, flag: Boolean) {
        // Recomputed from the `width` stored by `onLayout`, so this matches the `itemSize` field
        // only after a layout has run.
        val itemSize = ((width - spacing * 2) / 3).toInt()
        val xy = IntArray(2)
        // Finds the row and column of `pos`: with 3 columns, pos 4 gives row 1, column 1. If `pos`
        // lies outside rows × columns, it stays at row 0, column 0.
        for (i in 0 until rows) {
            for (j in 0 until columns) {
                if (columns * i + j == pos) {
                    xy[0] = i
                    xy[1] = j
                    break
                }
            }
        }
        // `r` is the top offset from the row and `l` the left offset from the column; row 1 with a
        // 98-pixel cell and spacing 3 starts at 101.
        val r = xy[0] * (itemSize + spacing)
        val l = xy[1] * (itemSize + spacing)
        view.layout(
            l.toInt(), r.toInt(), (l + itemSize).toInt(),
            (r + itemSize).toInt()
        )
        addView(view)
        // The flagged cell also gets a translucent count overlay when there are more than nine
        // URLs; with 12 URLs it shows "+3".
        if (flag) {
            // overlay on this cell showing how many images exceed the nine shown
            val more = countItems(urlList) - 9
            if (more > 0) {
                val textView = TextView(mContext)
                textView.text =
                    ("+$more")
                textView.setTextColor(Color.WHITE)
                val textSize = itemSize / 2
                val paint = Paint()
                paint.textSize = 30f
                val ff = paint.fontMetrics
                val textHeight = ff.descent - ff.ascent
                // Top padding is half the cell height minus the height of text at size 30,
                // measured with a separate `Paint`.
                textView.setPadding(0, textSize - Math.ceil(textHeight.toDouble()).toInt(), 0, 0)
                textView.textSize = 30f
                textView.gravity = Gravity.CENTER
                textView.setBackgroundColor(Color.BLACK)
                // An alpha of 120 out of 255 lets the image show dimly through the black
                // background.
                textView.background.alpha = 120
                textView.layout(
                    l.toInt(),
                    r.toInt(),
                    (l + itemSize).toInt(),
                    (r + itemSize).toInt()
                )
                addView(textView)
            }
        }
        loadImage(view, url)
    }

    abstract fun onImageClick(pos: Int, url: String?, urlList: List<String>?)

    /**
     * 加载网络图片
     * 用户可自定义图片加载框架
     * @param url
     * @param iv
     */
    abstract fun loadImage(iv: RatioImageView, url: String)

    /**
     * 获取网络图片原始尺寸
     * 用户可自定义图片加载框架
     * @param url
     */
    abstract fun loadImageSize(iv: RatioImageView, url: String, itemSize: Int): Boolean


}
