/*
 * RecyclerView adapter that shows each contact with a name, an ID card number, a phone, an edit
 * icon and a checkbox icon. Rows come from items, and each item is cast to ContactsBean when it is
 * bound, so the list must hold only such beans whatever T is. Taps on the edit and checkbox icons
 * are passed with the row position to listeners set from outside; if none is set, the taps do
 * nothing. The checkbox image depends only on selectedPosition.
 */
package app.contacts.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ContactsBean

class ContactsAdapter<T>(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<T> = ArrayList()
    /**
     * -1 matches no row, so every checkbox starts with the unselected image.
     */
    var selectedPosition = -1
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_contacts, viewGroup, false)
        return ContactViewHolder(view)
    }
    var editListener: OnEditClickListener? = null
    var checkListener : OnCheckClickListener? = null
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ContactViewHolder
        val bean = items[position] as ContactsBean
        holder.nameView.text = bean.userName
        // An empty or null card number shows a fixed placeholder text instead.
        if (!TextUtils.isEmpty(bean.cardNo)) {
            holder.idCardView.text = bean.cardNo
        } else {
            holder.idCardView.text = "未填"
        }
        holder.phoneView.text = bean.phone
        // The lambdas capture the position at bind time, so if items move, rows must be rebound
        // before taps report the new index.
        holder.editView.setOnClickListener { editListener?.onEditClick(it, position) }
        holder.checkboxView.setOnClickListener { checkListener?.onCheckClick(it, position) }
        if (selectedPosition == position){
            holder.checkboxView.setImageDrawable(context.getDrawable(R.drawable.com_checkbox_selected))
        } else {
            holder.checkboxView.setImageDrawable(context.getDrawable(R.drawable.com_ic_unselect))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Finds the row's views once per holder, so binding does not search the layout again.
     */
    class ContactViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.tv_name)
        var editView: ImageView = itemView.findViewById(R.id.iv_edit)

        var idCardView: TextView = itemView.findViewById(R.id.tv_idcard)
        var phoneView: TextView = itemView.findViewById(R.id.tv_phone)

        val checkboxView: ImageView = itemView.findViewById(R.id.iv_checkbox)
    }

    /**
     * 编辑联系人
     */
    interface OnEditClickListener {
        fun onEditClick(view: View?, position: Int)
    }

    /**
     * 选择联系人
     */
    interface OnCheckClickListener {
        fun onCheckClick(view: View?, position: Int)
    }
}
