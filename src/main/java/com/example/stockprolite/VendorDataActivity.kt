/*
 * Runs a screen that registers a new vendor for a store or edits an existing one, and can attach a
 * picture taken with the camera or picked from the gallery. onCreate reads the company, store and
 * user IDs and the mode from the intent extras. In update mode it fills the form through
 * showVendorData. The register button checks the vendor count against the subscription package
 * limit. registerVendor() then checks the form, builds a Vendor and sends it as a JSON POST
 * through Volley; on success the form is cleared and uploadImage sends the chosen picture. The
 * chosen image, mode and counts live in companion fields, which outlast a single activity
 * instance, so onCreate resets or overwrites them.
 */
package com.example.stockprolite

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.Glide
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.databinding.ActivityVendorDataBinding

import org.json.JSONObject

import java.util.HashMap

class VendorDataActivity : AppCompatActivity() {

    /**
     * Holds the company, store and user IDs taken from the intent; the store and company IDs go
     * into the registration body.
     */
    private var initData = InitData()
    /**
     * Both animations are loaded in initCoolAnimations before any click listener can start them.
     */
    lateinit var bubbleBounceAnim: Animation
    lateinit var popZoomAnimation: Animation

    companion object {
        /**
         * Overwritten from the extras on every onCreate; it sets the button label and chooses
         * between the update and registration requests.
         */
        private var passingData = false //indicate if this view will be used to update existing vendor data
        /**
         * Request codes that onActivityResult matches to tell a camera result from a gallery pick.
         */
        private const val SELECT_IMAGE = 100
        private const val CAMERA_REQUEST = 123


        /**
         * Image waiting to be uploaded; null means no image. It is kept in the companion, so it
         * survives the activity and must be reset in onCreate.
         */
        private var userImgBitmap: Bitmap? = null


        /**
         * Set only by showVendorData, and sent to the server only by updateVendor.
         */
        var vendorID = 0
        /**
         * The value 1 selects the package limits; any other value falls back to the free trial
         * limit.
         */
        var isSubscriber = 0
        lateinit var toastSuccess: Toast
        lateinit var toastFail: Toast
        lateinit var inflater: LayoutInflater
        lateinit var successView: View
        lateinit var failView: View
        /**
         * Compared with a strict less-than against the package limit, and raised after each
         * successful registration, so repeated saves on one screen reach the limit.
         */
        var numVendors = 0
        /**
         * Compared by value with the package names in stockProDefSettings; a name that matches
         * none of them leaves the request unauthorized.
         */
        var subPkg = ""
        var stockProDefSettings = App.Constants.StockProDefSettings()
    }

    /**
     * Built during construction with this activity; it is shown while a request runs and closed in
     * both the success and error listeners.
     */
    private var loadingDialog = App.Utilities.LoadingDialog(this)


    private lateinit var binding: ActivityVendorDataBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVendorDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The activity must be started with extras; without them this assertion throws.
        val extras = intent.extras!!
        initData.company_id = extras.getInt("companyID")
        initData.store_id = extras.getInt("storeID")
        initData.user_id = extras.getInt("userID")
        // Clears a bitmap left in the companion by an earlier instance, so a stale image is not
        // uploaded.
        userImgBitmap = null




        passingData = extras.getBoolean("passingData")
        numVendors = extras.getInt("numVendors")

        // Update mode fills the form; register mode reads the subscription flag and package that
        // the limit check needs.
        if (passingData) {
            this.showVendorData(extras)
        } else {
            isSubscriber = extras.getInt("subscriber")
            // The pkg extra is required in register mode; a missing value throws here.
            subPkg = extras.getString("pkg")!!
        }

        // Must run before the listeners below are used, because they start these animations.
        initCoolAnimations()


        //handle image processing when  clicked
        binding.vendorCameraBtn.setOnClickListener {
            binding.vendorCameraBtn.startAnimation(popZoomAnimation)
            showImgTypePopup(binding.vendorCameraBtn)
        }

