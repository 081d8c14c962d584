/*
 * Checks MainMenuOppCostActivity's navigation. Each tile, drawer item and settings row must start
 * its expected screen, and with a session from a fresh setup every tile and the settings item show
 * the sub_ending dialog instead. The two maps pair what is clicked with the activity class
 * expected, so a new screen needs only one entry.
 */
package com.example.stockprolite

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.example.stockprolite.Settings.CompanySettingsActivity
import com.example.stockprolite.Settings.PasswordSettingsActivity
import com.example.stockprolite.Settings.SystemSettingsActivity
import com.example.stockprolite.Setup_subscription.SubscriptionActivity_redo
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J04: the main menu's tiles, drawer and settings dialog, and the remainig < 0 gate.
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    private val tiles = mapOf(
        R.string.Sales to Sales1Activity::class.java, R.string.stock_management to StockMngActivity::class.java,
        R.string.operators to VendorMngActivity::class.java, R.string.reports to ReportMenuActivity::class.java,
        R.string.stock_movements to MovementsActivity::class.java, R.string.suppliers to SupplierActivity::class.java,
    )
    private val settingsRows = mapOf(
        R.id.sttng_password_txt to PasswordSettingsActivity::class.java, R.id.sttng_company_ln to CompanySettingsActivity::class.java,
        R.id.sttng_system_btn to SystemSettingsActivity::class.java,
    )

    @Before
    fun server() {
        StandIn.url
    }

    /** The main menu with the remainig that the licence stand-in gives (refused). */
    private fun refusedMenu(): MainMenuOppCostActivity = start(MainMenuOppCostActivity::class.java, session(StandIn.setup()))

    /**
     * Finds the tile by its visible text anywhere in the window. The !! fails at once if no view
     * carries that text.
     */
    private fun MainMenuOppCostActivity.tile(text: Int) = window.decorView.withText(getString(text))!!

    private fun MainMenuOppCostActivity.drawer(id: Int): Intent? {
        // Runs the drawer item's action as if it were selected, then returns the next started
        // intent, or null when the item opens a dialog instead.
        findViewById<NavigationView>(R.id.nav_main_menu).menu.performIdentifierAction(id, 0)
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun tilesDrawerAndSettingsOpenTheirScreens() {
        val menu = registeredMainMenu()
        idleUntil(1000) { false } // the subscription record (subscriber, pkg) arrives for the staff screen
        for ((text, screen) in tiles) {
            menu.tile(text).performClick()
            val started = shadowOf(menu).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // Every tile passes remainig on unchanged: 15 for a new registration.
            assertEquals(15, started.extras!!.getInt("remainig"))
            // Only the staff screen is checked for subscriber. The default of -1 makes a missing
            // extra fail rather than read as 0.
            if (screen == VendorMngActivity::class.java) assertEquals(0, started.extras!!.getInt("subscriber", -1))
        }

        assertEquals(Intent.ACTION_DIAL, menu.drawer(R.id.nav_main_item_call_center)!!.action)
        assertEquals(Uri.parse("market://details?id=com.example.stockprolite"), menu.drawer(R.id.nav_main_item_rate)!!.data)
        val share = menu.drawer(R.id.nav_main_item_share)!!
        // Sharing is aimed at one app package and carries the marketing text as EXTRA_TEXT.
        assertEquals("com.whatsapp", share.`package`)
        assertEquals(menu.getString(R.string.Marketing_msg), share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(Uri.parse(menu.getString(R.string.app_site_https)), menu.drawer(R.id.nav_main_item_web_page)!!.data)
        assertEquals(SubscriptionActivity_redo::class.java.name, menu.drawer(R.id.nav_main_item_subscribe)!!.component!!.className)
        assertEquals(MovementsActivity::class.java.name, menu.drawer(R.id.nav_main_item_mvt)!!.component!!.className)

        // Settings opens a dialog inside the menu and starts no activity. Its rows are clicked in
        // that dialog.
        assertNull(menu.drawer(R.id.nav_main_item_settings))
        val settings = shownDialog()!!
        for ((row, screen) in settingsRows) {
            settings.findViewById<android.view.View>(row).performClick()
            assertEquals(screen.name, menu.nextStarted())
        }
    }

    @Test
    fun anExpiredSubscriptionGatesEveryTileAndTheSettings() {
        val menu = refusedMenu()
        for (text in tiles.keys) {
            menu.tile(text).performClick()
            // While the subscription is refused, a tile starts nothing. The negative button closes
            // the dialog, ready for the next tile.
            assertNull(menu.nextStarted())
            assertTrue(shownDialog()!!.texts().contains(menu.getString(R.string.sub_ending)))
            shownDialog()!!.click(DialogInterface.BUTTON_NEGATIVE)
        }
        assertNull(menu.drawer(R.id.nav_main_item_settings))
        assertTrue(shownDialog()!!.texts().contains(menu.getString(R.string.sub_ending)))
        // For the settings refusal, the positive button leads to SubscriptionActivity_redo.
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(SubscriptionActivity_redo::class.java.name, menu.nextStarted())
    }
}
