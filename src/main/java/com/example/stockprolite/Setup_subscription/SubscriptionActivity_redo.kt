/*
 * Runs a subscription screen that swaps step layouts inside one LinearLayout container: first a
 * horizontal package carousel, then payment-method buttons, with a key-code dialog as the only
 * payment path that reaches the server. Session data arrives as intent extras in onCreate, is kept
 * in an InitData instance, and is passed on by openSystem under the same keys. Companion fields
 * hold the inflater, toasts and latest history item shared across the class, so initCoolToast must
 * run before any layout is inflated. Two Volley POST calls go through the shared request queue:
 * one loads the store's subscription history into a table dialog, and the other records a
 * subscription and may open the main app.
 */
package com.example.stockprolite.Setup_subscription

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.example.stockprolite.App
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.Json_to_Kotlin.SubscriptionHistItem
import com.example.stockprolite.MainMenuOppCostActivity
import com.example.stockprolite.R
import com.example.stockprolite.Sales1Activity
import com.example.stockprolite.Utilities.Encrypter
import com.example.stockprolite.VolleySingleton
import com.google.gson.Gson

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

/**
 * Every screen step is added to and removed from the same subscription_parent_layout, so only one
 * step's views are shown at a time.
 */
class SubscriptionActivity_redo : AppCompatActivity() {

    /**
     * Filled from the launching intent in onCreate. It supplies the store id for the history
     * request, the company and store ids for the subscribe request, and every extra forwarded by
     * openSystem.
     */
    private var initData: InitData = InitData()
    /**
     * Shows a progress indicator while a request is in flight; both request callbacks, success and
     * error, stop it before doing anything else.
     */
    private var loadingDialog: App.Utilities.LoadingDialog = App.Utilities.LoadingDialog(this)

    /**
     * These companion fields are class-wide rather than per instance, so a second instance of this
     * screen overwrites the inflater, toasts and views set by the first.
     */
    companion object{
        // Built in onCreate from SubPackage().getPackageList and handed to the carousel adapter
        // each time the package step is rebuilt.
        lateinit var subPackageList: List<App.Subscription.SubPackage>
        var payMethod = 0 /* 0 for key, 1 for mpesa and 2 for stripe */
        // Set after a history fetch to the last item of the returned array, and only when that
        // array is not empty.
        lateinit var subData: SubscriptionHistItem
        lateinit var Encrypter: Encrypter
        lateinit var toastSuccess: Toast
        lateinit var toastFail: Toast
        lateinit var toastStillDeving: Toast
        lateinit var successView: View
        lateinit var failView: View
        lateinit var stillDevingView: View
        lateinit var inflater: LayoutInflater
    }

    /**
     * Read when the key dialog opens and sent as the "pkg" field. The same letters are turned into
     * display names by getSubName; any other value, including the empty default, is sent as it is.
     */
    var pkgSelected = "" /* B or P or E or M */

