/*
 * Shows a log of stock movements for one store and lets the user filter it by movement type,
 * operator and a day, month or year. onCreate reads the ids from the launching intent, connects
 * the adapter to mvtList and loads today's movements. After that, the filter dialog calls
 * loadStockMvt, which sets the title and calls getMovementExtract to POST the filter and refill
 * mvtList. getItemsMoved is the one method that is not private: it fetches the item lines of one
 * movement and shows them in a receipt dialog, where gblMvtTypeInt picks the supplier or
 * destination section. filterVariables and gblMvtTypeInt are the state that the dialogs and the
 * requests share.
 */
package com.example.stockprolite.ReportOppCost

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.example.stockprolite.App.AnimationClasses.BounceInterpolator
import com.example.stockprolite.App.MovementsReportAdapter
import com.example.stockprolite.App.ServerConstants
import com.example.stockprolite.App.Utilities.LoadingDialog
import com.example.stockprolite.App.Utilities.MvtFilterVariables
import com.example.stockprolite.App.Utilities.NumberPickerVariables
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.Json_to_Kotlin.MovedItemsItem
import com.example.stockprolite.Json_to_Kotlin.MovementItem
import com.example.stockprolite.R
import com.example.stockprolite.VolleySingleton
import com.example.stockprolite.databinding.ActivityMovementsReportBinding
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

class MovementsReportActivity : AppCompatActivity() {

    /**
     * Of these ids only store_id is read, by getMovementExtract; the company and user ids are
     * stored but not used in this class.
     */
    private var initData = InitData()
    lateinit var adapter : MovementsReportAdapter
    /**
     * Written only by onCreate from today(), so it always keeps the 10-character yyyy-MM-dd form
     * that the filter dialog slices by fixed offsets.
     */
    var selectedDate = ""
    /**
     * Holds the filter dialog's spinner positions; getMovementExtract sends mvtType and
     * mvtOperatorType with every request, so a filter applied once also governs later loads.
     */
    var filterVariables = MvtFilterVariables()
    var numberPickerVariables = NumberPickerVariables()
    lateinit var popZoomAnimation: Animation
    lateinit var bubbleBounceAnim : Animation
    /**
     * The same list instance is given to the adapter; getMovementExtract clears and refills it in
     * place and then calls notifyDataSetChanged.
     */
    var mvtList = ArrayList<MovementItem>()
    /**
     * Spinner position (0 to 3) of the movement type behind the list on screen; it is copied from
     * filterVariables only after a response parses, and it indexes the four-entry visibility
     * arrays in openMovedItemsDialog.
     */
    var gblMvtTypeInt = 0
    private var loadingDialog = LoadingDialog(this)


    private lateinit var binding: ActivityMovementsReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityMovementsReportBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Throws if the activity is started without extras; a missing key yields 0, as
        // Bundle.getInt does by default.
        val bundle = intent.extras!!

        initData.company_id = bundle.getInt("companyID")
        initData.store_id = bundle.getInt("storeID")
        initData.user_id = bundle.getInt("userID")

        // The adapter must exist before loadStockMvt runs, because getMovementExtract calls
        // adapter.notifyDataSetChanged and reading a lateinit before it is assigned throws.
        adapter = MovementsReportAdapter(this, mvtList, this)

        binding.contentMovementsReport.lvMovements.adapter = adapter

        selectedDate = today()

        loadStockMvt(selectedDate, getString(R.string.Entries))

        //Init cool animations
        initCoolAnimations()

