/*
 * Shows a panel near the top of the screen where the user picks an organization. Two view-model
 * results feed it. The organization found for the stored "adcode" fills the label and makes it
 * clickable. The organization list fills a horizontal list whose items can be clicked. initData
 * starts both queries, and initListener sets up the current-region text and the list, so each of
 * the two click listeners can save a choice and close this dialog.
 */
package app.home.listener

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.model.bean.CodeForOrganization
import com.welrelor.solriro.model.bean.OrgInfo
import com.welrelor.solriro.model.bean.Organization
import com.welrelor.solriro.ui.main.home.HomeViewModel
import app.base.BaseMvvmFragment
import app.binding.ListTextBinding
import i.a.a.e.session.OrganizationHolder
import app.util.SpUtils
import app.ext.dp2px
import androidx.lifecycle.Observer
import me.jingbin.library.ByRecyclerView
import x.a.a.f.c

class OrgSelectDialog : BaseMvvmFragment<HomeViewModel>() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding!! uses elsewhere assume the
     * view is alive.
     */
    var binding: ListTextBinding? = null
    /**
     * Assigned in initListener; the organizationInfo observer and OrgItemClickListener both read
     * it, so it must be set before either runs.
     */
    lateinit var orgListAdapter: c<Organization>


    override fun viewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun onViewDestroyed() {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Android only accepts window features before content is set, so this call comes first.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // Views are bound by hand; a missing one fails with its resource name.
        val view = inflater.inflate(R.layout.list_text, container, false)
        // id is reassigned before each lookup, so on a null result the code falls through with id
        // still naming the view that was missing.
        var id = R.id.byRecycleview
        val byRecycleview = view.findViewById<ByRecyclerView>(id)
        if (byRecycleview != null) {
            id = R.id.tvHistory
            val tvHistory = view.findViewById<ShapeTextView>(id)
            if (tvHistory != null) {
                id = R.id.tvLocation2Org
                val tvLocation2Org = view.findViewById<TextView>(id)
                if (tvLocation2Org != null) {
                    // The inflated root is cast to ShapeLinearLayout, so list_text's root element
                    // must be of that type.
                    binding = ListTextBinding(
                        view as ShapeLinearLayout,
                        byRecycleview,
                        tvHistory,
                        tvLocation2Org
                    )
                    return binding!!.panelLayout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomToTopAnim
    }

    override fun initData() {
        // "adcode" is read twice from the same preferences: once to test that it is non-empty, and
        // again as the "code" query value.
        if (!TextUtils.isEmpty(
                SpUtils.get(
                    "sp_settings", App.getContext(), "adcode", ""
                ) as String
            )
        ) {
            mViewModel.queryOrgByCode(
                mapOf(
                    Pair(
                        "code", SpUtils.get(
                            "sp_settings", App.getContext(), "adcode", ""
                        ) as String
                    )
                )
            )
        } else {
            // With no stored area code, no code lookup is made and the label shows a fixed
            // location-failure text instead.
            binding!!.labelText.setText("定位失败")
        }

        // The organization list is requested whether or not an area code was found.
        mViewModel.organizationInfo()
    }


    override fun initView() {
        this.mViewModel.orgCode.observe(this, OrgSelectDialogHolder())
        this.mViewModel.organizationInfo.observe(this, Observer { t ->
            val orgInfo = t as OrgInfo
            // A null or empty list leaves whatever the adapter already shows.
            if (!orgInfo.orgs.isNullOrEmpty()) {
                orgListAdapter.setNewData(orgInfo.orgs)
            }
        })
    }

    // Shows the organization found for the located area; a click selects it.
    inner class OrgSelectDialogHolder : Observer<Any?> {
        /**
         * Exposes the outer fragment so that OrgLocationClickListener can dismiss it.
         */
        val dialog: OrgSelectDialog
            get() = this@OrgSelectDialog

        /**
         * Each emission replaces both the label text and its click listener. A value that is not a
         * CodeForOrganization fails the cast with ClassCastException.
         */
        override fun onChanged(t: Any?) {
            val codeForOrgInfo = t as CodeForOrganization
            val region = codeForOrgInfo.orgs.region
            binding!!.labelText.setText(region)
            binding!!.labelText.setOnClickListener(
                OrgLocationClickListener(
                    this,
                    codeForOrgInfo
                )
            )
        }
    }

    override fun initListener() {
        binding?.let {
            if (OrganizationHolder.getOrganization() == null) {
                // When no organization has been chosen yet, the button shows a fixed default
                // region name.
                it.actionButton.setText("龙川县")
            } else {
                it.actionButton.setText(OrganizationHolder.getOrganization()!!.region)
            }
        }

        binding!!.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        orgListAdapter = OrgAdapter(R.layout.item_text)
        binding!!.recyclerView.adapter = orgListAdapter
        // Refresh and load-more are turned off, so the list shows only what setNewData supplies.
        binding!!.recyclerView.setRefreshEnabled(false)
        binding!!.recyclerView.setLoadMoreEnabled(false)
        binding!!.recyclerView.setOnItemClickListener(OrgItemClickListener(this))
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            if (it.window == null) return
            val window = it.window
            val params = window!!.attributes
            val resources = requireContext().resources
            // The window is 40dp narrower than the screen; for example, a 1080px-wide screen at
            // density 3 gives 1080 - 120 = 960px.
            val width = (resources.displayMetrics.widthPixels - dp2px(40.0f)).toInt()
            params.width = width
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.TOP
            // Offsets the top-anchored window 40dp down from the top edge.
            params.y = dp2px(40.0f).toInt()
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
            // The transparent background and zero dim leave the screen behind undimmed, so only
            // the inflated layout is drawn.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(0.00f)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The dialog is cancelled after dismissal only while the fragment is still added.
        if (!this.isAdded) return
        this.dialog?.let {
            it.cancel()
        }
    }

    companion object {
        @JvmField
        val DEFAULT_ORG_ID = 0
    }
}
