/*
 * Shows a revenue report as a line chart for one store, first for today and then for whatever
 * date, interval and data type the user picks in a filter dialog. onCreate reads the company,
 * store and user ids from the launching intent and then calls drawGraph with today's date.
 * drawGraph hands the current interval and store to salesData, which posts a request through the
 * shared Volley queue and fills the chart in the response callback. The filter dialog writes the
 * chosen data type and interval into filterVariables before redrawing, and salesData reads both,
 * so they must be set before each redraw.
 */
package com.example.stockprolite.ReportOppCost

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.example.stockprolite.App
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.Json_to_Kotlin.SalesRevItem
import com.example.stockprolite.R
import com.example.stockprolite.VolleySingleton
import com.example.stockprolite.databinding.ActivityRevenueReportBinding
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

class RevenueReportActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRevenueReportBinding
    lateinit var bubbleBounceAnim: Animation
    lateinit var popZoomAnimation: Animation
    /**
     * Filled from the intent extras in onCreate; salesData sends its store_id to the server.
     */
    private var initData = InitData()


    /**
     * Set to today's date in onCreate and used to position the filter dialog's pickers. The
     * dialog's positive button declares a local variable with the same name, so this field keeps
     * the value set in onCreate.
     */
    var selectedDate: String = ""
    var filterVariables = App.Utilities.RevFilterVariables()
    var numberPickerVariables = App.Utilities.NumberPickerVariables()
    private  val loadingDialog = App.Utilities.LoadingDialog(this)


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivityRevenueReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initCoolAnimations()

        //Initialize the init data from the intent extras
        var bundle:Bundle? = intent.extras
        try{
            // Bundle.getInt returns 0 for a missing key. If there are no extras at all, the `!!`
            // throws and the empty catch skips the first graph and the filter button listener.
            initData.company_id=bundle!!.getInt("companyID")
            initData.store_id=bundle.getInt("storeID")
            initData.user_id=bundle.getInt("userID")

            selectedDate = today()           //Get the current date
            // Draws the first graph at the day-level string; the interval in filterVariables at
            // this point is whatever its default holds.
            drawGraph(selectedDate)

            // Handle the REPORT FILTER button
            binding.customButtonFilter.reportFilterBtn.setOnClickListener {
                binding.customButtonFilter.reportFilterBtn.startAnimation(bubbleBounceAnim)
                openRevFilterDialog()
            }

        }catch(e:Exception){

        }


    }


    //------------------------------------------------------------------------------------

    private fun drawGraph(date: String){
        // The interval index matches the order of revIntervals in the dialog: 0 is day, 1 is
        // month, 2 is year.
        var interval = filterVariables.revTimeInterval
        var storeID = initData.store_id
        // The list that salesData returns is ignored here. The chart is filled only later, when
        // the request's response callback runs.
        salesData(date,interval,storeID)        //Consolidate sales data
    }

    //------------------------------------------------------------------------------------

    private fun today(): String
    {
        // The fixed yyyy-MM-dd layout is what the dialog's substring offsets depend on: year at
        // 0..4, month at 5..7, day at 8..10.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val curDate: Date = Date()
        return sdf.format(curDate)
    }

    //------------------------------------------------------------------------------------

    // Open the MODAL REV REPORT FILTER dialog box here
    private fun openRevFilterDialog(): Boolean {
        // The view is inflated without a parent because AlertDialog.setView attaches it.
        val inflater = this.layoutInflater
        val inflate_view = inflater.inflate(R.layout.modal_rev_report_filter, null)

        val revTypeSpinner = inflate_view.findViewById<Spinner>(R.id.rev_fltr_data_type)
        val revTimeIntervalSpinner = inflate_view.findViewById<Spinner>(R.id.rev_fltr_interval_type)
        val revDayPicker = inflate_view.findViewById<NumberPicker>(R.id.rev_fltr_day_picker)
        val revMonthPicker = inflate_view.findViewById<NumberPicker>(R.id.rev_fltr_month_picker)
        val revYearPicker = inflate_view.findViewById<NumberPicker>(R.id.rev_fltr_year_picker)

        // The position of each entry is the revDataType code that salesData switches on. Financial
        // (0) draws revenue, costs and profit together, and indexes 1 to 4 draw a single series.
        val revTypes = arrayOf(getString(R.string.Financial),getString(R.string.Revenue),
            getString(R.string.Gross_profit),getString(R.string.Costs),getString(R.string.Sales))

        val revIntervals = arrayOf(getString(R.string.Day),getString(R.string.Month),getString(R.string.Year))


        revTypeSpinner.adapter = ArrayAdapter<String>( this, android.R.layout.simple_spinner_dropdown_item,
            revTypes)
        revTimeIntervalSpinner.adapter = ArrayAdapter<String>( this, android.R.layout.simple_spinner_dropdown_item,
            revIntervals)

        // Pickers select indexes into numberPickerVariables arrays, not the day numbers
        // themselves. A selected day of 07 becomes index 6, which the positive button maps back
        // through days[6].
        revDayPicker.displayedValues = numberPickerVariables.days
        revDayPicker.minValue = 0
        revDayPicker.maxValue = numberPickerVariables.days.size-1
        revDayPicker.wrapSelectorWheel = true
        revDayPicker.value = this.selectedDate.substring(8,10).toInt()-1

        // The month picker shows monthsString, but the positive button reads the value for the
        // date string from the separate months array at the same index.
        revMonthPicker.displayedValues = numberPickerVariables.monthsString
        revMonthPicker.minValue = 0
        revMonthPicker.maxValue = numberPickerVariables.monthsString.size-1
        revMonthPicker.wrapSelectorWheel = true
        revMonthPicker.value = this.selectedDate.substring(5,7).toInt()-1

        revYearPicker.minValue = 2019
        revYearPicker.maxValue = 2999
        revYearPicker.wrapSelectorWheel = true
        // The year picker holds the real year, so its value goes straight into the date string
        // without any lookup.
        revYearPicker.value = this.selectedDate.substring(0,4).toInt()

        // Show the modal dialog
        var alertDialog = AlertDialog.Builder(this)
        alertDialog.setIcon(R.drawable.cart)
        alertDialog.setTitle(getString(R.string.Filter))
        alertDialog.setView(inflate_view)

        alertDialog.setCancelable(false)    //prevent the dialog box from being cancelled by the back button or an outside tap

        //Cancel button
        alertDialog.setNegativeButton(getString(R.string.Cancel), DialogInterface.OnClickListener { _, _ ->

        })

        //Generate Data button
        alertDialog.setPositiveButton(getString(R.string.Gen_data), DialogInterface.OnClickListener { _, _ ->
            filterVariables.revDataType = revTypeSpinner.selectedItemPosition
            filterVariables.revTimeInterval = revTimeIntervalSpinner.selectedItemPosition

            val year = revYearPicker.value.toString()
            val month = numberPickerVariables.months[revMonthPicker.value]
            val day = numberPickerVariables.days[revDayPicker.value]

            // This date string is shortened to match the interval. Month (1) gives year-month and
            // year (2) gives the year alone, while day keeps the full year-month-day form.
            var selectedDate = "$year-$month-$day"

            when(filterVariables.revTimeInterval){
                1-> selectedDate = "$year-$month"
                2-> selectedDate = year
                else->{}
            }

            // Runs only after filterVariables is updated, because drawGraph and salesData read the
            // interval and data type from it.
            drawGraph(selectedDate)

        })

        alertDialog.create().show()

        // Always false; the dialog is shown without waiting for the user.
        return false
    }

    //------------------------------------------------------------------------------------

    private fun initCoolAnimations(){
        //Initialize the button bounce animation
        bubbleBounceAnim = AnimationUtils.loadAnimation(this,R.anim.button_bounce_effect)
        popZoomAnimation = AnimationUtils.loadAnimation(this,R.anim.button_zoom_effect_light)
        // The bounce interpolator is set only on bubbleBounceAnim, which the filter button plays
        // when tapped.
        val mBounceInterpolator = App.AnimationClasses.BounceInterpolator(0.2, 20.0)
        bubbleBounceAnim.setInterpolator(mBounceInterpolator)
    }

    //------------------------------------------------------------------------------------

    private fun salesData(date: String, intervalSelected: Int, storeID: Int): ArrayList<LineDataSet>
    {
        // This list is filled inside the asynchronous response callback, so the value returned at
        // the end of this method is still empty when the caller gets it.
        var lineDataSetList = ArrayList<LineDataSet>()
        var salesEntryList = ArrayList<Entry>()
        var revenueEntryList = ArrayList<Entry>()
        var costEntryList = ArrayList<Entry>()
        var profitEntryList = ArrayList<Entry>()
        val labels: MutableList<String> = ArrayList()
        var totalRev = 0F
        var totalSales = 0F
        var totalCost = 0F
        var totalGrossProfit = 0F
        // The request body carries the date string, the interval index and initData.store_id.
        val jsonObject = JSONObject()
        jsonObject.put("date",date)
        jsonObject.put("intervalselected",intervalSelected)
        jsonObject.put("storeid",initData.store_id)

        // The loading bar is stopped in both the success and the error callbacks, so it closes
        // however the request ends.
        loadingDialog.startLoadingBar()           //Start the loading bar

        //Request the sales and revenue data
        var jsonObjectRequest = JsonObjectRequest(Request.Method.POST, App.ServerConstants().URL_GET_VENDORS,jsonObject,{ response->
            loadingDialog.stopLoading()           //Stop the loading bar
            try{
                // A missing "res" key or a malformed item throws here and is caught below, which
                // shows the failure toast.
                val jsonArray = response.getJSONArray("res")
                val len = jsonArray.length()
                var gson = Gson()

                // With an empty array, all four series and the labels stay empty, totals stay 0.0,
                // and the chart is still set, with nothing plotted.
                if(len > 0){
                    for (i in 0 until len){
                        val respObj = jsonArray.getJSONObject(i)

                        val salesRevItem= gson.fromJson(respObj.toString(),SalesRevItem::class.java)
                        // timeStp is used as the x value after toFloat and is also kept as the
                        // entry's data and as a label. If timeStp cannot be parsed as a number,
                        // the whole response ends in the failure toast.
                        salesEntryList.add(Entry(salesRevItem.timeStp.toFloat(),salesRevItem.nSales.toFloat(),salesRevItem.timeStp))
                        revenueEntryList.add(Entry(salesRevItem.timeStp.toFloat(),salesRevItem.tRev.toFloat(),salesRevItem.timeStp))
                        costEntryList.add(Entry(salesRevItem.timeStp.toFloat(),salesRevItem.tCost.toFloat(),salesRevItem.timeStp))
                        // Gross profit is worked out locally rather than read from the server; for
                        // example, tRev 150 and tCost 90 give a y value of 60.
                        profitEntryList.add(Entry(salesRevItem.timeStp.toFloat(),(salesRevItem.tRev-salesRevItem.tCost).toFloat(),salesRevItem.timeStp))
                        labels.add(salesRevItem.timeStp)

                        // Four totals are accumulated, but only totalRev is shown on screen.
                        totalSales += salesRevItem.nSales
                        totalRev+=salesRevItem.tRev
                        totalCost +=salesRevItem.tCost
                        totalGrossProfit += (salesRevItem.tRev-salesRevItem.tCost)
                    }

                }

                var dataSet1 = LineDataSet(revenueEntryList, getString(R.string.Revenue))
                var dataSet2 = LineDataSet(costEntryList, getString(R.string.Costs))
                var dataSet3 = LineDataSet(profitEntryList, getString(R.string.Gross_profit))
                var dataSet4 = LineDataSet(salesEntryList, getString(R.string.Sales))

                // dataSet1 (revenue) keeps the library's default line colour, while the other
                // three series get explicit colours.
                dataSet1.setDrawCircles(false)
                dataSet1.setDrawValues(false)

                dataSet2.setColor(Color.rgb(255,180,180))
                dataSet2.setCircleColor(Color.rgb(255,180,180))
                dataSet2.setDrawCircles(false)
                dataSet2.setDrawValues(false)

                dataSet3.setColor(Color.rgb(180,255,180))
                dataSet3.setCircleColor(Color.rgb(180,255,180))
                dataSet3.setDrawCircles(false)
                dataSet3.setDrawValues(false)

                dataSet4.setColor(Color.rgb(255,153,0))
                dataSet4.setCircleColor(Color.rgb(255,153,0))
                dataSet4.setDrawCircles(false)
                dataSet4.setDrawValues(false)

                lineDataSetList.add(dataSet1)
                lineDataSetList.add(dataSet2)
                lineDataSetList.add(dataSet3)
                lineDataSetList.add(dataSet4)

                binding.contentRevenueReport.txtRevTotal.setText(totalRev.toString())

                //Initialise the X Axis Labels using the list of time stamps
                binding.contentRevenueReport.linechartViewRevRep.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
                // Any revDataType outside 0 to 4 leaves the chart's previous data in place.
                when(filterVariables.revDataType) {

                    0 -> binding.contentRevenueReport.linechartViewRevRep.setData(LineData(dataSet1,dataSet2,dataSet3))
                    1 -> binding.contentRevenueReport.linechartViewRevRep.setData(LineData(dataSet1))
                    2 -> binding.contentRevenueReport.linechartViewRevRep.setData(LineData(dataSet3))
                    3 -> binding.contentRevenueReport.linechartViewRevRep.setData(LineData(dataSet2))
                    4 -> binding.contentRevenueReport.linechartViewRevRep.setData(LineData(dataSet4))
                    else -> {}
                }

                binding.contentRevenueReport.linechartViewRevRep.animateY(1000)
                // invalidate forces a redraw with the new data; animateY starts the rise-in
                // animation over 1000 ms.
                binding.contentRevenueReport.linechartViewRevRep.invalidate()
                binding.contentRevenueReport.txtRevTotal.text = totalRev.toString()

            }catch (e: Exception){
                // Here `this` is the activity, because the callback is a lambda and not an object
                // expression.
                Toast.makeText(this, getString(R.string.fail_msg), Toast.LENGTH_SHORT).show()
            }

        },{error -> //Error in processing the response
            loadingDialog.stopLoading()           //Stop the loading bar
            Toast.makeText(this, getString(R.string.fail_msg), Toast.LENGTH_SHORT).show()
        })
        //Add the request to the Volley request queue
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

        // Returned before Volley delivers the response, so the list is empty at this point.
        return lineDataSetList
    }
}
