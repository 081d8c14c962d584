/*
 * Registers a new company account by validating four form fields, posting them as JSON through the
 * Volley queue, and reacting to the server's reply. On a true "success" flag, the "res" object is
 * parsed into InitData and its store id is stored in the companion. Two preference files are then
 * reset, and a congratulation dialog is shown whose only button opens the main menu with the
 * account data as extras. The custom toasts are built in onCreate and kept in companion fields,
 * and the fail toast covers both a false flag and a network error. The loading dialog stays up
 * from sending the request until either callback runs.
 */
package com.example.stockprolite.Setup_subscription

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.example.stockprolite.App
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.MainMenuOppCostActivity
import com.example.stockprolite.R
import com.example.stockprolite.VolleySingleton
import com.example.stockprolite.databinding.RegistrationForm1Binding
import com.google.gson.Gson

import org.json.JSONObject

class RegistrationActivity : AppCompatActivity() {

    private lateinit var binding: RegistrationForm1Binding
    /**
     * Started in register and stopped in both the success and the error listener, so every reply
     * dismisses it.
     */
    private val loadingDialog = App.Utilities.LoadingDialog(this)

    /**
     * These fields are static, so they outlive this activity and are shared by every instance of
     * it.
     */
    companion object
    {
        var sharedPref = App.Constants.ForSharedPreferences()
        lateinit var toastSuccess : Toast
        lateinit var toastFail : Toast
        lateinit var inflater : LayoutInflater
        lateinit var successView : View
        lateinit var failView: View
        // Stays 0 until a successful reply sets it to the returned store id, which then becomes
        // part of the training preference file name.
        var storeID_external = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegistrationForm1Binding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.regRegisterBtn.setOnClickListener {

            val zoomEffect = AnimationUtils.loadAnimation(this, R.anim.button_zoom_effect_light)
            binding.regRegisterBtn.startAnimation(zoomEffect);
            // Each tap repeats the validation and, if every field is filled, sends a new request.
            registerCompany()
        }

        // Must run here, before any request is sent, because the callbacks call toastFail.show()
        // and the lateinit toasts would throw if they were not yet set.
        initCoolToast()
    }

    private fun registerCompany()
    {
        // Filled before validation, but only used when textFieldsValid returns true.
        val initData = InitData()
        initData.company_name = binding.regCompanyTxt.text.toString()
        initData.store_address = binding.regAddressTxt.text.toString()
        initData.user_email = binding.regEmailTxt.text.toString()
        initData.user_password = binding.regPasswordTxt.text.toString()

        if(textFieldsValid())
        {
            register(initData)
        }

    }

    /**
     * Checks email, password, company and address in that order and stops at the first empty one,
     * so only that field gets the error. For example, if both email and company are empty, only
     * email is marked. Only an empty string fails, so text made of spaces passes.
     */
    private fun textFieldsValid():Boolean
    {
        var emptyField = getString(R.string.Empty_field)

        if(binding.regEmailTxt.text.toString().isEmpty())
        {
            binding.regEmailTxt.error = emptyField
            return false
        }

        if(binding.regPasswordTxt.text.toString().isEmpty())
        {
            binding.regPasswordTxt.error = emptyField
            return false
        }

        if(binding.regCompanyTxt.text.toString().isEmpty())
        {
            binding.regCompanyTxt.error = emptyField
            return false
        }

        if(binding.regAddressTxt.text.toString().isEmpty())
        {
            binding.regAddressTxt.error = emptyField
            return false
        }

        return true
    }


    /**
     * Sends the values that the server returned, including the ids, not the raw form text, because
     * regCongrats passes the parsed InitData.
     */
    private fun openMainMenu(initData: InitData)
    {
        val intent = Intent(this, MainMenuOppCostActivity::class.java)
        val bundle = Bundle()

        bundle.putInt("companyID",  initData.company_id)
        bundle.putString("companyName", initData.company_name)
        bundle.putString("companyNuit", initData.company_nuit)
        bundle.putInt("storeID",  initData.store_id)
        bundle.putString("storeAddress", initData.store_address)
        bundle.putInt("minStock", initData.min_stock)
        // The key is spelled "remainig" and always holds 15, so the receiving activity must read
        // that exact key.
        bundle.putInt("remainig", 15)
        bundle.putInt("userID",  initData.user_id)
        bundle.putString("userEmail", initData.user_email)
        bundle.putString("userPassword", initData.user_password)
        bundle.putInt("userType",  initData.user_type)

        intent.putExtras(bundle)
        startActivity(intent)

    }

