/*
 * Tests MovementsActivity, where items are picked with quantities into a pending movement, shown
 * in a receipt dialog and saved. Saving changes item quantities on the server and records a
 * movement of type 0, inward, or 1, outward. Each test seeds items and a supplier through
 * StandIn.post, drives rows and dialogs, and checks both the screen and the server's quantities
 * and history. The first pick fixes the type, and later picks in the same movement do not offer
 * it.
 */
package com.example.stockprolite

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// J22 multi-item stock movement: pick items and quantities, confirm, save; the sign of inward and outward; an empty quantity.
@RunWith(RobolectricTestRunner::class)
class MovementsTest {
    @Before
    fun server() {
        StandIn.url
    }

    /** Items seeded through the stand-in's own call, as the stock screens would register them. */
    private fun item(res: JSONObject, desc: String, barcode: String, cost: Double, qty: Int) {
        // The price is twice the cost, but receipts total by cost: 3 Feijao at 30.0 give 90.0.
        StandIn.post("/stock/itemRegister.php", JSONObject().put("storeid", res.getInt("store_id")).put("desc", desc)
            .put("barcode", barcode).put("type", 0).put("cost", cost).put("price", cost * 2).put("qty", qty))
    }

    private fun serverQty(res: JSONObject, desc: String): Int =
        StandIn.items(res).first { it.getString("item_description") == desc }.getInt("item_quantity")

    private fun movements(res: JSONObject, type: Int): JSONArray = StandIn.post("/reports/getMovementsInDate.php",
        JSONObject().put("sourceid", res.getInt("store_id")).put("mvt", type).put("date", "")).getJSONArray("res")

    private fun start(res: JSONObject): MovementsActivity {
        // A supplier is registered first, and the helper waits for supplierNames, because the
        // inward receipt names the supplier.
        StandIn.post("/supplier/supplierRegister.php", JSONObject().put("companyid", res.getInt("company_id")).put("name", "Distribuidora Sol"))
        val activity = Robolectric.buildActivity(MovementsActivity::class.java, Intent().putExtras(session(res))).setup().get()
        assertTrue(idleUntil { rows(activity).isNotEmpty() && activity.supplierNames.isNotEmpty() })
        return activity
    }

    private fun rows(activity: Activity) = activity.rows(R.id.mvt_items_list)

    /**
     * first throws when no visible row shows the description, for example after a search has
     * filtered it out.
     */
    private fun row(activity: Activity, desc: String) = rows(activity).first { it.texts().contains(desc) }

    /** Taps the row's move button, picks the type when the dialog offers it, types the quantity, and presses the positive button. */
    private fun pick(activity: Activity, desc: String, qty: String, type: Int? = null) {
        row(activity, desc).findViewById<View>(R.id.mvt_make_btn).performClick()
        val dialog = shownDialog()!!
        val spinner = dialog.findViewById<Spinner>(R.id.mkmvt_mvt_type)
        // The type spinner shows only on a movement's first pick. Callers pass type exactly when
        // they expect it.
        assertEquals(if (type == null) View.GONE else View.VISIBLE, spinner.visibility)
        type?.let { spinner.setSelection(it) }
        dialog.findViewById<EditText>(R.id.mkmvt_qty).setText(qty)
        dialog.click(DialogInterface.BUTTON_POSITIVE)
    }

    private fun confirm(activity: Activity): android.app.Dialog {
        activity.findViewById<View>(R.id.btn_confirm_mvt_ll).performClick()
        // The main looper is drained so the dialog from the click is showing before shownDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return shownDialog()!!
    }

