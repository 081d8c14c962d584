/*
 * Shows a store's stock list, lets the user pick items with a quantity and a movement type, and
 * posts the movement to the server through Volley. onCreate reads the company, store and user
 * values from the launching Intent into initData, then starts two asynchronous POSTs: one loads
 * the items into the list adapter and one loads the suppliers. Picked items live in two
 * index-aligned lists, the items and their barcodes, that the pick, confirm and register steps all
 * read and change. Only after the server reports success are the local quantities and the running
 * stock total adjusted and the picked lists cleared.
 */
package com.example.stockprolite

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.databinding.ActivityMovementsBinding
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the picking state between dialogs. The movement type is chosen in the first pick dialog
 * and reused, and it can be changed again in the confirm dialog before saving.
 */
class MovementsActivity : AppCompatActivity() {
    /**
     * Shared views and toasts for success and failure, built once in initCoolToast and shown from
     * the network callbacks.
     */
    companion object{
        lateinit var inflater: LayoutInflater
        lateinit var successView: View
        lateinit var failView: View
        lateinit var toastSuccess: Toast
        lateinit var toastFail: Toast
    }

    private lateinit var binding: ActivityMovementsBinding
    /**
     * Created only when the items response is parsed, so code that may run earlier checks
     * isInitialized first.
     */
    lateinit var stockItemsAdapter: App.MovementsAdapter
    /**
     * The adapter's backing list. Picked items are these same objects, so quantity changes made
     * after a movement show up in the list directly.
     */
    lateinit var itemsList: MutableList<App.Item>

    /**
     * Stock value of the store, the sum of cost × qty over all loaded items. It is reset on every
     * items load and adjusted after each successful movement.
     */
    var totalStockSum = 0F

    var initData: InitData = InitData()

    lateinit var bubbleBounceAnim: Animation
    lateinit var popZoomAnimation: Animation

    /**
     * True only when the per-store preference said this is the first movement. It is read and
     * cleared in forUserTraining.
     */
    private var first_time_moving_item = false

    /**
     * Picked items with their mvtQty. Every add or remove here is matched at the same index in
     * tempSelectedProductBarcodes, so a barcode's index also locates its item.
     */
    var tempListItemsToMove: ArrayList<App.Item> = ArrayList()
    var tempSelectedProductBarcodes: ArrayList<String> = ArrayList()
    // -1 means no movement type chosen yet
    var tempMvtTypeSelected = -1

    /**
     * Filled in the same loop as supplierNames, so a supplier spinner position indexes both lists.
     */
    var supplierList: MutableList<App.Item.Supplier> = ArrayList()

    var supplierNames: ArrayList<String> = ArrayList()


    /**
     * Built at field init with the activity as its argument; it is started and stopped around each
     * network call.
     */
    private var loadingDialog = App.Utilities.LoadingDialog(this@MovementsActivity)
    val imgRootUrl = App.ServerConstants().URL_ROOT_IMG_STORAGE


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMovementsBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The extras are required: without them, or without any String key below, the !! throws
        // and the activity fails to start.
        val bundle = intent.extras!!


        // Key names expected in the extras. openMainMenu writes the same keys when passing the
        // data on.
        val initDataArray = arrayOf(
            "companyID",
            "companyName",
            "companyNuit",

            "storeID",
            "storeAddress",

            "minStock",
            "vendorMvt",
            "remainig",

            "userID",
            "userEmail",
            "userPassword",
            "userType"
        )



        // Each index is looked up from the same array, so initDataArray[index] yields the key
        // string itself.
        val companyIDIndex = initDataArray.indexOf("companyID")
        val companyNameIndex = initDataArray.indexOf("companyName")
        val companyNuitIndex = initDataArray.indexOf("companyNuit")
        val storeIDIndex = initDataArray.indexOf("storeID")
        val storeAddressIndex = initDataArray.indexOf("storeAddress")
        val minStockIndex = initDataArray.indexOf("minStock")
        val vendorMvtIndex = initDataArray.indexOf("vendorMvt")
        val daysRemainingIndex = initDataArray.indexOf("remainig")
        val userIDIndex = initDataArray.indexOf("userID")
        val userEmailIndex = initDataArray.indexOf("userEmail")
        val userPasswordIndex = initDataArray.indexOf("userPassword")
        val userTypeIndex = initDataArray.indexOf("userType")



