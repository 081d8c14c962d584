/*
 * Logs a user in against the server and opens the screen that fits the reply. onCreate wires the
 * two buttons, builds the shared custom toasts, then reads saved preferences and may start a login
 * at once. login posts the email and password through Volley and parses the "res" object into
 * InitData. It then opens either a work screen or a renewal dialog. Every screen opened from here
 * gets the same extras, built by setBundleData.
 */
package com.example.stockprolite

import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.Setup_subscription.RegistrationActivity
import com.example.stockprolite.Setup_subscription.SubscriptionActivity_redo
import com.example.stockprolite.databinding.ActivityLoginBinding
import com.google.gson.Gson
import org.json.JSONObject

class LoginActivity : AppCompatActivity() {

    /**
     * Shared across all instances. autoLogin is set by getAutoLoginConfig and copied into every
     * bundle. The toasts are lateinit, so initCoolToast must run before any login error callback
     * calls toastFail.show.
     */
    companion object {
        var autoLogin: Boolean = false
        lateinit var inflater: LayoutInflater
        lateinit var successView: View
        lateinit var failView: View
        lateinit var toastSuccess : Toast
        lateinit var toastFail: Toast
    }

    private lateinit var binding: ActivityLoginBinding
    /**
     * Built with this activity. login starts it, and both Volley callbacks stop it.
     */
    private val loadingDialog = App.Utilities.LoadingDialog(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.ThemeLogin)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.createAccBtn.setOnClickListener { registrationDialog() }
        binding.loginBtn.setOnClickListener { login() }

        // Order matters: the toasts must exist before getAutoLoginConfig, because it may fire a
        // request whose error callback shows toastFail.
        initCoolToast()
        getAutoLoginConfig()
    }

    private fun registrationDialog(){
        val intent = Intent(this, RegistrationActivity::class.java)
        var bundle = Bundle()
        // The scene transition bundle is only built on API 21 and above. Older versions pass an
        // empty Bundle, which means no transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bundle = ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
        }
        startActivity(intent,bundle)
    }

    private fun openSystem(data: InitData) {
        var intent = Intent(this, MainMenuOppCostActivity::class.java)
        // user_type 1 goes to Sales1Activity. Any other value, including 0, keeps
        // MainMenuOppCostActivity.
        if (data.user_type == 1) {
            intent = Intent(this, Sales1Activity::class.java)
        }
        intent.putExtras(setBundleData(data))
        startActivity(intent)
    }

    private fun subEndedPopup(data: InitData): Int {
        var opt = -1
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setIcon(R.drawable.cart)
        alertDialog.setTitle(getString(R.string.app_name))
        alertDialog.setMessage(getString(R.string.sub_ending))
        alertDialog.setCancelable(true)
        alertDialog.setNegativeButton(getString(R.string.back)) { dialog, which -> }
        // Renew opens the subscription screen with the same extras as a normal login. Back does
        // nothing beyond closing the dialog.
        alertDialog.setPositiveButton(getString(R.string.Renew)) { dialog, which ->
            opt = 1
            openSubscription(data)
        }

        val dialog = alertDialog.create()
        dialog.show()
        // getButton only returns the buttons after show, so the colours are applied after it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.colorAccent))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.colorAccent))
        return opt
    }

    private fun openSubscription(data: InitData){
        val intent = Intent(this, SubscriptionActivity_redo::class.java)
        intent.putExtras(setBundleData(data))
        startActivity(intent)
    }

    fun initCoolToast() {//used in the place of toast
        inflater = layoutInflater
        successView = inflater.inflate(R.layout.custom_toast_success,
            findViewById<ViewGroup>(R.id.custom_success_layout))
        failView = inflater.inflate(R.layout.custom_toast_fail,
            findViewById<ViewGroup>(R.id.custom_fail_layout))
        // The text passed here is never seen, since setView below replaces the toast body with the
        // inflated layout.
        toastSuccess = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastFail = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastSuccess.setGravity(Gravity.CENTER, 0, 0)
        toastFail.setGravity(Gravity.CENTER, 0, 0)
        toastSuccess.setView(successView)
        toastFail.setView(failView)
    }

    /**
     * These keys are the contract with every screen opened from here, so renaming one means
     * changing the readers too. The "remainig" key is spelled as shown.
     */
    private fun setBundleData(data: InitData): Bundle {
        val bundle = Bundle()
        bundle.putInt("companyID", data.company_id)
        bundle.putString("companyName", data.company_name)
        bundle.putString("companyNuit", data.company_nuit)
        bundle.putInt("storeID", data.store_id)
        bundle.putString("storeAddress", data.store_address)
        bundle.putInt("minStock", data.min_stock)
        bundle.putInt("vendorMvt", data.vnd_movement)
        bundle.putInt("remainig", data.remainig)
        bundle.putInt("userID", data.user_id)
        bundle.putString("userEmail", data.user_email)
        bundle.putString("userPassword", data.user_password)
        bundle.putInt("userType", data.user_type)
        bundle.putBoolean("autoLogin", autoLogin)
        return bundle
    }

    private fun getAutoLoginConfig() {
        val consts = App.Constants.ForSharedPreferences()
        // Any exception while reading preferences or during an automatic login is swallowed. The
        // screen is then left for manual entry.
        try {
            // Missing keys fall back to false and empty strings, so a first run never logs in
            // automatically.
            val sharedPreferences = getSharedPreferences(consts.userLogin,MODE_PRIVATE)
            autoLogin = sharedPreferences.getBoolean(consts.auto_login,false)
            val email = sharedPreferences.getString(consts.user_name,"")
            val pass = sharedPreferences.getString(consts.user_pass,"")
            // Only when the saved flag is true are the fields filled and login called, so the user
            // never has to press the button.
            if (autoLogin){
                binding.loginEmailTxt.setText(email)
                binding.loginPassTxt.setText(pass)
                login()
            }
        } catch (e: Exception) { }
    }

    fun login() {
        val email = binding.loginEmailTxt.text.toString()
        val pass = binding.loginPassTxt.text.toString()
        // An empty email only marks the field with an error and sends nothing. An empty password
        // is still sent.
        if (email.length == 0){
            binding.loginEmailTxt.setError(getString(R.string.Empty_field))
        }else{
            loadingDialog.startLoading(getString(R.string.Loading))
            val jsonBody = JSONObject()
            jsonBody.put("email",email)
            jsonBody.put("pass",pass)
            // The POST body is {"email", "pass"}. Volley delivers both callbacks on the main
            // thread, so they may touch views directly.
            val request = JsonObjectRequest(
                Request.Method.POST, App.ServerConstants().URL_USER_LOGIN, jsonBody, { response ->
                    val loggedIn = response.getBoolean("login")
                    if (loggedIn){
                        val data = Gson().fromJson(response.getJSONObject("res").toString(), InitData::class.java)
                        // Zero still counts as active. For example, remainig 0 opens the system,
                        // while -1 shows the renewal popup.
                        if (data.remainig >= 0) {
                            openSystem(data)
                        } else {
                            subEndedPopup(data)
                        }
                    }else{
                        binding.loginPassTxt.setError(getString(R.string.wrong_pass))
                    }
                    // Runs after any navigation or error mark, so the spinner closes on every
                    // server reply.
                    loadingDialog.stopLoading()
                }, {
                    // Network or parse failures close the spinner and show the shared failure
                    // toast.
                    loadingDialog.stopLoading()
                    toastFail.show()
                })
            VolleySingleton.getInstance(this).addToRequestQueue(request)
        }
    }
}