    @Test
    fun inwardMovementOfTwoItemsIsSavedAndTheTutorialCompletes() {
        val res = StandIn.setup()
        item(res, "Arroz 1kg", "101", 50.0, 10)
        item(res, "Feijao", "102", 30.0, 5)
        item(res, "Oleo", "103", 100.0, 8)
        // the tutorial flag as RegistrationActivity writes it
        val prefs = App.Constants.ForSharedPreferences()
        // The flag lives in a preferences file named userTraining plus the store id, so it belongs
        // to this store alone.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(prefs.userTraining + res.getInt("store_id"), Context.MODE_PRIVATE)
            .edit().putBoolean(prefs.first_time_moving_item, true).commit()
        val activity = start(res)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_confirm_mvt_ll).visibility)

        // first pick after a search fixes the type; the second, with the search cleared, has no type to choose
        activity.search("feij")
        assertEquals(1, rows(activity).size)
        pick(activity, "Feijao", "3", type = 0)
        activity.search("")
        pick(activity, "Arroz 1kg", "2")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_confirm_mvt_ll).visibility)

        val receipt = confirm(activity)
        val texts = receipt.texts()
        // Feijao 3 × 30.0 = 90.0 and Arroz 2 × 50.0 = 100.0 make the 190.0 total.
        for (t in listOf(activity.getString(R.string.Inward), "Distribuidora Sol", "3", "Feijao", "30.0", "90.0",
                "2", "Arroz 1kg", "50.0", "100.0", activity.getString(R.string.Total), "190.0")) assertTrue(t, texts.contains(t))
        assertEquals(View.VISIBLE, receipt.findViewById<View>(R.id.make_mvt_supplier_section_data).visibility)
        assertEquals(View.GONE, receipt.findViewById<View>(R.id.txt_mvt_dest).visibility)
        receipt.click(DialogInterface.BUTTON_POSITIVE)

        assertTrue(idleUntil { activity.findViewById<View>(R.id.btn_confirm_mvt_ll).visibility == View.GONE })
        assertEquals(1, movements(res, 0).length())
        val saved = movements(res, 0).getJSONObject(0)
        assertEquals(190.0, saved.getDouble("mvt_total"), 0.0)
        assertEquals("Distribuidora Sol", saved.getString("supplier_name"))
        // Inward adds the picked quantities: Arroz 10 + 2 = 12, Feijao 5 + 3 = 8, and Oleo, not
        // picked, keeps 8.
        assertEquals(listOf(12, 8, 8), listOf("Arroz 1kg", "Feijao", "Oleo").map { serverQty(res, it) })
        assertTrue(ShadowToast.getLatestToast().view.texts().contains(activity.getString(R.string.success_msg)))
        // texts()[1] is the row's quantity label, refreshed after the save.
        assertEquals(listOf("Qtd: 12", "Qtd: 8", "Qtd: 8"), listOf("Arroz 1kg", "Feijao", "Oleo").map { row(activity, it).texts()[1] })

        // With the tutorial flag set, a finished movement ends in a congratulation dialog whose
        // positive button returns to the main menu.
        assertTrue(idleUntil { shownDialog()?.texts()?.any { it.startsWith(activity.getString(R.string.Congrat_user_traing_complete)) } == true })
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(MainMenuOppCostActivity::class.java.name, activity.nextStarted())
    }

    @Test
    fun inwardAddsOutwardRemovesAndAnEmptyQuantityPicksNothing() {
        val res = StandIn.setup()
        item(res, "Sabao", "201", 20.0, 10)
        val activity = start(res)
        val confirmBar = activity.findViewById<View>(R.id.btn_confirm_mvt_ll)

        // an empty quantity adds nothing; on an item already picked it keeps the quantity
        pick(activity, "Sabao", "", type = 0)
        assertEquals(View.GONE, confirmBar.visibility)
        pick(activity, "Sabao", "4", type = 0)
        row(activity, "Sabao").findViewById<View>(R.id.mvt_make_btn).performClick()
        assertEquals("4", shownDialog()!!.findViewById<EditText>(R.id.mkmvt_qty).text.toString())
        shownDialog()!!.findViewById<EditText>(R.id.mkmvt_qty).setText("")
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)
        // The receipt shows 4 × 20.0 = 80.0, so the cleared entry did not replace the 4.
        assertTrue(confirm(activity).texts().containsAll(listOf("4", "Sabao", "80.0")))
        // Cancelling the receipt drops the pending pick, so the loop starts from an empty
        // movement.
        shownDialog()!!.click(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(View.GONE, confirmBar.visibility)

        // Inward +, Outward − (to a destination)
        for ((type, expected) in listOf(0 to 12, 1 to 10)) {
            // Sabao starts at 10 because the pick was cancelled: inward 2 gives 12, then outward 2
            // gives 10.
            pick(activity, "Sabao", "2", type = type)
            val receipt = confirm(activity)
            val outward = type % 2 == 1
            assertEquals(if (outward) View.VISIBLE else View.GONE, receipt.findViewById<View>(R.id.txt_mvt_dest).visibility)
            assertEquals(if (outward) View.GONE else View.VISIBLE, receipt.findViewById<View>(R.id.make_mvt_supplier_section_data).visibility)
            if (outward) receipt.findViewById<EditText>(R.id.txt_mvt_dest).setText("Loja Norte")
            receipt.click(DialogInterface.BUTTON_POSITIVE)
            assertTrue(idleUntil { confirmBar.visibility == View.GONE })
            assertEquals("Qtd: $expected", row(activity, "Sabao").texts()[1])
            assertEquals(expected, serverQty(res, "Sabao"))
            // Each type's history holds exactly one movement, since the cancelled receipt saved
            // nothing.
            assertEquals(1, movements(res, type).length())
        }
        assertEquals("Loja Norte", movements(res, 1).getJSONObject(0).getString("mvt_destination"))
        assertNull(shownDialog())

        // a company with no suppliers yet moves stock out all the same
        val bare = StandIn.setup()
        item(bare, "Sal", "301", 5.0, 6)
        val noSuppliers = Robolectric.buildActivity(MovementsActivity::class.java, Intent().putExtras(session(bare))).setup().get()
        assertTrue(idleUntil { rows(noSuppliers).isNotEmpty() })
        pick(noSuppliers, "Sal", "2", type = 1)
        confirm(noSuppliers).click(DialogInterface.BUTTON_POSITIVE)
        assertTrue(idleUntil { serverQty(bare, "Sal") == 4 })

        // with no item list from the server, a search finds no such item
        unanswered { start(MovementsActivity::class.java, session(res)) }.search("Sabao", true)
        assertEquals(activity.getString(R.string.No_such_item), ShadowToast.getTextOfLatestToast())
    }
}
