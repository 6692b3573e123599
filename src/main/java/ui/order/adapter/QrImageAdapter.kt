/*
 * Shows each contact's check number as a QR code image and marks one row, selectedPosition, with
 * colorAccent while the rest use line_color. The selection starts at row 0, and a change only
 * shows once rows are bound again.
 */
package ui.order.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import app.login.QrCodeUtil
import com.hjq.shape.view.ShapeImageView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.OrderContactsBean
import app.ext.dp2px
import x.a.a.f.b
import x.a.a.f.c

class QrImageAdapter(mContext: Context) : c<OrderContactsBean>(R.layout.item_order_qr_image) {

    var context: Context = mContext
    var selectedPosition = 0

    override fun f(holder: b<OrderContactsBean>, item: OrderContactsBean, position: Int) {
        val bean = item
        // A fresh QR bitmap is built from checkNo on each bind.
        val qrImage = holder.b(R.id.qrImage) as ShapeImageView

        // 设置图片
        qrImage.setImageBitmap(QrCodeUtil.createQrCode(bean.checkNo, null))
        if (position == selectedPosition) {
            qrImage.shapeDrawableBuilder?.run {
                v = ContextCompat.getColor(context, R.color.colorAccent)
                B = dp2px(1f).toInt()
                b()
            }
        } else {
            qrImage.shapeDrawableBuilder?.run {
                v = ContextCompat.getColor(context, R.color.line_color)
                B = dp2px(1f).toInt()
                b()
            }
        }
    }

}
