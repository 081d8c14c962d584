/*
 * Shows a store's stock list fetched from the server and lets the user search it, delete items and
 * open a form to add new ones. Company, store and user values arrive in the launching intent's
 * extras, are held in initData, and are passed on to the add form and to every adapter. Each
 * onResume posts a POST request; its callback fills itemList, sums the stock cost and rebuilds the
 * adapter. Deletion goes through a confirmation dialog and a second request, and both requests
 * report their outcome through the shared custom toasts, which onCreate must build before any
 * request is made.
 */
package com.example.stockprolite

import android.os.Bundle
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.SearchView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.databinding.ActivityStockMngBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton

import org.json.JSONObject

class StockMngActivity : AppCompatActivity() {

    /**
     * View binding, assigned in onCreate before any view or listener is touched.
     */
    private lateinit var binding: ActivityStockMngBinding
    /**
     * Filled from the launching extras and forwarded unchanged to the add form and every
     * StockAdapter.
     */
    private var initData = InitData()
    /**
     * Only assigned once a list response has been parsed, so the search code checks isInitialized
     * before reading it.
     */
    lateinit var itemList: MutableList<App.Item>
    lateinit var adp: App.StockAdapter
    /**
     * Used by deleteItem; getItems creates its own local dialog instead.
     */
    private var loadingDialog = App.Utilities.LoadingDialog(this@StockMngActivity)

    lateinit var externalLink_successToast: Toast
    lateinit var externalLink_failToast: Toast
    /**
     * Prefix joined with a slash to each item's relative image path in getItems.
     */
    val imgRootUrl = App.ServerConstants().URL_ROOT_IMG_STORAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStockMngBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val b: Bundle? = intent.extras
        // A null bundle or a missing string throws on the first !! and is caught, so every field
        // after that point keeps its InitData default. Missing Int keys do not throw, because
        // getInt returns 0.
        try {
            initData.company_id = b!!.getInt("companyID")
            initData.company_name = b.getString("companyName")!!
            initData.company_nuit = b.getString("companyNuit")!!
            initData.store_id = b.getInt("storeID")
            initData.store_address = b.getString("storeAddress")!!
            initData.min_stock = b.getInt("minStock")
            initData.vnd_movement = b.getInt("vendorMvt")
            initData.user_id = b.getInt("userID")
            initData.user_email = b.getString("userEmail")!!
            initData.user_password = b.getString("userPassword")!!
            initData.user_type = b.getInt("userType")
        }catch (e: Exception){}

        //---- Add item form ----//
        val addItemBtn = findViewById<FloatingActionButton>(R.id.add_item_btn)
        // Opens the item form in add mode: passingData is false and totalStockSum is sent as 0,
        // while the other values copy initData.
        addItemBtn.setOnClickListener {
            val intent = Intent(this, StockItemDataActivity::class.java)

            val bb = Bundle()

            bb.putBoolean("passingData", false)
            bb.putInt("companyID", initData.company_id)
            bb.putString("companyName", initData.company_name)
            bb.putString("companyNuit", initData.company_nuit)
            bb.putInt("storeID", initData.store_id)
            bb.putString("storeAddress", initData.store_address)
            bb.putInt("minStock", initData.min_stock)
            bb.putInt("vendorMvt", initData.vnd_movement)
            bb.putInt("userID", initData.user_id)
            bb.putString("userEmail", initData.user_email)
            bb.putString("userPassword", initData.user_password)
            bb.putInt("userType", initData.user_type)
            bb.putInt("totalStockSum", 0)

            intent.putExtras(bb)
            startActivity(intent)
        }
        //-----------------------//

