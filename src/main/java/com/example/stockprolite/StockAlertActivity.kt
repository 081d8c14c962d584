/*
 * Shows the items a server returns for one store and a minimum-stock value, lets the user filter
 * them by description, and records a stock movement for one item at a time. onCreate copies the
 * launching intent's extras into initData and calls loadLowStockInventory, which posts the store
 * id and threshold to the server. The response callback builds itemsList and stockAlertAdapter, so
 * both stay uninitialised until a response arrives. openMvtDialog collects a movement type and
 * quantity and passes them to registerMovement. On success, registerMovement adjusts the quantity
 * of the row at the given index and refreshes the adapter; the toasts it uses are companion-object
 * state set up by initCoolToast.
 */
package com.example.stockprolite

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.SearchView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.databinding.ActivityStockAlertBinding

import org.json.JSONArray
import org.json.JSONObject

class StockAlertActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStockAlertBinding
    private var initData: InitData = InitData()
    /**
     * The same loading dialog is shared by both network requests; every response and error path
     * stops it.
     */
    private val loadingDialog = App.Utilities.LoadingDialog(this)
    /**
     * Assigned only in getItemBelow's success callback, so reading it earlier throws
     * UninitializedPropertyAccessException; the search listener checks isInitialized for that
     * reason.
     */
    lateinit var itemsList: List<App.Item>
    lateinit var stockAlertAdapter: App.StockAlertAdapter

    /**
     * These fields live in the companion object, so all instances share them, and each onCreate
     * overwrites them through initCoolToast.
     */
    companion object {
        lateinit var inflater: LayoutInflater
        lateinit var successView: View
        lateinit var toastSuccess: Toast
        lateinit var failView: View
        lateinit var toastFail: Toast
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStockAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Any missing extra makes a !! throw. The empty catch swallows it, so no request is sent
        // and the list stays empty, while initCoolToast below still runs.
        try {
            val extra = intent.extras!!

            initData.company_id = extra.getInt("companyID")
            initData.company_name = extra.getString("companyName")!!
            initData.store_id = extra.getInt("storeID")
            initData.min_stock = extra.getInt("minStock")
            initData.user_id = extra.getInt("userID")
            initData.user_email = extra.getString("userEmail")!!
            initData.user_password = extra.getString("userPassword")!!
            initData.user_type = extra.getInt("userType")

            // Concatenating with an empty string turns the Int into text, e.g. 5 becomes "5".
            binding.lowStockNumTxt.setText(""+ initData.min_stock)

            loadLowStockInventory(initData.min_stock)


        }catch (_:Exception){

        }


        // Volley delivers response callbacks later on the main thread, after onCreate returns, so
        // the toasts exist by the time getItemBelow's callbacks show them.
        initCoolToast()
        inflater = getLayoutInflater()

    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_search, menu)
        val searchViewItem = menu!!.findItem(R.id.search_menu)
        val viewSearch = searchViewItem.actionView as SearchView
        viewSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false from both callbacks leaves SearchView's default handling in place.
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewSearch.clearFocus()
                // Submitting filters only when a row's description matches exactly. Typing filters
                // on every change once the list has arrived.
                if (::itemsList.isInitialized && dataListContains(query))
                    stockAlertAdapter.filter(query)
                else
                    Toast.makeText(this@StockAlertActivity, getString(R.string.No_such_item), Toast.LENGTH_SHORT).show()
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing before the response arrives would otherwise touch an uninitialised
                // adapter.
                if (::stockAlertAdapter.isInitialized) stockAlertAdapter.filter(newText)
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Linear scan with exact, case-sensitive equality, so "milk" does not match "Milk". Callers
     * must make sure itemsList is initialised first.
     */
    fun dataListContains(itemDescription: String?): Boolean {
        var response = false
        for(item in itemsList)
            if(item.desc == itemDescription) { response = true; break }
        return response
    }


    /**
     * The list getItemBelow returns is ignored; the screen is filled later by its response
     * callback.
     */
    fun loadLowStockInventory(minStock:Int){
        getItemBelow(
            initData.store_id,
            minStock
        )

    }

    /**
     * setView replaces each toast's default view with the inflated custom layout, so the
     * placeholder text passed to makeText is not what gets displayed.
     */
    fun initCoolToast() {
        inflater = layoutInflater
        successView = inflater.inflate(
            R.layout.custom_toast_success,
            findViewById(R.id.custom_success_layout)
        )
        failView = inflater.inflate(R.layout.custom_toast_fail, findViewById(R.id.custom_fail_layout))

        toastSuccess = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastFail = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)

        toastSuccess.setGravity(Gravity.CENTER, 0, 0)
        toastFail.setGravity(Gravity.CENTER, 0, 0)
        toastSuccess.setView(successView)
        toastFail.setView(failView)
    }

    /**
     * index must be this item's position in itemsList, because registerMovement updates that row
     * after a successful post. The function always returns false.
     */
    fun openMvtDialog(item: App.Item, index: Int):Boolean{
        val inflater = layoutInflater
        val alertLayout = inflater.inflate(R.layout.modal_make_movement, null)
        val mvtTitleTxt = alertLayout.findViewById<TextView>(R.id.mkmvt_item_desc)
        val mvtTypeSpinner = alertLayout.findViewById<Spinner>(R.id.mkmvt_mvt_type)
        val mvtQtyTxt = alertLayout.findViewById<EditText>(R.id.mkmvt_qty)
        val mvtDestTxt = alertLayout.findViewById<EditText>(R.id.mkmvt_destination)
        // The destination field is hidden, so the dest sent to the server is the field's text as
        // inflated.
        mvtDestTxt.visibility = View.GONE
        mvtTitleTxt.text = item.desc
        // The order here must match the operator array in registerMovement: position 0 adds stock,
        // 1 subtracts, 2 adds and 3 subtracts.
        val mvtTypeArray = arrayOf(
            getString(R.string.Inward),
            getString(R.string.Outward),
            getString(R.string.Inward_correction),
            getString(R.string.Outward_correction)
        )

        mvtTypeSpinner.adapter =
            ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                mvtTypeArray
            )
        val alert = AlertDialog.Builder(this)
        alert.setIcon(R.drawable.cart)
        alert.setTitle(getString(R.string.Stock_movement))
        alert.setView(alertLayout)
        alert.setCancelable(false)
        alert.setNegativeButton(
            getString(R.string.Cancel),
            DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int -> })
        alert.setPositiveButton(getString(R.string.Proceed), DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->

            val mvttype = mvtTypeSpinner.selectedItemPosition
            val dest = mvtDestTxt.text.toString()
            // The supplier id and both totals are sent as fixed values for every movement from
            // this screen.
            val supplierid = 1
            val sumtotalmvt = 0.0f
            val totalcostallstock = 0.0f


            // An empty quantity only shows a toast and sends nothing.
            if(mvtQtyTxt.text.toString().length > 0) {


                var movedItems: MutableList<App.Item> = mutableListOf()
                // The movement list holds just this one item, which is why registerMovement reads
                // movedItems[0].
                item.mvtQty = mvtQtyTxt.text.toString().toInt()
                movedItems.add(item)


                registerMovement(
                    mvttype, dest, supplierid, sumtotalmvt,
                    totalcostallstock, movedItems, index
                )
            }else{
                Toast.makeText(this, getString(R.string.cart_empty), Toast.LENGTH_SHORT).show()
            }


        })
        val dialog: AlertDialog = alert.create()

        dialog.show()
        return false
    }

    /**
     * Builds one JSON object per moved item. countType and inBox are always 1, and inStock carries
     * the item's quantity before the movement.
     */
    private fun compileJsonArrayToSendToApi(
        movedItems: List<App.Item>
    ): JSONArray {

        val items = JSONArray()

        for(item in movedItems) {
            val one_item = JSONObject()
            one_item.put("itemID", item.id)
            one_item.put("qty", item.mvtQty)
            one_item.put("cost", item.cost)
            one_item.put("countType", 1)
            one_item.put("inBox", 1)
            one_item.put("inStock", item.qty)
            items.put(one_item)
        }
        return items
    }

    private fun registerMovement(
        mvttype: Int,
        dest: String,
        supplierid: Int,
        sumtotalmvt: Float,
        totalcostallstock: Float,
        movedItems: List<App.Item>,
        index: Int
    ) {

        val jsonMvt = JSONObject()

        // Sign applied to the moved quantity, indexed by the spinner position passed in as
        // mvttype.
        val operator = arrayOf(1, -1, 1, -1)

        val srctype = 1
        jsonMvt.put("srctype", srctype)
        jsonMvt.put("srcid", initData.store_id)
        jsonMvt.put("mvttype", mvttype)
        jsonMvt.put("dest", dest)
        jsonMvt.put("timestamp", App.Utilities().dateTimeSales())
        jsonMvt.put("userid", initData.user_id)
        jsonMvt.put("supplierid", supplierid)
        jsonMvt.put("sumtotalmvt", sumtotalmvt)
        jsonMvt.put("totalcostallstock", totalcostallstock)
        jsonMvt.put("itemlist", compileJsonArrayToSendToApi(movedItems))
        // The loader starts before the request is queued, and every callback path below stops it.
        loadingDialog.startLoading(getString(R.string.Processing_mvt))

        val objectRequest = JsonObjectRequest(
            Request.Method.POST, App.ServerConstants().URL_MAKE_MOVEMENT, jsonMvt,
            { response ->
                loadingDialog.stopLoading()
                try {
                    val success: Boolean = response.getBoolean("success")
                    if (success) {
                        toastSuccess.show()

                        /*
                            1. Item Inward -> +1
                            2. Item Outward -> -1
                            3. Item Inward Correction -> +1
                            4. Item Outward Correction -> -1

                             */
                        val xItem = itemsList[index]
                        // Example: qty 3 with an Outward (position 1) of 2 gives 3 + 2 * -1 = 1;
                        // an Inward of 5 on the same row gives 8.
                        xItem.qty += (movedItems[0].mvtQty * operator[mvttype])

                        // Redraws the rows so the new quantity shows without reloading from the
                        // server.
                        stockAlertAdapter.notifyDataSetChanged()

                    } else {
                        toastFail.show()
                    }

                } catch (e: Exception) {
                    // A response without a boolean "success" ends here, with no toast shown.
                    loadingDialog.stopLoading()

                }

            },
            {
                loadingDialog.stopLoading()
                toastFail.show()
            }
        )

        VolleySingleton.getInstance(this).addToRequestQueue(objectRequest)

    }

    /**
     * Returns immediately with the same list object the callback fills later, so at return time it
     * is still empty. itemsList and the adapter are set only when the response arrives.
     */
    private fun getItemBelow(storeID: Int, qty: Int): List<App.Item> {
        val items = ArrayList<App.Item>()

        val post = JSONObject()
        post.put("storeid", storeID)
        post.put("qty", qty)

        loadingDialog.startLoadingBar()
        val objectRequest = JsonObjectRequest(
            Request.Method.POST, App.ServerConstants().URL_GET_ITEMS_BELOW, post,
            { response ->
                loadingDialog.stopLoading()
                try {
                    // A response without a "res" array throws and falls into the catch below,
                    // which shows the failure toast.
                    val jsonRes = response.getJSONArray("res")
                    val len = jsonRes.length()

                    // With zero rows an adapter is still created, so the list shows empty rather
                    // than keeping stale rows.
                    if (len > 0) {
                        for (i in 0 until len) {
                            val responseObj = jsonRes.getJSONObject(i)
                            val xItem = App.Item()
                            xItem.img = "17301567"
                            xItem.id = responseObj.getInt("item_id")
                            xItem.barcode = responseObj.getString("item_barcode")
                            xItem.desc = responseObj.getString("item_description")
                            xItem.cat = responseObj.getString("item_category")
                            // Prices are read as doubles and narrowed to Float for App.Item.
                            xItem.cost = responseObj.getDouble("item_costPrice").toFloat()
                            xItem.sell = responseObj.getDouble("item_sellPrice").toFloat()
                            xItem.qty = responseObj.getInt("item_quantity")
                            xItem.supplier = responseObj.getString("item_supplier")
                            // The store id comes from the request argument, not from the response.
                            xItem.storeID = storeID
                            items.add(xItem)
                        }
                    }
                    itemsList = items
                    // Every successful response builds a new adapter over the new list and
                    // replaces the previous one.
                    stockAlertAdapter = App.StockAlertAdapter(
                        this, itemsList, storeID,
                       this, userID = initData.user_id, userType = initData.user_type
                    )

                    binding.lowStockItemsList.adapter = stockAlertAdapter


                } catch (e: Exception) {
                    toastFail.show()
                }


            },
            { error ->
                loadingDialog.stopLoading()
                toastFail.show()
            })


        // Queued on the shared Volley singleton; the callbacks above run when the request
        // completes.
        VolleySingleton.getInstance(this).addToRequestQueue(objectRequest)
        return items
    }
}
