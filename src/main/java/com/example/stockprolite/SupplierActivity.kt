/*
 * Shows a company's suppliers in a searchable list and lets the user add, edit and delete them
 * through a remote server. onCreate reads the user, store and company IDs from the intent extras,
 * builds the custom toasts and then asks the server for the supplier list. The response callback
 * fills data and creates adp, which search, insert, update and delete all work on afterwards. Each
 * write is sent as a JSON POST through the shared Volley queue while a loading dialog shows. Only
 * a successful reply changes adp's lists in place and refreshes the view.
 */
package com.example.stockprolite

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ListView
import android.widget.SearchView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.example.stockprolite.App.Item.Supplier
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.databinding.ActivitySupplierBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton

import org.json.JSONArray
import org.json.JSONObject

class SupplierActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySupplierBinding
    /**
     * Assigned only when the supplier list response is parsed, so onQueryTextSubmit checks
     * isInitialized before reading it.
     */
    lateinit var data: MutableList<App.Item.Supplier>
    /**
     * Holds the adapter built from the server response; insert, update and delete change its
     * supplierList and tempSupplierList directly instead of reloading.
     */
    lateinit var adp: App.SupplierAdapter
    private var initData = InitData()
    private var loadingDialog = App.Utilities.LoadingDialog(this)
    /**
     * Both point at the custom centered toasts built by initCoolToast and are lateinit, so any
     * callback that shows them needs initCoolToast to have run first.
     */
    lateinit var externalLink_successToast: Toast
    lateinit var externalLink_failToast: Toast

    companion object {
        /**
         * The add button passes this value; openSupplierDataDialog treats 0 as insert and 1 as
         * update.
         */
        var operationInsert = 0
        var operationUpdate = 0
        lateinit var successView:View
        lateinit var failView:View
        lateinit var inflater:LayoutInflater
        lateinit var toastSuccess:Toast
        lateinit var toastFail:Toast
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySupplierBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        //GET INITIALIZATION DATA
        var extras = intent.extras
        // If the activity started without extras, extras!! throws and the catch leaves initData at
        // its defaults; a missing single key reads as 0, since Bundle.getInt returns 0 then.
        try {
            initData.user_id = extras!!.getInt("userID")
            initData.store_id = extras.getInt("storeID")
            initData.company_id = extras.getInt("companyID")
        }
        catch (e:Exception) {
        }

        val fab: FloatingActionButton = findViewById(R.id.btn_add_supplier)

        fab.setOnClickListener { view ->

        }

        // Must come before loadSuppliers, because the request callbacks show
        // externalLink_failToast and externalLink_successToast, which this call assigns.
        initCoolToast()

        loadSuppliers()

        // Opens an empty form with a fresh Supplier; the index argument is ignored on insert.
        binding.btnAddSupplier.setOnClickListener { openSupplierDataDialog(Supplier(), operationInsert,0) }


    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        var inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_search, menu)
        var menuItem = menu!!.findItem(R.id.search_menu)
        var viewSearch = MenuItemCompat.getActionView(menuItem) as SearchView

        viewSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting filters only on an exact, case-sensitive name match; for example "acme"
            // does not match a supplier named "Acme" and shows the not-found toast instead.
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewSearch.clearFocus()

                if (::data.isInitialized && dataListContains(query)) {
                    adp.filter(query)
                } else {
                    Toast.makeText(this@SupplierActivity, getString(R.string.No_such_supplier), Toast.LENGTH_SHORT).show()
                }
                // Returning false leaves the SearchView's own handling of the event in place.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // adp is assigned only once the supplier list response arrives; until then there is nothing to filter.
                if (::adp.isInitialized) adp.filter(newText)
                return false
            }

        })

        return super.onCreateOptionsMenu(menu)

    }

    /**
     * Linear scan over the full loaded list that stops at the first name equal to the query; a
     * null query matches only a supplier whose name is null.
     */
    fun dataListContains(supplierName:String?):Boolean {
        var result = false

        for(sp in data) {
            if(sp.supplierName == supplierName) {
                result = true
                break
            }
        }
        return result
    }
    /**
     * getSuppliers only queues the request, so the list is still empty here and is filled when the
     * response arrives.
     */
    private fun loadSuppliers() {
        getSuppliers()
        val lv: ListView = binding.contentSupplier.lvSuppliers


        lv.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            }

            // Fades the add button in when scrolling stops and out while the list is being dragged
            // or flung, so it covers fewer rows during a scroll.
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                val anim: Animation
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    anim = AnimationUtils.loadAnimation(this@SupplierActivity, R.anim.fade_in)
                    binding.btnAddSupplier.startAnimation(anim)
                } else {
                    anim = AnimationUtils.loadAnimation(this@SupplierActivity, R.anim.fade_out)
                    binding.btnAddSupplier.startAnimation(anim)
                    binding.btnAddSupplier.startAnimation(anim)
                }
            }

        })

    }

    /**
     * The local adp shadows the field, so the list shows the new adapter while the field still
     * refers to the previous one.
     */
    private fun resetAdapter(data:MutableList<App.Item.Supplier>) {
        var adp = App.SupplierAdapter(this, data, initData.store_id, this)
        binding.contentSupplier.lvSuppliers.adapter = adp
    }

    /**
     * operation 1 fills the form from the given supplier for editing; any other value leaves it
     * blank. adpIndex is the row's position in adp.supplierList, which is the list currently
     * shown, so it must come from the filtered view if a search is active.
     */
    fun openSupplierDataDialog(supplier:Supplier, operation:Int, adpIndex:Int) {
        val inflater = layoutInflater
        val inflate_view = inflater.inflate(R.layout.modal_supplier_data,null)
        val txtName = inflate_view.findViewById<View>(R.id.txt_sup_name) as EditText
        val txtCategory = inflate_view.findViewById<View>(R.id.txt_sup_category) as EditText
        val txtAddress = inflate_view.findViewById<View>(R.id.txt_sup_address) as EditText
        val txtCountry = inflate_view.findViewById<View>(R.id.txt_sup_country) as EditText
        val txtEmail = inflate_view.findViewById<View>(R.id.txt_sup_email) as EditText
        val txtContact = inflate_view.findViewById<View>(R.id.txt_sup_contact) as EditText


        when(operation) {
            1 -> {
                txtName.setText(supplier.supplierName)
                txtCategory.setText(supplier.supplierCategory)
                txtAddress.setText(supplier.supplierAddress)
                txtCountry.setText(supplier.supplierCountry)
                txtEmail.setText(supplier.supplierEmail)
                txtContact.setText(supplier.supplierContact)
            }
        }

        var myDialog = AlertDialog.Builder(this)
        myDialog.setTitle(getString(R.string.Supplier))
        myDialog.setView(inflate_view)
        // Not cancelable, so only Cancel or Save can close the form.
        myDialog.setCancelable(false)


        myDialog.setNegativeButton(getString(R.string.Cancel)) {
            dialog, i ->
        }
        myDialog.setPositiveButton(getString(R.string.Save)) { dialog, _ ->
            when(txtName.text.length) {
                0 -> {
                    txtName.error = getString(R.string.Empty_field)
                }
                else -> {
                    // Builds a new object from the form rather than editing the passed supplier,
                    // so the list row only changes after the server confirms.
                    var newSupplier = Supplier()
                    newSupplier.supplierName = txtName.text.toString()
                    newSupplier.supplierCategory = txtCategory.text.toString()
                    newSupplier.supplierAddress = txtAddress.text.toString()
                    newSupplier.supplierCountry = txtCountry.text.toString()
                    newSupplier.supplierEmail = txtEmail.text.toString()
                    newSupplier.supplierContact = txtContact.text.toString()

                    if(validateSupplier(newSupplier)) {
                        when(operation) {
                            0 -> {
                                insertSupplier(newSupplier, initData.company_id)
                            }

                            1 -> {
                                // Carries the original ID over, since the update request
                                // identifies the row by id.
                                newSupplier.supplierID = supplier.supplierID
                                updateSupplier(newSupplier, adpIndex)
                            }

                            else -> Toast.makeText(this, getString(R.string.fail_msg), Toast.LENGTH_SHORT).show()
                        }
                    }

                }
            }

        }

        var dialog = myDialog.create()
        dialog.show()
    }

    /**
     * Returns true only for a non-empty name; otherwise it shows a toast asking for the supplier
     * name. The other fields may be empty.
     */
    private fun validateSupplier(supplier:Supplier):Boolean {
        var result = false
        when(supplier.supplierName.length) {
            0 -> {
                 Toast.makeText(this, getString(R.string.Insert_supplier_name), Toast.LENGTH_SHORT).show()
            }
            else -> {
                result = true
            }
        }
        return  result
    }

    /**
     * Inflates the success and fail layouts into two toasts centered on screen. It stores them in
     * StockMngActivity's companion fields and mirrors them into this activity's externalLink
     * fields, which are the ones used here.
     */
    fun initCoolToast() {
        StockMngActivity.inflater = layoutInflater
        StockMngActivity.successView = StockMngActivity.inflater.inflate(R.layout.custom_toast_success,findViewById<ViewGroup>(R.id.custom_success_layout))
        StockMngActivity.failView = StockMngActivity.inflater.inflate(R.layout.custom_toast_fail,findViewById<ViewGroup>(R.id.custom_fail_layout))

        StockMngActivity.toastSuccess = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        StockMngActivity.toastFail = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)

        StockMngActivity.toastSuccess.setGravity(Gravity.CENTER,0,0)
        StockMngActivity.toastFail.setGravity(Gravity.CENTER,0,0)

        StockMngActivity.toastSuccess.view = StockMngActivity.successView
        StockMngActivity.toastFail.view = StockMngActivity.failView

        externalLink_failToast = StockMngActivity.toastFail
        externalLink_successToast = StockMngActivity.toastSuccess
    }

    /**
     * The returned list is the same object that the response callback fills later. Callers that
     * need the loaded suppliers should read data or adp after the response instead.
     */
    private fun getSuppliers():List<App.Item.Supplier> {
        var result: MutableList<App.Item.Supplier> = mutableListOf<Supplier>()

        val request_data = JSONObject()
        // Suppliers are fetched per company; the store ID is not sent and is stamped onto each
        // item locally.
        request_data.put("companyid",initData.company_id)

        // stopLoading runs in both the success and error callbacks, so the loading bar closes
        // however the request ends.
        loadingDialog.startLoadingBar()
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST,
            App.ServerConstants().URL_GET_SUPPLIERS,
            request_data,

            { response ->
                loadingDialog.stopLoading()
                //response -> OBJECT TYPE
                //getJSONArray() -> get data from response
                try {
                    // A response without a "res" array throws and lands in the catch, which shows
                    // the fail toast.
                    val jsonArray: JSONArray = response.getJSONArray("res")
                    val arrLen:Int = jsonArray.length()
                    if(arrLen > 0) {
                        var index = 0

                        // Post-increment reads the current index and then advances it; for
                        // example, with arrLen 3 the loop reads objects 0, 1 and 2 and stops when
                        // index reaches 3. The arrLen > 0 guard keeps the do-while from reading
                        // index 0 of an empty array.
                        do {
                            //response from server
                            val responseObj = jsonArray.getJSONObject(index++) //get object from JSON Array

                            //OBJECT FOR ADAPTER
                            var supplier = App.Item.Supplier()

                            // Any missing key throws, and the catch below drops the whole
                            // response with the fail toast, leaving data and adp unset or as they were.
                            supplier.supplierID = responseObj.getInt("supplier_id")
                            supplier.supplierName = responseObj.getString("supplier_name")
                            supplier.supplierCategory = responseObj.getString("supplier_category")
                            supplier.supplierAddress = responseObj.getString("supplier_address")
                            supplier.supplierCountry = responseObj.getString("supplier_country")
                            supplier.supplierEmail = responseObj.getString("supplier_email")
                            supplier.supplierContact = responseObj.getString("supplier_contact")
                            supplier.storeID = initData.store_id

                            result.add(supplier)
                        }while (index < arrLen)
                    }

                    // An empty "res" array still replaces data and adp with an empty list, so
                    // search then finds nothing.
                    data = result
                    adp = App.SupplierAdapter(this, data, initData.store_id, this)
                    binding.contentSupplier.lvSuppliers.setAdapter(adp)


                } catch (e: Exception) {
                    externalLink_failToast.show()
                }
            },
            { error ->
                loadingDialog.stopLoading()
                externalLink_failToast.show()
            })
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

        return result
    }

    /**
     * Sends the form fields with the company ID. The server's reply "id" is the new row's key, and
     * -1 means it refused the insert.
     */
    private fun insertSupplier(supplier: App.Item.Supplier, companyID:Int):Int {
        var result:Int = -1

        val request_data = JSONObject()
        request_data.put("name",supplier.supplierName)
        request_data.put("category",supplier.supplierCategory)
        request_data.put("address",supplier.supplierAddress)
        request_data.put("country",supplier.supplierCountry)
        request_data.put("email",supplier.supplierEmail)
        request_data.put("contact",supplier.supplierContact)
        request_data.put("companyid",companyID)

        loadingDialog.startLoading(getString(R.string.Registering))
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST,
            App.ServerConstants().URL_REGISTER_SUPPLIER,
            request_data,

            { response ->
                loadingDialog.stopLoading()
                result = response.getInt("id")
                if(result != -1) {
                    try {
                        supplier.supplierID = result
                        // Adds the supplier to both the shown list and the full list, so it stays
                        // visible after a search is cleared. If the list never loaded, adp is
                        // unset and the empty catch drops the update without a toast.
                        adp.supplierList.add(supplier)
                        adp.tempSupplierList.add(supplier)
                        adp.notifyDataSetChanged()
                        externalLink_successToast.show()

                    } catch (e: Exception) {
                    }
                }else{
                    externalLink_failToast.show()
                }
            },
            { error ->
                loadingDialog.stopLoading()
            })
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

        return result
    }

    /**
     * Sends the edited fields keyed by the supplier's id; the reply's "success" flag decides
     * whether the local row is changed.
     */
    private fun updateSupplier(supplier: App.Item.Supplier, adpIndex:Int): Boolean {
        var success = false
        val request_data = JSONObject()
        request_data.put("name",supplier.supplierName)
        request_data.put("category",supplier.supplierCategory)
        request_data.put("address",supplier.supplierAddress)
        request_data.put("country",supplier.supplierCountry)
        request_data.put("email",supplier.supplierEmail)
        request_data.put("contact",supplier.supplierContact)
        request_data.put("id",supplier.supplierID)

        loadingDialog.startLoading(getString(R.string.Updating))
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST,
            App.ServerConstants().URL_UPDATE_SUPPLIER,
            request_data,

            { response ->
                loadingDialog.stopLoading()
                success = response.getBoolean("success")
                if(success) {
                    try {
                        // Copies only the editable fields into the existing row object; its ID and
                        // storeID stay as loaded. Other references to that same object see the
                        // change.
                        adp.supplierList[adpIndex].supplierName = supplier.supplierName
                        adp.supplierList[adpIndex].supplierEmail = supplier.supplierEmail
                        adp.supplierList[adpIndex].supplierCountry = supplier.supplierCountry
                        adp.supplierList[adpIndex].supplierCategory = supplier.supplierCategory
                        adp.supplierList[adpIndex].supplierAddress = supplier.supplierAddress
                        adp.supplierList[adpIndex].supplierContact = supplier.supplierContact
                        adp.notifyDataSetChanged()

                        externalLink_successToast.show()

                    } catch (e: Exception) {
                    }
                }else{
                    externalLink_failToast.show()
                }

            },
            { error ->
                loadingDialog.stopLoading()
            })
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

        return success
    }

    /**
     * Nothing is sent unless the user presses Yes; No closes the dialog with no request.
     */
    fun showPopupDelSupplier(supplier:Supplier):Boolean {
        var delete = false

        var alertDialog = android.app.AlertDialog.Builder(this)
        alertDialog.setIcon(R.drawable.cart)
        alertDialog.setTitle(getString(R.string.app_name))
        alertDialog.setMessage(getString(R.string.Delete)+" '"+supplier.supplierName+"'?")
        alertDialog.setCancelable(false)

        alertDialog.setNegativeButton(getString(R.string.No)) { dialog, i ->
            //NOTHING
        }

        alertDialog.setPositiveButton(getString(R.string.Yes)) { dialog, i ->
            deleteSupplier(supplier)

        }

        var dialog = alertDialog.create()
        dialog.show()
        return delete
    }

    /**
     * Deletes by ID only; on a "success" reply the passed object is removed from the adapter's
     * lists, matched by Supplier's equality.
     */
    private fun deleteSupplier(supplier: App.Item.Supplier): Boolean {
        var success = false
        val request_data = JSONObject()
        request_data.put("id",supplier.supplierID)

        loadingDialog.startLoading(getString(R.string.Deleting))
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST,
            App.ServerConstants().URL_DELETE_SUPPLIER,
            request_data,

            { response ->
                loadingDialog.stopLoading()

                try {
                    // A reply without "success" throws here and the empty catch drops it, showing
                    // no toast and leaving the list unchanged.
                    success = response.getBoolean("success")
                    if(success) {
                        // Removes the supplier from the shown list and from the full list the
                        // search restores.
                        adp.supplierList.remove(supplier)
                        adp.tempSupplierList.remove(supplier)
                        adp.notifyDataSetChanged()

                        externalLink_successToast.show()

                    }else{
                        externalLink_failToast.show()
                    }

                } catch (e: Exception) {
                }
            },
            { error ->
                loadingDialog.stopLoading()
            })
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

        return success
    }


}
