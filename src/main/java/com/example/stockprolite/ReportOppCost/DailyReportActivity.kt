/*
 * Shows one store's sales for a single day as a bar chart with day totals, and on request as a
 * table in a dialog. onCreate copies the session values from the launching intent into initData
 * and asks for today's sales. getDailySales posts the store id and date with Volley, parses the
 * "res" array with Gson into DailySalesItem objects, stores them in the companion list, and passes
 * them to the list overload of drawGraph. The table dialog reads that companion list, so it shows
 * whatever the last successful response held. A delayed check of per-store preferences may show a
 * cancel-sale tutorial that can open SalesHistoryActivity with the same session extras.
 */
package com.example.stockprolite.ReportOppCost

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.bumptech.glide.Glide
import com.example.stockprolite.App
import com.example.stockprolite.Json_to_Kotlin.DailySalesItem
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.R
import com.example.stockprolite.VolleySingleton
import com.example.stockprolite.databinding.ActivityDailyReportBinding
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.json.JSONObject

class DailyReportActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other use; the list overload of drawGraph reaches the chart
     * and the two total TextViews through it.
     */
    private lateinit var binding: ActivityDailyReportBinding
    lateinit var constItemsTable : TableLayout
    /**
     * Holds the flag that forUserTraining reads from this store's preferences.
     */
    private var firstTime_viewReport : Boolean = false

    companion object {
        /**
         * Lives in the companion object, so every instance of the activity shares it and it
         * outlives each one. Each successful response replaces it with a new list, and
         * showDataInTable builds its rows from it.
         */
        var dailyReportsItemDataList : ArrayList<DailySalesItem> = ArrayList<DailySalesItem>()

    }
    /**
     * Filled from the intent extras in onCreate. store_id goes into each request body and into the
     * preferences file name, and every field is forwarded when the sales history screen is opened.
     */
    private  var initData : InitData = InitData()

    /**
     * Set to today's yyyy-MM-dd string in onCreate, before the first request.
     */
    var selectedDate = ""
    var filterVariables = App.Utilities.MvtFilterVariables()
    var numberPickerVariables = App.Utilities.NumberPickerVariables()

    /**
     * Built with this activity when the instance is constructed. getDailySales starts it before
     * queueing a request, and both the success and the error callback stop it.
     */
    private var loadingDialog = App.Utilities.LoadingDialog(this@DailyReportActivity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDailyReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bundle = intent.extras
        try {

            // bundle!! and each getString!! throw when the extras or a string extra are missing,
            // which jumps to the empty catch, so neither the first request nor the tutorial check
            // runs. A missing int extra does not throw and yields 0.
            initData.company_id = bundle!!.getInt("companyID")
            initData.company_name = bundle.getString("companyName")!!
            initData.company_nuit = bundle.getString("companyNuit")!!
            initData.store_id = bundle.getInt("storeID")
            initData.store_address = bundle.getString("storeAddress")!!
            initData.min_stock = bundle.getInt("minStock")
            initData.vnd_movement = bundle.getInt("vendorMvt")
            initData.remainig = bundle.getInt("remainig")
            initData.user_id = bundle.getInt("userID")
            initData.user_email = bundle.getString("userEmail")!!
            initData.user_password = bundle.getString("userPassword")!!
            initData.user_type = bundle.getInt("userType")

            selectedDate = today()
            drawGraph(selectedDate)

            // The tutorial check is handed to App.Utilities.Delayer with 1900 instead of running
            // at once.
            App.Utilities.Delayer.delay(1900) {
                forUserTraining()
            }

        }catch (_: Exception){

        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_report_data_display, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        return when (item.itemId) {
            // Opens the table dialog built from the most recently loaded list, and returns true to
            // mark the click as handled.
            R.id.menu_item_display_in_table -> {
                showDataInTable()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * This String overload only starts the request; the chart is drawn later, when the response
     * callback calls the list overload. Exceptions thrown while building or queueing the request
     * are swallowed.
     */
    private fun drawGraph(date: String) {
        try {
            getDailySales(date)
        } catch (_: Exception) {

        }
    }

    fun today(): String {
        // Uses the same yyyy-MM-dd shape that showDatePicker builds, with the device's default
        // locale and time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = Date()
        return sdf.format(date)
    }

    /**
     * The picker always opens on the current date from Calendar, not on the date last shown.
     */
    fun showDatePicker(view: View) {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        //two-digit day and month texts for the date string
        val dayArr = arrayOf("00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12",
            "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
            "30", "31")
        // DatePickerDialog reports the month zero-based and the day one-based. So month index 2
        // maps to monthArr[2] = "03", and day 7 maps to dayArr[7] = "07". Index 0 of dayArr is
        // never picked.
        val monthArr = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")

        // The chosen date goes straight into a new request; selectedDate keeps its earlier value.
        DatePickerDialog(this, { _, selectedYear, monthOfYear, dayOfMonth ->
            drawGraph(selectedYear.toString() + "-" + monthArr[monthOfYear] + "-" + dayArr[dayOfMonth])
        }, year, month, day).show()
    }


    /**
     * Builds a header row plus one row per entry of the shared list inside a freshly inflated
     * layout, then shows it in a modal dialog. With an empty list, only the header appears.
     */
    fun showDataInTable() {
        //inflate one modal layout for alert dialog
        val inflater = layoutInflater
        val inflate_view = inflater.inflate(R.layout.modal_daily_rep_bar_table,null)


        //extract table view from inflate_view(modal)
        val tableLayout : TableLayout = inflate_view.findViewById(R.id.table_view_daily_sales)

        //setup tables headers
        addHeader_dailyReport(tableLayout)

        //add items rows
        for (item in dailyReportsItemDataList){
            // A row that throws while it is built is left out, and the remaining rows are still
            // added.
            try {
                addRow_dailyReport(item, tableLayout)
            }catch (_: Exception){

            }
        }
        tableLayout.setColumnStretchable(1, true)

        //alert dialog builder
        val alertDialog = AlertDialog.Builder(inflate_view.context)
        alertDialog.setTitle(getString(R.string.Daily_report))
        alertDialog.setView(inflate_view)
        // Not cancelable, so only the Ok button closes the dialog. Its empty handler is enough,
        // because the button dismisses the dialog by itself.
        alertDialog.setCancelable(false)

        //if "ok button' press dismiss alert
        alertDialog.setPositiveButton("Ok") { _, _ -> }
        val customAlert = alertDialog.create()
        customAlert.show()


    }

    /**
     * removeAllViews clears the table, so the header is always the first row. TextView.width takes
     * pixels, so the Item and price columns get fixed pixel widths of 85 and 70. Column 1, the
     * price column, stretches to fill the spare width.
     */
    private fun addHeader_dailyReport(myTableLayout: TableLayout) {
        myTableLayout.removeAllViews()
        myTableLayout.setColumnStretchable(1, true)

        val myRow = TableRow(this)
        myRow.layoutParams = TableRow.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT
        )

        val txts0 = TextView(this)
        val txts1 = TextView(this)
        val txts2 = TextView(this)
        val txts3 = TextView(this)
        val txts4 = TextView(this)
        txts0.text = "Item"
        txts0.setBackgroundColor(Color.rgb(255, 153, 0))
        txts0.setPadding(6, 6, 6, 6)
        txts0.setTextColor(Color.rgb(255, 255, 255))
        txts0.width = 85

        txts1.text = "Preço"
        txts1.setBackgroundColor(Color.rgb(255, 153, 0))
        txts1.setPadding(6, 6, 6, 6)
        txts1.setTextColor(Color.rgb(255, 255, 255))
        txts1.width = 70

        txts2.text = "N. vendas"
        txts2.setBackgroundColor(Color.rgb(255, 153, 0))
        txts2.setPadding(6, 6, 6, 6)
        txts2.setTextColor(Color.rgb(255, 255, 255))

        txts3.text = "Rendimento"
        txts3.setBackgroundColor(Color.rgb(255, 153, 0))
        txts3.setPadding(6, 6, 6, 6)
        txts3.setTextColor(Color.rgb(255, 255, 255))

        txts4.text = "Restante"
        txts4.setBackgroundColor(Color.rgb(255, 153, 0))
        txts4.setPadding(6, 6, 6, 6)
        txts4.setTextColor(Color.rgb(255, 255, 255))

        myRow.addView(txts0)
        myRow.addView(txts1)
        myRow.addView(txts2)
        myRow.addView(txts3)
        myRow.addView(txts4)

        myTableLayout.addView(
            myRow,
            TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT
            )
        )
        myTableLayout.setColumnStretchable(1, true)
    }

    /**
     * Fills the cells in the same order as the header. The revenue cell is price times sold: price
     * 25 with 4 sold shows 100 in that column, beside 4 sold and the item's left value.
     */
    private fun addRow_dailyReport(item: DailySalesItem, myTableLayout: TableLayout) {
        myTableLayout.setColumnStretchable(1, true)

        val myRow = TableRow(this)
        myRow.layoutParams = TableRow.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT
        )

        val txts0 = TextView(this)
        val txts1 = TextView(this)
        val txts2 = TextView(this)
        val txts3 = TextView(this)
        val txts4 = TextView(this)
        txts0.text = item.desc
        txts0.setPadding(7, 2, 4, 2)
        txts1.text = item.price.toString()
        txts1.setPadding(7, 2, 4, 2)
        txts2.text = item.sold.toString()
        txts2.setPadding(7, 2, 4, 2)
        txts3.text = (item.price * item.sold).toString()
        txts3.setPadding(7, 2, 4, 2)
        txts4.text = item.left.toString()
        txts4.setPadding(7, 2, 4, 2)

        myRow.addView(txts0)
        myRow.addView(txts1)
        myRow.addView(txts2)
        myRow.addView(txts3)
        myRow.addView(txts4)

        myTableLayout.addView(
            myRow,
            TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT
            )
        )
        myTableLayout.setColumnStretchable(1, true)
    }


    /**
     * The preferences file name is the userTraining constant followed by the store id, so each
     * store keeps its own flag. The read defaults to false when the key is absent. The popup
     * appears only when true is stored, and false is then written back so it shows once. Any
     * exception is swallowed.
     */
    private fun forUserTraining() {
        try {


            //open user training sharedpreference of this store
            val sharedPreferences = getSharedPreferences(
                App.Constants.ForSharedPreferences().userTraining + initData.store_id,
                MODE_PRIVATE
            )
            //get state of first time viewing report
            firstTime_viewReport =
                sharedPreferences.getBoolean(
                    App.Constants.ForSharedPreferences().first_time_viewingReport,
                    false
                )

            //show_user_training
            if (firstTime_viewReport) {
                //show PopUp for cancelling sales
                show_cancelSale_popUp()

                //set not_first_time
                val editor = sharedPreferences.edit()  //call edit for preferences
                editor.putBoolean(
                    App.Constants.ForSharedPreferences().first_time_viewingReport,
                    false
                )
                // commit writes to disk at once, on the calling thread, before returning.
                editor.commit()  //update changes in preferences
            }


        } catch (_: Exception) {

        }
    }

    private fun show_cancelSale_popUp() {
        // Entries 0 and 1 of the returned texts fill the top and bottom paragraphs, so at least
        // two entries are needed.
        val txt = App.Constants.UserTutText(this@DailyReportActivity).getCancelSale_text()

        //inflate one modal layout for alert dialog
        val inflater = layoutInflater
        val inflate_view = inflater.inflate(R.layout.modal_user_training, null)

        //extract View For Texts
        val topText_txt: TextView = inflate_view.findViewById(R.id.tv_user_trn_top_paragraph)
        val bottomText_txt: TextView = inflate_view.findViewById(R.id.tv_user_trn_bottom_paragraph)
        val tutGif_img: ImageView = inflate_view.findViewById(R.id.imgV_user_trn_gif)

        //set texts
        topText_txt.text = txt[0]
        bottomText_txt.text = txt[1]

        //load GiFs
        Glide.with(this)
            .load(R.drawable.gif_cancel_sale)
            .into(tutGif_img)

        //alert dialog builder
        val alertDialog = AlertDialog.Builder(this@DailyReportActivity)
        alertDialog.setIcon(R.drawable.cart)
        alertDialog.setTitle(getString(R.string.How_cancel_sale))
        alertDialog.setView(inflate_view)
        // Not cancelable: the user leaves the tutorial only through its positive button.
        alertDialog.setCancelable(false)

        //if button pressed then open sales history
        alertDialog.setPositiveButton(getString(R.string.View_sales_history)) { _, _ ->

                //go to check salesment history
                val intent =
                    Intent(this@DailyReportActivity, SalesHistoryActivity::class.java)
                //use bundle
                val bundle = Bundle()
                //put data in bundle
                bundle.putInt("companyID", initData.company_id)
                // The keys are the same ones onCreate reads, so SalesHistoryActivity receives the
                // same session values this screen was started with.
                bundle.putString("companyName", initData.company_name)
                bundle.putString("companyNuit", initData.company_nuit)
                bundle.putInt("storeID", initData.store_id)
                bundle.putString("storeAddress", initData.store_address)
                bundle.putInt("minStock", initData.min_stock)
                bundle.putInt(
                    "vendorMvt",
                    initData.vnd_movement
                )
                bundle.putInt("remainig", initData.remainig)
                bundle.putInt(
                    "userID",
                    initData.user_id
                )
                bundle.putString(
                    "userEmail",
                    initData.user_email
                )
                bundle.putString(
                    "userPassword",
                    initData.user_password
                )
                bundle.putInt(
                    "userType",
                    initData.user_type
                )


                //add bundle in intent and start activity
                intent.putExtras(bundle)
                startActivity(intent)

        }

        val customAlert = alertDialog.create()
        customAlert.show()
    }


    /**
     * Sends {"storeid", "date"} as the POST body. On success it parses the reply into a fresh
     * list, publishes it to the shared list and redraws the chart.
     */
    private fun getDailySales(date: String) {
        // A new list is built for each request. If parsing fails partway, the assignment below is
        // never reached and the previous shared list stays as it was.
        val dailySalesList = ArrayList<DailySalesItem>()
        val jsonObject = JSONObject()

        jsonObject.put("storeid", initData.store_id)
        jsonObject.put("date", date)
        loadingDialog.startLoadingBar()
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST,
            App.ServerConstants().URL_GET_DAILY_SALES,
            jsonObject,
            { response ->
                loadingDialog.stopLoading()
                try {

                    val gson = Gson()
                    // A reply without a "res" array throws here. The catch leaves the chart, the
                    // totals and the shared list unchanged.
                    val jsonArray = response.getJSONArray("res")

                    for (i in 0 until jsonArray.length()) {
                        val respObj = jsonArray.getJSONObject(i)
                        // Each element is turned back into a string so that Gson can map its
                        // fields onto DailySalesItem.
                        val dailySalesItem = gson.fromJson(
                            respObj.toString(),
                            DailySalesItem::class.java
                        )
                        dailySalesList.add(dailySalesItem)
                    }

                    // The list is published before drawing, so the table dialog always matches the
                    // chart that was last drawn.
                    dailyReportsItemDataList = dailySalesList
                    drawGraph(dailySalesList)

                } catch (e: Exception) {
                }
            },
            {
                // On a network or server error, only the loading dialog is closed; the chart and
                // the shared list keep their previous contents.
                loadingDialog.stopLoading()
            }

        )
        // Volley delivers both callbacks on the main thread, so they can touch views directly.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Builds one bar per item, using the item's index as the x position, and writes the day's
     * totals into the two TextViews.
     */
    private fun drawGraph(dailySalesList: ArrayList<DailySalesItem>) {
        var totalRev = 0.0f
        var totalSales = 0.0f

        val labels = ArrayList<String>()
        val revenueEntries = ArrayList<BarEntry>()
        val lossesEntries = ArrayList<BarEntry>()

        val days2 = ArrayList<String>()
        val salesEntries = ArrayList<BarEntry>()



        // Bar x positions are 0, 1, 2, … in list order, so IndexAxisValueFormatter labels bar i
        // with labels[i], the item's desc.
        var i = 0f
        // Two items with price 25 sold 4 and price 10 sold 3 give revenue bars of 100 and 30 at x
        // 0 and 1. totalRev becomes 130.0 and totalSales becomes 7.0.
        for (item in dailySalesList) {
            revenueEntries.add(BarEntry(i, (item.price * item.sold).toFloat(), item.desc))
            salesEntries.add(BarEntry(i, (item.sold).toFloat(), item.desc))
            labels.add(item.desc)
            i++
            totalRev += (item.price * item.sold).toFloat()
            totalSales += item.sold.toFloat()
        }

        // Creating BarDataSet object for revenue
        val revDataSets = BarDataSet(revenueEntries, getString(R.string.Revenue))

        // Creating BarDataSet object for sales
        val salesDataSets = BarDataSet(salesEntries, getString(R.string.Sales))

        // Collecting BarDataSet objects

        val BarDataSetList = ArrayList<IBarDataSet>()
        BarDataSetList.add(revDataSets)

        BarDataSetList.add(salesDataSets)

        // Setting totals and data to barChart
        binding.contentDailyReport.txtDayRev.text = totalRev.toString()
        // The totals are Floats, so they always show with a decimal part, such as "130.0".
        binding.contentDailyReport.txtViewDaySales.text = totalSales.toString()

        val xAxis = binding.contentDailyReport.barchartViewDailyRep.xAxis
        // IndexAxisValueFormatter maps an x value of i to labels[i]. This works only because the
        // entries are placed at 0, 1, 2 in the same order the labels were added.
        xAxis.valueFormatter = IndexAxisValueFormatter(labels)

        // BarData receives only BarDataSetList[0], the revenue set, so each bar shows an item's
        // revenue.
        binding.contentDailyReport.barchartViewDailyRep.data =
            BarData(BarDataSetList[0] )

        // Applying animation
        binding.contentDailyReport.barchartViewDailyRep.animateY(600)


        // Refreshing BarChart
        binding.contentDailyReport.barchartViewDailyRep.invalidate()
    }
}
