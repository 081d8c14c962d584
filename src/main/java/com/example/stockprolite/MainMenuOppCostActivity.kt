/*
 * Main menu screen of a store app that opens its feature screens and keeps polling a server about
 * the current store. onCreate copies the session values it receives as intent extras into
 * initData, and setBundleData passes them on to every screen it opens. Each opener checks
 * initData.remainig: zero or more starts the screen, and a negative value shows a popup that leads
 * to subscription. Volley POST requests check for low stock, read the remainig count and load
 * subscription data, and their responses update initData.remainig and the companion subHistItem. A
 * Handler runnable started in onResume and removed in onPause repeats the remainig and low-stock
 * checks every delay milliseconds.
 */
package com.example.stockprolite

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.bumptech.glide.Glide
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.Json_to_Kotlin.SubscriptionHistItem
import com.example.stockprolite.Settings.CompanySettingsActivity
import com.example.stockprolite.Settings.PasswordSettingsActivity
import com.example.stockprolite.Settings.SystemSettingsActivity
import com.example.stockprolite.Setup_subscription.SubscriptionActivity_redo
import com.example.stockprolite.databinding.ActivityMainMenuOppCostBinding
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import org.json.JSONObject

class MainMenuOppCostActivity : AppCompatActivity() {


    private lateinit var binding: ActivityMainMenuOppCostBinding
    private lateinit var toggle: ActionBarDrawerToggle


    /**
     * Session state filled from the intent extras; isValidSub overwrites remainig, so bundles
     * built later carry the newest count.
     */
    private var initData = InitData()

    /**
     * Builds the external intents for calling, opening links and sharing that the drawer items
     * start.
     */
    private var usefulIntents = App.Utilities.UsefulIntents(this)

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so the polling runnable runs where Toasts and views may be used.
     */
    var handler = Handler()
    /**
     * Interval in milliseconds between polls, used both for the first post and for every re-post.
     */
    var delay: Int = App.Constants().checkRemaingSubDaysDelay
    /**
     * Stays null until the first onResume creates the polling runnable.
     */
    var runnable: Runnable? = null


