/*
 * Handles the edit and delete buttons on a contact row of the ticket confirm list. Edit opens
 * ContactsUpdateActivity with that contact through the activity's result launcher. Delete removes
 * the row and clears the remark.
 */
package app.tourist.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.welrelor.solriro.R
import com.welrelor.solriro.ui.common.ui.contacts.ContactsUpdateActivity
import com.welrelor.solriro.ui.tourist.TicketConfirmActivity
import x.a.a.i.a

/**
 * @功能描述 联系人条目修改、删除按钮的点击监听
 */

class TicketItemClickListener(private val activity: TicketConfirmActivity) : a() {

    override fun b(view: View, position: Int) {
        when (view.id) {
            R.id.ivMod -> {
                val intent = Intent(activity, ContactsUpdateActivity::class.java)
                val bundle = Bundle()
                // position must be a valid index into activity.adapter.items; the item is passed
                // as a Parcelable under the key contactsObject.
                bundle.putParcelable("contactsObject", activity.adapter.items[position])
                intent.putExtras(bundle)
                activity.launcher.launch(intent, null)
            }
            R.id.ivDel -> {
                activity.adapter.items.removeAt(position)
                activity.adapter.notifyItemRemoved(position)
                //重置备注
                activity.remark = ""
            }
        }
    }
}
