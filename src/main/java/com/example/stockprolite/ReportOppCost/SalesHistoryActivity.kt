/*
 * Shows a store's sales history for a chosen day, month or year, optionally for one operator, and
 * lets the user open a sale's receipt or cancel the sale. onCreate reads the store and user
 * context from the intent extras. loadSalesHist then posts the date, vendor and store to the
 * server, and getSalesHistory rebuilds the list adapter and the running totals from the reply. The
 * filter dialog fetches the store's users into shared companion lists and turns the picker values
 * into a date string for the next load. Cancelling posts the cart id and the stock choice, then
 * removes the row and subtracts it from the totals. Every request goes through the shared Volley
 * queue, so its result arrives in a callback after the calling method has returned.
 */
package com.example.stockprolite.ReportOppCost

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.example.stockprolite.App
import com.example.stockprolite.App.AnimationClasses.BounceInterpolator
import com.example.stockprolite.App.Company.Store.Admin.Vendor
import com.example.stockprolite.App.SalesHistAdapter
import com.example.stockprolite.App.Utilities.LoadingDialog
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.Json_to_Kotlin.SalesHistItem
import com.example.stockprolite.Json_to_Kotlin.SoldItem1
import com.example.stockprolite.MovementsActivity
import com.example.stockprolite.R
import com.example.stockprolite.VolleySingleton
import com.example.stockprolite.databinding.ActivitySalesHistoryBinding
import com.google.gson.Gson

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

/**
 * Holds the state of one screen: the context read from the intent, the running totals shown under
 * the list, and the adapter built by the latest load.
 */
class SalesHistoryActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySalesHistoryBinding

    /**
     * Filled field by field in onCreate from the intent extras and passed on unchanged when the
     * stock movement screen is opened.
     */
    private var initData: InitData = InitData()
    var cmpName          = ""
    /**
     * Indexed by a sale's doc_type to build the receipt number, so doc_type must be 0 to 4; the
     * same lookup is used in the cancel dialog and the receipt dialog.
     */
    var docTypes         = arrayOf("VD", "CT", "FR", "F", "R");
    /**
     * These are the sums of cart_totalPrice and cart_totalPaid over the rows currently listed;
     * getSalesHistory resets and rebuilds them, and cancelSale subtracts a removed sale.
     */
    var totalRev         = 0f
    var totalPaid        = 0f
    //Sales History adapter
    lateinit var adp:SalesHistAdapter
    //Animation
    lateinit var popZoomAnimation : Animation
    /**
     * Loaded in initCoolAnimations; only the filter button's click uses it.
     */
    lateinit var bubbleBounceAnim :Animation

    //custom success toas
    //set global toast,to be able to use without mention it
    lateinit var externalLink_successToast: Toast
    //for custom fail Toast
    lateinit var externalLink_failToast: Toast
    //Constants
    var firstTime_cancelSale = false

    //loading dialog
    private val loadingDialog = LoadingDialog (this@SalesHistoryActivity)




    /**
     * Companion state outlives any single instance of this activity: the selected date, the vendor
     * lists filled by getVendors and the filter choices stay set between openings of this screen.
     * vNames and vendorList are kept index-aligned, so a spinner position picks the matching
     * Vendor.
     */
    companion object{
        var selectedDate = ""
        // Holds the labels shown in the vendor spinner; index 0 is always the all-vendors label
        // that getVendors adds first.
        var vNames = ArrayList<String>()
        var vendorList = ArrayList<Vendor>()
        var filterVariables = App.Utilities.VendorSalesVariables()
        var numberPickerVariables = App.Utilities.NumberPickerVariables()

        // Set in initCoolToasts; the two toasts live here and are also referenced by the
        // externalLink fields of the instance.
        lateinit var inflater : LayoutInflater
        lateinit var successView: View
        lateinit var failView: View
        lateinit var toastSuccess: Toast
        lateinit var toastFail: Toast

    }




    /**
     * Binds the layout, reads the context, runs the first load for today and wires the filter
     * button. All bundle reads and the first load sit in one try block. If the extras are absent
     * or a string key is missing, the !! throws, and the date, the first load and the training
     * check are all skipped. Animations, toasts and the click listener are still set up.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySalesHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)


        //get context data
        var bundle : Bundle? = intent.extras
        try {
            // The keys read here are the same ones written when the stock movement screen is
            // opened in show_stockMvt_popUp.
            initData.company_id     = bundle!!.getInt("companyID")
            initData.company_name   = bundle.getString("companyName")!!
            initData.company_nuit   = bundle.getString("companyNuit")!!

            initData.store_id       = bundle.getInt("storeID")
            initData.store_address  = bundle.getString("storeAddress")!!
            initData.min_stock      = bundle.getInt("minStock")
            initData.vnd_movement   = bundle.getInt("vendorMvt")
            initData.remainig       = bundle.getInt("remainig")

            initData.user_id        = bundle.getInt("userID")
            initData.user_email     = bundle.getString("userEmail")!!
            initData.user_password  = bundle.getString("userPassword")!!
            initData.user_type       = bundle.getInt("userType")

            //initialize interval date filter - i.e Today in format 'yyyy-MM-dd (eg. 2019-10-08)'
            selectedDate = today()
            //set initial filter background to show what date to see sales
            binding.contentSalesHistory.salesHistInterval.text = getString(R.string.Date) + " " + selectedDate


            //Load fist time sales history into listView
            loadSalesHist(selectedDate, 0, 1)

            // Reads the per-store first-cancel flag before any cancel can happen, because
            // cancelSale checks firstTime_cancelSale in its response.
            forUserTraining()
        }catch(e:Exception){

        }

        //initialize animation
        initCoolAnimations()
        //init toasts
        initCoolToasts()
        //to open filter dialog filter
        binding.salesHistOpenFilterBtn.setOnClickListener{
            // bubbleBounceAnim is ready here because initCoolAnimations runs before this listener
            // is set.
            binding.salesHistOpenFilterBtn.startAnimation(bubbleBounceAnim)
            openFilterDialog()
        }
    }




    //region LOAD SALES HISTORY LIST
    //Load Shales List &  Adapter
    private fun loadSalesHist(date:String, vendorID: Int,cartStatus:Int){
        //load sales history items
        getSalesHistory(date, vendorID, initData.store_id, cartStatus)

        //region load scroll listener to hide or show filter button
        binding.contentSalesHistory.salesHistList.setOnScrollListener(object : AbsListView.OnScrollListener{
            // Only scroll state changes are used; this callback stays empty.
            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {

            }

            // Each loadSalesHist call sets a new listener object on the same list, which replaces
            // the previous one, so repeated filtering keeps a single listener. Any state other
            // than idle, touch scroll or fling, counts as scrolling.
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                //fade the button in when idle, out while scrolling
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    // The fade animation is loaded fresh on every state change instead of being
                    // cached like bubbleBounceAnim.
                    val animation: Animation = AnimationUtils.loadAnimation(this@SalesHistoryActivity,
                        R.anim.fade_in
                    )
                    binding.salesHistOpenFilterBtn.startAnimation(animation)
                }else{
                    val animation: Animation = AnimationUtils.loadAnimation(this@SalesHistoryActivity,
                        R.anim.fade_out
                    )
                    binding.salesHistOpenFilterBtn.startAnimation(animation)
                }
            }

        })
        //endregion
    }

    //endregion

    //region  FILTER DIALOG
    @SuppressLint("SetTextI18n")
    private fun openFilterDialog() :Boolean{
        //load vendors
        getVendors()

        //region Show filter Dialog
        var success = false
        // getVendors only queues its request. The vendor lists are therefore reset to the single
        // all-vendors entry here, and the other emails are added when the reply arrives.
        val layoutInflaterAndroid = layoutInflater
        val view = layoutInflaterAndroid.inflate(R.layout.custom_sales_hist_rep_filter, null)

        val vSalesVendorSpinner: Spinner = view.findViewById(R.id.sales_hist_fltr_vendor)
        // The positive button treats spinner positions 0, 1 and 2 as day, month and year, and uses
        // the same index into numberPickerVariables.intervalStrings.
        val vSalesIntervals = arrayOf("Dia", "Mes", "Ano")
        val vSalesTimeIntervalSpinner: Spinner = view.findViewById(R.id.sales_hist_fltr_interval_type)
        val vSalesDayPicker: NumberPicker = view.findViewById(R.id.sales_hist_fltr_day_picker)
        val vSalesMonthPicker: NumberPicker = view.findViewById(R.id.sales_hist_fltr_month_picker)
        val vSalesYearPicker: NumberPicker = view.findViewById(R.id.sales_hist_fltr_year_picker)

        //spinner adapter - vendor spinner
        vSalesVendorSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
            vNames
        )
        //spinner adapter - time interval spinner
        vSalesTimeIntervalSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
            vSalesIntervals)


        //day picker
        vSalesDayPicker.displayedValues = numberPickerVariables.days
        // Picker values are indexes into numberPickerVariables.days, not day numbers; the
        // displayed labels come from the same array.
        vSalesDayPicker.minValue        = 0
        vSalesDayPicker.maxValue        = numberPickerVariables.days.size - 1
        vSalesDayPicker.wrapSelectorWheel = true
        // selectedDate is expected as yyyy-MM-dd, so characters 8 to 10 are the day; a day of 08
        // becomes index 7.
        vSalesDayPicker.value           = selectedDate.substring(8, 10).toInt() - 1


        //month picker
        vSalesMonthPicker.displayedValues = numberPickerVariables.monthsString
        vSalesMonthPicker.minValue        = 0
        vSalesMonthPicker.maxValue        = numberPickerVariables.monthsString.size - 1
        vSalesMonthPicker.wrapSelectorWheel = true
        // Characters 5 to 7 are the month, shifted down by one to give the zero-based index into
        // monthsString.
        vSalesMonthPicker.value           = selectedDate.substring(5, 7).toInt() - 1

        //year picker
        vSalesYearPicker.minValue            = 2019
        vSalesYearPicker.maxValue            = 2999
        vSalesYearPicker.wrapSelectorWheel   = true
        // Characters 0 to 4 are the year; the year picker works with real year values, so no index
        // shift is applied.
        vSalesYearPicker.value               = selectedDate.substring(0, 4).toInt()

        //endregion

        //region Filter dialog settings
        val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
        alertDialogBuilder.setIcon(R.drawable.cart)
        alertDialogBuilder.setTitle(R.string.Filter)
        alertDialogBuilder.setView(view)
        // The dialog closes only through its buttons; Cancel has no action and leaves the current
        // list and label as they are.
        alertDialogBuilder.setCancelable(false)

        alertDialogBuilder.setNegativeButton(R.string.Cancel) { dialog, id ->
        }

        // Builds both the server date string and the label from the pickers. Day mode sends
        // year-month-day, month mode replaces that with year-month, and year mode with the year
        // alone. For example, month mode with month index 2 sends the year joined to
        // numberPickerVariables.months[2], and the label shows the third monthsString entry, 'de'
        // and the year.
        alertDialogBuilder.setPositiveButton(R.string.Gen_data){ dialog, id ->

            //when user click generate data
            filterVariables.vsVendorSelected = vSalesVendorSpinner.selectedItemPosition
            filterVariables.vsTimeInterval = vSalesTimeIntervalSpinner.selectedItemPosition

            val year = vSalesYearPicker.value.toString()
            // Month and day come from the months and days arrays by picker index, so their exact
            // text, including any leading zero, is what the server and the comparison with today()
            // see.
            val month = numberPickerVariables.months[vSalesMonthPicker.value]
            val day = numberPickerVariables.days[vSalesDayPicker.value]

            var dateNow: String = year + "-" + month + "-" + day
            //date to display in intervals background TextViews. E.g If selected today it changes to today (Hoje)
            var dateToDisplay: String = day + " " + numberPickerVariables.monthsString[vSalesMonthPicker.value] + ", " + year


            //if date selected is today then the label will say today
            if (dateNow.equals(today())) {
                // The Today label holds only while the interval is day; month and year modes
                // overwrite dateToDisplay below.
                dateToDisplay = getString(R.string.Today)
            }
            //if it is month time interval
            if (filterVariables.vsTimeInterval == 1) {
                dateNow = "$year-$month"
                dateToDisplay = numberPickerVariables.monthsString[vSalesMonthPicker.value] + " " + "de " + year
            }
            //if is Year time interval
            if (filterVariables.vsTimeInterval == 2) {
                dateNow = year
                dateToDisplay = year
            }

            //operator label for the filtered vendor (position 0 means all vendors)
            if (vSalesVendorSpinner.selectedItemPosition != 0) {
                // Appends the chosen operator's email. It reads vendorList at the spinner
                // position, which lines up with vNames because getVendors adds to both lists
                // together.
                dateToDisplay += ", " + getString(R.string.Operator) + ": " + "'" +
                        (vendorList[vSalesVendorSpinner.selectedItemPosition].email) + "'"
            }

            // The prefix comes from intervalStrings at the interval index, so that array needs at
            // least three entries. The reload that follows sends the selected vendor's id;
            // position 0 sends the id of the blank Vendor() placeholder that getVendors adds
            // first.
            binding.contentSalesHistory.salesHistInterval.text = numberPickerVariables.intervalStrings[filterVariables.vsTimeInterval] + ": " + dateToDisplay
            //load info to be displayed
            loadSalesHist(dateNow, vendorList[vSalesVendorSpinner.selectedItemPosition].id, 1)
        }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()

        return success
        //endregion Show filter Dialog
    }

    /**
     * Formats the current date with the default locale and time zone as yyyy-MM-dd. The filter
     * builds a single day in the same shape, so the two can be compared as strings.
     */
    private fun today():String{
            val sdf = SimpleDateFormat("yyyy-MM-dd")

            return sdf.format(Date())
    }

    //endregion



    @SuppressLint("InflateParams")
    private fun initCoolAnimations(){
        // Both animations come from anim resources, and only the bounce animation gets a custom
        // interpolator.
        bubbleBounceAnim = AnimationUtils.loadAnimation(this, R.anim.button_bounce_effect)

        //Zoom animation
        popZoomAnimation = AnimationUtils.loadAnimation(this, R.anim.button_zoom_effect_light)

        // Setting the interpolator replaces any interpolator the resource declared, so the shape
        // of the filter button's bounce is decided here.
        val mBounceInterpolator = BounceInterpolator(0.2, 20.0)
        bubbleBounceAnim.interpolator = (mBounceInterpolator)
    }

    /**
     * Builds the success and fail toasts once. Each gets a custom inflated view that replaces the
     * placeholder text given to makeText, and both are centered. The companion fields and the
     * externalLink fields point to the same two Toast objects.
     */
    @SuppressLint("ShowToast")
    private fun initCoolToasts(){

        //custom toast
        inflater = layoutInflater
        // When findViewById finds no such parent it returns null, and inflate then returns the
        // inflated custom layout itself; when a parent is found, inflate attaches the layout to it
        // and returns the parent.
        successView = inflater.inflate(R.layout.custom_toast_success,
            findViewById<ViewGroup>(R.id.custom_success_layout)
        )

        failView = inflater.inflate(R.layout.custom_toast_fail,
            findViewById<ViewGroup>(R.id.custom_fail_layout)
        )

        //toast success
        toastSuccess = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)

        toastFail = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastSuccess.setGravity(Gravity.CENTER, 0, 0)
        toastFail.setGravity(Gravity.CENTER, 0, 0)
        toastSuccess.view = successView
        toastFail.view = failView

        externalLink_successToast = toastSuccess
        externalLink_failToast = toastFail
    }

    //region FOR USER TRAINING
    private fun forUserTraining() {
        // Uses one preferences file per store, named from the userTraining prefix plus the store
        // id, so the training flag is tracked separately for each store. A true flag is copied
        // into firstTime_cancelSale and then written back as false at once, so the tutorial
        // appears on the first cancel after the flag was set and not on later visits. Errors here
        // are ignored and leave the in-memory flag false.
        try {
            val storeId_user_training = initData.store_id
            val fileName = App.Constants.ForSharedPreferences().userTraining + storeId_user_training

            // 0 -means private file use
            val sharedPref = getSharedPreferences(fileName, MODE_PRIVATE)

            //for Training user purposes to check if it is first time canceling a sale
            //load initial preference
            val first_time_cancelingSale = sharedPref.getBoolean(
                App.Constants.ForSharedPreferences().first_time_cancelingSale,
                false
            )

            firstTime_cancelSale = first_time_cancelingSale

            //for shared preferences to add info to local Mobile settings- Android Phone (temporaly purposes)
            if (first_time_cancelingSale) {
                val editor = sharedPref.edit()
                editor.putBoolean(App.Constants.ForSharedPreferences().first_time_cancelingSale, false)
                // commit writes synchronously on this thread and returns whether it succeeded;
                // that result is not checked.
                editor.commit()
            }

        } catch (err: Exception) {
        }
    }

    /**
     * Tutorial dialog shown after the first successful cancel. It has two text paragraphs from
     * UserTutText, an animated image loaded with Glide, and a button that opens MovementsActivity.
     */
    private fun show_stockMvt_popUp(){

        // getStockMvt_text is read at indexes 0 and 1 below, so it must return at least two
        // strings.
        val txt = App.Constants.UserTutText(this@SalesHistoryActivity)
            .getStockMvt_text()

        val layoutInflaterAndroid = layoutInflater
        //inflate user training layout
        val view = layoutInflaterAndroid.inflate(R.layout.modal_user_training, null)

        val topText_txt = view.findViewById<TextView>(R.id.tv_user_trn_top_paragraph)
        val bottomText_txt = view.findViewById<TextView>(R.id.tv_user_trn_bottom_paragraph)
        val tutGif_img = view.findViewById<ImageView>(R.id.imgV_user_trn_gif)

        fun showTxtViews(text: String, txtView: TextView?) {
            txtView!!.text = text
        }

        showTxtViews(txt[0], topText_txt)
        showTxtViews(txt[1], bottomText_txt)

        // Glide loads the drawable resource into the ImageView and plays it when it is an animated
        // image such as this gif.
        Glide.with(this@SalesHistoryActivity)
            .load(R.drawable.gif_stock_mvt)
            .into(tutGif_img)


        val alertDialogBuilder = android.app.AlertDialog.Builder(this@SalesHistoryActivity)
        alertDialogBuilder.setIcon(R.drawable.cart)
        alertDialogBuilder.setTitle(R.string.How_make_entries)
        alertDialogBuilder.setView(view)
        alertDialogBuilder.setCancelable(false)

        // Puts into the bundle the same context keys that onCreate reads, so the next screen is
        // given the same company, store and user values.
        alertDialogBuilder.setPositiveButton(R.string.Stock_movement) { dialog, id ->

            //go to movement activity- stock movement
            val intent = Intent(
                this@SalesHistoryActivity,
                MovementsActivity::class.java
            )
            val receivedContext = Bundle()
            receivedContext.putInt("companyID", initData.company_id)
            receivedContext.putString("companyName", initData.company_name)
            receivedContext.putString("companyNuit", initData.company_nuit)

            receivedContext.putInt("storeID", initData.store_id)
            receivedContext.putString("storeAddress", initData.store_address)
            receivedContext.putInt("minStock", initData.min_stock)
            receivedContext.putInt("vendorMvt", initData.vnd_movement)
            receivedContext.putInt("remainig", initData.remainig)

            receivedContext.putInt("userID", initData.user_id)
            receivedContext.putString("userEmail", initData.user_email)
            receivedContext.putString("userPassword", initData.user_password)
            receivedContext.putInt("userType", initData.user_type)

            intent.putExtras(receivedContext)
            startActivity(intent)
        }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }
    //endregion


    private fun updateTxts(total:Float, paid:Float){

        // The outstanding amount is total minus paid, shown inside '(-...)'. For example, total
        // 100 and paid 60 show 100.0, 60.0 and (-40.0), using Float.toString formatting.
        val debt = total - paid
        binding.contentSalesHistory.salesHistSaleTotalTxt.text = total.toString()
        binding.contentSalesHistory.salesHistSalePaidTxt.text = paid.toString()
        binding.contentSalesHistory.salesHistSaleDeptTxt.text = "(-" + debt + ")"
    }


    //region CANCELING SALE
    fun showPopCancelSale(sale:SalesHistItem):Boolean{
        // Asks for confirmation before cancelling one sale. The dialog shows the sale's receipt
        // number and a checkbox whose state is sent as restorestock.
        var success = false
        val layoutInflaterAndroid = layoutInflater
        //inflate cancel sale layout
        val view = layoutInflaterAndroid.inflate(R.layout.modal_cancel_sale, null)

        val txtBody = view.findViewById<TextView>(R.id.tv_cancel_sale)
        val cbReputStock = view.findViewById<CheckBox>(R.id.cb_reput_stock)

        // The receipt number is the first four characters of cart_saleDate, the docTypes entry for
        // doc_type, a slash and receipt_id_integer; for doc_type 0 and receipt 15 it ends in
        // VD/15.
        val receiptID = sale.cart_saleDate.substring(0,4) + docTypes[sale.doc_type] + "/" + sale.receipt_id_integer
        txtBody.text = getString(R.string.Cancel) + " " + getString(R.string.Sale) + " " + "'$receiptID'?"




        val alertDialogBuilder = android.app.AlertDialog.Builder(this)
        alertDialogBuilder.setIcon(R.drawable.cart)
        alertDialogBuilder.setTitle(R.string.app_name)
        alertDialogBuilder.setView(view)
        alertDialogBuilder.setCancelable(false)


        alertDialogBuilder.setNegativeButton(R.string.No){
                dialogInterface, i ->
        }

        alertDialogBuilder.setPositiveButton(R.string.Yes){
                dialogInterface, i ->
            var backQty = 0
            // A checked box becomes restorestock 1; an unchecked one stays 0.
            if (cbReputStock.isChecked()) {
                backQty = 1
            }
            // The dialog closes on Yes before cancelSale's reply arrives; the list and totals
            // change only inside that reply.
            cancelSale (sale.cart_id, backQty, sale)
            success = true
        }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
        return success
    }

    //endregion

    //region CANCEL SALE
    private fun cancelSale(cartID:Int, restoreStock :Int, sale:SalesHistItem) :Boolean{
        var success = false

        // Posts cartid and restorestock and shows a loading dialog, which both the success
        // listener and the error listener close.
        val jsonObject = JSONObject()
        jsonObject.put("cartid", cartID)
        jsonObject.put("restorestock", restoreStock)
        //init loading dialog
        loadingDialog.startLoading( getString(R.string.Canceling_sale))

        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST,
            App.ServerConstants().URL_CANCEL_SALE,
            jsonObject, Response.Listener { response ->
                //close loading dialog
                loadingDialog.stopLoading()


                //get message code
                success = response.getBoolean("success")

                //if succeeded
                if (success) {
                    //remove the sale from view
                    (adp.salesHistList as MutableList).remove(sale)

                    //refresh all list by notifying the dataset changed
                    adp.notifyDataSetChanged()

                    // Subtracting this sale keeps totalRev and totalPaid equal to the sums over
                    // the rows still listed, the same sums getSalesHistory built. For example,
                    // totals of 100 and 60 minus a sale of 30 and 30 give 70 and 30, and the debt
                    // shown becomes 40.
                    totalRev -= sale.cart_totalPrice.toFloat()
                    totalPaid -= sale.cart_totalPaid.toFloat()
                    updateTxts(totalRev, totalPaid)

                    //if is first time - at sales history canceling a sale
                        if (firstTime_cancelSale) {
                            // The flag is cleared in memory before the tutorial is shown. Only the
                            // first successful cancel on this screen shows the tutorial, and that
                            // cancel shows it instead of the success toast.
                            firstTime_cancelSale = false
                            show_stockMvt_popUp()
                        }else{
                                //toast success
                                externalLink_successToast.show()
                        }
                } else {
                    //toast fail
                    externalLink_failToast.show()
                }
            }, Response.ErrorListener {
                //fail to connect the server
                loadingDialog.stopLoading()
            })
        // The request is queued on the shared Volley queue; its listeners run later on the main
        // thread, after this method has already returned.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
        return success
    }
    //endregion

    //region GET VENDORS
    private fun getVendors(): List<Vendor> {
        //clear the arraylist
        vNames.clear()
        // Both lists are cleared together and filled in the same order, which keeps their indexes
        // aligned for the filter spinner.
        vendorList.clear()

        //default - for the first vendor item to be 'Todos - All
        vNames.add("Todos")
        // A blank Vendor() at index 0 pairs with the first label; a selection at position 0 uses
        // its default fields.
        vendorList.add(Vendor())

        val jsonObject = JSONObject()
        jsonObject.put("storeid", initData.store_id)
        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST, App.ServerConstants().URL_GET_USERS,
            jsonObject, Response.Listener { response ->
                try {
                    // The reply's res array holds one object per store user. A missing key or a
                    // wrong field type makes the catch show the fail toast, and any vendors added
                    // before the failure are kept.
                    val jsonArray = response.getJSONArray("res")

                    if (jsonArray.length() > 0) {
                        var i = 0
                        val n = jsonArray.length()
                        while (i < n) {
                            val responseObj = jsonArray.getJSONObject(i)

                            val vendor = Vendor()
                            vendor.id = responseObj.getInt("user_id")
                            vendor.email = responseObj.getString("user_email")
                            vendor.password = responseObj.getString("user_password")
                            vendor.contact = responseObj.getString("user_contact")
                            vendor.lang = responseObj.getInt("user_lang")
                            // storeID is taken from this screen's context, not from the reply.
                            vendor.storeID = initData.store_id

                            vNames.add(vendor.email)
                            vendorList.add(vendor)
                            i++
                        }
                    }
                } catch (e: Exception) {
                    externalLink_failToast.show()
                }
            }, Response.ErrorListener {
                //fail to connect the server
                externalLink_failToast.show()
            })
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
        // Returns the shared list right after queuing the request, before the reply has filled it.
        return vendorList
        //END OF GETTING VENDORS LIST
    }

    //endregion

    //region GET CART - SOLD ITEMS - RECEIPT
    fun getCart(sale:SalesHistItem): ArrayList<SoldItem1>{
        // Fetches the items of one sale by cartid and, once the reply is parsed, shows them in the
        // receipt dialog. The returned list is the same object that the reply fills later.
        var soldItemsCart = ArrayList<SoldItem1>()

        val jsonObject = JSONObject()
        jsonObject.put("cartid", sale.cart_id)

        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST,
            App.ServerConstants().URL_GET_SALE,
            jsonObject, Response.Listener { response ->

                try{
                    val jsonArray = response.getJSONArray("res")

                    val gson  = Gson()
                        var i = 0
                        val n = jsonArray.length()

                        if (n > 0) {
                            while (i < n) {
                                // Gson maps each res object onto SoldItem1 by field name.
                                val  obj = gson.fromJson(jsonArray.getJSONObject(i).toString(), SoldItem1::class.java)
                                //add to list
                                soldItemsCart.add(obj)
                                i++
                            }
                        }

                    // The receipt opens even when res is empty and then shows only the summary
                    // rows. A parse error or a connection error skips the dialog without any
                    // message.
                    showCartItems(soldItemsCart, sale)
                }catch(error:Exception){

                }



            }, Response.ErrorListener {
                //fail to connect the server
            })
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
        return soldItemsCart
    }

    /**
     * Inflates the receipt layout and fills its header from the company name and sale date. It
     * then adds one table row per item, followed by a blank row, a total row and a paid row.
     */
    @SuppressLint("SetTextI18n")
    private fun showCartItems(cartItems:ArrayList<SoldItem1>, sale:SalesHistItem){
        val layoutInflaterAndroid = layoutInflater
        //inflate digital receipt layout
        val reportReceipt = layoutInflaterAndroid.inflate(R.layout.modal_digital_receipt, null)

        // This local total shadows the class's totalRev. It is rebuilt from quantity times price
        // of the fetched items instead of being taken from cart_totalPrice.
        var totalRev = 0F

        reportReceipt!!.findViewById<TextView>(R.id.logo_txt).text = initData.company_name
        reportReceipt!!.findViewById<TextView>(R.id.tv_rd_date).text = sale.cart_saleDate
        val receiptID = sale.cart_saleDate.substring(0,4) + docTypes[sale.doc_type] + "/" + sale.receipt_id_integer
        reportReceipt!!.findViewById<TextView>(R.id.tv_rd_num).text = "Nº: $receiptID"
        val itemsTable = reportReceipt.findViewById<TableLayout>(R.id.items_table)
        for (item in cartItems) {
            // The columns are quantity, description, unit price and line total; for a quantity of
            // 3 and a price of 2.5 the last column shows 7.5.
            val row = tableLayoutRow(
                item.qty_sold.toString(),
                item.item_description,
                item.item_price.toString(),
                (item.qty_sold * item.item_price).toString()
            )

            itemsTable.addView(row)
            totalRev += (item.qty_sold * item.item_price).toFloat()
        }

        run {
            // A row of empty strings serves as a spacer between the items and the totals.
            val row = tableLayoutRow("", "", "", "")
            itemsTable.addView(row)
        }

        run {
            val row =
                tableLayoutRow(getString(R.string.Total), totalRev.toString(), "", "")
            itemsTable.addView(row)
        }

        run {
            val row =
                tableLayoutRow(getString(R.string.Paid), sale.cart_totalPaid.toString(), "", "")
            itemsTable.addView(row)
        }


        val alertDialogBuilder = android.app.AlertDialog.Builder(this)
        alertDialogBuilder.setView(reportReceipt)
        // Unlike the other dialogs here, this one is cancelable, so pressing back or touching
        // outside also closes the receipt.
        alertDialogBuilder.setCancelable(true)

        alertDialogBuilder.setPositiveButton(R.string.back) { dialog, id ->

        }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Builds one row of four TextViews in a fixed column order, all with the same text color; only
     * the quantity cell gets horizontal padding.
     */
    private fun tableLayoutRow(qty: String, desc: String, price: String, total: String): TableRow {
        val qtyText = TextView(this)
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

        val row = TableRow(this)
        row.addView(qtyText)
        row.addView(descTxt)
        row.addView(priceTxt)
        row.addView(totalTxt)
        return row
    }
    //endregion




    private fun getSalesHistory(date:String, vendorID:Int, storeID:Int, cartStatus:Int): ArrayList<SalesHistItem> {
        // The totals are zeroed when the request is sent, not when the reply arrives, and are
        // rebuilt only by a successful reply.
        var salesHistList:ArrayList<SalesHistItem> = ArrayList<SalesHistItem>()
        totalRev = 0F
        totalPaid = 0F

        //PROCEED WITH SALES HISTORY
        val jsonObject = JSONObject()
        // userid carries the vendor filter, and date is a day, a month or a year string depending
        // on the filter interval; both callers in this class send cartstatus 1.
        jsonObject.put("storeid", storeID)
        jsonObject.put("date", date)
        jsonObject.put("userid", vendorID)
        jsonObject.put("cartstatus", cartStatus)

        //start loading dialog
        loadingDialog.startLoadingBar()

        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST,
            App.ServerConstants().URL_GET_SALES_HIST,
            jsonObject, Response.Listener { response ->

                //close loading dialog
                loadingDialog.stopLoading()
                val dataArray = response.getJSONArray("res")

                val n = dataArray.length()
                val gson = Gson()

                if ( n > 0 ){
                    //retrieve data for report
                    var i = 0
                    while(i < n) {
                        // Gson maps each row onto SalesHistItem, and its price and paid amounts
                        // are added as floats while the list is built, so the totals and the rows
                        // always describe the same set.
                        val obj = gson.fromJson(dataArray.getJSONObject(i).toString(), SalesHistItem::class.java)
                        //calculate total revenue and paid
                        totalRev += obj.cart_totalPrice.toFloat()
                        totalPaid += obj.cart_totalPaid.toFloat()
                        //sales add to list
                        salesHistList.add(obj)
                        i++
                    }
                }

                //Initialize report adapter
                adp = SalesHistAdapter(this, salesHistList, initData.store_id, this@SalesHistoryActivity)
                // Every load replaces the old adapter with a new one. adp is assigned only here,
                // so cancelSale, which edits adp's list, relies on at least one load having been
                // answered.
                binding.contentSalesHistory.salesHistList.adapter = adp
                //update the list
                adp.notifyDataSetChanged()
                //update balances
                updateTxts(totalRev, totalPaid)

            }, Response.ErrorListener {
                //close loading dialog
                loadingDialog.stopLoading()
            })
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
        return salesHistList
    }


}
