package com.welrelor.solriro.ui.common.ui.contacts

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseMvvmFragment
import app.contacts.ui.ContactsAdapter
import app.contacts.ui.ContactsCallback
import app.navigation.ActivityStack
import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.ContactsBean
import i.a.a.e.session.UserSession

/**
 * Bottom dialog of the user's contacts (contact/listContact) for a booking or ticket order: tick
 * the people, "确定" hands them to the host activity (ContactsCallback.onContactsLoaded); a row's
 * edit button opens ContactsUpdateActivity, "新增" opens ContactsAddActivity. The list reloads
 * whenever the dialog comes back to the front.
 */
class ContactsDialogFragment : BaseMvvmFragment<ContactsViewModel>() {
    lateinit var contactsAdapter: ContactsAdapter<ContactsBean>
    val selectedContacts: MutableList<ContactsBean> = ArrayList()
    var curPage = 1

    override fun viewModelClass(): Class<ContactsViewModel> = ContactsViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_contacts, container, false)
        contactsAdapter = ContactsAdapter(requireContext())
        contactsAdapter.editListener = object : ContactsAdapter.OnEditClickListener {
            override fun onEditClick(view: View?, position: Int) {
                ActivityStack.startActivityWithBundle(
                    ContactsUpdateActivity::class.java,
                    mapOf("contactsObject" to contactsAdapter.items[position])
                )
            }
        }
        // A tap ticks the contact, a second tap unticks it.
        contactsAdapter.checkListener = object : ContactsAdapter.OnCheckClickListener {
            override fun onCheckClick(view: View?, position: Int) {
                val contact = contactsAdapter.items[position]
                if (!selectedContacts.remove(contact)) selectedContacts.add(contact)
                markLastTicked()
                contactsAdapter.notifyDataSetChanged()
            }
        }
        val list = root.findViewById<RecyclerView>(R.id.rv_contacts)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = contactsAdapter
        root.findViewById<TextView>(R.id.tv_add).setOnClickListener {
            ActivityStack.startActivity(ContactsAddActivity::class.java)
        }
        root.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            (activity as? ContactsCallback)?.onContactsLoaded(selectedContacts.toList())
            dismiss()
        }
        return root
    }

    override fun initView() {
        mViewModel.contactsInfo.observe(viewLifecycleOwner) { info ->
            val page = info.content
            if (curPage == 1) {
                contactsAdapter.items.clear()
                // Ticked contacts stay ticked as the reloaded page has them; a deleted one goes.
                val tickedIds = selectedContacts.map { it.id }
                selectedContacts.clear()
                selectedContacts.addAll(page.filter { it.id in tickedIds })
            }
            contactsAdapter.items.addAll(page)
            markLastTicked()
            contactsAdapter.notifyDataSetChanged()
        }
    }

    /** The adapter draws the latest ticked contact as ticked. */
    private fun markLastTicked() {
        contactsAdapter.selectedPosition = selectedContacts.lastOrNull()?.let { contactsAdapter.items.indexOf(it) } ?: -1
    }

    override fun onResume() {
        super.onResume()
        curPage = 1
        loadContacts()
    }

    fun loadContacts() {
        mViewModel.listContacts(
            mapOf(
                "cusId" to UserSession.getCustomerId(),
                "curPage" to curPage,
                "pageSize" to 20,
                "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int
            )
        )
    }

    /** Full width at the bottom of the screen, as high as its content. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
            window.setBackgroundDrawable(ColorDrawable(0x00000000))
        }
    }
}
