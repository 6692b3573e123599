package com.welrelor.solriro.ui.common.ui.contacts

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.binding.ActivityUpdateContactsBinding
import app.data.ContactsHolder
import app.data.EventBus
import app.data.ContactDeletedEvent
import app.media.TitleBarListener
import app.util.SpUtils
import com.hjq.toast.ToastUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.model.bean.ContactsBean
import i.a.a.e.session.UserSession

/**
 * Edits or deletes one contact, given as "contactsObject". Saving (contact/updateContact) returns
 * the edited contact under the same key and posts it as ContactsHolder; deleting
 * (contact/delContact) posts its id as ContactDeletedEvent, so open booking screens update their lists.
 */
class ContactsUpdateActivity : BaseVmActivity<ContactsViewModel>() {
    lateinit var binding: ActivityUpdateContactsBinding
    private lateinit var contact: ContactsBean

    override fun getViewModelClass(): Class<ContactsViewModel> = ContactsViewModel::class.java

    override fun initView() {
        binding = ActivityUpdateContactsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        contact = intent.getParcelableExtra("contactsObject")!!
        binding.titleBar.title = "编辑出行人"
        binding.titleBar.setOnTitleBarListener(object : TitleBarListener() {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
        binding.etName.setText(contact.userName)
        binding.etPhone.setText(contact.phone)
        binding.etIdcard.setText(contact.cardNo)
        binding.tvSave.setOnClickListener {
            val name = binding.etName.text.toString().trim()
            val phone = binding.etPhone.text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("名字不能为空")
                return@setOnClickListener
            }
            if (!phone.matches(Regex("^1[0-9]{10}$"))) {
                ToastUtils.show("请输入正确的手机号")
                return@setOnClickListener
            }
            viewModel.updateContacts(
                mapOf(
                    "id" to contact.id,
                    "cusId" to UserSession.getCustomerId(),
                    "userName" to name,
                    "phone" to phone,
                    "cardNo" to binding.etIdcard.text.toString().trim(),
                    "orgId" to SpUtils.get("sp_settings", App.getContext(), "", 9) as Int
                )
            )
        }
        binding.tvDelete.setOnClickListener { viewModel.deleteContacts(contact.id) }
    }

    override fun observeViewModel() {
        viewModel.updateResult.observe(this) {
            val edited = contact.copy(
                userName = binding.etName.text.toString().trim(),
                phone = binding.etPhone.text.toString().trim(),
                cardNo = binding.etIdcard.text.toString().trim()
            )
            EventBus.post(ContactsHolder(edited))
            setResult(Activity.RESULT_OK, Intent().putExtra("contactsObject", edited))
            finish()
        }
        viewModel.deleteResult.observe(this) {
            EventBus.post(ContactDeletedEvent(contact.id))
            finish()
        }
    }
}
