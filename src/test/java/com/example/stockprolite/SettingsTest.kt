/*
 * Drives the password, company and system settings screens under Robolectric with a session built
 * from the account that StandIn.setup returns, then checks each save by logging in again through
 * StandIn.post and reading the stored account back. Each test opens its screen through open, fills
 * fields through text, and presses save through saved, which waits for a toast and reports whether
 * it used the success layout. Refused input is read from the EditText error text. The language
 * test restores the default Locale in a finally block so the switch cannot reach later tests.
 */
package com.example.stockprolite

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import com.example.stockprolite.Settings.CompanySettingsActivity
import com.example.stockprolite.Settings.PasswordSettingsActivity
import com.example.stockprolite.Settings.SystemSettingsActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.util.Locale

// J06 password, J07 company data, J08 system settings: saved on the stand-in, back at the next login.
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Account JSON from StandIn.setup; it supplies user_email for login and is turned into each
     * screen's intent extras by session, so it must be set before any screen is opened.
     */
    private lateinit var res: JSONObject

    @Before
    fun account() {
        // StandIn.url is evaluated only for its side effects before setup; its value is discarded.
        StandIn.url
        // Every test starts from an account whose password is oldpass1, which the login assertions
        // below rely on.
        res = StandIn.setup("oldpass1")
    }

    /**
     * Builds the screen from an explicit intent carrying the session extras for res, and runs
     * setup so it is created, started and resumed before the test touches its views; 15 is passed
     * to session as given.
     */
    private fun <T : Activity> open(screen: Class<T>): T =
        Robolectric.buildActivity(screen, Intent(RuntimeEnvironment.getApplication(), screen).putExtras(session(res, 15))).setup().get()

    /**
     * Posts a login with the account's email and the given password; callers read the boolean
     * login field and, on success, the res object holding the stored settings.
     */
    private fun login(pass: String) = StandIn.post("/user/userLogin.php", JSONObject().put("email", res.getString("user_email")).put("pass", pass))

    private fun Activity.text(id: Int, value: String) = findViewById<EditText>(id).setText(value)

    /**
     * The toast record is reset first so an earlier toast cannot be taken as this save's answer;
     * the result is false if no toast arrives within idleUntil's bound, and true only when the
     * toast's custom view is the success layout.
     */
    private fun Activity.saved(button: Int): Boolean {
        ShadowToast.reset()
        findViewById<android.view.View>(button).performClick()
        return idleUntil { ShadowToast.getLatestToast() != null } && ShadowToast.getLatestToast().view!!.id == R.id.custom_success_layout
    }

    @Test
    fun passwordIsCheckedRepeatedAndStored() {
        val screen = open(PasswordSettingsActivity::class.java)
        screen.text(R.id.passSttng_current_txt, "guess")
        // A wrong current password is refused on the current-password field before the new fields
        // are looked at.
        screen.findViewById<android.view.View>(R.id.passSttng_save_btn).performClick()
        assertEquals(screen.getString(R.string.wrong_pass), screen.findViewById<EditText>(R.id.passSttng_current_txt).error.toString())
        screen.text(R.id.passSttng_current_txt, "oldpass1")
        screen.text(R.id.passSttng_new_txt, "newpass2")
        // The confirmation differs from the new password (newpass2 against newpass3), so the save
        // is refused on the confirm field and the old password still logs in.
        screen.text(R.id.passSttng_confirm_txt, "newpass3")
        screen.findViewById<android.view.View>(R.id.passSttng_save_btn).performClick()
        assertEquals(screen.getString(R.string.Repeat_new_pass_wrong), screen.findViewById<EditText>(R.id.passSttng_confirm_txt).error.toString())
        assertTrue(login("oldpass1").getBoolean("login"))

        // With a matching confirmation the save succeeds, after which newpass2 logs in and
        // oldpass1 no longer does.
        screen.text(R.id.passSttng_confirm_txt, "newpass2")
        assertTrue(screen.saved(R.id.passSttng_save_btn))
        assertTrue(login("newpass2").getBoolean("login"))
        assertFalse(login("oldpass1").getBoolean("login"))
    }

    @Test
    fun companyDataNeedsEveryFieldAndComesBackAtLogin() {
        val screen = open(CompanySettingsActivity::class.java)
        // The name field is filled from the session at start, so the account's company name is
        // already shown.
        assertEquals("Loja Central", screen.findViewById<EditText>(R.id.cmpSttng_name_txt).text.toString())
        // Clearing only the NUIT field is enough to block the save, with the error placed on that
        // field.
        screen.text(R.id.cmpSttng_nuit_txt, "")
        screen.findViewById<android.view.View>(R.id.cmpSttng_save_btn).performClick()
        assertEquals(screen.getString(R.string.Insert_NUIT_name), screen.findViewById<EditText>(R.id.cmpSttng_nuit_txt).error.toString())

        screen.text(R.id.cmpSttng_name_txt, "Loja Nova")
        screen.text(R.id.cmpSttng_nuit_txt, "400123456")
        screen.text(R.id.cmpSttng_store_address_txt, "Av. 24 de Julho 5")
        assertTrue(screen.saved(R.id.cmpSttng_save_btn))
        // A fresh login returns the company fields as stored, which shows the save reached the
        // server and not just the screen.
        val again = login("oldpass1").getJSONObject("res")
        assertEquals("Loja Nova", again.getString("company_name"))
        assertEquals("400123456", again.getString("company_nuit"))
        assertEquals("Av. 24 de Julho 5", again.getString("store_address"))
    }

    @Test
    fun systemSettingsAreStoredAndTheLanguageSwitches() {
        val screen = open(SystemSettingsActivity::class.java)
        screen.text(R.id.sysSttng_min_stock_txt, "12")
        screen.findViewById<CheckBox>(R.id.sysSttng_vend_mvt_checkBox).isChecked = true
        assertTrue(screen.saved(R.id.sysSttng_save_btn))
        val again = login("oldpass1").getJSONObject("res")
        // min_stock comes back as 12 and the ticked box as 1, so the checkbox is stored as an
        // integer flag.
        assertEquals(12, again.getInt("min_stock"))
        assertEquals(1, again.getInt("vnd_movement"))

        // Switching language changes the process default Locale, so it is saved here and put back
        // in finally even when an assertion fails.
        val before = Locale.getDefault()
        try {
            val spinner = screen.findViewById<Spinner>(R.id.language_spinner)
            // Spinner position 1 gives pt and position 2 gives en, as the assertions show; the
            // idle with a never-true condition runs out its bound so the selection's handling and
            // its toast finish before the locale is read.
            spinner.setSelection(1, false)
            idleUntil(200) { false }
            assertEquals("pt", screen.resources.configuration.locales[0].language)
            assertEquals(screen.getString(R.string.Lang_change_txt), ShadowToast.getTextOfLatestToast())
            spinner.setSelection(2, false)
            idleUntil(200) { false }
            assertEquals("en", screen.resources.configuration.locales[0].language)

            // recreated, as on rotation, the screen restores that choice before its rows are laid out
            val recreated = Robolectric.buildActivity(SystemSettingsActivity::class.java, screen.intent).setup()
            // The choice is made on a second instance built from the same intent, and recreate
            // then destroys and rebuilds it, so the assertion checks that en survives the rebuild.
            recreated.get().findViewById<Spinner>(R.id.language_spinner).setSelection(2, false)
            recreated.recreate()
            idleUntil(200) { false }
            assertEquals("en", recreated.get().resources.configuration.locales[0].language)
        } finally {
            Locale.setDefault(before)
        }
    }
}
