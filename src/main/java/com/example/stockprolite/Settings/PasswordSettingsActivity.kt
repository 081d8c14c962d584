/*
 * Lets a signed-in user change their password. onCreate reads the store, id, email, stored
 * password and type from the launching intent into a User and builds two centred custom toasts.
 * Tapping save copies the three text fields into companion strings and checks them against each
 * other and the stored password. Only if every check passes does it post the user id and new
 * password as JSON through the shared Volley queue. The response hides the loading dialog and
 * shows the success or fail toast, so both toasts must exist before any save tap.
 */
package com.example.stockprolite.Settings

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.example.stockprolite.App
import com.example.stockprolite.R
import com.example.stockprolite.VolleySingleton
import com.example.stockprolite.databinding.ActivityPasswordSettingsBinding

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

class PasswordSettingsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPasswordSettingsBinding
    var user = App.Company.Store.User()
    private var loadingDialog: App.Utilities.LoadingDialog = App.Utilities.LoadingDialog(this)
    var storeID: Int = 0
    var userID: Int = 0
    var userEmail: String? = ""
    var userPass: String? = ""
    var userType: Int = 0
    /**
     * Companion fields are shared by every instance of this activity, and changePassword
     * overwrites the three strings on each tap.
     */
    companion object {
        lateinit var inflater: LayoutInflater
        lateinit var successView: View
        lateinit var failView: View
        lateinit var toastSuccess: Toast
        lateinit var toastFail: Toast
        var currentPass: String = ""
        var newPass: String = ""
        var confirmPass: String = ""
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPasswordSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Extras are asserted non-null, so starting this screen without them throws.
        val extra: Bundle = intent.extras!!
        storeID = extra.getInt("storeID")
        userID = extra.getInt("userID")
        userEmail = extra.getString("userEmail")
        // This stored password is what validateTextFields compares the typed current password
        // against.
        userPass = extra.getString("userPassword")
        userType = extra.getInt("userType")

        init(userType)

        user.userID = userID
        user.userEmail = userEmail
        user.userPass = userPass
        user.userType = userType
        user.storeID = storeID

        binding.passSttngSaveBtn.setOnClickListener(View.OnClickListener {
            changePassword()
        })

        // Custom layout
        inflater = layoutInflater
        successView = inflater.inflate(R.layout.custom_toast_success, findViewById<ViewGroup>(R.id.custom_success_layout))
        failView = inflater.inflate(R.layout.custom_toast_fail, findViewById<ViewGroup>(R.id.custom_fail_layout))
        // The text is replaced by the custom views set below, so only gravity and duration matter.
        toastSuccess = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastFail = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastSuccess.setGravity(Gravity.CENTER, 0, 0)
        toastFail.setGravity(Gravity.CENTER, 0, 0)
        toastSuccess.view = successView
        toastFail.view = failView
    }

    private fun init(userType: Int) {
        binding.passSttngUserEmailTxt.setText(userEmail)
        // Type 0 takes the admin branch; any other value takes the vendor branch.
        when(userType) {
            0 -> {
                loadAdminData()
            }
            else -> {
                loadVendorData()
            }
        }
    }

    private fun loadAdminData() {
    }

    private fun loadVendorData() {
    }

    private fun validateTextFields() : Boolean {
        // Slots: 0 empty current, 1 empty new, 2 empty confirm, 3 confirm differs, 4 wrong
        // current. The else-if chain stops at the first failing check, so at most one field shows
        // an error. For example, with the correct current password, new "a" and confirm "b", only
        // slot 3 turns false and the method returns false.
        val validator = MutableList(5) {true}

        if(currentPass.isEmpty()) {
            validator[0] = false
            binding.passSttngCurrentTxt.error = getString(R.string.Insert_current_pass)
        } else if(currentPass != user.userPass) {
            validator[4] = false
            binding.passSttngCurrentTxt.error = getString(R.string.wrong_pass)
        } else if (newPass.isEmpty()) {
            validator[1] = false
            binding.passSttngNewTxt.error = getString(R.string.Insert_new_pass)
        } else if(confirmPass.isEmpty()) {
            validator[2] = false
            binding.passSttngConfirmTxt.error = getString(R.string.Repeat_new_pass)
        } else if (confirmPass != newPass) {
            validator[3] = false
            binding.passSttngConfirmTxt.error = getString(R.string.Repeat_new_pass_wrong)
        }

        return (validator[0] && validator[1] && validator[2] && validator[3] && validator[4])
    }

    private fun changePassword() {
        currentPass = binding.passSttngCurrentTxt.text.toString()
        newPass = binding.passSttngNewTxt.text.toString()
        confirmPass = binding.passSttngConfirmTxt.text.toString()

        if (validateTextFields()) {
            updatePassword(user)
        }
    }

    private fun updatePassword(user: App.Company.Store.User): Boolean {
        var operationCompleted = false

        val requestBody = JSONObject()
        requestBody.put("userid", user.userID)
        requestBody.put("newpass", newPass)

        loadingDialog.startLoading(getString(R.string.Updating))

        // The request runs asynchronously, and Volley calls the response or error lambda later on
        // the main thread.
        val resultRequest = JsonObjectRequest(Request.Method.POST, App.ServerConstants().URL_CHANGE_PASS, requestBody, { response ->
            loadingDialog.stopLoading()

            operationCompleted = response.getBoolean("success")

            if (operationCompleted) {
                // Updating the in-memory password means a later save in the same session must use
                // the new password as its current one.
                user.userPass = newPass
                toastSuccess.show()
            } else {
               toastFail.show()
            }
        }, {
            // A network or server error also closes the dialog and reports failure.
            loadingDialog.stopLoading()
            toastFail.show()
        })

        VolleySingleton.getInstance(this).addToRequestQueue(resultRequest)

        return operationCompleted
    }
}