        //handle vendor registration  when  clicked
        binding.vendorRegBtn.setOnClickListener {
            binding.vendorRegBtn.startAnimation(bubbleBounceAnim)

            // Example: package Basic with basic_cashiers_limit 3 and numVendors 2 gives 2 < 3, so
            // the save is allowed; at numVendors 3 the save is refused with a message naming Basic
            // and 3. The check runs before both registration and update.
            var authorize = false
            var msg = ""
            val oprMsgLimit: String = getString(R.string.Oprt_limit_in_pkg)
            val iss: String = getString(R.string.Is)


            // A subscriber whose package matches none of the branches keeps authorize false and an
            // empty msg.
            if (isSubscriber == 1) {

                if (subPkg == stockProDefSettings.mobilePkg) {
                    if (numVendors < stockProDefSettings.android_cashiers_limit) authorize = true
                    msg = "$oprMsgLimit ${getString(R.string.Mobile)} $iss ${stockProDefSettings.android_cashiers_limit}"
                } else if (subPkg == stockProDefSettings.basicPkg) {
                    if (numVendors < stockProDefSettings.basic_cashiers_limit) authorize = true
                    msg = "$oprMsgLimit ${getString(R.string.Basic)} $iss ${stockProDefSettings.basic_cashiers_limit}"
                } else if (subPkg == stockProDefSettings.plusPkg) {
                    if (numVendors < stockProDefSettings.plus_cashiers_limit) authorize = true
                    msg = "$oprMsgLimit ${getString(R.string.Plus)} $iss ${stockProDefSettings.plus_cashiers_limit}"
                } else if (subPkg == stockProDefSettings.enterprisePkg) {
                    if (numVendors < stockProDefSettings.enterprise_cashiers_limit) authorize = true
                    msg = "$oprMsgLimit ${getString(R.string.Enterprise)} $iss ${stockProDefSettings.enterprise_cashiers_limit}"
                }
            } else {    //free trial
                if (numVendors < stockProDefSettings.freeTrial_cashiers_limit) authorize = true
                msg = getString(R.string.Limit_one_vendor_freeT)
            }


            if (authorize) registerVendor()
            else vendorLimit(msg)


        }




        binding.ivUser.setOnClickListener {


            showUpdateOrRemoveImgMenu(binding.ivUser)
        }

