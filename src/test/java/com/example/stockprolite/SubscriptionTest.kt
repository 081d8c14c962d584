/*
 * Opens the subscription screen with a session for a fresh account and walks its package carousel,
 * package info dialog, selection, payment choices, key dialog and history menu. Cards are reached
 * through card, which scrolls the RecyclerView and idles the main looper so a view holder exists
 * for that position. Selecting the basic card sets pkgSelected to B, and the payment rows are then
 * found by their visible text in the decor view. The history dialog is filled asynchronously, so
 * the test waits for its table before counting rows.
 */
package com.example.stockprolite

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.stockprolite.Setup_subscription.SubscriptionActivity_redo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

// J05: the subscription screen, reached as Renew after the licence refusal (remainig < 0).
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    @Test
    fun packagesPaymentChoicesKeyDialogAndHistory() {
        // StandIn.url is evaluated only for its side effects before setup; its value is discarded.
        StandIn.url
        val intent = Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity_redo::class.java).putExtras(session(StandIn.setup()))
        val screen = Robolectric.buildActivity(SubscriptionActivity_redo::class.java, intent).setup().get()
        // A never-true condition, so this only idles for its full bound while the carousel loads.
        idleUntil(200) { false }

        val carousel = screen.findViewById<RecyclerView>(R.id.rv_sub_package_list)
        /** The carousel's card at [position], scrolled into view. */
        fun card(position: Int): View {
            // findViewHolderForAdapterPosition returns null for positions that are not laid out,
            // so the scroll and idle must come first; otherwise the !! fails the test.
            carousel.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            return carousel.findViewHolderForAdapterPosition(position)!!.itemView
        }
        assertEquals(listOf(R.string.Mobile, R.string.Basic, R.string.Plus, R.string.Enterprise).map { screen.getString(it) },
            (0..3).map { card(it).findViewById<TextView>(R.id.sub_name_txt).text.toString() })
        val basic = card(1)
        // The price text is the Double 1400.0 followed by the per-month unit string.
        assertEquals("1400.0 " + screen.getString(R.string.Mt_per_m), basic.findViewById<TextView>(R.id.sub_price_txt).text.toString())

        basic.findViewById<View>(R.id.sub_pkg_info_imgBtn).performClick()
        // The info button opens a dialog whose texts include the basic package description; the
        // positive button closes it.
        assertTrue(shownDialog()!!.texts().contains(screen.getString(R.string.basic_Pkg_Desc)))
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)

        basic.findViewById<View>(R.id.sub_select_pkg_btn).performClick()
        assertEquals("B", screen.pkgSelected)
        val root = screen.window.decorView
        // Mpesa answers with the still-in-development toast layout.
        root.withText(screen.getString(R.string.Mpesa))!!.performClick()
        assertEquals(R.id.custom_still_deving_layout, ShadowToast.getLatestToast().view!!.id)

        root.withText(screen.getString(R.string.Sub_via_key))!!.performClick()
        val keyDialog = shownDialog()!!
        // The lock code must start with one of four two-character prefixes, then a B matching
        // pkgSelected, then digits.
        assertTrue(keyDialog.findViewById<TextView>(R.id.key_sub_lock_code).text.matches(Regex("(G3|PR|0F|AE)B\\d+")))
        keyDialog.findViewById<EditText>(R.id.key_sub_key_txt).setText("WRONG KEY")
        keyDialog.click(DialogInterface.BUTTON_POSITIVE)
        // A wrong key is echoed in quotes at the start of the refusal toast.
        assertEquals("'WRONG KEY' " + screen.getString(R.string.is_incorrect_key), ShadowToast.getTextOfLatestToast())

        // History is opened from the options menu by passing a RoboMenuItem with its id.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_sub_history))
        assertTrue(idleUntil { shownDialog()?.findViewById<TableLayout>(R.id.sub_extract_table) != null })
        assertEquals(1, shownDialog()!!.findViewById<TableLayout>(R.id.sub_extract_table).childCount) // the header: the stand-in has no subscription
    }
}
