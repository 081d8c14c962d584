/*
 * Shows a menu of report screens and forwards the session and company context it received to
 * whichever report is opened. onCreate copies the launching Intent's extras into an InitData and
 * loads the shared zoom animation. Each click handler then usually plays that animation on its
 * card image and starts a report activity. The extras for that activity come from setBundleData,
 * which writes the same keys onCreate reads. onCreate must run before any handler, because the
 * handlers use initData and popZoomAnimation.
 */
package com.example.stockprolite

import android.os.Bundle
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity

import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.ReportOppCost.DailyReportActivity
import com.example.stockprolite.ReportOppCost.MovementsReportActivity
import com.example.stockprolite.ReportOppCost.RevenueReportActivity
import com.example.stockprolite.ReportOppCost.SalesHistoryActivity
import com.example.stockprolite.ReportOppCost.VendorReportActivity
import com.example.stockprolite.databinding.ActivityReportMenuBinding

class ReportMenuActivity : AppCompatActivity() {
    private lateinit var binding: ActivityReportMenuBinding
    /**
     * Starts as a default InitData; any field that onCreate does not reach keeps its default value
     * and is forwarded as is.
     */
    private var initData = InitData()
    /**
     * Loaded once in onCreate and reused by every handler that animates its image.
     */
    lateinit var popZoomAnimation: Animation
    var i: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras

        // Assignments run in order. If extras is null, the !! throws and nothing is copied. If a
        // string key is absent, getString returns null and !! throws, so the fields after it keep
        // their defaults. The empty catch lets the screen open either way. A missing int key gives
        // 0 from getInt.
        try {
            extras!!.let {
                initData.company_id = extras.getInt("companyID")
                initData.company_name = extras.getString("companyName")!!
                initData.company_nuit = extras.getString("companyNuit")!!
                initData.store_id = extras.getInt("storeID")
                initData.store_address = extras.getString("storeAddress")!!
                initData.min_stock = extras.getInt("minStock")
                initData.vnd_movement = extras.getInt("vendorMvt")
                initData.remainig = extras.getInt("remainig")
                initData.user_id = extras.getInt("userID")
                initData.user_email = extras.getString("userEmail")!!
                initData.user_password = extras.getString("userPassword")!!
                initData.user_type = extras.getInt("userType")
            }
        } catch (e: Exception) { }
        popZoomAnimation = AnimationUtils.loadAnimation(this,
            R.anim.button_zoom_effect_light)

        coolImageFadeOut()
        // Hides the revenue card as soon as the menu is shown.
        binding.cardViewOpenRev.visibility = View.GONE

    }

    // Builds a fade-out animation; it is not attached to any view
    fun coolImageFadeOut() {
        val fadeout = AlphaAnimation(1f, 0.0f)
        fadeout.interpolator = AccelerateInterpolator()
        fadeout.startOffset = 700
        fadeout.duration = 1000
    }

    /**
     * Plays the zoom on the daily report image, then starts DailyReportActivity with the forwarded
     * context.
     */
    fun openDaily(view: View) {
        binding.repMenuDailyRepImg.startAnimation(popZoomAnimation)
        val intent = Intent(this, DailyReportActivity::class.java)
        intent.putExtras(setBundleData(initData))
        startActivity(intent)
    }

    fun openRev(view: View){
        binding.repMenuRevRepImg.startAnimation(popZoomAnimation)
        val intent = Intent(this, RevenueReportActivity::class.java)
        intent.putExtras(setBundleData(initData))
        startActivity(intent)
    }

    fun openVendors(view: View){
        binding.repMenuVendorRepImg.startAnimation(popZoomAnimation)
        val intent = Intent(this, VendorReportActivity::class.java)
        intent.putExtras(setBundleData(initData))
        startActivity(intent)
    }

    /**
     * Starts the movements report with the forwarded context and plays no image animation.
     */
    fun openMovements(view: View){

        val intent = Intent(this, MovementsReportActivity::class.java)
        intent.putExtras(setBundleData(initData))
        startActivity(intent)
    }


    fun openSaleHist(view: View){
        binding.repMenuSalesHistImg.startAnimation(popZoomAnimation)
        val intent = Intent(this, SalesHistoryActivity::class.java)
        intent.putExtras(setBundleData(initData))
        startActivity(intent)
    }


    // SET BUNDLE
    private fun setBundleData(initData: InitData): Bundle  {
        val extras = Bundle()
        extras.putInt("companyID", initData.company_id);
        extras.putString("companyName", initData.company_name)
        extras.putString("companyNuit", initData.company_nuit)
        extras.putInt("storeID", initData.store_id);
        extras.putString("storeAddress", initData.store_address)
        extras.putInt("minStock", initData.min_stock);
        extras.putInt("vendorMvt", initData.vnd_movement);
        extras.putInt("remainig", initData.remainig);
        extras.putInt("userID", initData.user_id);
        extras.putString("userEmail", initData.user_email);
        extras.putString("userPassword", initData.user_password)
        extras.putInt("userType", initData.user_type);
        return extras
    }



}