    /**
     * These values outlive the activity instance: onCreate writes autoLogin, getSubData replaces
     * subHistItem, and setBundleData reads both.
     */
    companion object {
        var autoLogin = false

        val channelID = "NOTIFICATION_CHANNEL_ID"
        /**
         * Every low-stock alert is posted under this one id, so a new alert replaces the one
         * already showing instead of adding another.
         */
        val NOTIFICATION_ID = 4

        /**
         * Set once in onCreate from getDate, in yyyy-MM-dd form.
         */
        var todaysDate: String = ""
        var noAnimationTag: Int = 101
        /**
         * Keeps its default values until a getSubData response arrives, so bundles built before
         * then carry the default subscriber and pkg.
         */
        var subHistItem: SubscriptionHistItem = SubscriptionHistItem()

        var sharedPref = App.Constants.ForSharedPreferences()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainMenuOppCostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Ties the drawer to the action bar home icon; syncState after adding the listener makes
        // the icon match the drawer's current open or closed state.
        toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayoutMainMenu,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

        binding.drawerLayoutMainMenu.addDrawerListener(toggle)
        toggle.syncState()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // Each item either calls an opener, which applies the remainig check, or starts an
        // external intent inside try, because startActivity throws when no installed app can
        // handle the intent.
        binding.navMainMenu.setNavigationItemSelectedListener { it ->
            when (it.itemId) {

                R.id.nav_main_item_call_center -> {
                    try {
                        startActivity(usefulIntents.makeCall(getString(R.string.help_line)))
                    } catch (e: Exception) {
                        Toast.makeText(this, getString(R.string.fail_msg), Toast.LENGTH_SHORT).show()
                    }
                }
                R.id.nav_main_item_mvt -> {
                    openStockMvt()
                }


                R.id.nav_main_item_rate -> {
                    try {
                        // A market: URI with this package name opens the app's store listing;
                        // without a store app the catch shows fail_msg.
                        startActivity(usefulIntents.openLink("market://details?id=" + packageName))
                    } catch (e: Exception) {
                        Toast.makeText(this, getString(R.string.fail_msg), Toast.LENGTH_SHORT).show()
                    }

                }
                R.id.nav_main_item_settings -> {
                    settingsOptionPopup()
                }

                R.id.nav_main_item_share -> {
                    try {
                        // A failed share shows the WhatsApp-specific message rather than fail_msg.
                        startActivity(usefulIntents.shareViaWhatsApp(getString(R.string.Marketing_msg)))
                    } catch (e: Exception) {
                        Toast.makeText(this, getString(R.string.No_whatsapp_installed), Toast.LENGTH_SHORT).show()
                    }

                }

                R.id.nav_main_item_subscribe -> {
                    openSubscription(initData)
                }


                R.id.nav_main_item_web_page -> {

                    try {
                        startActivity(usefulIntents.openLink(getString(R.string.app_site_https)))
                    } catch (e: Exception) {
                        Toast.makeText(this, getString(R.string.fail_msg), Toast.LENGTH_SHORT).show()
                    }

                }
            }
            // The listener returns true for every id, including ids not matched above.
            true
        }


        // A missing bundle or string extra makes a !! throw; the empty catch leaves the fields
        // read so far set and the rest at their defaults, and skips todaysDate and the tutorial
        // check. The requests below still run with whatever store_id was reached.
        try {
            val bundle: Bundle = intent.extras!!

            initData.company_id = bundle.getInt("companyID")
            initData.company_name = bundle.getString("companyName")!!
            initData.company_nuit = bundle.getString("companyNuit")!!
            initData.store_id = bundle.getInt("storeID")
            initData.store_address = bundle.getString("storeAddress")!!
            initData.min_stock = bundle.getInt("minStock")
            initData.vnd_movement = bundle.getInt("vendorMvt")
            initData.remainig = bundle.getInt("remainig")
            initData.user_id = bundle.getInt("userID")
            initData.user_email = bundle.getString("userEmail")!!
            initData.user_password = bundle.getString("userPassword")!!
            initData.user_type = bundle.getInt("userType")
            // Stored in the companion so setBundleData forwards the same flag to every screen this
            // one opens.
            autoLogin = bundle.getBoolean("autoLogin")


            todaysDate = getDate()

            // The tutorial check runs 300 ms later, after the layout has been set.
            App.Utilities.Delayer.delay(300) {
                forUserTraining()

            }

        } catch (e: Exception) {

        }


        // Both requests start on every creation, and hasLowStock runs again on each poll.
        hasLowStock()
        getSubData(initData.store_id)


        // The email and auto-login checkbox live in the drawer header, which is header view 0 of
        // the NavigationView.
        val navView = findViewById<NavigationView>(R.id.nav_main_menu)
        val headerView = navView.getHeaderView(0)
        val txv_useremail = headerView.findViewById<TextView>(R.id.tv_user_email_nav)
        val checkBox_auto_login = headerView.findViewById(R.id.cb_auto_login) as CheckBox

        txv_useremail.text = initData.user_email
        checkBox_auto_login.isChecked = autoLogin

        // Each click writes the new checkbox state together with the current credentials through
        // setAutoLogin.
        checkBox_auto_login.setOnClickListener(View.OnClickListener {
            setAutoLogin(checkBox_auto_login.isChecked, initData.user_email, initData.user_password)
        })

        val lly_get_items_opt = headerView.findViewById<LinearLayout>(R.id.lly_get_items_opt)
        lly_get_items_opt.visibility = View.GONE


    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_3dot_opp_cost, menu)
        return true
    }


    /**
     * The toggle sees the item first and its result is ignored; only the subscribe and settings
     * ids are handled here, and the home icon falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        toggle.onOptionsItemSelected(item)
        if (id == R.id.menu_entry3dot_subscribe) {
            openSubscription(initData)
            return true
        }


        if (id == R.id.menu_entry3dot_settings) {
            settingsOptionPopup()
            return true
        }


        return super.onOptionsItemSelected(item)
    }

    /**
     * A remainig of 7 shows the "ends in 7" toast, and negative values also match. The polling
     * runnable is then created, stored in runnable and first posted delay milliseconds later.
     */
    override fun onResume() {

        if (initData.remainig < 8) {
            Toast.makeText(
                this,
                getString(R.string.Sub_ends_in) + " " + initData.remainig + " " + getString(R.string.dia_s),
                Toast.LENGTH_LONG
            ).show()
        }
        // The runnable re-posts itself to poll the subscription and stock state periodically
        handler.postDelayed(Runnable {
            // The next run is scheduled before the checks start, so polling keeps its interval
            // whatever happens to the requests. runnable is already set by the also block before
            // this body ever runs.
            handler.postDelayed(runnable!!, delay.toLong())
            isValidSub(initData.store_id)

            hasLowStock()
        }.also { runnable = it }, delay.toLong())
        super.onResume()
    }

    /**
     * Removing the pending runnable stops polling while the screen is not in the foreground;
     * onResume starts it again.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(runnable!!)
    }


    /**
     * POSTs the store id and stores the returned "remainig" int in initData, so every later opener
     * gates on the server's latest count; a count under 8 repeats the toast, and errors are
     * dropped silently.
     */
    private fun isValidSub(storeID: Int) {

        val jsonObj = JSONObject()
        jsonObj.put("storeid", storeID)
        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST,
            App.ServerConstants().URL_SUBSCRIPTION_IS_VALID,
            jsonObj,
            { response ->
                initData.remainig = response.getInt("remainig")
                if (initData.remainig < 8) {
                    Toast.makeText(
                        this,
                        getString(R.string.Sub_ends_in) + " " + initData.remainig + " " + getString(R.string.dia_s),
                        Toast.LENGTH_LONG
                    ).show()
                }
            },
            { error ->
            })

        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }


    /**
     * The dialog can't be dismissed by tapping outside; Back only closes it and Ok opens the
     * subscription screen.
     */
    private fun subEndedPopup(initData: InitData) {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setIcon(R.drawable.cart)
        alertDialog.setTitle(getString(R.string.app_name))
        alertDialog.setMessage(getString(R.string.sub_ending))
        alertDialog.setCancelable(false)

        alertDialog.setNegativeButton(getString(R.string.back)) { _, _ ->

        }

        alertDialog.setPositiveButton(
            "Ok"
        ) { _, _ ->
            openSubscription(initData)
        }
        val alert = alertDialog.create()
        alert.show()
    }


    /**
     * Not gated on remainig, so subscription stays reachable when every other screen is blocked.
     */
    private fun openSubscription(initData: InitData) {
        val intent = Intent(this, SubscriptionActivity_redo::class.java)
        intent.putExtras(setBundleData(initData))
        startActivity(intent)
    }

    /**
     * The zoom animation plays only when the view has no tag. A remainig of 0 still opens sales,
     * and -1 shows the popup.
     */
    fun openSales(view: View) {
        if (view.tag == null) {
            val zoom_effect: Animation =
                AnimationUtils.loadAnimation(this, R.anim.button_zoom_effect_light)
            view.startAnimation(zoom_effect)
        }
        val intent = Intent(this, Sales1Activity::class.java)

        if (initData.remainig >= 0) {
            intent.putExtras(setBundleData(initData))
            startActivity(intent)
        } else {
            subEndedPopup(initData)
        }
    }

    /**
     * Same tag, animation and remainig gate as openSales, with StockMngActivity as the target.
     */
    fun openStockMng(view: View) {

        if (view.tag == null) {
            val zoom_effect: Animation =
                AnimationUtils.loadAnimation(this, R.anim.button_zoom_effect_light)
            view.startAnimation(zoom_effect)
        }
        val intent = Intent(this, StockMngActivity::class.java)

        if (initData.remainig >= 0) {
            intent.putExtras(setBundleData(initData))
            startActivity(intent)
        } else {
            subEndedPopup(initData)
        }

    }

    /**
     * Same pattern as openSales, opening VendorMngActivity.
     */
    fun openStaff(view: View) {
        if (view.tag == null) {
            val zoom_effect: Animation =
                AnimationUtils.loadAnimation(this, R.anim.button_zoom_effect_light)
            view.startAnimation(zoom_effect)
        }
        val intent = Intent(this, VendorMngActivity::class.java)
        if (initData.remainig >= 0) {
            intent.putExtras(setBundleData(initData))
            startActivity(intent)
        } else {
            subEndedPopup(initData)
        }


    }

    /**
     * Same pattern as openSales, opening ReportMenuActivity.
     */
    fun openReport(view: View) {
        if (view.tag == null) {
            val zoom_effect: Animation =
                AnimationUtils.loadAnimation(this, R.anim.button_zoom_effect_light)
            view.startAnimation(zoom_effect)
        }

        val intent = Intent(this, ReportMenuActivity::class.java)
        if (initData.remainig >= 0) {
            intent.putExtras(setBundleData(initData))
            startActivity(intent)
        } else {
            subEndedPopup(initData)
        }

    }

    /**
     * Click entry point that plays the animation and then hands off to the private overload, which
     * the drawer's movement item also uses.
     */
    fun openStockMvt(view: View) {
        if (view.tag == null) {
            val zoom_effect: Animation =
                AnimationUtils.loadAnimation(this, R.anim.button_zoom_effect_light)
            view.startAnimation(zoom_effect)
        }

        openStockMvt()

    }

    /**
     * The bundle is attached before the remainig check, which changes nothing because the intent
     * is only started when remainig is zero or more.
     */
    private fun openStockMvt() {

        val intent = Intent(this, MovementsActivity::class.java)
        intent.putExtras(setBundleData(initData))
        if (initData.remainig >= 0) {
            startActivity(intent)
        } else {
            subEndedPopup(initData)
        }
    }


    /**
     * Same gate as the other openers, opening SupplierActivity with the session bundle.
     */
    fun openSupplierMng(view: View) {
        if (view.tag == null) {
            val zoom_effect: Animation =
                AnimationUtils.loadAnimation(this, R.anim.button_zoom_effect_light)
            view.startAnimation(zoom_effect)
        }

        val intent = Intent(this, SupplierActivity::class.java)
        intent.putExtras(setBundleData(initData))
        if (initData.remainig >= 0) {
            startActivity(intent)
        } else {
            subEndedPopup(initData)
        }

    }

    /**
     * Each settings row has its layout, button and text routed to the same opener, so a tap
     * anywhere on the row works. The dialog is shown only when remainig is zero or more, and each
     * opener checks again because remainig can change while the dialog is open.
     */
    private fun settingsOptionPopup() {
        val inflate_view =
            layoutInflater.inflate(R.layout.activity_settings_menu, null)

        val sttng_password_ln = inflate_view.findViewById<LinearLayout>(R.id.sttng_password_ln)
        val sttng_password_btn = inflate_view.findViewById<ImageButton>(R.id.sttng_password_btn)
        val sttng_password_txt = inflate_view.findViewById<TextView>(R.id.sttng_password_txt)

        val sttng_company_ln = inflate_view.findViewById<LinearLayout>(R.id.sttng_company_ln)
        val sttng_company_btn = inflate_view.findViewById<ImageButton>(R.id.sttng_company_btn)
        val sttng_company_txt = inflate_view.findViewById<TextView>(R.id.sttng_company_txt)

        val sttng_system_ln = inflate_view.findViewById<LinearLayout>(R.id.sttng_system_ln)
        val sttng_system_btn = inflate_view.findViewById<ImageButton>(R.id.sttng_system_btn)
        val sttng_system_txt = inflate_view.findViewById<TextView>(R.id.sttng_system_txt)

        sttng_password_ln.setOnClickListener {
            openPasswordSettings()
        }
        sttng_password_btn.setOnClickListener {
            openPasswordSettings()
        }
        sttng_password_txt.setOnClickListener {
            openPasswordSettings()
        }


        sttng_company_ln.setOnClickListener {
            openCompanySettings()
        }
        sttng_company_btn.setOnClickListener {
            openCompanySettings()
        }
        sttng_company_txt.setOnClickListener {
            openCompanySettings()
        }


        sttng_system_ln.setOnClickListener {
            openSystemSettings()
        }
        sttng_system_btn.setOnClickListener {
            openSystemSettings()
        }
        sttng_system_txt.setOnClickListener {
            openSystemSettings()
        }


        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setIcon(R.drawable.cart)
        alertDialog.setTitle(getString(R.string.Settings))
        alertDialog.setView(inflate_view)
        alertDialog.setCancelable(true)
        alertDialog.setPositiveButton(getString(R.string.back)) { _, _ ->

        }

        if (initData.remainig >= 0) {
            val alert = alertDialog.create()
            alert.show()
        } else {
            subEndedPopup(initData)
        }

    }


    /**
     * Opens password settings with the session bundle, which includes userEmail and userPassword.
     */
    private fun openPasswordSettings() {
        val intent = Intent(this, PasswordSettingsActivity::class.java)
        intent.putExtras(setBundleData(initData))
        if (initData.remainig >= 0) {
            startActivity(intent)
        } else {
            subEndedPopup(initData)
        }
    }


    /**
     * Opens company settings under the same remainig gate.
     */
    private fun openCompanySettings() {

        val intent = Intent(this, CompanySettingsActivity::class.java)
        intent.putExtras(setBundleData(initData))
        if (initData.remainig >= 0) {
            startActivity(intent)
        } else {
            subEndedPopup(initData)
        }
    }

    /**
     * Opens system settings under the same remainig gate.
     */
    private fun openSystemSettings() {
        val intent = Intent(this, SystemSettingsActivity::class.java)
        intent.putExtras(setBundleData(initData))
        if (initData.remainig >= 0) {
            startActivity(intent)
        } else {
            subEndedPopup(initData)
        }
    }

    /**
     * SimpleDateFormat uses the device's default locale and time zone, giving a four-digit year,
     * then the month and day as two digits each, joined by hyphens.
     */
    private fun getDate(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = Date()

        return sdf.format(date)
    }

    /**
     * Builds an auto-cancelling notification whose expanded text shows the store's min_stock, with
     * an action that opens StockAlertActivity using the current session bundle.
     */
    private fun showLowStockNotification() {

        val builder = NotificationCompat.Builder(this, channelID)

        builder.setSmallIcon(R.drawable.cart)
            .setContentTitle(getString(R.string.You_have_low_stock))
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(getString(R.string.Minimum_quantity) + ": " + initData.min_stock))
            .setDefaults(Notification.DEFAULT_ALL)

        val intent = Intent(this, StockAlertActivity::class.java)
        intent.putExtras(setBundleData(initData))
        // Android 12 and later require a mutability flag on PendingIntent; this one is immutable
        // and uses request code 0.
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        builder.addAction(
            android.R.drawable.ic_menu_view,
            getString(R.string.Click_here_to_see_now),
            pendingIntent
        )

        val alarmSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        builder.setSound(alarmSound)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // From Android 8 a notification must belong to a channel; creating a channel whose id
        // already exists does not change its importance, so repeated calls are harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel =
                NotificationChannel(channelID, getString(R.string.Low_stock_items), importance)
            notificationManager.createNotificationChannel(notificationChannel)
            builder.setChannelId(channelID)
        }
        notificationManager.notify(
            NOTIFICATION_ID,
            builder.build()
        )
    }


    /**
     * The preferences file name adds the store id, so tutorial flags are kept per store. The flag
     * defaults to false, and after the popup is shown it is cleared, so the popup appears at most
     * once per store. Any exception is swallowed.
     */
    private fun forUserTraining() {

        try {
            val sharedPreferences: SharedPreferences =
                getSharedPreferences(
                    App.Constants.ForSharedPreferences().userTraining + initData.store_id,
                    Context.MODE_PRIVATE
                )
            var first_time_creatingAdminAccount: Boolean =
                sharedPreferences.getBoolean(
                    App.Constants.ForSharedPreferences().first_time_creatingAdminAccount,
                    false
                )


            if (first_time_creatingAdminAccount) {

                showItemInsertPopUp()


                val editor = sharedPreferences.edit()
                editor.putBoolean(
                    App.Constants.ForSharedPreferences().first_time_creatingAdminAccount,
                    false
                )
                // commit writes to disk at once, so the flag is already cleared if the activity is
                // recreated right away.
                editor.commit()

            }
        } catch (e: Exception) {

        }

    }


    /**
     * Clears all six first-time flags in the same per-store file used by forUserTraining, ending
     * every tutorial step for this store at once.
     */
    private fun cancelUserTutorial() {
        val sharedPreferences: SharedPreferences = getSharedPreferences(
            sharedPref.userTraining + initData.store_id,
            Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putBoolean(sharedPref.first_time_creatingAdminAccount, false)
        editor.putBoolean(sharedPref.first_time_insertingStock, false)
        editor.putBoolean(sharedPref.first_time_makingSale, false)
        editor.putBoolean(sharedPref.first_time_viewingReport, false)
        editor.putBoolean(sharedPref.first_time_cancelingSale, false)
        editor.putBoolean(sharedPref.first_time_moving_item, false)

        editor.commit()
    }




    /**
     * Writes the flag and the credentials on every call, whether the box was checked or unchecked.
     */
    private fun setAutoLogin(autoLogin: Boolean, user: String, pass: String) {

        val sharedPreferences: SharedPreferences =
            getSharedPreferences(sharedPref.userLogin, Context.MODE_PRIVATE)

        val editor = sharedPreferences.edit()
        editor.putBoolean(sharedPref.auto_login, autoLogin)
        editor.putString(sharedPref.user_name, user)
        editor.putString(sharedPref.user_pass, pass)

        editor.commit()


    }


    /**
     * Takes paragraphs 0 and 1 of the insert-stock tutorial text, and Glide loads the animated
     * drawable into the image. The dialog can't be dismissed without a choice: Register opens
     * StockItemDataActivity and Skip ends the tutorial.
     */
    private fun showItemInsertPopUp() {
        val txt = App.Constants.UserTutText(this).getInsertStock_text()

        val inflate_view = layoutInflater.inflate(R.layout.modal_user_training, null)
        val topText_txt = inflate_view.findViewById<TextView>(R.id.tv_user_trn_top_paragraph)
        val bottomText_txt = inflate_view.findViewById<TextView>(R.id.tv_user_trn_bottom_paragraph)
        val tutGif_img = inflate_view.findViewById<ImageView>(R.id.imgV_user_trn_gif)

        topText_txt.setText(txt.get(0))
        bottomText_txt.setText(txt.get(1))
        Glide.with(this)
            .load(R.drawable.gif_insert_stock)
            .into(tutGif_img);


        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setIcon(R.drawable.cart)
        alertDialog.setTitle(getString(R.string.How_to_register_stock))
        alertDialog.setView(inflate_view)
        alertDialog.setCancelable(false)

        alertDialog.setPositiveButton(
            getString(R.string.Register)
        ) { _, _ ->

            val intent = Intent(this, StockItemDataActivity::class.java)
            val bundle: Bundle = setBundleData(initData)
            // Along with the session bundle, the item screen gets passingData false and
            // totalStockSum 0.
            bundle.putBoolean("passingData", false)
            bundle.putInt("totalStockSum", 0)
            intent.putExtras(bundle)

            startActivity(intent)


        }
        alertDialog.setNegativeButton(
            getString(R.string.Skip_tutorial)
        ) { _, _ ->

            cancelUserTutorial()

        }
        val alert = alertDialog.create()
        alert.show()
    }


    /**
     * The keys match the ones onCreate reads, so a screen opened with this bundle can read the
     * session the same way; subscriber and pkg come from the companion subHistItem rather than
     * initData.
     */
    private fun setBundleData(initData: InitData): Bundle {
        val bundle = Bundle()


        bundle.putInt("companyID", initData.company_id)
        bundle.putString("companyName", initData.company_name)
        bundle.putString("companyNuit", initData.company_nuit)
        bundle.putInt("storeID", initData.store_id)
        bundle.putString("storeAddress", initData.store_address)
        bundle.putInt("minStock", initData.min_stock)
        bundle.putInt("vendorMvt", initData.vnd_movement)
        bundle.putInt("remainig", initData.remainig)
        bundle.putInt("userID", initData.user_id)
        bundle.putString("userEmail", initData.user_email)
        bundle.putString("userPassword", initData.user_password)

        bundle.putInt("userType", initData.user_type)
        // Taken from the companion, so it reflects the value read in onCreate.
        bundle.putBoolean("autoLogin", autoLogin)

        bundle.putInt("subscriber", subHistItem.subscriber)
        bundle.putString("pkg", subHistItem.pkg)

        return bundle
    }


    /**
     * Sends the store id and its min_stock; a true "res" in the response posts the notification, a
     * false one does nothing, and errors are ignored. Because it runs on every poll, the
     * notification comes back after the user dismisses it.
     */
    private fun hasLowStock() {
        val jsonObj = JSONObject()
        jsonObj.put("storeid", initData.store_id)
        jsonObj.put("minstock", initData.min_stock)

        val list = ArrayList<Any>()
        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST,
            App.ServerConstants().URL_GET_HAS_LOW_STOCK,
            jsonObj,
            { response ->
                val hasLowStock: Boolean = response.getBoolean("res")

                if (hasLowStock) {
                    showLowStockNotification()
                }
            },
            { error ->

            })
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }


    /**
     * Gson maps the "res" object onto a new SubscriptionHistItem that replaces the companion
     * value; screens opened before the response arrives get the old subscriber and pkg.
     */
    private fun getSubData(storeId: Int) {
        val jsonObject1 = JSONObject()
        jsonObject1.put("storeid", storeId)


        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST,
            App.ServerConstants().URL_GET_SUBSCRIPTION_DATA,
            jsonObject1,
            { response ->

                val gson = Gson()
                val respObj = response.getJSONObject("res")
                subHistItem = gson.fromJson(respObj.toString(), SubscriptionHistItem::class.java)

            },
            { error ->
            })
        VolleySingleton.getInstance(this).addToRequestQueue((jsonObjectRequest))
    }


}