        // Builds the custom toasts that the request listeners show later.
        initCoolToast()
    }





    /**
     * Does nothing unless validation passes; this overload without arguments hands the Vendor to
     * the update or registration overload depending on passingData.
     */
    private fun registerVendor() {
        val vendor = App.Company.Store.Admin.Vendor()
        if (validTextFields()) {

            vendor.email = binding.vendorEmailTxt.text.toString()
            vendor.password = binding.vendorPasswordTxt.text.toString()
            vendor.name = binding.vendorNameTxt.text.toString()
            vendor.contact = binding.vendorContactTxt.text.toString()
            vendor.storeID = initData.store_id

            // Meaningful only in update mode; the registration body does not include an id.
            vendor.id = vendorID

            if (passingData) updateVendor(vendor)
            else registerVendor(vendor)
        }

    }

    /**
     * Only email and name are required; it stops at the first empty field, so at most one error is
     * shown at a time.
     */
    private fun validTextFields(): Boolean {
        if (binding.vendorEmailTxt.text.toString().isEmpty()) {
            binding.vendorEmailTxt.error = getString(R.string.Operator_Email_or_username)
            return false
        }

        if (binding.vendorNameTxt.text.toString().isEmpty()) {
            binding.vendorNameTxt.error = getString(R.string.Operator_name_and_surmane)
            return false
        }

        return true
    }

    /**
     * Called after a successful save; it also drops the pending bitmap, which is why callers copy
     * it first.
     */
    private fun clearViews() {
        binding.vendorEmailTxt.text.clear()
        binding.vendorPasswordTxt.text.clear()
        binding.vendorNameTxt.text.clear()
        binding.vendorContactTxt.text.clear()

        userImgBitmap = null
        binding.ivUser.visibility = View.GONE
    }

    /**
     * A cancelled or failed result skips all handling and leaves the current image unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var bitmap: Bitmap? = null
        var imageLoaded = false

        if (resultCode == RESULT_OK) {


            if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
                val extras = data!!.extras
                // A capture intent without an output URI returns only a small thumbnail, in the
                // "data" extra.
                bitmap = extras?.get("data") as Bitmap
                imageLoaded = true
                userImgBitmap = bitmap
            } else if (requestCode == SELECT_IMAGE && resultCode == RESULT_OK) {
                val selectedImage = data!!.data   //content data path
                val contentResolver = application.contentResolver
                // Decodes the full picture from the content URI that the gallery picker returned.
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, selectedImage)

                imageLoaded = true
                userImgBitmap = bitmap
            }


            // Shows the preview and switches the label to the change-image text.
            if (imageLoaded) {

                binding.ivUser.setImageBitmap(bitmap)
                binding.ivUser.visibility = View.VISIBLE
                findViewById<TextView>(R.id.add_image_txt).text = getString(R.string.Change_image)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Each string template turns a missing extra into the literal text null instead of failing.
     */
    private fun showVendorData(extras: Bundle) {
        binding.vendorRegBtn.text = getString(R.string.Update)
        binding.vendorEmailTxt.setText("${extras.getString("vendor_email")}")
        binding.vendorPasswordTxt.setText("${extras.getString("vendor_password")}")
        binding.vendorNameTxt.setText("${extras.getString("vendor_name")}")
        binding.vendorContactTxt.setText("${extras.getString("vendor_contact")}")
        vendorID = extras.getInt("vendor_id")

        // An empty location skips loading, and the image view keeps its layout visibility.
        val userImgLoc = "${extras.getString("user_img_loc")}"
        try {
            if (userImgLoc.isNotEmpty()) showImg(userImgLoc)

        } catch (ex: Exception) {
        }


    }

    /**
     * Glide loads the image asynchronously; the view is made visible at once, so the placeholder
     * appears until the load finishes.
     */
    private fun showImg(url: String) {  //show user image
        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.ic_baseline_image_24)
            .centerCrop()
            .into(binding.ivUser)
        binding.ivUser.visibility = View.VISIBLE
    }


    private fun initCoolAnimations() {
        bubbleBounceAnim = AnimationUtils.loadAnimation(this, R.anim.button_bounce_effect)
        popZoomAnimation = AnimationUtils.loadAnimation(this, R.anim.button_zoom_effect_light)


        // Replaces the interpolator taken from the animation resource with the app's bounce curve.
        val mBounceInterpolator = App.AnimationClasses.BounceInterpolator(0.2, 20.0)
        bubbleBounceAnim.interpolator = mBounceInterpolator
    }

    /**
     * Setting a custom view replaces the text passed to makeText; the same two toasts are reused
     * for every success and failure.
     */
    fun initCoolToast() {
        inflater = layoutInflater
        successView = inflater.inflate(R.layout.custom_toast_success, this.findViewById(R.id.custom_success_layout))
        failView = inflater.inflate(R.layout.custom_toast_fail, this.findViewById(R.id.custom_fail_layout))


        toastSuccess = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastFail = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastSuccess.setGravity(Gravity.CENTER, 0, 0)
        toastFail.setGravity(Gravity.CENTER, 0, 0)
        toastSuccess.view = successView
        toastFail.view = failView

    }


    /**
     * The camera or gallery activity started here reports back through onActivityResult.
     */
    private fun showImgTypePopup(view: View){
        val popMenu = PopupMenu(this, view)
        popMenu.menuInflater.inflate(R.menu.menu_img_choice, popMenu.menu)
        popMenu.setOnMenuItemClickListener(object: PopupMenu.OnMenuItemClickListener {

            override fun onMenuItemClick(item: MenuItem): Boolean {

                when (item.itemId) {

                    /**take a picture with the camera */
                    R.id.menu_item_camera -> {
                        openCamera()
                    }


                    /**pick an image from the gallery */
                    R.id.menu_item_gallery -> {
                        openGallery()
                    }
                }
                // Returning true marks the click as handled for every item.
                return true
            }
        })

        popMenu.show()
    }

    private fun showUpdateOrRemoveImgMenu(view: View){
        val popMenu = PopupMenu(this, view)
        popMenu.menuInflater.inflate(R.menu.menu_update_or_delete, popMenu.menu)
        popMenu.setOnMenuItemClickListener(object: PopupMenu.OnMenuItemClickListener {

            override fun onMenuItemClick(item: MenuItem): Boolean {

                when (item.itemId) {
                    /**pick a new image from the gallery */
                    R.id.menu_item_update -> {
                        openGallery()
                    }

                    /**remove image selected*/
                    R.id.menu_item_remove -> {
                        // Clearing the bitmap stops any upload after the next save; the label
                        // returns to the add-image text.
                        userImgBitmap = null
                        binding.ivUser.visibility = View.GONE
                        findViewById<TextView>(R.id.add_image_txt).text = getString(R.string.Add_image)
                        findViewById<ImageView>(R.id.iv_user).setImageBitmap(null)
                    }
                }
                return true
            }
        })

        popMenu.show()
    }


    fun openCamera() {
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The result arrives in onActivityResult under CAMERA_REQUEST.
        startActivityForResult(camera, CAMERA_REQUEST)
    }

    fun openGallery() {
        val galleryActivity = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        // The picked image's URI arrives in onActivityResult under SELECT_IMAGE.
        startActivityForResult(galleryActivity, SELECT_IMAGE)
    }

    private fun vendorLimit(msg: String) {
        // Shows the package limit message built in the register click handler.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()

    }


