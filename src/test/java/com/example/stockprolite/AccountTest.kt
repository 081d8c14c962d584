/*
 * Drives registration and login under Robolectric, checking both the screens (dialogs, toasts,
 * field errors, started intents) and the server's own answers obtained through StandIn.post. Each
 * attempt builds a fresh activity, fills its fields and clicks. Results that arrive after the
 * click are awaited with idleUntil before asserting. The auto-login test relies on state shared
 * between activities: a checkbox in one activity stores a preference that a LoginActivity built
 * later acts on.
 */
package com.example.stockprolite

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import com.example.stockprolite.Setup_subscription.SubscriptionActivity_redo
import com.google.android.material.navigation.NavigationView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// J01 register a company, J02 log in (the licence stand-in refuses), J03 auto-login.
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun server() {
        // The value is discarded, so only the side effect of reading StandIn.url before each test
        // counts.
        StandIn.url
    }

    /**
     * A fresh, fully set-up LoginActivity per call means each attempt starts with empty fields,
     * and the returned instance is the one to inspect for errors and started intents.
     */
    private fun login(email: String, pass: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_email_txt).setText(email)
        login.findViewById<EditText>(R.id.login_pass_txt).setText(pass)
        login.findViewById<android.view.View>(R.id.login_btn).performClick()
        return login
    }

    /**
     * Asks the server directly whether the credentials log in, independently of any activity, to
     * confirm that a registration reached it or that a refused one did not.
     */
    private fun serverKnows(email: String, pass: String) =
        StandIn.post("/user/userLogin.php", JSONObject().put("email", email).put("pass", pass)).getBoolean("login")

    @Test
    fun registerOpensTheTrialMainMenu() {
        // nanoTime gives every run its own address, so a registration is not refused because an
        // earlier run used the same email.
        val email = "owner${System.nanoTime()}@shop.test"
        val registration = register(email, "pass123", "Loja Boa", "Rua 1, Maputo")
        assertTrue(idleUntil { shownDialog()?.texts()?.contains(registration.getString(R.string.Create_account_congrats)) == true })
        assertEquals("Reg success", ShadowToast.getTextOfLatestToast())
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)
        val menu = shadowOf(registration).nextStartedActivity
        assertEquals(MainMenuOppCostActivity::class.java.name, menu.component!!.className)
        assertEquals(15, menu.extras!!.getInt("remainig"))
        assertEquals(email, menu.extras!!.getString("userEmail"))
        assertTrue(serverKnows(email, "pass123"))
    }

    @Test
    fun anEmptyRegistrationFieldIsMarkedAndNothingIsSent() {
        val email = "half${System.nanoTime()}@shop.test"
        val registration = register(email, "pass123", "Loja Boa", "")
        // The condition never holds and the result is discarded, so only the call itself matters
        // before serverKnows is checked below.
        idleUntil(500) { false }
        assertEquals(registration.getString(R.string.Empty_field), registration.findViewById<EditText>(R.id.reg_address_txt).error.toString())
        assertNull(shownDialog())
        assertFalse(serverKnows(email, "pass123"))
        // Here only the email is empty, so the error lands on that field while the filled address
        // field stays without one.
        val noEmail = register("", "pass123", "Loja Boa", "Rua 1")
        assertEquals(noEmail.getString(R.string.Empty_field), noEmail.findViewById<EditText>(R.id.reg_email_txt).error.toString())
        assertNull(noEmail.findViewById<EditText>(R.id.reg_address_txt).error)
    }

    @Test
    fun logInMeetsTheLicenceRefusalAndWrongPasswordsAreMarked() {
        val res = StandIn.setup("pass123")
        val email = res.getString("user_email")

        // An empty email is rejected on the screen itself; the error is asserted right away,
        // without polling.
        val noEmail = login("", "pass123")
        assertEquals(noEmail.getString(R.string.Empty_field), noEmail.findViewById<EditText>(R.id.login_email_txt).error.toString())

        val wrong = login(email, "not-it")
        assertTrue(idleUntil { wrong.findViewById<EditText>(R.id.login_pass_txt).error != null })
        assertEquals(wrong.getString(R.string.wrong_pass), wrong.findViewById<EditText>(R.id.login_pass_txt).error.toString())

        val right = login(email, "pass123")
        assertTrue(idleUntil { shownDialog()?.texts()?.contains(right.getString(R.string.sub_ending)) == true })
        // Nothing has started while the refusal dialog shows. Only the positive button opens
        // SubscriptionActivity_redo, carrying setup's store_id as storeID.
        assertNull(right.nextStarted())
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)
        val renew = shadowOf(right).nextStartedActivity
        assertEquals(SubscriptionActivity_redo::class.java.name, renew.component!!.className)
        assertEquals(res.getInt("store_id"), renew.extras!!.getInt("storeID"))
    }

    @Test
    fun theDrawerCheckBoxMakesTheNextLoginAutomatic() {
        val menu = registeredMainMenu()
        answer(menu.getString(R.string.How_to_register_stock), DialogInterface.BUTTON_NEGATIVE) // skip the tutorial
        val box = menu.findViewById<NavigationView>(R.id.nav_main_menu).getHeaderView(0).findViewById<CheckBox>(R.id.cb_auto_login)
        assertFalse(box.isChecked)
        // After this click, a LoginActivity built from scratch prefills the stored email and
        // reaches the sub_ending dialog without any click on login_btn.
        box.performClick()

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(menu.intent.getStringExtra("userEmail"), login.findViewById<EditText>(R.id.login_email_txt).text.toString())
        assertTrue(idleUntil { shownDialog()?.texts()?.contains(login.getString(R.string.sub_ending)) == true })

        // The point of sale's drawer shows and changes the same setting.
        val sales = Robolectric.buildActivity(Sales1Activity::class.java,
            Intent(RuntimeEnvironment.getApplication(), Sales1Activity::class.java).putExtras(menu.intent).putExtra("autoLogin", true)).setup().get()
        val salesBox = sales.findViewById<NavigationView>(R.id.nav_main_menu_sales).getHeaderView(0).findViewById<CheckBox>(R.id.cb_auto_login)
        assertTrue(salesBox.isChecked)
        salesBox.performClick()
        val prefs = sales.getSharedPreferences(App.Constants.ForSharedPreferences().userLogin, Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean(App.Constants.ForSharedPreferences().auto_login, true))
    }
}
