/*
 * Shows network usage for an optional date range as download and upload totals, a per-day list and
 * a two-line chart. onViewCreated sets up the chart once and starts an unfiltered load. The date
 * picker starts a load with a range, and swipe-to-refresh starts one with no range. loadUsageData
 * keeps a single coroutine in loadJob and cancels the previous one first. It then hides the
 * content behind a shimmer, calls the summary API before the daily API, fills the text fields,
 * adapter and chart, and shows the content again.
 */
package com.elnonix.app.ui.dashboard

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.elnonix.app.R
import com.elnonix.app.data.api.ApiClient
import com.elnonix.app.ui.adapters.DailyUsageAdapter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class UsageFragment : Fragment() {

    /**
     * The most recent load coroutine; each call to loadUsageData cancels it before storing its
     * own, so at most one load updates the views.
     */
    private var loadJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return try {
            inflater.inflate(R.layout.fragment_usage, container, false)
        } catch (e: Exception) {
            // Any inflation error is printed and reported in a toast instead of being thrown.
            e.printStackTrace()
            Toast.makeText(context, "Error loading layout: ${e.message}", Toast.LENGTH_LONG).show()
            View(context) // Return empty view so app doesn't crash
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        try {
            val chart = view.findViewById<LineChart>(R.id.chartHistory)
            val rvDailyUsage = view.findViewById<RecyclerView>(R.id.rvDailyUsage)
            val btnFilterDate = view.findViewById<MaterialButton>(R.id.btnFilterDate)

            rvDailyUsage?.apply {
                layoutManager = LinearLayoutManager(this@UsageFragment.context)
                // The RecyclerView does not do its own nested scrolling.
                isNestedScrollingEnabled = false
            }

            // If the chart is missing, the !! throws and the catch below runs, so no load starts
            // and neither listener is attached.
            setupChart(chart!!)
            loadUsageData(view)

            btnFilterDate?.setOnClickListener {
                showDateRangePicker(view)
            }
            // Refresh passes no dates, so both API calls get null for the start and end dates.
            view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshUsage)?.setOnRefreshListener {
                loadUsageData(view)
            }

        } catch (e: Exception) {
            if (context != null) {
                Toast.makeText(context, "Error initializing view: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Looks up its views again on each call from the root passed in, and passes startDate and
     * endDate unchanged, null included, to both API calls.
     */
    private fun loadUsageData(view: View, startDate: String? = null, endDate: String? = null) {
        val chart = view.findViewById<LineChart>(R.id.chartHistory)
        val tvDownload = view.findViewById<TextView>(R.id.tvTotalDownload)
        val tvUpload = view.findViewById<TextView>(R.id.tvTotalUpload)
        val rvDailyUsage = view.findViewById<RecyclerView>(R.id.rvDailyUsage)
        val shimmerFrame = view.findViewById<ShimmerFrameLayout>(R.id.shimmerUsage)
        val layoutContent = view.findViewById<View>(R.id.layoutUsageContent)

        // Show Shimmer
        shimmerFrame?.visibility = View.VISIBLE
        shimmerFrame?.startShimmer()
        layoutContent?.visibility = View.GONE

        // A new range or refresh replaces a load still running, so a slower earlier answer can't
        // overwrite it.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            try {
                // Load Summary
                val summaryResponse = ApiClient.api.getUsageSummary(startDate, endDate)
                // A failed or empty summary clears the totals, says so, and still goes on to load
                // the daily data.
                if (summaryResponse.isSuccessful && summaryResponse.body() != null) {
                    // The body is read a second time only after the check above has shown it is
                    // non-null.
                    val summary = summaryResponse.body()!!
                    tvDownload?.text = formatDataSize(summary.download)
                    tvUpload?.text = formatDataSize(summary.upload)
                } else {
                    tvDownload?.text = ""
                    tvUpload?.text = ""
                    if (context != null) Toast.makeText(context, getString(R.string.error_loading_data), Toast.LENGTH_SHORT).show()
                }

                // Load Daily Usage for Chart & List
                val dailyResponse = ApiClient.api.getDailyUsage(startDate, endDate)
                if (dailyResponse.isSuccessful && dailyResponse.body() != null) {
                    // dailyList is used both for the list adapter and, reversed, for the chart.
                    val dailyList = dailyResponse.body()!!.dailyUsage
                    
                    // Update Daily Usage List
                    rvDailyUsage?.adapter = DailyUsageAdapter(dailyList)
                    
                    // Update Chart Data (MB)
                    val uploadEntries = ArrayList<Entry>()
                    val downloadEntries = ArrayList<Entry>()
                    
                    // The chart plots the list in reverse order
                    val reversedList = dailyList.reversed()
                    
                    // The chart index comes from the reversed list, so with days [A, B, C] from
                    // the API, C is plotted at x=0, B at 1 and A at 2.
                    reversedList.forEachIndexed { index, item ->
                        val upMB = (item.upload / (1024f * 1024f))
                        // Bytes become megabytes by dividing by 1,048,576; for example, 5,242,880
                        // bytes plots as 5.0.
                        val downMB = (item.download / (1024f * 1024f))
                        
                        uploadEntries.add(Entry(index.toFloat(), upMB))
                        downloadEntries.add(Entry(index.toFloat(), downMB))
                    }

                    if (chart != null) {
                        // Both entry lists get one point per day, so they are empty only together,
                        // when dailyList is empty; the chart is then cleared instead of getting
                        // empty data sets.
                        if (uploadEntries.isEmpty() && downloadEntries.isEmpty()) {
                            chart.clear()
                        } else {
                            val uploadSet = LineDataSet(uploadEntries, "Upload (MB)")
                            styleDataSet(uploadSet, "#EC4899", "#FDF2F8") // Pink

                            val downloadSet = LineDataSet(downloadEntries, "Download (MB)")
                            styleDataSet(downloadSet, "#6366F1", "#EEF2FF") // Indigo

                            // The download set is passed before the upload set.
                            val lineData = LineData(downloadSet, uploadSet)
                            chart.data = lineData
                            
                            // Animate
                            chart.animateXY(1000, 1000)
                            // Forces a redraw with the new data.
                            chart.invalidate()
                        }
                    }
                }
                
                // Views are changed only while the fragment is still attached.
                if (isAdded) {
                    shimmerFrame?.stopShimmer()
                    shimmerFrame?.visibility = View.GONE
                    layoutContent?.visibility = View.VISIBLE
                }
                
            } catch (e: Exception) {
                // Cancellation is rethrown so a superseded load neither reveals the content nor
                // shows an error toast while the load that replaced it runs.
                if (e is CancellationException) throw e
                if (isAdded) {
                    shimmerFrame?.stopShimmer()
                    shimmerFrame?.visibility = View.GONE
                    layoutContent?.visibility = View.VISIBLE

                    if (context != null) {
                        Toast.makeText(context, "Error loading usage: ${e.message}", Toast.LENGTH_LONG).show()
                    }
                }
            } finally {
                // The finally block runs on success, failure and cancellation, so the refresh
                // spinner is always stopped. This also happens when a cancelled earlier load
                // finishes.
                view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshUsage)?.isRefreshing = false
            }
        }
    }

    /**
     * Opens a range picker. Confirming a complete range retitles the screen, relabels the filter
     * button and reloads with that range.
     */
    private fun showDateRangePicker(view: View) {
        val picker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Select Date Range")
            .build()

        // The selection is a pair of nullable millisecond values; if either end is missing,
        // nothing happens.
        picker.addOnPositiveButtonClickListener { selection ->
            val startMillis = selection.first
            val endMillis = selection.second
            
            if (startMillis != null && endMillis != null) {
                // The API range uses a fixed US-locale year-month-day pattern. The title uses the
                // device locale's month abbreviation and day.
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val displayFormat = SimpleDateFormat("MMM dd", Locale.getDefault())
                // The picker reports selected days as UTC midnight
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                // Both formatters use UTC, so the UTC-midnight values format as the calendar days
                // the user picked.
                displayFormat.timeZone = TimeZone.getTimeZone("UTC")
                
                val startStr = sdf.format(Date(startMillis))
                val endStr = sdf.format(Date(endMillis))
                
                // Update UI
                val title = "${displayFormat.format(Date(startMillis))} - ${displayFormat.format(Date(endMillis))}"
                // The !!-free findViewById here throws if the title or button view is absent.
                view.findViewById<TextView>(R.id.tvUsageTitle).text = "Usage: $title"
                view.findViewById<MaterialButton>(R.id.btnFilterDate).text = "Filtered"

                loadUsageData(view, startStr, endStr)
            }
        }
        // Shown through the parent fragment manager under the tag "date_picker".
        picker.show(parentFragmentManager, "date_picker")
    }

    /**
     * Called once from onViewCreated. The settings here persist across later loads, which only
     * replace the chart data.
     */
    private fun setupChart(chart: LineChart) {
        chart.description.isEnabled = false
        chart.setTouchEnabled(true)
        chart.isDragEnabled = true
        chart.setScaleEnabled(true)
        chart.setPinchZoom(true)
        chart.setDrawGridBackground(false)

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = Color.parseColor("#9CA3AF")
        xAxis.axisLineColor = Color.TRANSPARENT
        // X values are whole day indexes, so a granularity of 1 keeps axis labels from landing
        // between days.
        xAxis.granularity = 1f

        val leftAxis: YAxis = chart.axisLeft
        leftAxis.textColor = Color.parseColor("#9CA3AF")
        leftAxis.gridColor = Color.parseColor("#F3F4F6")
        leftAxis.axisLineColor = Color.TRANSPARENT
        leftAxis.setDrawZeroLine(false)

        // Only the left Y axis is drawn.
        chart.axisRight.isEnabled = false

        val legend = chart.legend
        legend.isEnabled = true
        legend.textColor = Color.parseColor("#4B5563")
        
        // Fixed left, top, right and bottom offsets replace the automatically calculated chart
        // margins.
        chart.setViewPortOffsets(50f, 20f, 20f, 50f)
    }

    /**
     * Gives a data set a smoothed line and an opaque fill in the given colors, with no point
     * circles or value labels.
     */
    fun styleDataSet(set: LineDataSet, colorHex: String, fillColorHex: String) {
        val color = Color.parseColor(colorHex)
        set.color = color
        set.setCircleColor(color)
        set.lineWidth = 2.5f
        set.circleRadius = 0f // Hide circles
        set.setDrawCircleHole(false)
        set.valueTextSize = 0f
        set.setDrawValues(false)
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.setDrawFilled(true)
        set.fillColor = Color.parseColor(fillColorHex)
        // An alpha of 255 makes the fill under the line fully opaque.
        set.fillAlpha = 255
    }

    /**
     * Divides by 1024 until the value is below the next unit. For example, 1023 gives "1023 B",
     * 1536 gives "1.5 KB", and 1,610,612,736 gives "1.50 GB". Negative input is below 1024 and is
     * printed as bytes.
     */
    fun formatDataSize(bytes: Long): String {
        if (bytes < 1024) return "${bytes} B"
        val kb = bytes / 1024f
        // String.format uses the default locale, so the decimal separator can be a comma.
        if (kb < 1024) return String.format("%.1f KB", kb)
        val mb = kb / 1024f
        if (mb < 1024) return String.format("%.1f MB", mb)
        val gb = mb / 1024f
        return String.format("%.2f GB", gb)
    }
}