    private fun regCongrats(initData: InitData)
    {

        Toast.makeText(this, "Reg success", Toast.LENGTH_LONG).show()

        val alertDialog = AlertDialog.Builder(this)

        alertDialog.setIcon(R.drawable.cart)
        alertDialog.setTitle(getString(R.string.app_name))
        alertDialog.setMessage(getString(R.string.Create_account_congrats))

        // Not cancelable, so the positive button is the only way to close the dialog, and it
        // always opens the main menu.
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(getString(R.string.Yes)) { dialog: DialogInterface?, which: Int ->

            openMainMenu(initData)

        }


        val dialog: AlertDialog = alertDialog.create()
        dialog.show()

    }

    private fun setUpSharedPreferencesForUserTraining()
    {
        // The file name joins userTraining with storeID_external, so each store gets its own file;
        // for store_id 7 the name is userTraining followed by "7". This is why storeID_external
        // must be set before the call.
        val sharedPreferences = this.getSharedPreferences(sharedPref.userTraining + storeID_external, Context.MODE_PRIVATE )

        val editor = sharedPreferences.edit()
        editor.putBoolean(sharedPref.first_time_creatingAdminAccount, true)
        editor.putBoolean(sharedPref.first_time_insertingStock, true)
        editor.putBoolean(sharedPref.first_time_makingSale, true)
        editor.putBoolean(sharedPref.first_time_viewingReport, true)
        editor.putBoolean(sharedPref.first_time_cancelingSale, true)
        editor.putBoolean(sharedPref.first_time_moving_item, true)
        editor.putBoolean(sharedPref.auto_login,false)
        editor.putString(sharedPref.user_name,"")
        editor.putString(sharedPref.user_pass,"")
        // commit writes synchronously, so both preference files are saved before the dialog
        // appears.
        editor.commit()
    }

    private fun setUpSharedPreferencesForUserLogin()
    {
        // A single file for all stores; it turns auto-login off and clears any saved credentials.
        val sharedPreferences = this.getSharedPreferences(sharedPref.userLogin, Context.MODE_PRIVATE )

        val editor = sharedPreferences.edit()
        editor.putBoolean(sharedPref.auto_login,false)
        editor.putString(sharedPref.user_name,"")
        editor.putString(sharedPref.user_pass,"")
        editor.commit()
    }


    private fun initCoolToast()
    {
        // hardcode inflating the views within the toast
        inflater = this.layoutInflater
        successView = inflater.inflate(R.layout.custom_toast_success, this.findViewById<ViewGroup>(R.id.custom_success_layout))

        failView = inflater.inflate(R.layout.custom_toast_fail,  this.findViewById<ViewGroup>(R.id.custom_fail_layout ))


        // The text argument is never shown, because the toast's view is replaced by the inflated
        // custom layout below.
        toastSuccess =  Toast.makeText(this, "Toast:Gravity.Top",Toast.LENGTH_SHORT)
        toastFail =  Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)

        toastSuccess.setGravity(Gravity.CENTER, 0, 0)
        toastFail.setGravity(Gravity.CENTER, 0, 0)
        toastSuccess.view = successView
        toastFail.view = failView


    }


    private fun register(initData: InitData) {

        loadingDialog.startLoading(getString(R.string.Creating_account))

        val jsonObject = JSONObject()
        jsonObject.put("cmpname", initData.company_name)
        jsonObject.put("cmpnuit", "")
        jsonObject.put("straddress", initData.store_address)
        // cmpnuit is always sent empty and macaddr always has the same fixed value, whatever the
        // form holds.
        jsonObject.put("macaddr","a")
        jsonObject.put("email", initData.user_email)
        jsonObject.put("pass", initData.user_password)

        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST, App.ServerConstants().URL_SETUP, jsonObject,
            {
                // A false flag skips all setup and the dialog and shows the fail toast; the loading
                // dialog is still dismissed below.
                val flag = it.getBoolean("success")

                if(flag)
                {
                    val returnedObj = it.getJSONObject("res")
                    // This parsed object shadows the parameter, so everything after this line uses
                    // the server's values.
                    val initData = Gson().fromJson( returnedObj.toString(), InitData::class.java )

                    // Must come before the two setup calls below, since the training preference
                    // file name is built from this value.
                    storeID_external = initData.store_id

                    setUpSharedPreferencesForUserTraining()
                    setUpSharedPreferencesForUserLogin()

                    regCongrats(initData)
                } else toastFail.show()

                loadingDialog.stopLoading()

            },
            {

                // Any network or HTTP failure ends up here, which dismisses the loading dialog and
                // shows the fail toast.
                loadingDialog.stopLoading()
                toastFail.show()

            }
        )

        // The request runs asynchronously; Volley delivers both listeners on the main thread, so
        // they can touch views and dialogs.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

    }


}
