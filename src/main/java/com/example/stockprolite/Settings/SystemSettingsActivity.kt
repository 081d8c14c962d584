/*
 * Lets a user edit a store's minimum stock level and vendor-movement flag, save them to the
 * preferences endpoint, and switch the app language. onCreate copies the store and settings values
 * from the launching intent into one InitData, and init() shows them in the form. The save button
 * reads the form back into that same object and posts it through the shared Volley queue. Success
 * or failure is shown with custom-view toasts that onCreate builds and stores in the companion
 * object.
 */
package com.example.stockprolite.Settings

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.example.stockprolite.App
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.R
import com.example.stockprolite.VolleySingleton
import com.example.stockprolite.databinding.ActivitySystemSettingsBinding
import org.json.JSONObject
import java.util.Locale

class SystemSettingsActivity: AppCompatActivity() {
    /**
     * Shared by every instance of this activity, so each onCreate replaces the toasts and views
     * built by the previous one.
     */
    companion object{
        lateinit var inflater: LayoutInflater
        lateinit var toastSuccess: Toast
        lateinit var toastFail: Toast
        lateinit var successView: View
        lateinit var failView: View

    }
    private lateinit var binding: ActivitySystemSettingsBinding
    private var initData = InitData()
    private val loadingDialog = App.Utilities.LoadingDialog(this)



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySystemSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bundle = intent.extras
        // The intent must carry extras or the !! throws. A missing key reads as 0 from getInt.
        initData.company_id= bundle!!.getInt("companyID")
        initData.store_id = bundle.getInt("storeID")
        initData.min_stock = bundle.getInt("minStock")
        initData.vnd_movement = bundle.getInt("vendorMvt")

        init()

        setupLangSpinner()
        binding.sysSttngSaveBtn.setOnClickListener {
            changeSystemSettings()
        }

        // The toasts are built here, after the save button is wired, but before any click can
        // reach the reply listeners that show them.
        inflater = layoutInflater
        successView  = inflater.inflate(R.layout.custom_toast_success, findViewById(R.id.custom_success_layout))
        failView = inflater.inflate(R.layout.custom_toast_fail, findViewById(R.id.custom_fail_layout))
        toastSuccess= Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastFail= Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastSuccess.setGravity(Gravity.CENTER, 0, 0)
        toastFail.setGravity(Gravity.CENTER, 0, 0)
        toastSuccess.view=successView
        toastFail.view=failView

    }
    private fun init(){

        binding.sysSttngMinStockTxt.setText(initData.min_stock.toString())
        var vendMvtChecked=false
        // Only the value 1 ticks the box. Any other value, such as 0 or 2, leaves it unticked.
        if(initData.vnd_movement ==1) vendMvtChecked=true
        binding.sysSttngVendMvtCheckBox.isChecked = vendMvtChecked


    }
    private fun validateTextFields(): Boolean {
        // An empty field saves as 0. Otherwise the text is parsed as an Int into the shared
        // initData. The method always returns true, so every click sends a request.
        if (binding.sysSttngMinStockTxt.text.isEmpty()) {
            initData.min_stock=0
        } else {
            initData.min_stock = binding.sysSttngMinStockTxt.text.toString().toInt()
        }
        var vendMvtFlag=0
        if(binding.sysSttngVendMvtCheckBox.isChecked) vendMvtFlag=1
        initData.vnd_movement = vendMvtFlag
        return true

    }

    private fun changeSystemSettings() {
        if (validateTextFields()) {
            updateStoreData(initData)
        }
    }
    /**
     * Sends store_id, min_stock and vnd_movement as a JSON POST. The listeners run only after the
     * queued request completes, so the value returned here is read before the reply sets success.
     */
    private fun updateStoreData(initData: InitData): Boolean {
        var success=false
        val jsonBody = JSONObject()
        jsonBody.put("storeid", initData.store_id)
        jsonBody.put("min_stock", initData.min_stock)
        jsonBody.put("vnd_movement", initData.vnd_movement)

        loadingDialog.startLoading(getString(R.string.Updating))


        val postRequest =
            JsonObjectRequest(
                Request.Method.POST,
                App.ServerConstants().URL_PREFERENCES,
                jsonBody,
                Response.Listener { response: JSONObject ->
                    loadingDialog.stopLoading()
                    // The reply must carry a boolean "success" key. The success toast shows only
                    // when it is true.
                    success = response.getBoolean("success")
                    if(success){

                        toastSuccess.show()

                    }
                    else{

                        toastFail.show()
                    }



                },
                Response.ErrorListener { error: VolleyError ->
                    loadingDialog.stopLoading()
                    toastFail.show()
                })
        VolleySingleton.getInstance(this).addToRequestQueue(postRequest)
        return success
    }
    private fun  setupLangSpinner() {

        val langSpinner = binding.languageSpinner
        ArrayAdapter.createFromResource(
            this,
            R.array.langauges,
            R.layout.support_simple_spinner_dropdown_item
        ).also  { adapter ->
            langSpinner.adapter = adapter
        }

        langSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {

                // Spinner positions follow the order of the langauges array: 0 keeps the current
                // locale, 1 selects "pt" and 2 selects "en". The spinner also reports its initial
                // selection, which is position 0 here and so changes nothing.
                when(pos){
                    0->{//do nothing
                    }
                    1 -> { this@SystemSettingsActivity.setLanguage("pt");}
                    2 -> { this@SystemSettingsActivity.setLanguage("en"); }

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }

        }

    }
    /**
     * Changes both the JVM default locale and this activity's resource configuration. The toast
     * text is looked up after the update, so it uses the new language, while text already on
     * screen keeps the old one.
     */
    private fun setLanguage(lang: String) {
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val res = resources
        val config = res.configuration
        config.setLocale(locale)
        res.updateConfiguration(config, res.displayMetrics)
        Toast.makeText(
            this,
            R.string.Lang_change_txt,
            Toast.LENGTH_LONG
        ).show()

    }


}
