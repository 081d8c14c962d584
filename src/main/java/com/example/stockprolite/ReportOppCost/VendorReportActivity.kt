/*
 * Shows a bar chart of per-vendor sales for one store over a chosen day, month or year. onCreate
 * reads the user and store ids from the intent, loads today's figures and wires the filter button
 * to a dialog. The dialog turns picker values into a "yyyy-MM-dd", "yyyy-MM" or "yyyy" string and
 * passes it to getVendorSales. getVendorSales POSTs the store id and that string through Volley,
 * parses the "res" array with Gson into VendorSalesItem objects and hands them to drawGraph.
 * Filter choices live in companion-object fields shared by every instance of the activity.
 */
package com.example.stockprolite.ReportOppCost

import android.graphics.Color
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.example.stockprolite.App
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.Json_to_Kotlin.VendorSalesItem
import com.example.stockprolite.R
import com.example.stockprolite.VolleySingleton
import com.example.stockprolite.databinding.ActivityVendorReportBinding
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

class VendorReportActivity : AppCompatActivity() {
    companion object {
        /**
         * Companion fields outlive a single screen, so the interval chosen in the dialog is kept
         * across instances of this activity.
         */
        var filterVariables = App.Utilities.VendorSalesVariables()
        var numberPickerVariables = App.Utilities.NumberPickerVariables()
    }
    private lateinit var binding: ActivityVendorReportBinding
    lateinit var bubbleBounceAnim: Animation
    lateinit var popZoomAnimation: Animation
    var initData = InitData()
    /**
     * Shown before each request and hidden in both the success and error listeners.
     */
    private val loadingDialog = App.Utilities.LoadingDialog(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVendorReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before the click listener is set, since the listener uses the lateinit
        // bubbleBounceAnim.
        initCoolAnimations()
        var bundle = intent.extras
        try {
            // bundle!! throws when there are no extras; the empty catch then swallows it, leaving
            // no data loaded and the filter button without a listener.
            initData.user_id = bundle!!.getInt("userID")
            initData.store_id = bundle.getInt("storeID")

            // get data for that day
            getVendorSales(today())
            // The first load always uses today's full date, so the day granularity is the default.
            binding.contentVendorReport.vendRepTitle.text = getString(R.string.Sales_log) + " " + getString(R.string.Today)

            binding.vendRepFilterBtn.setOnClickListener{
                binding.vendRepFilterBtn.startAnimation(bubbleBounceAnim)
                openVendorSalesFilterDialog()
            }
        }
        catch (e: Exception) {}
    }

    private fun today():String{
        // Zero-padded pattern, so year, month and day sit at fixed offsets 0-4, 5-7 and 8-10,
        // which the dialog's substring calls rely on.
        var sdf = SimpleDateFormat("yyyy-MM-dd")
        var date = Date()
        return sdf.format(date)
    }

    private fun openVendorSalesFilterDialog():Boolean{
        var inflater = layoutInflater
        var alertLayout = inflater.inflate(R.layout.modal_vendor_sales_report_filter, null)
        var timeIntervalSpinner:Spinner = alertLayout.findViewById(R.id.venSales_fltr_interval_type)
        var dayPicker:NumberPicker = alertLayout.findViewById(R.id.venSales_fltr_day_picker)
        var monthPicker:NumberPicker = alertLayout.findViewById(R.id.venSales_fltr_month_picker)
        var yearPicker:NumberPicker = alertLayout.findViewById(R.id.venSales_fltr_year_picker)

        // 1: set adapter to spinner
        var intervals = arrayOf(getString(R.string.Day), getString(R.string.Month), getString(R.string.Year))
        // Spinner positions 0, 1 and 2 are Day, Month and Year, and the positive button stores the
        // position as vsTimeInterval.
        timeIntervalSpinner.adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, intervals)

        var currDate = today()

        // 2: daypicker
        dayPicker.displayedValues = numberPickerVariables.days
        dayPicker.minValue = 0
        dayPicker.maxValue = numberPickerVariables.days.size - 1
        dayPicker.wrapSelectorWheel = true
        // Picker values are zero-based indices, so day 7 selects index 6; this matches only if
        // days[k] is day k+1.
        dayPicker.value = currDate.substring(8, 10).toInt() - 1

