/*
 * Shows a store's vendor accounts in a list, lets the user search, add and delete them, and caps
 * how many can be added by subscription package. onCreate reads the user, store, company and
 * package values from the intent extras into initData and the companion, wires the add button and
 * builds shared toasts. onResume calls loadVendors, which posts a Volley request whose response
 * fills vendorData and installs a VendorAdapter. Search, the add limit and deletion all read
 * vendorData or adp, so they depend on that response having arrived. Deletion goes through
 * showPop_delVendor, which asks for confirmation before deleteVendor posts the request and updates
 * the adapter on success.
 */
package com.example.stockprolite

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.SearchView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.example.stockprolite.App.Company.Store.Admin.Vendor
import com.example.stockprolite.App.Constants.StockProDefSettings
import com.example.stockprolite.App.ServerConstants
import com.example.stockprolite.App.Utilities.LoadingDialog
import com.example.stockprolite.App.VendorAdapter
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.databinding.ActivityVendorMngBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton

import org.json.JSONArray
import org.json.JSONObject

class VendorMngActivity : AppCompatActivity() {
    /**
     * Companion fields are shared by every instance of this activity; each onCreate overwrites the
     * toasts, views and subscription values, so they hold whatever the most recently created
     * instance set.
     */
    companion object{
        lateinit var toastSuccess: Toast
        lateinit var toastFail: Toast
        lateinit var inflater: LayoutInflater
        lateinit var successView: View
        lateinit var failView: View
        /**
         * 1 marks a subscriber; any other value takes the free trial branch in the add button
         * handler.
         */
        var isSubscriber = 0
        var subPkg = ""
        var stockProDefSettings:StockProDefSettings = StockProDefSettings()
    }
    /**
     * Holds the user, store and company ids read from the intent; store_id is sent with each
     * vendor fetch and handed to every adapter.
     */
    private var initData = InitData()
    private lateinit var binding: ActivityVendorMngBinding
    /**
     * Assigned only in the getVendors response listener, which is why the search submit checks
     * that it is initialized before reading it.
     */
    lateinit var vendorData: MutableList<Vendor>
    lateinit var adp:VendorAdapter
    /**
     * Instance aliases of the companion toasts, set in initCoolToast, so deleteVendor's callback
     * can show them.
     */
    lateinit var externalLink_successToast: Toast
    lateinit var externalLink_failToast: Toast

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVendorMngBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // The reads run in order inside one try, so a throw skips the rest and leaves those values
        // at their defaults or at what the companion held from an earlier instance. A throw
        // happens when extras are null, or when "pkg" is missing and getString returns null for
        // the !! check. getInt gives 0 for a missing key instead of throwing.
        try {
            intent.extras.let { initData.user_id = it!!.getInt("userID") }
            intent.extras.let { initData.store_id = it!!.getInt("storeID") }
            intent.extras.let { initData.company_id = it!!.getInt("companyID") }
            intent.extras.let { isSubscriber = it!!.getInt("subscriber") }
            intent.extras.let { subPkg = it!!.getString("pkg")!! }
        }catch (e:Exception){

        }

        // Decides whether another vendor may be added by comparing the current vendor count with
        // the limit for the user's package, then either opens the add screen or shows the limit
        // message.
        findViewById<FloatingActionButton>(R.id.btn_add_vendor).setOnClickListener { view ->
            vendorData.size
            var limitMsg = ""
            val limitReached = vendorData.size
            var allowVendRecord = false

            val msg_limit = getString(R.string.Oprt_limit_in_pkg)
            val msg_is = getString(R.string.Is)
            // Example: a subscriber on the basic package with 3 vendors and a basic limit of 3
            // gets 3 < 3 = false and sees the message naming that limit. A subscriber whose
            // package matches none of the four keeps allowVendRecord false and limitMsg empty, so
            // a blank toast appears.
            if(isSubscriber == 1){
                if(subPkg.equals(stockProDefSettings.mobilePkg)){
                    allowVendRecord = limitReached < VendorDataActivity.stockProDefSettings.android_cashiers_limit
                    limitMsg = "$msg_limit ${getString(R.string.Mobile)} $msg_is ${VendorDataActivity.stockProDefSettings.android_cashiers_limit}"
                }else if(subPkg.equals(VendorDataActivity.stockProDefSettings.basicPkg)){
                    allowVendRecord = limitReached < VendorDataActivity.stockProDefSettings.basic_cashiers_limit
                    limitMsg = "$msg_limit ${getString(R.string.Basic)} $msg_is ${VendorDataActivity.stockProDefSettings.basic_cashiers_limit}"
                }else if(subPkg.equals(VendorDataActivity.stockProDefSettings.plusPkg)){
                    allowVendRecord = limitReached < VendorDataActivity.stockProDefSettings.plus_cashiers_limit
                    limitMsg = "$msg_limit ${getString(R.string.Plus)} $msg_is ${VendorDataActivity.stockProDefSettings.plus_cashiers_limit}"
                }else if(subPkg.equals(VendorDataActivity.stockProDefSettings.enterprisePkg)){
                    allowVendRecord = limitReached < VendorDataActivity.stockProDefSettings.enterprise_cashiers_limit
                    limitMsg = "$msg_limit ${getString(R.string.Enterprise)} $msg_is ${VendorDataActivity.stockProDefSettings.enterprise_cashiers_limit}"
                }
            }else{
                allowVendRecord = limitReached < VendorDataActivity.stockProDefSettings.freeTrial_cashiers_limit
                limitMsg = "${getString(R.string.Limit_one_vendor_freeT)}"
            }

            if(allowVendRecord){
                openVendorData()
            }else{
                vendorLimit(limitMsg)
            }
        }