        // bubbleBounceAnim is lateinit, so initCoolAnimations must run before this listener can
        // fire, which it does just above.
        binding.mvtExtractOpenFilterBtn.setOnClickListener {
            binding.mvtExtractOpenFilterBtn.startAnimation(bubbleBounceAnim)
            openMvtFilterDialog()
        }

    }

    /**
     * Builds the title from the type label and a readable date, then starts the request. A
     * 7-character date counts as yyyy-MM: for "2023-07" the index is 7 - 1 = 6, so the title shows
     * monthsString[6] followed by " 2023". A year ("2023") or a full day ("2023-07-14") is shown
     * as given. The type argument only labels the title; the request takes its type from
     * filterVariables.
     */
    private fun loadStockMvt(date: String, type: String){
        //Before we fetch movements , first let's write the "header"
        //'Log of (type), date'
        var dateToShow = date
        // '2023-07'
        if(date.length == 7){
            // '07'
            val monthStringIndex = date.substring(5, 7).toInt() - 1
            //As in [January, February...December]
            val selectedMonthString = numberPickerVariables.monthsString[monthStringIndex]
            //Month name followed by the year
            dateToShow = "$selectedMonthString ${date.substring(0, 4)}"
        }

        binding.contentMovementsReport.txtMvtRepTitle.text = "${getString(R.string.Log_of)} ($type), $dateToShow"
        getMovementExtract(date)
    }

    /**
     * Builds the filter dialog with three spinners and day, month and year pickers that start from
     * selectedDate; nothing changes until the positive button is pressed. Day and month pickers
     * hold indexes, not values: month index 6 reads months[6] for the request while
     * monthsString[6] is what the user sees.
     */
    private fun openMvtFilterDialog(): Boolean {
        val inflater = layoutInflater
        val inflateView = inflater.inflate(R.layout.modal_mvt_report_filter, null)
        val mvtTypeSpinner = inflateView.findViewById<Spinner>(R.id.mvtfltr_mvt_type)
        val mvtOperatorSpinner = inflateView.findViewById<Spinner>(R.id.mvtfltr_operator_type)
        val mvtTimeIntervalSpinner = inflateView.findViewById<Spinner>(R.id.mvtfltr_interval_type)
        val mvtDayPicker = inflateView.findViewById<NumberPicker>(R.id.mvtfltr_day_picker)
        val mvtMonthPicker = inflateView.findViewById<NumberPicker>(R.id.mvtfltr_month_picker)
        val mvtYearPicker = inflateView.findViewById<NumberPicker>(R.id.mvtfltr_year_picker)
        // Full labels for the spinner; mvtTypesAsTitle holds the matching short labels at the same
        // positions, for the report title.
        val mvtTypes = arrayOf(getString(R.string.Inward), getString(R.string.Outward),
            getString(R.string.Inward_correction), getString(R.string.Outward_correction))
        val mvtTypesAsTitle = arrayOf(getString(R.string.Inward), getString(R.string.Outward),
            getString(R.string.Inward_correction_short), getString(R.string.Outward_correction_short))
        val mvtOperators = arrayOf(getString(R.string.All), getString(R.string.Operator), getString(R.string.Admin))
        val mvtIntervals = arrayOf(getString(R.string.Day), getString(R.string.Month), getString(R.string.Year))
        mvtTypeSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, mvtTypes)
        mvtOperatorSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, mvtOperators)
        mvtTimeIntervalSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, mvtIntervals)

        //Prepare the day picker
        mvtDayPicker.displayedValues = numberPickerVariables.days
        mvtDayPicker.minValue = 0
        mvtDayPicker.maxValue = numberPickerVariables.days.size -1
        mvtDayPicker.wrapSelectorWheel = true
        //Initialize it with the current selection
        mvtDayPicker.value = selectedDate.substring(8,10).toInt() - 1
        //Prepare the month picker
        mvtMonthPicker.displayedValues = numberPickerVariables.monthsString
        mvtMonthPicker.minValue = 0
        mvtMonthPicker.maxValue = numberPickerVariables.monthsString.size -1
        mvtMonthPicker.wrapSelectorWheel = true
        //Month strings for display and actual months for posing data to the database
        //Initialize it with the current selection
        mvtMonthPicker.value = selectedDate.substring(5,7).toInt() - 1
        //Prepare the year picker
        mvtYearPicker.minValue = 2019
        // Unlike day and month, the year picker's value is the year itself, so it goes into the
        // date string directly.
        mvtYearPicker.maxValue = 2999
        mvtYearPicker.wrapSelectorWheel = true
        //Initialize it with the current selection
        mvtYearPicker.value = selectedDate.substring(0, 4).toInt()

        //Finally, the alert dialog stuff
        val alertDialog : AlertDialog.Builder = AlertDialog.Builder(this)
        alertDialog.setIcon(R.drawable.cart)
        alertDialog.setTitle(getString(R.string.Filter))
        alertDialog.setView(inflateView)
        // Not cancelable, so the dialog closes only through Cancel, which changes nothing, or the
        // Gen_data button.
        alertDialog.setCancelable(false)
        alertDialog.setNegativeButton(getString(R.string.Cancel)) { _, _ -> }
        // The spinner positions are stored before the request is made, because getMovementExtract
        // reads the type and operator from filterVariables.
        alertDialog.setPositiveButton(getString(R.string.Gen_data)) { _, _ ->
            filterVariables.mvtType = mvtTypeSpinner.selectedItemPosition
            filterVariables.mvtOperatorType = mvtOperatorSpinner.selectedItemPosition
            filterVariables.mvtTimeInterval = mvtTimeIntervalSpinner.selectedItemPosition
            //Dates
            val year = mvtYearPicker.value.toString()
            val month = numberPickerVariables.months[mvtMonthPicker.value]
            val day = numberPickerVariables.days[mvtDayPicker.value]
            //We have our dates. What time interval do we choose the right date to request data?
            //Let's begin with a default
            var selectedDate = "$year-$month-$day"
            //Change the selected date according to the time interval chosen by the user
            when(filterVariables.mvtTimeInterval){
                // Interval 0 keeps yyyy-MM-dd, 1 trims it to yyyy-MM and 2 to yyyy. For example,
                // year 2024 with interval 1 gives "2024-" plus months[index], and loadStockMvt
                // shows a month name only when that string is 7 characters long.
                0 -> { //Do nothing and default chosen date will prevail
                }
                1 -> { //Drop off(omit) the day. We want all entries for the whole month
                    selectedDate = "$year-$month"
                }
                2 -> { //Drop off(omit) the month and the day. We want all entries for the whole year
                    selectedDate = year
                }
            }
            // The selectedDate built here is a local that shadows the field, so the field keeps
            // the date set in onCreate and the pickers reopen at that date. The title uses the
            // short label at the same spinner position.
            loadStockMvt(selectedDate, mvtTypesAsTitle[mvtTypeSpinner.selectedItemPosition])
        }

        alertDialog.create().show()
        return false
    }

    /**
     * Shows one movement as a receipt: header fields from mvtItem, one table row per moved item
     * with quantity, description, cost price and line total, then a blank row and a Total row.
     * Each line total is quantity times cost price, so 3 at 2.5 gives 7.5, and the sum of all
     * lines goes in the second column of the Total row.
     */
    private fun openMovedItemsDialog(mvtItem: MovementItem, listMovedItems: ArrayList<MovedItemsItem>){
        var totalSum = 0f
        val inflater = layoutInflater
        val inflateView = inflater.inflate(R.layout.modal_digital_receipt_mvt, null)

        val linearLayoutMakeMovement : LinearLayout = inflateView.findViewById(R.id.ll_make_mvt)
        val layout : LinearLayout = inflateView.findViewById(R.id.ll_get_mvt)
        // The receipt layout also holds a make-movement section, and hiding it leaves only the
        // display parts.
        linearLayoutMakeMovement.visibility = View.GONE

        //Supplier and destination section controls
        val toggleVisibilitySupplier = arrayOf(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE)
        val toggleVisibilityDest = arrayOf(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE)
        val linearLayoutSupplierSection : LinearLayout = inflateView.findViewById(R.id.get_mvt_supplier_section_data)
        val linearLayoutDestSection : LinearLayout = inflateView.findViewById(R.id.get_mvt_destination_section_data)
        // Indexed by movement type position: Inward (0) and Inward correction (2) show the
        // supplier section, while Outward (1) and Outward correction (3) show the destination
        // section.
        linearLayoutSupplierSection.visibility = toggleVisibilitySupplier[gblMvtTypeInt]
        linearLayoutDestSection.visibility = toggleVisibilityDest[gblMvtTypeInt]

        //Text views
        val tvSupplierName : TextView = inflateView.findViewById(R.id.tv_supplier_name)
        val txtMvtDest : EditText = inflateView.findViewById(R.id.get_mvt_txt_mvt_dest)
        val tvMvtOperator : TextView = inflateView.findViewById(R.id.tv_user_name)
        val tvMvtTime : TextView = inflateView.findViewById(R.id.tv_time)

        //Assign values
        tvSupplierName.text = mvtItem.supplier_name
        txtMvtDest.setText(mvtItem.mvt_destination)
        tvMvtOperator.text = mvtItem.user_email
        tvMvtTime.text = mvtItem.mvt_time_stamp

        //Items table controls
        val itemsTable : TableLayout = inflateView.findViewById(R.id.items_table)
        //Populate with rows and calculate total entries
        for(movedItem in listMovedItems){
            val total : Float = movedItem.item_qty_moved * movedItem.item_cost_price
            totalSum += total
            val tbRow = itemRow("${movedItem.item_qty_moved}", movedItem.item_description, "${movedItem.item_cost_price}", "$total")
            itemsTable.addView(tbRow)
        }

        //Must also add the total at the bottom of table
        itemsTable.addView(itemRow("", "", "", ""))
        itemsTable.addView(itemRow(getString(R.string.Total), totalSum.toString(), "", ""))

        val alertDialog : AlertDialog.Builder = AlertDialog.Builder(this)

        alertDialog.setView(inflateView)
        alertDialog.setCancelable(false)
        // The button only closes the dialog, and with setCancelable(false) it is the only way to
        // close it.
        alertDialog.setPositiveButton("Ok") { _, _ ->
        }

        val dialog : AlertDialog = alertDialog.create()
        dialog.show()
    }

    /**
     * The filter dialog's substring offsets 0-4, 5-7 and 8-10 depend on this yyyy-MM-dd pattern.
     */
    private fun today(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date())
    }

    private fun initCoolAnimations(){
        //Load animations
        bubbleBounceAnim = AnimationUtils.loadAnimation(this, R.anim.button_bounce_effect)
        popZoomAnimation = AnimationUtils.loadAnimation(this, R.anim.button_zoom_effect_light)
        //Bounce effect interpolator parameters setup
        val mBounceInterpolator = BounceInterpolator(0.2, 20.0)
        bubbleBounceAnim.interpolator = mBounceInterpolator
    }

    /**
     * Builds one four-column row for the receipt table; every column gets the same text colour,
     * and only the quantity column gets padding.
     */
    private fun itemRow(qty: String, desc: String, price: String, total: String): TableRow{
        var qtyText = TextView(this)
        qtyText.text = qty
        qtyText.setTextColor(Color.parseColor("#242424"))
        qtyText.setPadding(5, 1, 5, 1)

        val descTxt = TextView(this)
        descTxt.text = desc
        descTxt.setTextColor(Color.parseColor("#242424"))

        val priceTxt = TextView(this)
        priceTxt.text = price
        priceTxt.setTextColor(Color.parseColor("#242424"))

        val totalTxt = TextView(this)
        totalTxt.text = total
        totalTxt.setTextColor(Color.parseColor("#242424"))

        val tbRow = TableRow(this)
        tbRow.addView(qtyText)
        tbRow.addView(descTxt)
        tbRow.addView(priceTxt)
        tbRow.addView(totalTxt)

        return tbRow
    }


    /**
     * Clearing and notifying first empties the list on screen while the request runs, so a failed
     * request leaves it empty instead of showing the previous filter's rows. Volley delivers both
     * callbacks on the main thread, which lets them update the adapter and show toasts.
     */
    private fun getMovementExtract(date: String) {
        mvtList.clear()
        adapter.notifyDataSetChanged()
        val jsonObj = JSONObject()
        jsonObj.put("sourceid", initData.store_id)
        // The movement type and operator come from the last applied filter, not from the date argument.
        jsonObj.put("mvt", filterVariables.mvtType)
        jsonObj.put("operator", filterVariables.mvtOperatorType)
        jsonObj.put("date", date)

        //Loading proccess
        loadingDialog.startLoadingBar()
        //Make a post request
        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST, ServerConstants().URL_GET_MOVEMENTS, jsonObj, { response ->
            loadingDialog.stopLoading()
            // If any element fails to parse, the rows added before it stay in mvtList and are shown
            // with the fail message.
            try {
                val gson = Gson()
                // A response without a "res" array throws here and lands in the catch, which shows
                // the fail message over the cleared list.
                val jsonArray = response.getJSONArray("res")
                val jsonArrayLen = jsonArray.length()
                if (jsonArrayLen > 0) {
                    var i = 0
                    while (i < jsonArrayLen) {
                        val respObj = jsonArray.getJSONObject(i)
                        //Parse json object received
                        val mvt = gson.fromJson(respObj.toString(),
                            MovementItem::class.java
                        )
                        //Now, add it to the list
                        mvtList.add(mvt)
                        i++
                    }
                }
                //Assign int value of current mvt
                gblMvtTypeInt = filterVariables.mvtType
                // gblMvtTypeInt is updated only on this successful path, so after a failure it
                // keeps the type of the last load that worked.
                adapter.notifyDataSetChanged()
            } catch (exc: Exception) {
                adapter.notifyDataSetChanged()
                Toast.makeText(this, getString(R.string.fail_msg), Toast.LENGTH_SHORT).show()
            }
        }, {errorResponse ->
            loadingDialog.stopLoading()
            Toast.makeText(this, getString(R.string.fail_msg), Toast.LENGTH_SHORT).show()
        })
        //Execute the request
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Fetches the item lines of one movement by its mvt_id and opens the receipt dialog once they
     * parse. Unlike getMovementExtract it shows no loading dialog, and a parse or network error
     * shows the fail message in place of the receipt. An empty "res" array still opens the
     * receipt, with only the blank row and a Total of 0.0.
     */
    fun getItemsMoved(mvtItem: MovementItem) {
        val movedItemsList = ArrayList<MovedItemsItem>()
        val jsonObj = JSONObject()
        jsonObj.put("mvtid", mvtItem.mvt_id)

        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST, ServerConstants().URL_GET_ITEMS_MOVED, jsonObj, { response ->
            try {
                val gson = Gson()
                val jsonArray = response.getJSONArray("res")
                val jsonArrayLen = jsonArray.length()
                if (jsonArrayLen > 0) {
                    var i = 0
                    while (i < jsonArrayLen) {
                        val respObj = jsonArray.getJSONObject(i)
                        //Parse json object received
                        val movedItem = gson.fromJson(respObj.toString(),
                            MovedItemsItem::class.java
                        )
                        //Now, add it to the list
                        movedItemsList.add(movedItem)
                        i++
                    }
                }
                // gblMvtTypeInt, not mvtItem, decides which section the receipt shows.
                openMovedItemsDialog(mvtItem, movedItemsList)
            } catch (exc: Exception) { Toast.makeText(this, getString(R.string.fail_msg), Toast.LENGTH_SHORT).show() }
        }, {errorResponse ->
            Toast.makeText(this, getString(R.string.fail_msg), Toast.LENGTH_SHORT).show()
        })
        //Execute the request
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }
}