        // 3: month picker
        monthPicker.displayedValues = numberPickerVariables.monthsString
        monthPicker.minValue = 0
        monthPicker.maxValue = numberPickerVariables.monthsString.size - 1
        monthPicker.wrapSelectorWheel = true
        // Same index scheme as the day picker: month 3 selects index 2 in monthsString.
        monthPicker.value = currDate.substring(5, 7).toInt() - 1

        // 4: year picker
        yearPicker.minValue = 2019
        yearPicker.maxValue = 2999
        yearPicker.wrapSelectorWheel = true
        // Unlike the other pickers, this one holds the actual year rather than an index, so the
        // value is set directly.
        yearPicker.value = currDate.substring(0, 4).toInt()


        var alert = AlertDialog.Builder(this).apply {
            setIcon(R.drawable.cart)
            setTitle(getString(R.string.Filter))
            setView(alertLayout)
            // Not cancelable, so the dialog closes only through its two buttons.
            setCancelable(false)

            // Cancel leaves filterVariables untouched and triggers no reload.
            setNegativeButton(getString(R.string.Cancel)){ dialog, whichButton ->
            }
            setPositiveButton(getString(R.string.Gen_data)){ dialog, whichButton ->
                // update the static class filter settings
                filterVariables.vsVendorSelected = 0
                filterVariables.vsTimeInterval = timeIntervalSpinner.selectedItemPosition

                var pickedYear = yearPicker.value.toString()
                // The request string uses the months and days arrays, not the display names. It
                // matches today()'s "yyyy-MM-dd" only if those entries are two-digit strings.
                var pickedMonth = numberPickerVariables.months[monthPicker.value]
                var pickedDay = numberPickerVariables.days[dayPicker.value]

                // yyyy-MM-dd
                var finalDate = pickedYear + "-" + pickedMonth + "-" + pickedDay
                var finalDateDisplay = pickedDay + " " + numberPickerVariables.monthsString[monthPicker.value] + ", " + pickedYear

                // show "Today" when the picked date is today
                if(finalDate == today()){
                    finalDateDisplay = getString(R.string.Today)
                }
                // Interval 0 keeps the full date, 1 cuts it to "yyyy-MM" and 2 to "yyyy". The
                // server receives every granularity in the same "date" field.
                when(filterVariables.vsTimeInterval){
                    1 -> {
                        finalDate = pickedYear + "-" + pickedMonth
                        // The month name comes from SalesHistoryActivity's companion picker
                        // variables and is joined to the year with " de ".
                        finalDateDisplay = SalesHistoryActivity.numberPickerVariables.monthsString[monthPicker.value] + " de " + pickedYear
                    }
                    2 -> {
                        finalDate = pickedYear
                        finalDateDisplay = pickedYear
                    }
                }
                binding.contentVendorReport.vendRepTitle.text = getString(R.string.Sales_log) + ": '" + finalDateDisplay + "'"
                getVendorSales(finalDate)
            }
        }
        var dialog = alert.create()
        dialog.show()

