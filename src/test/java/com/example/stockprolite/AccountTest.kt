package com.example.stockprolite

import android.content.DialogInterface
import android.widget.EditText
import com.example.stockprolite.Setup_subscription.RegistrationActivity
import com.example.stockprolite.Setup_subscription.SubscriptionActivity_redo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// J01 register a company, J02 log in (the licence stand-in refuses), against the stand-in server.
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun server() {
        StandIn.server
    }

    private fun fillRegistration(activity: RegistrationActivity, email: String, pass: String, company: String, address: String) {
        activity.findViewById<EditText>(R.id.reg_email_txt).setText(email)
        activity.findViewById<EditText>(R.id.reg_password_txt).setText(pass)
        activity.findViewById<EditText>(R.id.reg_company_txt).setText(company)
        activity.findViewById<EditText>(R.id.reg_address_txt).setText(address)
        activity.findViewById<android.view.View>(R.id.reg_register_btn).performClick()
    }

    private fun login(email: String, pass: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_email_txt).setText(email)
        login.findViewById<EditText>(R.id.login_pass_txt).setText(pass)
        login.findViewById<android.view.View>(R.id.login_btn).performClick()
        return login
    }

    @Test
    fun registerThenLogInMeetsTheLicenceRefusal() {
        val email = "owner${System.nanoTime()}@shop.test"
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        fillRegistration(registration, email, "pass123", "Loja Boa", "Rua 1, Maputo")
        assertTrue(idleUntil { shownDialog()?.texts()?.contains(registration.getString(R.string.Create_account_congrats)) == true })
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)
        val menu = org.robolectric.Shadows.shadowOf(registration).nextStartedActivity
        assertEquals(MainMenuOppCostActivity::class.java.name, menu.component!!.className)
        assertEquals(15, menu.extras!!.getInt("remainig"))
        assertEquals(email, menu.extras!!.getString("userEmail"))

        val wrong = login(email, "not-it")
        assertTrue(idleUntil { wrong.findViewById<EditText>(R.id.login_pass_txt).error != null })
        assertEquals(wrong.getString(R.string.wrong_pass), wrong.findViewById<EditText>(R.id.login_pass_txt).error.toString())

        val right = login(email, "pass123")
        assertTrue(idleUntil { shownDialog()?.texts()?.contains(right.getString(R.string.sub_ending)) == true })
        assertNull(right.nextStarted())
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(SubscriptionActivity_redo::class.java.name, right.nextStarted())
    }
}