    /**
     * The order matters: initCoolToast sets the shared inflater, which addSubSelectionLayout uses
     * right after.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
        Encrypter = Encrypter(this)
        subPackageList = App.Subscription.SubPackage().getPackageList(this)

        // If any extra is missing, the !! throws and the remaining fields keep their InitData
        // defaults; the screen still builds.
        try{
            val extras = intent.extras!!
            initData.company_id = extras.getInt("companyID")
            initData.company_name = extras.getString("companyName")!!
            initData.company_nuit = extras.getString("companyNuit")!!
            initData.store_id = extras.getInt("storeID")
            initData.store_address = extras.getString("storeAddress")!!
            initData.min_stock = extras.getInt("minStock")
            initData.vnd_movement = extras.getInt("vendorMvt")
            initData.remainig = extras.getInt("remainig") /* by default it is 0 */
            initData.user_id = extras.getInt("userID")
            initData.user_email = extras.getString("userEmail")!!
            initData.user_password = extras.getString("userPassword")!!
            initData.user_type = extras.getInt("userType")
        }
        catch (ex:Exception){}

        // Must come before addSubSelectionLayout, because inflater is a lateinit field that is
        // only assigned inside initCoolToast.
        initCoolToast()
        addSubSelectionLayout()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_at_subscribe, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_item_sub_history) {
            // Starts an asynchronous fetch; the history dialog opens later, from the response
            // callback.
            getSubHistory(initData.store_id)
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Adds the package step under whatever the container already holds. The back button in the
     * payment step clears the container first, so the package step is not added twice.
     */
    private fun addSubSelectionLayout(){
        val rowView = inflater.inflate(R.layout.content_select_subscription_package, null)
        val parent = findViewById<LinearLayout>(R.id.subscription_parent_layout)
        parent.addView(rowView)

        val rcv = findViewById<RecyclerView>(R.id.rv_sub_package_list)
        // Lays the carousel out horizontally and not reversed, using CenterZoomLayoutManager.
        val layoutManager = App.Subscription.SubPackage.CenterZoomLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rcv.layoutManager = layoutManager
        rcv.adapter = App.Subscription.SubPackageRecycleAdapter_redo(subPackageList, inflater, this)
    }

    /**
     * Empties the shared container so that the next step's layout replaces the current one instead
     * of stacking under it.
     */
    fun removeAllViews(){
        val parent = findViewById<LinearLayout>(R.id.subscription_parent_layout)
        parent.removeAllViews()
    }

    /**
     * Adds the payment-method step; its back button clears the container and rebuilds the package
     * carousel.
     */
    @SuppressLint("SetTextI18n")
    fun addPaymentSelectionLayout() {
        val rowView = inflater.inflate(R.layout.content_select_payment_model, null)
        val parent = findViewById<LinearLayout>(R.id.subscription_parent_layout)
        parent.addView(rowView)

        val select_pkg_back_btn = rowView.findViewById<ImageButton>(R.id.from_payments_back_select_pkg_btn)
        select_pkg_back_btn.setOnClickListener {
            removeAllViews()
            addSubSelectionLayout()
        }
    }

    /**
     * Records 0 as the method and opens the key dialog; this is the only handler here that can
     * lead to a subscribe request.
     */
    fun subscribeViaKey(view: View){
        payMethod = 0
        keySubDialog()
    }

    /**
     * Only records 1 as the method and shows the still-in-development toast; no request is sent.
     */
    fun subscribeViaMpesa(view: View){
        payMethod = 1
        toastStillDeving.show()
    }

    fun subscribeViaStripe(view:View){
        payMethod = 2
        toastStillDeving.show()
    }

    /**
     * getKeyCode is called with the current package letter before lockCode and keyString are read
     * from keySubData, and that order is what this dialog depends on.
     */
    @SuppressLint("SetTextI18n")
    private fun keySubDialog() {
        val keySubData = App.Subscription.KeyCodes()
        keySubData.getKeyCode(pkgSelected)

        // this is set the view from XML inside AlertDialog
        val inflate_view = inflater.inflate(R.layout.subscribe_via_key_code, null)
        val keyTxt = inflate_view.findViewById<EditText>(R.id.key_sub_key_txt)
        val lockCode = inflate_view.findViewById<TextView>(R.id.key_sub_lock_code)
        lockCode.text = keySubData.lockCode

        val alertDialog = AlertDialog.Builder(inflate_view.context)
        alertDialog.setTitle(getString(R.string.Sub_via_key))
        alertDialog.setView(inflate_view)
        alertDialog.setCancelable(false)
        // The back button does nothing else. Because the dialog is not cancelable, it can only be
        // closed with one of its two buttons.
        alertDialog.setNegativeButton(getString(R.string.back)) { dialog: DialogInterface, which: Int ->
            //..on negative button clicked
        }
        alertDialog.setPositiveButton(getString(R.string.Subscribe)) { dialog: DialogInterface, which: Int ->
            val userEnteredKey = keyTxt.text.toString()
            // The comparison is exact and case-sensitive, with no trimming, so a key typed with a
            // stray space is rejected and echoed in quotes in the error toast.
            if (userEnteredKey == keySubData.keyString) {
                subscribe(pkgSelected)
            } else {
                Toast.makeText(
                    this,
                    "'" + userEnteredKey + "' " + getString(R.string.is_incorrect_key),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        val dialog = alertDialog.create()
        dialog.show()
    }

    /**
     * Builds one table row per history item, in the order the server returned them, and shows them
     * in a dialog that only its Ok button can close. An empty list still opens the dialog, with no
     * rows.
     */
    @SuppressLint("SetTextI18n")
    private fun openSubscriptionExtractDialog(subHistList: ArrayList<SubscriptionHistItem>) {
        val inflate_view = inflater.inflate(R.layout.modal_sub_extract, null)
        val myTable = inflate_view.findViewById<TableLayout>(R.id.sub_extract_table)
        for (subData in subHistList) {
            val subMethods = arrayOf(getString(R.string.Key), getString(R.string.Mpesa), getString(R.string.Paypal))
            val row = subRow(
                subData.sub_id,
                subData.pkg,
                subData.start_date,
                subData.end_date,
                subMethods[0]
            )
            myTable.addView(row)
        }
        val alertDialog = AlertDialog.Builder(inflate_view.context)
        alertDialog.setTitle(getString(R.string.Subcription_history))
        alertDialog.setView(inflate_view)
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton("Ok") { _, _ ->
        }
        val dialog = alertDialog.create()
        dialog.show()
    }

    /**
     * Cells are added as package name, start date, end date, method and subscription id, so the
     * table's header layout must follow the same column order.
     */
    @SuppressLint("SetTextI18n")
    private fun subRow(
        subID: Int,
        subPkgLetter: String,
        subStart: String,
        subEnd: String,
        subMethod: String
    ): TableRow {
        val pkgCell = TextView(this)
        pkgCell.text = getSubName(subPkgLetter)
        pkgCell.setTextColor(Color.parseColor("#242424"))
        val startCell = TextView(this)
        startCell.text = subStart
        startCell.setTextColor(Color.parseColor("#242424"))
        val endCell = TextView(this)
        endCell.text = subEnd
        endCell.setTextColor(Color.parseColor("#242424"))
        val methodCell = TextView(this)
        methodCell.text = subMethod
        methodCell.textAlignment = View.TEXT_ALIGNMENT_CENTER
        methodCell.setTextColor(Color.parseColor("#242424"))
        val idCell = TextView(this)
        idCell.text = subID.toString()
        idCell.setTextColor(Color.parseColor("#242424"))
        // Only the id cell gets padding; the other cells use the TextView defaults.
        idCell.setPadding(5, 1, 5, 1) // left, top, right, bottom

        // add row
        val row = TableRow(this)
        row.addView(pkgCell)
        row.addView(startCell)
        row.addView(endCell)
        row.addView(methodCell)
        row.addView(idCell)
        return row
    }

    /**
     * Maps "B" to Basic, "E" to Enterprise, "M" to Mobile and "P" to Plus. Any other letter leaves
     * the name empty, so the package cell shows nothing.
     */
    private fun getSubName(pkgLetter: String): String {
        var name = "" /* B or P or E or M */
        when (pkgLetter) {
            "B" -> name = getString(R.string.Basic)
            "E" -> name = getString(R.string.Enterprise)
            "M" -> name = getString(R.string.Mobile)
            "P" -> name = getString(R.string.Plus)
        }
        return name
    }

    /**
     * Makes three toasts that share one layout pattern. Each is centred, and its placeholder text
     * is replaced by a custom inflated view, so only the view is seen.
     */
    fun initCoolToast() {
        // This is the only place the shared inflater is assigned, and every layout inflation in
        // this class depends on it.
        inflater = layoutInflater
        successView = inflater.inflate(R.layout.custom_toast_success, findViewById(R.id.custom_success_layout))
        failView = inflater.inflate(R.layout.custom_toast_fail, findViewById(R.id.custom_fail_layout))
        stillDevingView = inflater.inflate(R.layout.custom_toast_still_deving, findViewById(R.id.custom_still_deving_layout))

        toastSuccess = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastFail = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastStillDeving = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastSuccess.setGravity(Gravity.CENTER, 0, 0)
        toastFail.setGravity(Gravity.CENTER, 0, 0)
        toastStillDeving.setGravity(Gravity.CENTER, 0, 0)
        toastSuccess.view = successView
        toastFail.view = failView
        toastStillDeving.view = stillDevingView
    }

    /**
     * Repacks initData under the same keys onCreate reads, so the next screen can read them the
     * same way.
     */
    private fun openSystem(initData: InitData){
        /* data to system */
        val bundle = Bundle()
        bundle.putInt("companyID", initData.company_id)
        bundle.putString("companyName", initData.company_name)
        bundle.putString("companyNuit", initData.company_nuit)
        bundle.putInt("storeID", initData.store_id)
        bundle.putString("storeAddress", initData.store_address)
        bundle.putInt("minStock", initData.min_stock)
        bundle.putInt("vendorMvt", initData.vnd_movement)
        // The value is fixed at 30 rather than copied from initData.remainig.
        bundle.putInt("remainig", 30)
        bundle.putInt("userID", initData.user_id)
        bundle.putString("userEmail", initData.user_email)
        bundle.putString("userPassword", initData.user_password)
        bundle.putInt("userType", initData.user_type)
        var intent = Intent(this, Sales1Activity::class.java)
        // user_type 0 goes to MainMenuOppCostActivity; any other value keeps the Sales1Activity
        // intent built just above.
        if (initData.user_type == 0) {
            intent = Intent(this, MainMenuOppCostActivity::class.java)
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /** start server calls */
    @SuppressLint("SetTextI18n")
    private fun getSubHistory(storeId: Int) {
        // The request body is {"storeid": storeId}. The list is filled only inside the success
        // callback, after the network reply.
        val subHistList = ArrayList<SubscriptionHistItem>()
        val jsonObject = JSONObject()
        jsonObject.put("storeid", storeId)

        loadingDialog.startLoadingBar()
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST,
            App.ServerConstants().URL_GET_SUBSCRIPTION_HIST,
            jsonObject,
            Response.Listener<JSONObject> { response: JSONObject ->
                loadingDialog.stopLoading()
                // Each element of the "res" array is serialised back to a string and mapped onto
                // SubscriptionHistItem fields by Gson, one at a time.
                val jsonArray = response.getJSONArray("res")
                subHistList.clear()
                val len = jsonArray.length()
                val gson = Gson()
                if (len > 0) {
                    for (i in 0 until len) {
                        val respObj = jsonArray.getJSONObject(i)
                        val subHistItem =
                            gson.fromJson(respObj.toString(), SubscriptionHistItem::class.java)
                        subHistList.add(subHistItem)
                    }
                }
                // The dialog opens before subData is updated, and it opens even when the list is
                // empty.
                openSubscriptionExtractDialog(subHistList)
                if (subHistList.isNotEmpty()) {
                    // The last element is taken as the most recent subscription, which assumes the
                    // server returns the list in chronological order.
                    subData = subHistList[subHistList.size - 1] //recent sub
                }
            }, Response.ErrorListener { error: VolleyError? ->
                loadingDialog.stopLoading()
            })

        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    } /* ..getSubHistory */

    /**
     * The body carries the company id, the package letter, interval 0, the current payMethod and
     * storeidlist. For store 7, storeidlist is [{"id":7}].
     */
    @SuppressLint("SetTextI18n")
    private fun subscribe(pkg: String) {
        val jsonObject = JSONObject()
        jsonObject.put("companyid", initData.company_id)
        jsonObject.put("pkg", pkg)
        jsonObject.put("interval", 0)
        jsonObject.put("method", payMethod)
        jsonObject.put("storeidlist", JSONArray().put(JSONObject().put("id", initData.store_id)))

        loadingDialog.startLoading(this.getString(R.string.Subcribing))
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST,
            App.ServerConstants().URL_SUBSCRIBE,
            jsonObject,
            Response.Listener<JSONObject> { response: JSONObject ->
                loadingDialog.stopLoading()
                // A subID of -1 means the server refused the subscription; any other value counts
                // as success.
                if (response.getInt("subID") != -1) { //if return ok
                    toastSuccess.show()
                    // The app opens only when remainig is negative. With the default of 0, the
                    // success toast shows and the user stays on this screen.
                    if (initData.remainig < 0) {
                        openSystem(initData)
                    }
                } else {
                    /* something wrong */
                    Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show()
                }
            },
            Response.ErrorListener { error: VolleyError? ->
                loadingDialog.stopLoading()
            })

        // The request runs asynchronously, so subscribe returns at once and all results are
        // handled in the two listeners above.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)


    }/**subscribe*/

} /**..class*/