        // Int values default to 0 when a key is missing; only the String reads fail on absence.
        initData.company_id = bundle.getInt(initDataArray[companyIDIndex])
        initData.company_name = bundle.getString(initDataArray[companyNameIndex])!!
        initData.company_nuit = bundle.getString(initDataArray[companyNuitIndex])!!

        initData.store_id = bundle.getInt(initDataArray[storeIDIndex])
        initData.store_address = bundle.getString(initDataArray[storeAddressIndex])!!


        initData.min_stock =  bundle.getInt(initDataArray[minStockIndex])
        initData.vnd_movement =  bundle.getInt(initDataArray[vendorMvtIndex])
        initData.remainig =  bundle.getInt(initDataArray[daysRemainingIndex])

        initData.user_id = bundle.getInt(initDataArray[userIDIndex])
        initData.user_email = bundle.getString(initDataArray[userEmailIndex])!!
        initData.user_password = bundle.getString(initDataArray[userPasswordIndex])!!
        initData.user_type =  bundle.getInt(initDataArray[userTypeIndex])


        // Both loads are asynchronous. Their callbacks run on the main thread only after onCreate
        // returns, so the toasts built below already exist when a response or error arrives.
        loadInventory()

        getSuppliers()


        initCoolAnimations()

        // Opens the confirm dialog with the current picks. The button stays hidden until at least
        // one item is picked.
        binding.btnConfirmMvtLl.setOnClickListener {
            binding.btnConfirmMvtLl.startAnimation(bubbleBounceAnim)
            openConfirmMvtDialog(tempListItemsToMove)

        }
        binding.btnConfirmMvtLl.visibility = View.GONE


        forUserTraining()

        initCoolToast()

        inflater = layoutInflater

    }



    /**
     * Adds a search view to the action bar that filters the adapter as the user types.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        val inflater = menuInflater
        inflater.inflate(R.menu.menu_search,menu)

        val searchItem = menu!!.findItem(R.id.search_menu)
         val viewSearch = MenuItemCompat.getActionView(searchItem) as SearchView

        viewSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            // On submit the list is filtered only if a description matches the query exactly;
            // otherwise a not-found toast is shown. Returning false leaves the default handling
            // on.
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewSearch.clearFocus()

                if(::itemsList.isInitialized && dataListContains(query)){
                    stockItemsAdapter.filter(query)
                }
                else{
                    Toast.makeText(this@MovementsActivity, getString(R.string.No_such_item),Toast.LENGTH_SHORT).show()
                }

                return false
            }

            // Filters on every keystroke once the adapter exists. Text typed before the items load
            // is ignored.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (::stockItemsAdapter.isInitialized) stockItemsAdapter.filter(newText)
                return false
            }
        })

        return super.onCreateOptionsMenu(menu)
    }




    /**
     * Case-sensitive exact comparison against each item's desc. A null query matches nothing
     * unless an item's desc is null.
     */
    fun dataListContains(itemDescription: String?): Boolean{
        for(item in itemsList){
            if(item.desc == itemDescription)
                return true
        }

        return false
    }



    /**
     * Requests items of type 0 for the current store and fades the confirm button in when the list
     * stops scrolling and out while it moves.
     */
    private fun loadInventory(){
        val itemType = 0


       getItems(initData.store_id, itemType)


        binding.contentMovements.mvtItemsList.setOnScrollListener(object: AbsListView.OnScrollListener{
            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
            }

            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {

                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    val animation = AnimationUtils.loadAnimation(
                        this@MovementsActivity, R.anim.fade_in)
                    binding.btnConfirmMvtLl.startAnimation(animation)

                }
                else{
                    val animation = AnimationUtils.loadAnimation(
                        this@MovementsActivity, R.anim.fade_out)
                    binding.btnConfirmMvtLl.startAnimation(animation)
                }



            }


        })

    }



    /**
     * Loads the button animations. The bounce one gets a custom interpolator and is played on the
     * confirm button when it is tapped.
     */
    private fun initCoolAnimations(){
        bubbleBounceAnim = AnimationUtils.loadAnimation(this, R.anim.button_bounce_effect)
        popZoomAnimation = AnimationUtils.loadAnimation(this, R.anim.button_zoom_effect_light)
        val mBounceInterpolator = App.AnimationClasses.BounceInterpolator(0.2, 20.0)
        bubbleBounceAnim.interpolator = mBounceInterpolator
    }


    /**
     * Builds the two toasts with custom layouts and centres them; the placeholder text is replaced
     * by the custom view.
     */
    fun initCoolToast(){
        inflater = layoutInflater

        // Custom layout for success
        successView = inflater.inflate(R.layout.custom_toast_success, findViewById(R.id.custom_success_layout))

        // Custom layout for failure
        failView = inflater.inflate(R.layout.custom_toast_fail, findViewById(R.id.custom_fail_layout))


        // Initialize Toast instances for success and failure
        toastSuccess = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastFail = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)


        // Center the toasts on screen
        toastSuccess.setGravity((Gravity.CENTER or Gravity.CENTER_VERTICAL), 0, 0)
        toastFail.setGravity((Gravity.CENTER or Gravity.CENTER_VERTICAL), 0, 0)

        toastSuccess.view = successView
        toastFail.view = failView
    }