/**Server communication*/
/*****************************************************************************/

    private fun registerVendor(vendor: App.Company.Store.Admin.Vendor): Boolean {
        // Volley sends the request asynchronously; the outcome is handled only in the listeners
        // below.
        var registered = false
        //Creating a JSONObject to send
        val json = JSONObject()
        json.put("email", vendor.email)
        json.put("pass", vendor.password)
        json.put("lang", 0)
        json.put("name", vendor.name)
        json.put("contact", vendor.contact)
        // The values for type, superadmin and lang are fixed for every vendor created here.
        json.put("type", 1)
        json.put("superadmin", false)
        json.put("storeid", initData.store_id)
        json.put("companyid", initData.company_id)



        loadingDialog.startLoading(getString(R.string.Registering))
        //Creating a json request
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST, App.ServerConstants().URL_REGISTER_USER, json,
            Response.Listener { response ->

                loadingDialog.stopLoading()
                // The server reports -1 for failure, -2 for an email that already exists, and a
                // positive new vendor ID on success; zero or other negative values only close the
                // dialog.
                val id = response.getInt("id")

                vendor.id = id
                if (id == -1) toastFail.show()
                else if (id == -2)
                    Toast.makeText(this, getString(R.string.User) + " '" + vendor.email + "' " + getString(R.string.Already_exits), Toast.LENGTH_LONG).show()
                else if (id > 0) {
                    // keep the chosen image, clearViews() resets it
                    val imgBitmap = userImgBitmap
                    // Runs after the bitmap is copied, because it resets userImgBitmap.
                    clearViews()
                    toastSuccess.show()
                    // Counts the new vendor so the next limit check includes it.
                    numVendors++

                        try {
                            // The upload waits for the new ID, because the server ties the image
                            // to that vendor.
                            if(imgBitmap != null){
                                // An encoding or request setup failure is caught and shown as a
                                // toast; the vendor record is already saved.
                                val imgString = App.Utilities().getStringImage(imgBitmap)
                                uploadImage(imgString, id, App.Utilities().getBitmapFileExtension(imgBitmap))
                            }
                        } catch (e: Exception) {
                            println("Img upload error: ${e.message}")
                            Toast.makeText(this, "Img upload error: ${e.message}", Toast.LENGTH_LONG).show()
                        }



                }
            },
            Response.ErrorListener {
                loadingDialog.stopLoading()
                toastFail.show()
            })

        //Adding request to the queue
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

        return registered
    }

    /**
     * Sends the vendor id instead of the store and company IDs; the server answers with a success
     * boolean.
     */
    private fun updateVendor(vendor: App.Company.Store.Admin.Vendor): Boolean {
        var registered = false


        //Creating a JSONObject to send
        val json = JSONObject()
        json.put("email", vendor.email)
        json.put("pass", vendor.password)
        json.put("lang", 0)
        json.put("name", vendor.name)
        json.put("contact", vendor.contact)
        json.put("id", vendor.id)


        loadingDialog.startLoading(getString(R.string.Updating))

        //Creating a json request
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST, App.ServerConstants().URL_UPDATE_USER, json,
            Response.Listener { response ->

                loadingDialog.stopLoading()
                val updated = response.getBoolean("success")

                if (updated) {
                    // keep the chosen image, clearViews() resets it
                    val imgBitmap = userImgBitmap
                    clearViews()
                    toastSuccess.show()

                    try {
                        if(imgBitmap != null){
                            val imgString = App.Utilities().getStringImage(imgBitmap)
                            // Uses the ID loaded by showVendorData, since an update returns no new
                            // one.
                            uploadImage(imgString, vendor.id, App.Utilities().getBitmapFileExtension(imgBitmap))
                        }
                    } catch (e: Exception) {
                        println("Img upload error: ${e.message}")
                        Toast.makeText(this, "Img upload error: ${e.message}", Toast.LENGTH_LONG).show()
                    }


                } else toastFail.show()


            },
            Response.ErrorListener {
                loadingDialog.stopLoading()
                toastFail.show()
            })


        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

        return registered
    }




    /**
     * Sends a form-encoded POST carrying the encoded image, the vendor ID, the type letter U and
     * the file extension. A failure only shows the fail toast, and the vendor record is kept.
     */
    private fun uploadImage(imgAsString: String, id: Int, ext: String) {
        //building the request
        val stringRequest = object : StringRequest(
            Request.Method.POST, App.ServerConstants().URL_UPLOAD_USER_IMG,
            Response.Listener { response ->
                userImgBitmap = null
                // Hides the preview once the server accepts the upload.
                binding.ivUser.visibility = View.GONE
            },
            Response.ErrorListener {
                toastFail.show()
            }) {
            //getting parameters to send to server
            override fun getParams(): Map<String, String> {
                // Volley calls getParams when it builds the request body.
                val params = HashMap<String, String>()

                params["file"] = imgAsString
                params["id"] = "$id"
                params["item_type"] = "U"
                params["format"] = ext
                return params
            }
        }

        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest)
    }


}
