/*
 * Shows a venue's hourly visitor counts for today in a histogram and, for the entry matching the
 * device's current hour, a crowd level. onViewCreated reads the venue id and a maximum from the
 * arguments and calls ticketByVenueHours on the shared TouristViewModel with today's date.
 * initView observes ticketReport and turns each entry into a count and an hour label for the
 * histogram. showCrowdLevel is reached only from that observer and divides by maxValue, which
 * stays 0 until onViewCreated reads it.
 */
package app.tourist.venue.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseVmFragment
import app.binding.FragmentReportFirstBinding
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.ui.tourist.TouristViewModel
import app.util.SpUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ReportFirstFragment : BaseVmFragment<TouristViewModel>() {

    private lateinit var binding: FragmentReportFirstBinding

    /**
     * This is the divisor for the crowd ratio. At 0 the ratio is Infinity, or NaN for a zero
     * count, and both fall through to the last, most crowded branch.
     */
    private var maxValue = 0

    override fun viewModelClass(): Class<TouristViewModel> = TouristViewModel::class.java

    override fun initView() {
        mViewModel.ticketReport.observe(this) {
            val currentDate = Date()
            val calendar = Calendar.getInstance()
            calendar.time = currentDate

            val hour = calendar[Calendar.HOUR_OF_DAY]

            if (!it.ticketByVenueHours.isNullOrEmpty()) {
                try {
                    val listValue = arrayListOf<Int>()
                    val listData = arrayListOf<String>()
                    it.ticketByVenueHours.forEach { ticket ->
                        listValue.add(ticket.ucNo)
                        // Every count is kept and labelled; only hours without a colon are parsed
                        // and get ":00", e.g. "9" becomes "9:00".
                        if (!ticket.hours.contains(":")) {
                            // Only colon-free hours are compared with the device's hour. toInt
                            // accepts leading zeros, so "09" matches 9. A non-numeric value
                            // throws, and the catch below then skips the whole report.
                            if (hour == ticket.hours.toInt()) {
                                // Both values are divided as doubles, e.g. 45 of a maximum of 100
                                // gives 0.45.
                                showCrowdLevel((ticket.ucNo * 1.0 / (maxValue * 1.0)))
                            }
                            val timeMsg = StringBuffer(ticket.hours).append(":00").toString()
                            listData.add(timeMsg)
                        } else {
                            listData.add(ticket.hours)
                        }
                    }
                    // Counts and labels stay aligned by index because each ticket adds exactly one
                    // of each.
                    binding.histogram.setData(listValue.toTypedArray(), listData.toTypedArray(), true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentReportFirstBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val venueId = arguments?.get("venueId")
        // requireArguments throws when the fragment has no arguments, and getInt gives 0 when
        // "max" is absent.
        maxValue = requireArguments().getInt("max")
        if (venueId != null) {
            // This cast is outside any try, so a stored value that is not an Int throws here.
            val orgId = SpUtils.get("sp_settings", App.getContext(), "", 9) as Int
            val date = Date()
            // The date is formatted in the default time zone, so endTimeStr is the local date.
            val dateStr = SimpleDateFormat("yyyy-MM-dd").format(date)
            val params = mapOf("venueId" to venueId, "orgId" to orgId, "endTimeStr" to dateStr)
            mViewModel.ticketByVenueHours(params)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Fills the level icons by the ratio of current visitors to the maximum
    private fun showCrowdLevel(num: Double) {
        val sb = StringBuffer("实时:")
        // Thresholds are tried from the lowest, so 0.45 fails < 0.3, passes < 0.6 and fills two
        // icons. Icons above the level are not touched and keep their current image.
        if (num < 0.3) {
            binding.tvDesc.text = sb.append("人流量较少").toString()
            binding.ivLevel1.setImageResource(R.mipmap.fill)
        } else if (num < 0.6) {
            binding.tvDesc.text = sb.append("人流量适中").toString()
            binding.ivLevel1.setImageResource(R.mipmap.fill)
            binding.ivLevel2.setImageResource(R.mipmap.fill)
        } else if (num < 0.9) {
            binding.tvDesc.text = sb.append("人流量较多").toString()
            binding.ivLevel1.setImageResource(R.mipmap.fill)
            binding.ivLevel2.setImageResource(R.mipmap.fill)
            binding.ivLevel3.setImageResource(R.mipmap.fill)
        } else {
            binding.tvDesc.text = sb.append("人流量拥挤").toString()
            binding.ivLevel1.setImageResource(R.mipmap.fill)
            binding.ivLevel2.setImageResource(R.mipmap.fill)
            binding.ivLevel3.setImageResource(R.mipmap.fill)
            binding.ivLevel4.setImageResource(R.mipmap.fill)
        }
    }
}