/**
 * Opens the add/update dialog for one item. If the barcode is already picked, the dialog is
 * prefilled with the stored quantity and gains Update and Delete actions. It always returns true.
 */
fun openMvtAddItemDialog(item: App.Item, position: Int): Boolean{

    // Inflated with no parent because the view is handed to the AlertDialog.
    @SuppressLint("InflateParams")
    var inflateView = this.layoutInflater.inflate(
        R.layout.modal_select_items_to_be_moved,
        null
    )





    val mvtTitleTxt: TextView
    mvtTitleTxt = inflateView.findViewById(R.id.mkmvt_item_desc)

    val mvtTypeTxt: TextView
    mvtTypeTxt = inflateView.findViewById(R.id.mkmvt_txt_mvt_type)

    val mvtTypeSpinner: Spinner
    mvtTypeSpinner = inflateView.findViewById(R.id.mkmvt_mvt_type)


    val mvtQtyTxt: EditText
    mvtQtyTxt = inflateView.findViewById(R.id.mkmvt_qty)


    mvtTitleTxt.text = item.desc


    // The order matters: positions 0 to 3 are the movement type codes sent to the server and used
    // as indexes in the visibility and operand arrays.
    val mvtTypes = arrayOf(
        getString(R.string.Inward),
        getString(R.string.Outward),
        getString(R.string.Inward_correction),
        getString(R.string.Outward_correction)
    )

    mvtTypeSpinner.adapter = ArrayAdapter<String>(this,
        android.R.layout.simple_spinner_dropdown_item, mvtTypes)

    // The movement type is fixed once the first item has been added
    if(tempListItemsToMove.size > 0){
        mvtTypeSpinner.visibility = View.GONE
        mvtTypeTxt.visibility = View.GONE
        binding.btnConfirmMvtLl.visibility = View.VISIBLE
    }
    else{
        binding.btnConfirmMvtLl.visibility = View.GONE
    }



    // Looks up the item by barcode. An index other than -1 means it is already picked, and that
    // same index locates it in tempListItemsToMove.
    var positiveButtonTxt = getString(R.string.Add)
    val itemIndexFromBarcodeList =
        tempSelectedProductBarcodes.indexOf(item.barcode)
    if (itemIndexFromBarcodeList != -1) {
        mvtTitleTxt.text = tempListItemsToMove[itemIndexFromBarcodeList].desc
        mvtQtyTxt.setText(tempListItemsToMove[itemIndexFromBarcodeList].mvtQty.toString())
        positiveButtonTxt = getString(R.string.Update)
    }

    val alertDialog = AlertDialog.Builder(this)
    alertDialog.setIcon(R.drawable.cart)
    alertDialog.setTitle(getString(R.string.Stock_movement))

    alertDialog.setView(inflateView)

    alertDialog.setNeutralButton(getString(R.string.back)){ _, _ ->
    }

    // Delete removes the entry at the same index from both lists to keep them aligned. Emptying
    // the lists hides the confirm button and clears the chosen type.
    if (itemIndexFromBarcodeList != -1) {
        alertDialog.setNegativeButton(getString(R.string.Delete)) { dialog, which ->

            tempListItemsToMove.removeAt(itemIndexFromBarcodeList)
            tempSelectedProductBarcodes.removeAt(itemIndexFromBarcodeList)

            if(tempListItemsToMove.size == 0){
                binding.btnConfirmMvtLl.visibility = View.GONE
                tempMvtTypeSelected = -1
            }

        }
    }



    // Non-numeric or empty input parses as 0, and any quantity of 0 or less adds nothing. The type
    // is still stored when the spinner was shown.
    alertDialog.setPositiveButton(positiveButtonTxt) { dialog, which ->

        val modalQty = mvtQtyTxt.text.toString().toIntOrNull() ?: 0

        // The spinner is visible only while nothing is picked, so the type is taken from the first
        // item added.
        if (mvtTypeSpinner.visibility == View.VISIBLE) {
            tempMvtTypeSelected = mvtTypeSpinner.selectedItemPosition
        }



        if (modalQty > 0) {

            // An update removes the old entry and appends the new one at the end. For example,
            // updating the item at index 0 of 3 moves it to index 2 in both lists.
            if (itemIndexFromBarcodeList != -1) {
                tempListItemsToMove.removeAt(itemIndexFromBarcodeList)
                    tempSelectedProductBarcodes.removeAt(itemIndexFromBarcodeList)
            }

            // Stores the quantity on the list item itself, with its adapter position.
            item.mvtQty = modalQty
            item.arrayListIndexPosition = position


            tempListItemsToMove.add(item)
            tempSelectedProductBarcodes.add(item.barcode)


            binding.btnConfirmMvtLl.visibility= View.VISIBLE

        }

    }


    alertDialog.create().show()


    return true
}


    /**
     * Shows a receipt of the picked items with a total, plus the movement type, supplier and
     * destination inputs, and submits or discards the picks.
     */
    private fun openConfirmMvtDialog(list: ArrayList<App.Item>){
        var inflateView: View

        var totalSum = 0F

        @SuppressLint("InflateParams")
        inflateView = this.layoutInflater.inflate(R.layout.modal_digital_receipt_mvt, null);


        val layout: LinearLayout
        layout = inflateView.findViewById(R.id.ll_make_mvt)

        inflateView.findViewById<LinearLayout>(R.id.ll_get_mvt).visibility = View.GONE


        val mvtTypeSpinner: Spinner = inflateView.findViewById(R.id.spinner_mvt_type)

        val supplierSpinner: Spinner = inflateView.findViewById(R.id.spinner_supplier_list)

        val mvtDestEditText: EditText =  inflateView.findViewById(R.id.txt_mvt_dest)

        val supplierSectionData: LinearLayout = inflateView.findViewById(R.id.make_mvt_supplier_section_data)




        val itemsTable: TableLayout = inflateView.findViewById(R.id.items_table)

        val mvtTypes = arrayOf(
            getString(R.string.Inward),
            getString(R.string.Outward),
            getString(R.string.Inward_correction),
            getString(R.string.Outward_correction)
        )



        mvtTypeSpinner.adapter = ArrayAdapter<String>(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            mvtTypes
        )


        // Backed by supplierNames, which is empty until the supplier request succeeds.
        supplierSpinner.adapter = ArrayAdapter<String>(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            supplierNames
        )


        // Preselects the type chosen when the first item was picked. The user can still change it
        // here, and Save sends this spinner's value.
        if(tempMvtTypeSelected != -1)
            mvtTypeSpinner.setSelection(tempMvtTypeSelected)


        // Destination is shown for outward types, supplier for inward types
        val mvtDestVisibility = arrayOf(
            View.GONE,
            View.VISIBLE,
            View.GONE,
            View.VISIBLE
        )

        val supplierSectionDataVisibility = arrayOf(
            View.VISIBLE,
            View.GONE,
            View.VISIBLE,
            View.GONE
        )


        // Uses the selected position to index both arrays. Inward (0) shows the supplier section
        // and hides the destination field; Outward (1) does the reverse.
        mvtTypeSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                mvtDestEditText.visibility = mvtDestVisibility[position]
                supplierSectionData.visibility = supplierSectionDataVisibility[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }



        // Each row shows qty, desc, unit cost and cost × qty. For example, cost 2.5 and mvtQty 4
        // gives 10.0, which is added to totalSum.
        for(item in list){
            val itemSumPrice = item.cost * item.mvtQty
            totalSum += itemSumPrice

            itemsTable.addView(itemRow(
                item.mvtQty.toString(),
                item.desc,
                item.cost.toString(),
                itemSumPrice.toString()))
        }


        // ADD BLANK SPACER ROW
        itemsTable.addView(itemRow("","","",""))

        // ADD TABLE FOOTER
        itemsTable.addView(itemRow(
            getString(R.string.Total),
            totalSum.toString(),
            "",
            "")
        )


        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setView(inflateView)
        // Not cancelable, so the dialog closes only through one of its three buttons.
        alertDialog.setCancelable(false)

        // Looks up the supplier by spinner position; with no suppliers no supplier (0) is sent.
        alertDialog.setPositiveButton(getString(R.string.Save)) { dialog, which ->

            registerMovement(mvtTypeSpinner.selectedItemPosition,
                mvtDestEditText.text.toString(),
                supplierList.getOrNull(supplierSpinner.selectedItemPosition)?.supplierID ?: 0,
                totalSum,
                totalStockSum
            )


        }

        // Discards all picks and hides the confirm button.
        alertDialog.setNegativeButton(getString(R.string.Cancel)){ _, _ ->
            tempListItemsToMove.clear()
            tempSelectedProductBarcodes.clear()

            binding.btnConfirmMvtLl.visibility = View.GONE
        }


        alertDialog.setNeutralButton(getString(R.string.back)){ _, _ ->
        }


        alertDialog.create().show()
    }






    /**
     * Applies a successful movement to the local quantities and refreshes the list. mvtType must
     * be 0 to 3 or the operand lookup throws.
     */
    private fun updateAdapterQty(movedStockList: ArrayList<App.Item>, mvtType: Int): Boolean{
        val len = movedStockList.size

        // Inward types add stock, outward types remove it
        val operands = arrayOf(+1, -1, +1, -1)

        // For example, Outward (1) with mvtQty 3 on an item at qty 10 leaves qty 7; Inward (0)
        // would leave 13.
        val operandAction = operands[mvtType]

        if(len > 0){
            for(i in 0 until len){
                val movedItem = movedStockList[i]
                // The picked item is the list's own object, whatever the search showed at the pick.
                movedItem.qty  += (movedItem.mvtQty * operandAction)
            }
        }

        stockItemsAdapter.notifyDataSetChanged()
        return true
    }




    /**
     * Builds one four-column receipt row in dark text. Only the first column gets padding.
     */
    private fun itemRow(col1txt: String, col2txt: String, col3txt: String, col4txt: String): TableRow {

        val table_desc_color = "#242424"

        val col1 = TextView(this)
        col1.text = col1txt
        col1.setTextColor(Color.parseColor(table_desc_color))
        col1.setPadding(5,1,5,1)

        val col2 = TextView(this)
        col2.text = col2txt
        col2.setTextColor(Color.parseColor(table_desc_color))

        val col3 = TextView(this)
        col3.text = col3txt
        col3.setTextColor(Color.parseColor(table_desc_color))

        val col4 = TextView(this)
        col4.text = col4txt
        col4.setTextColor(Color.parseColor(table_desc_color))

        val row = TableRow(this)
        row.addView(col1)
        row.addView(col2)
        row.addView(col3)
        row.addView(col4)

        return row
    }



    /**
     * Reads the first-movement flag from a preferences file named per store, then writes false
     * right away, so the tutorial can trigger only once for that store.
     */
    private fun forUserTraining(){

        try {
            val userTrainingPrefsName = App.Constants.ForSharedPreferences().userTraining

            val shrd_pref = getSharedPreferences(
                userTrainingPrefsName+initData.store_id,
                Context.MODE_PRIVATE)


            first_time_moving_item =  shrd_pref.getBoolean(
                App.Constants.ForSharedPreferences().first_time_moving_item,
                false)


            if(first_time_moving_item)
            {
                val shr_edit = shrd_pref.edit()

                shr_edit.putBoolean(
                    App.Constants.ForSharedPreferences().first_time_moving_item,
                    false)


                // commit writes synchronously, so the flag is saved before the method returns.
                shr_edit.commit()

            }

        } catch (exp: Exception) {
            // Any preference error is shown as a toast, and the flag stays false.
            Toast.makeText(this, "SHRD_PREF EXP: $exp", Toast.LENGTH_SHORT).show()
        }

    }


    /**
     * Shows the tutorial-complete message with the free-trial day count. OK opens the main menu
     * with the same init data.
     */
    internal fun tutorialComplete() {
        // Show the result and finish the tutorial


        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setIcon(R.drawable.cart)

        alertDialog.setTitle(getString(R.string.app_name))

        alertDialog.setMessage(getString(R.string.Congrat_user_traing_complete)+ " "+ App.Constants.StockProDefSettings().days_freeTrial+" "+
                getString(R.string.days_to_use_sys_free)
        )
        alertDialog.setCancelable(false)


        alertDialog.setPositiveButton("OK"){ _, _ ->
            openMainMenu(initData)
        }


        val dialog = alertDialog.create()
        dialog.show()

    }


    /**
     * Passes the values on under the same keys this activity reads in onCreate.
     */
    private fun openMainMenu(initData: InitData){
        // BUILD INTENT AND PASS BUNDLE DATA TO NEXT ACTIVITY
        val intent = Intent(
            this,
            MainMenuOppCostActivity::class.java
        )

        val bundle = Bundle()

        bundle.putInt("companyID", initData.company_id)
        bundle.putString("companyName", initData.company_name)
        bundle.putString("companyNuit", initData.company_nuit)

        bundle.putInt("storeID", initData.store_id)
        bundle.putString("storeAddress", initData.store_address)

        bundle.putInt("minStock", initData.min_stock)
        bundle.putInt("vendorMvt", initData.vnd_movement)
        bundle.putInt("remainig", initData.remainig)

        bundle.putInt("userID", initData.user_id)
        bundle.putString("userEmail", initData.user_email)
        bundle.putString("userPassword", initData.user_password)
        bundle.putInt("userType", initData.user_type)

        intent.putExtras(bundle)
        startActivity(intent)
    }





    /**
     * Posts the store ID and item type and builds the item list and adapter from the "res" array
     * of the response.
     */
    private fun getItems(storeID: Int, itemType: Int): List<App.Item>{
        val itemList = ArrayList<App.Item>()

        val requestBody = JSONObject()
        requestBody.put("storeid", storeID)
        requestBody.put("type", itemType)


        loadingDialog.startLoadingBar()

        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST,
            App.ServerConstants().URL_GET_ITEMS,
            requestBody,
            Response.Listener { response ->

                loadingDialog.stopLoading()

                // Reset before parsing so a reload does not add to the previous total.
                totalStockSum = 0F
                val array: JSONArray

                try {
                    array = response.getJSONArray("res")
                    val itemsQntty = array.length()

                    if (itemsQntty > 0) {
                        for (i in 0 until itemsQntty) {
                            val responseObj = array.getJSONObject(i)
                            val item = App.Item()


                            // An empty image location falls back to a fixed value; otherwise it is
                            // prefixed with the image root URL.
                            item.img = responseObj.getString("item_image_loc")

                            item.img = if (item.img.isNotEmpty())
                                "$imgRootUrl/${item.img}"
                            else
                                "17301567"


                            item.id = responseObj.getInt("item_id")
                            item.barcode = responseObj.getString("item_barcode")
                            item.desc = responseObj.getString("item_description")
                            item.cat = responseObj.getString("item_category")
                            item.cost = responseObj.getDouble("item_costPrice").toFloat()
                            item.sell = responseObj.getDouble("item_sellPrice").toFloat()
                            item.qty = responseObj.getInt("item_quantity")
                            item.supplier = responseObj.getString("item_supplier")

                            item.storeID = storeID

                            // Adds each item's stock value, cost × quantity.
                            totalStockSum += item.cost * item.qty

                            itemList.add(item)

                        }
                    }

                    // Set only after the whole array parses. An exception mid-array leaves the
                    // previous list and adapter in place and shows the fail toast.
                    itemsList = itemList


                    stockItemsAdapter = App.MovementsAdapter(
                        this@MovementsActivity,
                        itemsList,
                        initData.store_id,
                        this@MovementsActivity,
                        initData.user_id,
                        "A"
                    )

                    binding.contentMovements.mvtItemsList.adapter = stockItemsAdapter


                } catch (e: Exception) {
                    toastFail.show()
                }

            },
            Response.ErrorListener {
                toastFail.show()

                loadingDialog.stopLoading()
            }
        )


        // VOLLEY REQUEST EXECUTION
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)



        return itemList
    }


    /**
     * Posts the company ID and refills supplierList and supplierNames from "res". Both are cleared
     * first, so a reload does not duplicate entries.
     */
    private fun getSuppliers(): List<App.Item.Supplier>{
        val suppliers = ArrayList<App.Item.Supplier>()

        val requestBody = JSONObject()
        requestBody.put("companyid", initData.company_id)

        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST,
            App.ServerConstants().URL_GET_SUPPLIERS,
            requestBody,
            Response.Listener { response ->
                val array: JSONArray

                try {
                    supplierList.clear()
                    supplierNames.clear()

                    array = response.getJSONArray("res")
                    val len = array.length()

                    if (len > 0) {
                        for (i in 0 until len) {
                            val responseObj = array.getJSONObject(i)
                            val supplier = App.Item.Supplier()

                            supplier.supplierID = responseObj.getInt("supplier_id")
                            supplier.supplierName = responseObj.getString("supplier_name")
                            supplier.supplierCategory = responseObj.getString("supplier_category")
                            supplier.supplierAddress = responseObj.getString("supplier_address")
                            supplier.supplierCountry = responseObj.getString("supplier_country")
                            supplier.supplierEmail = responseObj.getString("supplier_email")
                            supplier.supplierContact = responseObj.getString("supplier_contact")

                            supplier.storeID = initData.store_id

                            supplierList.add(supplier)

                            supplierNames.add(supplier.supplierName)
                        }
                    }

                } catch (e: Exception) {
                    toastFail.show()
                }

            },
            Response.ErrorListener {
                toastFail.show()
            }
        )

        // VOLLEY REQUEST EXECUTION
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)



        return suppliers
    }





    /**
     * One JSON object per picked item, with its ID, moved quantity and unit cost. countType and
     * inBox are always 1.
     */
    private fun compileJsonArrayToSendToApi(movedItems: List<App.Item>): JSONArray{

        val jArray = JSONArray()

        for (i in movedItems) {
            val jGroup = JSONObject()

            jGroup.put("itemID", i.id)
            jGroup.put("qty", i.mvtQty)
            jGroup.put("cost", i.cost)

            jGroup.put("countType", 1)
            jGroup.put("inBox", 1)
            // Sends the quantity from before this movement, since local quantities change only
            // after the server confirms.
            jGroup.put("inStock", i.qty)

            jArray.put(jGroup)
        }
        return jArray
    }




    /**
     * Sends the movement header and its item list to the server. On success it applies the change
     * locally and clears the picks; on failure the picks stay, so the user can try again.
     */
    private fun registerMovement(
        mvttype: Int,
        dest: String,
        supplierid: Int,
        sumtotalmvt: Float,
        totalcostallstock: Float
    ){

        // Source type 1 with the store ID as the source.
        val srctype = 1

        val jsonMvt = JSONObject()

        jsonMvt.put("srctype", srctype)
        jsonMvt.put("srcid", initData.store_id)

        jsonMvt.put("mvttype", mvttype)

        jsonMvt.put("dest", dest)

        jsonMvt.put("timestamp",
            App.Utilities().dateTimeSales()
        )

        jsonMvt.put("userid", initData.user_id)
        jsonMvt.put("supplierid", supplierid)
        jsonMvt.put("sumtotalmvt", sumtotalmvt)
        jsonMvt.put("totalcostallstock", totalcostallstock)
        // Built from the current picks at send time, not from the dialog's list argument.
        jsonMvt.put("itemlist", compileJsonArrayToSendToApi(tempListItemsToMove))






        loadingDialog.startLoading(getString(R.string.Processing_mvt))


        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST,
            App.ServerConstants().URL_MAKE_MOVEMENT,
            jsonMvt,
            Response.Listener { response ->

                loadingDialog.stopLoading()

                try {
                // A false "success", or a response without that key (which throws and is caught),
                // leaves all local state unchanged apart from the closed loading dialog.
                if(response.getBoolean("success")){
                    toastSuccess.show()


                    // Inward movements add their total and outward ones remove it.
                    totalStockSum += if (mvttype == 1 || mvttype == 3) -sumtotalmvt else sumtotalmvt

                    // Must run before the clears below, since it iterates the picked list.
                    updateAdapterQty(tempListItemsToMove, mvttype)

                    tempListItemsToMove.clear()
                    tempSelectedProductBarcodes.clear()

                    binding.btnConfirmMvtLl.visibility = View.GONE


                    // Only the first successful movement after the flag was read shows the tutorial dialog.
                    if (first_time_moving_item) {
                        first_time_moving_item = false
                        // The tutorial dialog appears 400 ms after the success toast.
                        App.Utilities.Delayer.delay(400){
                            tutorialComplete()
                        }
                    }
                }

                } catch (e: Exception) {
                }

            },
            Response.ErrorListener {
                // A network error only closes the loading dialog; the picks and quantities are
                // kept.
                loadingDialog.stopLoading()
            }
        )

        VolleySingleton.getInstance(this)
            .addToRequestQueue(jsonObjectRequest)

    }


}
