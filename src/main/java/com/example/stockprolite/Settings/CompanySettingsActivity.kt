/*
 * Shows and edits the company name, NUIT and store address passed in by the launching intent, then
 * posts the edits to the server. onCreate copies the intent extras into initData, fills the fields
 * through init, wires the save button and builds two centred toasts with custom layouts. A save
 * click runs changeCompanyData, which calls validateTextField and then, on success,
 * updateCompanyData. updateCompanyData sends one JSON request through the Volley queue and shows
 * the loading dialog until a response or an error arrives.
 */
package com.example.stockprolite.Settings

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.example.stockprolite.App
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.R
import com.example.stockprolite.VolleySingleton
import com.example.stockprolite.databinding.ActivityCompanySettingsBinding
import org.json.JSONObject

class CompanySettingsActivity : AppCompatActivity()
{
    private lateinit var binding: ActivityCompanySettingsBinding
    private var initData = InitData()
    /**
     * Built when the activity object is constructed, before onCreate runs, and shared by
     * updateCompanyData and both of its response listeners.
     */
    private var loadingDialog = App.Utilities.LoadingDialog(this)


    /**
     * Static fields, so every instance shares them and each onCreate overwrites them; the response
     * listeners read the toasts from here.
     */
    companion object{
        lateinit var failView: View
        lateinit var successView: View
        lateinit var inflater: LayoutInflater
        lateinit var toastFail: Toast
        lateinit var toastSuccess: Toast
    }

   override fun onCreate(savedInstanceState: Bundle?)
   {
       super.onCreate(savedInstanceState)
       binding = ActivityCompanySettingsBinding.inflate(layoutInflater)
       setContentView(binding.root)

       // A missing extras bundle or missing string key throws at the !! operators; a missing int
       // key yields 0 from getInt.
       val bundle = intent.extras!!

       initData.company_id = bundle.getInt("companyID")
       initData.company_name = bundle.getString("companyName")!!
       initData.company_nuit = bundle.getString("companyNuit")!!
       initData.store_id = bundle.getInt("storeID")
       initData.store_address = bundle.getString("storeAddress")!!

       init()

       binding.cmpSttngSaveBtn.setOnClickListener { changeCompanyData() }

       inflater = layoutInflater
       successView = inflater.inflate(
           R.layout.custom_toast_success,
           findViewById<ViewGroup>(R.id.custom_success_layout)
       )
       failView = inflater.inflate(
           R.layout.custom_toast_fail,
           findViewById<ViewGroup>(R.id.custom_fail_layout)
       )

       // The placeholder text is not shown because the custom view assigned below replaces the
       // toast's content.
       toastSuccess = Toast.makeText(
           this,
           "Toast:Gravity.Top",
           Toast.LENGTH_SHORT
       )

       toastFail = Toast.makeText(
           this,
           "Toast:Gravity.Top",
           Toast.LENGTH_SHORT
       )

       toastSuccess.setGravity(Gravity.CENTER, 0, 0)

       toastFail.setGravity(Gravity.CENTER, 0, 0)

       toastSuccess.view = successView

       toastFail.view = failView
   }

   private fun init()
    {
        binding.cmpSttngNameTxt.setText(initData.company_name)
        binding.cmpSttngNuitTxt.setText(initData.company_nuit)
        binding.cmpSttngStoreAddressTxt.setText(initData.store_address)
    }

    /**
     * Because of the else-if chain, only the first empty field is flagged and given an error; for
     * example, if both name and address are empty, only the name field shows an error. The method
     * returns true only when all three strings are non-empty, and whitespace counts as non-empty.
     */
    private fun validateTextField(cmpName: String, cmpNuit: String, storeAddr: String): Boolean
    {
        // index 0 company name
        // index 1 company nuit
        // index 2 store address
        val flags = arrayOf(true, true, true)

        if (cmpName.isEmpty()) {
            flags[0] = false
            binding.cmpSttngNameTxt.error = getString(R.string.Insert_company_name)
        } else if (cmpNuit.isEmpty()) {
            flags[1] = false
            binding.cmpSttngNuitTxt.error = getString(R.string.Insert_NUIT_name)
        } else if (storeAddr.isEmpty()) {
            flags[2] = false
            binding.cmpSttngStoreAddressTxt.error = getString(R.string.Insert_address_name)
        }

        return (flags[0] && flags[1] && flags[2])
    }

    private fun changeCompanyData()
    {
        val cmpName = binding.cmpSttngNameTxt.text.toString()
        val nuit = binding.cmpSttngNuitTxt.text.toString()
        val address = binding.cmpSttngStoreAddressTxt.text.toString()

        // Nothing is sent when validation fails; the return value of updateCompanyData is not
        // used.
        if (validateTextField(cmpName, nuit, address))
            updateCompanyData(cmpName, nuit, address)
    }

    private fun updateCompanyData(newName: String, nuit: String, storeAddr: String): Boolean
    {
        var successCompanyName = false
        var successCompanyAddress = false
        val jsonBody = JSONObject()
        // The company and store ids come from the intent, not from the editable fields, so only
        // name, NUIT and address can change.
        jsonBody.put("companyid", initData.company_id)
        jsonBody.put("name", newName)
        jsonBody.put("nuit", nuit)
        jsonBody.put("storeid", initData.store_id)
        jsonBody.put("newaddress", storeAddr)

        loadingDialog.startLoading(getString(R.string.Updating))

        val postRequest = JsonObjectRequest(
            Request.Method.POST, App.ServerConstants().URL_COMPANY_AND_STORE_DATA, jsonBody,
            Response.Listener { response ->

                loadingDialog.stopLoading()

                // The response is expected to carry both boolean keys; the success toast appears
                // only when both are true.
                successCompanyName = response.getBoolean("success0")
                successCompanyAddress = response.getBoolean("success1")

                if(successCompanyName && successCompanyAddress)
                {
                    toastSuccess.show()

                }else
                {
                    toastFail.show()
                }

            }, Response.ErrorListener { error ->
                loadingDialog.stopLoading()
                toastFail.show()
            })
        // The request runs asynchronously, so the listeners above fire only after this method has
        // returned.
        VolleySingleton.getInstance(this).addToRequestQueue(postRequest)

        return (successCompanyName && successCompanyAddress)
    }

}
