/*
 * Binds one order per row. It shows a status-5 marker, a nested list of the order's detail lines,
 * the paid total, and action buttons chosen by status. All buttons and the status text are hidden
 * first, and the when block then reveals the ones that fit, so a recycled row never keeps another
 * order's buttons. The five button ids are passed to holder.a on every bind, whether visible or
 * not.
 */
package app.goods.ui

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.hjq.shape.view.ShapeButton
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.GoodsOrder

import me.jingbin.library.ByRecyclerView

import app.media.widget.ClickTouchListener

import x.a.a.f.b
import x.a.a.f.c

class OrderAdapter(var context: Context) :
    c<GoodsOrder>(R.layout.item_order) {
    override fun f(
        holder: b<GoodsOrder>,
        bean: GoodsOrder,
        position: Int
    ) {
        // Only status 5 shows this view. Every other code hides it.
        val status: TextView? = holder.b(R.id.tv_success) as TextView
        if (bean.status == 5) {
            status?.setVisibility(View.VISIBLE)
        } else status?.setVisibility(View.GONE)


        val rvList =
            holder.b(R.id.rv_list) as ByRecyclerView

        // Each bind that has details builds a new OrderDetailAdapter and vertical layout manager
        // for the nested list.
        if (!bean.goodsOrderDetailList.isNullOrEmpty()) {
            val adapter = OrderDetailAdapter(context)

            rvList.setLayoutManager(
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            )
            rvList.setAdapter(adapter)
            rvList.setOnTouchListener(ClickTouchListener(holder.itemView))

            adapter.setNewData(bean.goodsOrderDetailList)
        }

        //总价
        val tvTotalMoney =
            holder.b(R.id.tv_money) as TextView
        // No formatting is applied. For example, totalMoney 25.5 shows as "实付款￥25.5".
        tvTotalMoney.setText(
            StringBuilder().append(
                "实付款￥"
            ).append(bean.totalMoney).toString()
        )


        // These views are cast to ShapeButton, so each id must be that type in item_order or the
        // cast throws.
        val btnCancel: Button = holder.b(R.id.btn_cancel) as ShapeButton
        val btnPay: Button = holder.b(R.id.btn_pay) as ShapeButton
        val btnDel: Button = holder.b(R.id.btn_del) as ShapeButton
        val btnEvaluate: Button = holder.b(R.id.btn_evaluate) as ShapeButton
        val btnReceipt: Button = holder.b(R.id.btn_receipt) as ShapeButton
        val tvStatus: TextView? = holder.b(R.id.tv_status) as TextView
        //先全部隐藏
        btnCancel.setVisibility(View.GONE)
        btnPay.setVisibility(View.GONE)
        btnEvaluate.setVisibility(View.GONE)
        btnDel.setVisibility(View.GONE)
        btnReceipt.setVisibility(View.GONE)
        tvStatus?.setVisibility(View.GONE)
        // Status 0 shows pay and delete. Status 2 shows cancel and delete. Status 3 shows receipt
        // only. Status 5 shows delete, plus evaluate when isEvaluate is 0. Status 9 shows the
        // cancelled text and delete. Any other code, such as 1 or 4, leaves everything hidden.
        when (bean.status) {
            //待付款
            0 -> {
                btnPay.setVisibility(View.VISIBLE)
                btnDel.setVisibility(View.VISIBLE)
            }
            2 -> {
                btnCancel.setVisibility(View.VISIBLE)
                btnDel.setVisibility(View.VISIBLE)
            }
            //已完成
            5 -> {
                if (bean.isEvaluate == 0) {
                    btnEvaluate.setVisibility(View.VISIBLE)
                } else btnEvaluate.setVisibility(View.GONE)
                btnDel.setVisibility(View.VISIBLE)
            }
            //已取消
            9 -> {
                tvStatus?.setVisibility(View.VISIBLE)
                tvStatus?.setText("已取消")
                btnDel.setVisibility(View.VISIBLE)
            }
            // setVisibility returns Unit, so the also block runs after receipt is shown. Hiding
            // delete repeats the default set above.
            3 -> btnReceipt.setVisibility(View.VISIBLE).also { btnDel.setVisibility(View.GONE) }
        }

        //按钮点击事件
        holder.a(R.id.btn_del)
        // The same ids are passed in every status, including for buttons that are currently
        // hidden.
        holder.a(R.id.btn_cancel)
        holder.a(R.id.btn_pay)
        holder.a(R.id.btn_evaluate)
        holder.a(R.id.btn_receipt)



    }
}