        initCoolToast()
    }

    /**
     * Reloading on every resume makes the list show vendors added in VendorDataActivity once the
     * user returns from it.
     */
    override fun onResume() {
        super.onResume()
        loadVendors()
    }

    private fun loadVendors() {
        getVendors()

        // Fades the add button out while the list scrolls and back in when scrolling comes to
        // rest; this listener is replaced on each resume.
        binding.contentVendorMng.vendorsListView.setOnScrollListener(object :
            AbsListView.OnScrollListener {
            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {

            }

            override fun onScrollStateChanged(listView: AbsListView, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    val fadeIn: Animation = AnimationUtils.loadAnimation(
                        this@VendorMngActivity,
                        R.anim.fade_in
                    )
                    binding.btnAddVendor.startAnimation(fadeIn)
                }else{
                    val fadeOut: Animation = AnimationUtils.loadAnimation(
                        this@VendorMngActivity,
                        R.anim.fade_out
                    )
                    binding.btnAddVendor.startAnimation(fadeOut)
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_search, menu)
        // The !! relies on the platform passing a non-null menu to this callback.
        val menuSearch = menu!!.findItem(R.id.search_menu)
        val viewSearch: SearchView = MenuItemCompat.getActionView(menuSearch) as SearchView

        viewSearch.setOnQueryTextListener(object: android.widget.SearchView.OnQueryTextListener{
            // Submitting filters only when the query exactly equals a vendor email, compared
            // case-sensitively; otherwise a toast says that user does not exist. Returning false
            // lets the SearchView carry out its default submit handling.
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewSearch.clearFocus()
                if(::vendorData.isInitialized && vendorListContains(query!!)){
                    adp.filter(query)
                }else{
                    Toast.makeText(this@VendorMngActivity, "${getString(R.string.User)} '$query' ${getString(R.string.Does_not_exist)}", Toast.LENGTH_SHORT).show()
                }
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing filters live, guarded because adp exists only after the first fetch
                // response.
                if (::adp.isInitialized) adp.filter(newText)
                return false
            }
        })

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Linear scan that stops at the first exact email match; an empty vendorData returns false.
     */
    fun vendorListContains(vendorEmail: String): Boolean{
        var flag = false
        for(vendor in vendorData){
            if(vendor.email.equals(vendorEmail)){
                flag = true
                break
            }
        }
        return flag
    }

    /**
     * Public so the adapter can rebuild the list, as deleteVendor's callback does through
     * adp.activity.
     */
    fun resetAdapter(data: MutableList<Vendor>){
        adp = VendorAdapter(this@VendorMngActivity, data, initData.store_id, this)
        binding.contentVendorMng.vendorsListView.adapter = adp
    }

    /**
     * Starts VendorDataActivity in add mode: passingData is false, and numVendors carries the
     * current count along with the ids and package.
     */
    fun openVendorData(){
        val intent: Intent = Intent(this@VendorMngActivity, VendorDataActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("companyID", initData.company_id)
        bundle.putInt("storeID", initData.store_id)
        bundle.putInt("userID", initData.user_id)
        bundle.putBoolean("passingData", false)
        bundle.putInt("numVendors", vendorData.size)
        bundle.putInt("subscriber", isSubscriber)
        bundle.putString("pkg", subPkg)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Builds the success and fail toasts from custom layouts, centred on screen, and stores them
     * both in the companion and in the instance aliases; this must run before deleteVendor's
     * callback shows them.
     */
    fun initCoolToast(){
        inflater = getLayoutInflater()
        successView = inflater.inflate(R.layout.custom_toast_success, findViewById<ViewGroup>(R.id.custom_success_layout))
        failView = inflater.inflate(R.layout.custom_toast_fail, findViewById<ViewGroup>(R.id.custom_fail_layout))
        toastSuccess = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastFail = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastSuccess.setGravity(Gravity.CENTER, 0, 0)
        toastFail.setGravity(Gravity.CENTER, 0, 0)

        toastSuccess.view = successView
        toastFail.view = failView

        externalLink_successToast = toastSuccess
        externalLink_failToast = toastFail

    }

    private fun vendorLimit(msg:String){
        Toast.makeText(this@VendorMngActivity, msg, Toast.LENGTH_LONG).show()
    }

    private var loadingDialog = LoadingDialog(this)
    val imgRootUrl = ServerConstants().URL_ROOT_IMG_STORAGE
    /**
     * Posts the store id with type 1 to the vendors endpoint and shows a loading bar until a
     * response or an error arrives. The returned list is the same object the response listener
     * fills later, so it is still empty when this method returns.
     */
    private fun getVendors(): List<Vendor>{
        var vendList:ArrayList<Vendor> = arrayListOf()
        val jsonObject = JSONObject()
        jsonObject.put("storeid", initData.store_id)
        jsonObject.put("type", 1)
        val loadingDialog = LoadingDialog(this)
        loadingDialog.startLoadingBar()
        val jsonObjectRequest: JsonObjectRequest = JsonObjectRequest(
            Request.Method.POST,
            ServerConstants().URL_GET_VENDORS, jsonObject,
            Response.Listener { response ->
                loadingDialog.stopLoading()
                try{
                    // Rows are read from the "res" key; a response without it throws into the
                    // catch.
                    val array:JSONArray = response.getJSONArray("res")
                    val arrayLen = array.length()

                    if(arrayLen > 0){
                        for(i in 0 until arrayLen){
                            // Each JSON row becomes a Vendor; lang is fixed to 0 and storeID comes
                            // from initData rather than from the response.
                            var vendor = Vendor()
                            val responseObj: JSONObject = array.getJSONObject(i)

                            vendor.id = responseObj.getInt("user_id")
                            vendor.email = responseObj.getString("user_email")
                            vendor.password = responseObj.getString("user_password")
                            vendor.contact = responseObj.getString("user_contact")
                            vendor.name = responseObj.getString("user_name")
                            vendor.lang = 0
                            vendor.storeID = initData.store_id

                            vendor.imgLoc = responseObj.getString("user_img_loc")

                            // A non-empty image path is made absolute by prefixing the image root,
                            // so "a.png" becomes imgRootUrl + "/a.png"; an empty path stays empty.
                            val locIsEmpty = vendor.imgLoc.isEmpty()

                            if(!locIsEmpty){
                                vendor.imgLoc = "$imgRootUrl/" + vendor.imgLoc
                            }
                            vendList.add(vendor)
                        }
                    }
                    // vendorData and the adapter are replaced only after every row has parsed; if
                    // any getter throws, the catch leaves the previous list and adapter in place.
                    vendorData = vendList
                    adp = VendorAdapter(this@VendorMngActivity, vendorData, initData.store_id, this@VendorMngActivity)
                    binding.contentVendorMng.vendorsListView.adapter = adp

                }catch (je: Exception){

                }
            },
            Response.ErrorListener { error ->
                loadingDialog.stopLoading()
            })
        VolleySingleton.getInstance(this@VendorMngActivity).addToRequestQueue(jsonObjectRequest)

        return vendList
    }

    /**
     * Posts the vendor id to the delete-user endpoint. On a true success flag the vendor is
     * removed from the adapter's list and the adapter is rebuilt. A false flag shows the fail
     * toast, and network errors only close the loading dialog. The returned true means only that
     * the request was queued.
     */
    private fun deleteVendor(vendor: Vendor): Boolean{
        val jsonObject = JSONObject()
        jsonObject.put("id", vendor.id)

        loadingDialog.startLoading(getString(R.string.Registering))

        val jsonObjectRequest: JsonObjectRequest = JsonObjectRequest(
            Request.Method.POST,
            ServerConstants().URL_DELETE_USER, jsonObject,
            Response.Listener { response ->
                loadingDialog.stopLoading()
                try{
                    val succeeded:Boolean = response.getBoolean("success")
                    if(succeeded){
                        adp.vendorList.remove(vendor)
                        adp.notifyDataSetChanged()
                        adp.activity.resetAdapter(adp.vendorList)
                        externalLink_successToast.show()
                    }else{
                        externalLink_failToast.show()
                    }
                }catch (je: Exception){
                }
            },
            Response.ErrorListener { error ->
                loadingDialog.stopLoading()
            })
        VolleySingleton.getInstance(this@VendorMngActivity).addToRequestQueue(jsonObjectRequest)
        return true
    }

    /**
     * Asks for confirmation, naming the vendor's email. The dialog cannot be cancelled by back or
     * by an outside tap, and only Yes calls deleteVendor. It always returns true.
     */
    fun showPop_delVendor(vendor:Vendor): Boolean{
        val alertDialog:AlertDialog.Builder = AlertDialog.Builder(this)
        alertDialog.setIcon(R.drawable.cart)
        alertDialog.setTitle(getString(R.string.app_name))
        alertDialog.setMessage("${getString(R.string.Delete)} '${vendor.email}'?")
        alertDialog.setCancelable(false)
        alertDialog.setNegativeButton(getString(R.string.No)){dialogInterface, whichButton ->
        }
        alertDialog.setPositiveButton(getString(R.string.Yes)){dialogInterface, whichButton ->
            deleteVendor(vendor)
        }
        val dialog = alertDialog.create()
        dialog.show()

        return true
    }
}