        //---- Setup toasts ----//
        initCoolToast()
        // Also set inside initCoolToast; it is kept in the companion object.
        inflater = layoutInflater
    }

    /**
     * Runs on first display and again on every return, for example after the add form closes, so
     * the list is always reloaded from the server.
     */
    override fun onResume() {
        super.onResume()
        loadItems()
    }

    /**
     * Starts the fetch, then attaches a listener that fades the add button while the list scrolls.
     */
    private fun loadItems(){
        //---- Shows the items and handle add button show/hide (using scroll event) ----//
        getItems()

        binding.contentStockMng.stockList.setOnScrollListener(object: AbsListView.OnScrollListener{
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}
            // Every state except idle loads the fade-out animation. For example, touch-scroll and
            // fling fade the button out, and reaching idle fades it back in.
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                var ani = AnimationUtils.loadAnimation(this@StockMngActivity, R.anim.fade_out)
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                    ani = AnimationUtils.loadAnimation(this@StockMngActivity, R.anim.fade_in)
                val anchor = binding.addItemBtn
                anchor.startAnimation(ani)
            }
        })
    }

    /**
     * Inflates the search menu and wires its SearchView to the adapter's filter.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_search, menu)

        val menuItem = menu!!.findItem(R.id.search_menu)
        val viewSearch = MenuItemCompat.getActionView(menuItem) as SearchView

        viewSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean { //Click on button enter
                viewSearch.clearFocus()
                // Submitting filters only on an exact, case-sensitive match with some item's desc.
                // Before the first load, or with no match, a toast is shown instead.
                if(::itemList.isInitialized && dataListContains(query!!)){
                    adp.filter(query)
                }else{
                    Toast.makeText(this@StockMngActivity, getString(R.string.No_such_item), Toast.LENGTH_SHORT).show()
                }
                // Returning false leaves the SearchView's default submit handling in place.
                return false
            }

            // Filters on every keystroke, but does nothing until the first response has created
            // the adapter.
            override fun onQueryTextChange(newText: String?): Boolean { //Call in each character change
                if (::adp.isInitialized) adp.filter(newText!!)
                return false
            }

        })
        return super.onCreateOptionsMenu(menu)
    }

    //Check if any item of the list has the given description
    fun dataListContains(itemDescription:String): Boolean{
        // Linear scan using equals, so "Soap" does not match "soap" or " Soap".
        for(i in itemList){
            if(i.desc.equals(itemDescription)) return true
        }
        return false
    }

    //Reset Data and repost stock list after being updated
    private fun resetAdapter(data: MutableList<App.Item>){
        // Replaces the adapter instead of mutating it, passing the current companion
        // totalStockSum.
        adp = App.StockAdapter(this, data, initData, this, totalStockSum)
        binding.contentStockMng.stockList.adapter = adp
    }

    //---- Toast config setup ----//
    companion object{
        /**
         * Companion members are shared by every instance of this activity, and each initCoolToast
         * call overwrites them.
         */
        lateinit var successView: View
        lateinit var failView: View
        lateinit var inflater: LayoutInflater
        lateinit var toastSuccess: Toast
        lateinit var toastFail: Toast
        /**
         * Running cost total of the loaded stock. getItems resets it before each request and the
         * response adds to it.
         */
        private var totalStockSum = 0f
    }

    /**
     * Inflates the success and fail layouts and attaches each to its own centered short toast. The
     * request callbacks call show() on these toasts, so this must run in onCreate before
     * loadItems.
     */
    fun initCoolToast(){
        //Inflate the custom layout to show a costumized toast
        inflater = layoutInflater
        successView = inflater.inflate(R.layout.custom_toast_success, findViewById<ViewGroup>(R.id.custom_success_layout))
        failView = inflater.inflate(R.layout.custom_toast_fail, findViewById<ViewGroup>(R.id.custom_fail_layout))

        //Init toast object and set costumized view
        toastSuccess = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        // The text passed here is replaced on screen, because the toast's view is swapped for the
        // custom layout just below.
        toastFail = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)

        //Set Toast gravity and add custom view to each toast object
        toastSuccess.run {
            setGravity(Gravity.CENTER, 0,0)
            view = successView
        }
        toastFail.run {
            setGravity(Gravity.CENTER, 0,0)
            view = failView
        }

        // Instance references to the same toast objects, used by the request callbacks.
        externalLink_successToast = toastSuccess
        externalLink_failToast = toastFail
    }

    /**
     * Posts storeid and type to the items URL. The returned list is filled only later, inside the
     * response callback, so callers see the results through itemList and the adapter.
     */
    private fun getItems(): List<App.Item>{
        val gotList = mutableListOf<App.Item>()
        val type = 2
        val jsonBody = JSONObject()

        jsonBody.put("storeid", initData.store_id)
        jsonBody.put("type", type)
        // Reset before the request so that a reload does not add to the previous total.
        totalStockSum = 0f

        val loadingDialog = App.Utilities.LoadingDialog(this@StockMngActivity)
        loadingDialog.startLoadingBar()

        val request = JsonObjectRequest(
            Request.Method.POST,
            App.ServerConstants().URL_GET_ITEMS, jsonBody,
            { res ->
                loadingDialog.stopLoading()
                try{
                    val rspArray = res.getJSONArray("res")

                    val length = rspArray.length()
                    // An empty "res" array skips the loop and still installs an empty list and
                    // adapter.
                    if(length > 0){
                        for(i in 0 until length){
                            val rspObj = rspArray.getJSONObject(i)
                            val item = App.Item()
                            item.img = rspObj.getString("item_image_loc")
                            // A non-empty path becomes imgRootUrl + "/" + path. An empty path is
                            // replaced by a fixed string.
                            val imgIsNull = if(item.img.isEmpty()) true else false
                            if(!imgIsNull) {
                                item.img = imgRootUrl + "/" + item.img
                            }else{
                                item.img = "17301567"
                            }
                            item.id = rspObj.getInt("item_id")
                            item.barcode = rspObj.getString("item_barcode")
                            item.desc = rspObj.getString("item_description")
                            item.cat = rspObj.getString("item_category")
                            item.cost = rspObj.getDouble("item_costPrice").toFloat()
                            item.sell = rspObj.getDouble("item_sellPrice").toFloat()
                            item.qty = rspObj.getInt("item_quantity")
                            item.supplier = rspObj.getString("item_supplier")
                            item.hasVat_int = rspObj.getInt("item_has_vat")
                            item.type = rspObj.getInt("item_type")
                            item.storeID = initData.store_id
                            // The sum uses cost, not sell. For example, cost 2.5 with qty 4 adds
                            // 10.0, and a second item with cost 1.5 and qty 2 brings the total to
                            // 13.0.
                            totalStockSum += item.cost * item.qty
                            gotList.add(item)
                        }
                    }
                    // The whole list is replaced only after every object parsed, so a failure
                    // partway leaves the previous list and adapter in place.
                    itemList = gotList
                    adp = App.StockAdapter(this, itemList, initData, this, totalStockSum)
                    binding.contentStockMng.stockList.adapter = adp
                }catch (e: Exception){
                    // A missing key or a wrong type in the response lands here; it is logged to
                    // stdout and the fail toast is shown.
                    println("----Error: ${e.message}----")
                    loadingDialog.stopLoading()
                    externalLink_failToast.show()
                }
            },
            {
                //On request fail
                loadingDialog.stopLoading()
                // Network or HTTP errors also dismiss the dialog and show the fail toast.
                externalLink_failToast.show()
            })

        // Volley runs the request asynchronously and delivers both callbacks on the main thread.
        VolleySingleton.getInstance(this).addToRequestQueue(request)

        return gotList
    }

    fun showDeleteItemPopup(item: App.Item){
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setIcon(R.drawable.cart)
        alertDialog.setTitle(getString(R.string.app_name))
        alertDialog.setMessage("${getString(R.string.Delete)} '${item.desc}'?")
        // Not cancelable, so the dialog closes only through Yes or No; No does nothing.
        alertDialog.setCancelable(false)

        alertDialog.setNegativeButton(getString(R.string.No)){ _, _ ->
        }
        alertDialog.setPositiveButton(getString(R.string.Yes)){ _, _ ->
            deleteItem(item)
        }

        val dialog = alertDialog.create()
        dialog.show()
    }

    /**
     * Sends the item's id to the delete URL. The list and adapter change only inside the response
     * callback, after the server reports success.
     */
    private fun deleteItem(item: App.Item): Boolean{
        var rspResult = false

        //Make rest request
        val requestBody = JSONObject()
        requestBody.put("id", item.id)
        loadingDialog.startLoading(getString(R.string.Deleting))
        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST, App.ServerConstants().URL_DELETE_ITEM, requestBody, Response.Listener { response ->
            try {
                loadingDialog.stopLoading()
                // A response without a boolean "success" throws here, and the catch only dismisses
                // the dialog, without showing a toast.
                rspResult = response.getBoolean("success")
                if(rspResult){
                    // Removes the first element equal to item from itemList, then rebuilds the
                    // adapter on that same list.
                    itemList.remove(item)
                    resetAdapter(itemList)
                    adp.notifyDataSetChanged()
                    externalLink_successToast.show()
                }else{
                    externalLink_failToast.show()
                }
            }catch (e: Exception){
                loadingDialog.stopLoading()
            }
        }, Response.ErrorListener {
            loadingDialog.stopLoading()
            externalLink_failToast.show()
        })
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

        return rspResult
    }
}
