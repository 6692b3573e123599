/*
 * Shows a venue's hourly visitor counts for the previous day as a histogram. onViewCreated builds
 * request parameters from the venue id argument, a stored Int and the date 24 hours before now,
 * then calls ticketByVenueHours on the shared TouristViewModel. initView observes ticketReport and
 * converts each entry into a count and an hour label for the histogram. It reads no maximum and
 * shows no crowd level.
 */
package app.tourist.venue.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseVmFragment
import app.binding.FragmentReportSecondBinding
import com.welrelor.solriro.App
import com.welrelor.solriro.ui.tourist.TouristViewModel
import app.util.SpUtils
import java.text.SimpleDateFormat
import java.util.Date

class ReportSecondFragment : BaseVmFragment<TouristViewModel>() {
    private lateinit var binding: FragmentReportSecondBinding

    override fun viewModelClass(): Class<TouristViewModel> = TouristViewModel::class.java

    override fun initView() {
        mViewModel.ticketReport.observe(this) {
            // A null or empty list leaves the histogram showing whatever it had before.
            if (!it.ticketByVenueHours.isNullOrEmpty()) {
                // An exception from any entry skips setData, so the whole report is dropped, not
                // just that entry.
                try {
                    val listValue = arrayListOf<Int>()
                    val listData = arrayListOf<String>()
                    it.ticketByVenueHours.forEach { ticket ->
                        listValue.add(ticket.ucNo)
                        // Counts are kept for every ticket; colon-free hours get ":00" appended,
                        // e.g. "14" becomes "14:00".
                        if (!ticket.hours.contains(":")) {
                            val timeMsg = StringBuffer(ticket.hours).append(":00").toString()
                            listData.add(timeMsg)
                        } else {
                            listData.add(ticket.hours)
                        }
                    }
                    binding.histogram.setData(listValue.toTypedArray(), listData.toTypedArray(), false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentReportSecondBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val venueId = arguments?.get("venueId")
        // Without arguments or a venueId entry, no request is made.
        if (venueId != null) {
            // The cast is not inside a try, so a stored value that is not an Int throws here.
            val orgId = SpUtils.get("sp_settings", App.getContext(), "", 9) as Int
            val date = Date()
            // one day earlier
            val yTime = Date(date.time - 1440 * 60 * 1000)
            // The date is formatted in the default time zone, giving the local date 24 hours
            // before now.
            val dateStr = SimpleDateFormat("yyyy-MM-dd").format(yTime)
            val params = mapOf("venueId" to venueId, "orgId" to orgId, "endTimeStr" to dateStr)
            mViewModel.ticketByVenueHours(params)
        }
    }

    /**
     * This adds nothing to the base class, and binding keeps its last value until the next
     * onCreateView replaces it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