        // Returns false; the click listener ignores the result, and the real work happens in the
        // positive-button callback.
        return false
    }

    private fun initCoolAnimations(){
        // initialize the bounce animation for UI objects
        bubbleBounceAnim = AnimationUtils.loadAnimation(this, R.anim.button_bounce_effect)
        popZoomAnimation = AnimationUtils.loadAnimation(this, R.anim.button_zoom_effect_light)

        // Only the bounce animation gets this custom interpolator; popZoomAnimation keeps whatever
        // its resource defines.
        var mBounceInterpolator = App.AnimationClasses.BounceInterpolator(0.2, 20.0  )
        bubbleBounceAnim.setInterpolator(mBounceInterpolator)
    }

    private fun getVendorSales(date:String){
        var jsonObj = JSONObject()
        // The request body carries two keys, "storeid" and "date".
        jsonObj.put("storeid", initData.store_id)
        jsonObj.put("date", date)

        // send it to the server
        var URL = App.ServerConstants().URL_GET_VENDOR_SALES

        // A fresh list per call, so each response fully replaces the chart contents.
        var vendorSalesArr = arrayListOf<VendorSalesItem>()
        vendorSalesArr.clear()
        loadingDialog.startLoadingBar()
        var jsonObjReq = JsonObjectRequest(Request.Method.POST, URL, jsonObj,
            Response.Listener { response ->
                loadingDialog.stopLoading()
                // A missing "res" key or a Gson failure lands in the catch, which shows fail_msg
                // and leaves the previous chart on screen.
                try {
                    val gson = Gson()
                    var responseArr = response.getJSONArray("res")
                    // An empty array still reaches drawGraph, which then clears the chart and
                    // shows totals of 0.0.
                    if(responseArr.length() > 0){
                        for (i in 0..(responseArr.length()-1)){
                            var responseItem = responseArr.getJSONObject(i)
                            // Each object is re-serialised and parsed by Gson; keys email,
                            // numSales, tRevenue and tCost fill the matching fields.
                            var vendorSalesItem = gson.fromJson(responseItem.toString(), VendorSalesItem::class.java)
                            vendorSalesArr.add(vendorSalesItem)
                        }
                    }

                    // draw the graph
                    drawGraph(vendorSalesArr)
                }
                catch (e:Exception){ Toast.makeText(this, getString(R.string.fail_msg), Toast.LENGTH_SHORT).show() }
            },
            Response.ErrorListener { error ->
                loadingDialog.stopLoading()
                Toast.makeText(this, getString(R.string.fail_msg), Toast.LENGTH_SHORT).show()
            })
        // Volley delivers both listeners on the main thread, so they can touch views and show
        // toasts directly.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq)
    }

    private fun drawGraph(vendorSalesArr:ArrayList<VendorSalesItem>){
        var totalRevenue = 0.0f
        // A Float because the total is printed in the legend label along with the revenue total.
        var numberSales = 0.0f
        var barDataSetsArr = arrayListOf<BarDataSet>()
        var labels = arrayListOf<String>()


        var barDataRevenues = ArrayList<BarEntry>()
        var barDataNumSales = ArrayList<BarEntry>()
        var i = 0;
        for (vendSale in vendorSalesArr){
            labels.add(vendSale.email)
            // The x position i is the vendor's index in labels, so IndexAxisValueFormatter prints
            // that vendor's email under its bar.
            barDataNumSales.add(BarEntry(i.toFloat(), vendSale.numSales.toFloat(), vendSale.email))
            barDataRevenues.add(BarEntry(i.toFloat(), vendSale.tRevenue.toFloat(), vendSale.email))
            totalRevenue += vendSale.tRevenue
            numberSales += vendSale.numSales
            i+=1
        }

        // build the revenue and sales data sets
        var revenueDataSet = BarDataSet(barDataRevenues, getString(R.string.Revenue) + ": " + totalRevenue.toString())
        // The legends embed the totals. For example, revenues 10.5 and 4.5 give "Revenue: 15.0",
        // and sales of 3 and 2 give "Sales: 5.0".
        var salesDataSet = BarDataSet(barDataNumSales, getString(R.string.Sales) + ": " + numberSales.toString())
        salesDataSet.setColor(Color.rgb(255, 153, 0))

        // attatch them to list
        barDataSetsArr.add(salesDataSet)
        // The sales set sits at index 0 and the revenue set at index 1.
        barDataSetsArr.add(revenueDataSet)


        var xAxis = binding.contentVendorReport.vendRepVendorSalesGraph.xAxis
        xAxis.valueFormatter = IndexAxisValueFormatter(labels)

        // BarData receives only index 1, the revenue set, so the chart draws revenue bars with the
        // revenue total as its legend.
        binding.contentVendorReport.vendRepVendorSalesGraph.data = BarData(barDataSetsArr[1])
        // Animates both axes over 300 ms.
        binding.contentVendorReport.vendRepVendorSalesGraph.animateXY(300, 300)
        // invalidate forces a redraw with the new data.
        binding.contentVendorReport.vendRepVendorSalesGraph.invalidate() // refresh
    }
}
