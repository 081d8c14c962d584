/*
 * Walks a newly registered account through the tutorial screen by screen. At each screen the test
 * does what the previous tip asked, then answers the next tip dialog. It checks the training flags
 * the app keeps in SharedPreferences. Each screen is built from the intent the one before it sent,
 * so the steps only work in this order. flagsOf reads the six flags from the file for the menu's
 * store, in the fixed order of flags.
 */
package com.example.stockprolite

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.example.stockprolite.ReportOppCost.DailyReportActivity
import com.example.stockprolite.ReportOppCost.SalesHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J27: the first-run tutorial after a registration, each popup once, and Skip.
@RunWith(RobolectricTestRunner::class)
class TutorialTest {
    private val prefs = App.Constants.ForSharedPreferences()
    /**
     * flagsOf returns values in this order, so the expected lists read as admin account, stock,
     * sale, report, cancel, move.
     */
    private val flags = with(prefs) {
        listOf(first_time_creatingAdminAccount, first_time_insertingStock, first_time_makingSale,
            first_time_viewingReport, first_time_cancelingSale, first_time_moving_item)
    }

    @Before
    fun server() {
        // Reading url finds or starts the server before any screen sends a request.
        StandIn.url
    }

    private fun flagsOf(menu: MainMenuOppCostActivity): List<Boolean> {
        // The file name ends with the store id from the menu's own extras, so it is the file of
        // the account just registered.
        val file = menu.getSharedPreferences(prefs.userTraining + menu.intent.extras!!.getInt("storeID"), Context.MODE_PRIVATE)
        // A key the file lacks reads as false.
        return flags.map { file.getBoolean(it, false) }
    }

    @Test
    fun theTutorialLeadsThroughTheAppOnce() {
        val menu = registeredMainMenu()
        answer(menu.getString(R.string.How_to_register_stock))
        // After the first tip only the account-creation flag is false; the other five are still
        // true, so the rest of the walk-through is pending.
        assertEquals(listOf(false, true, true, true, true, true), flagsOf(menu))

        val stock = startNext(menu, StockItemDataActivity::class.java)
        // A supplier is added first, through the stock screen's own dialog.
        stock.findViewById<View>(R.id.btn_add_supplier_stock_data).performClick()
        shownDialog()!!.findViewById<EditText>(R.id.txt_sup_name).setText("Fornecedor Um")
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)
        // The spinner selecting the new supplier shows the server's reply has arrived, before the
        // item is saved with it.
        assertTrue(idleUntil { stock.findViewById<Spinner>(R.id.spinner_supplier).selectedItem == "Fornecedor Um" })
        // A product with a cost of 5, a price of 10 and 20 in stock, enough for the sale and the
        // later movement of 5.
        for ((id, text) in listOf(R.id.descriptionTxt to "Pao", R.id.costTxt to "5", R.id.sellTxt to "10", R.id.quantityTxt to "20"))
            stock.findViewById<EditText>(id).setText(text)
        stock.findViewById<View>(R.id.save).performClick()
        answer(stock.getString(R.string.How_to_make_sales))

        val sales = startNext(stock, Sales1Activity::class.java)
        // Rows come from a server reply, so the list is polled until the saved item appears.
        assertTrue(idleUntil { sales.rows(R.id.inventory_list1).isNotEmpty() })
        // Tapping the only row puts it in the cart; the sale button and its confirm dialog then
        // lead to the next tip.
        sales.rows(R.id.inventory_list1)[0].performClick()
        sales.findViewById<View>(R.id.make_sale_btn1_ll).performClick()
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)
        answer(sales.getString(R.string.How_to_analise_progress))

        val report = startNext(sales, DailyReportActivity::class.java)
        // The report screen shows its tip without any action first.
        answer(report.getString(R.string.How_cancel_sale))

        val history = startNext(report, SalesHistoryActivity::class.java)
        assertTrue(idleUntil { history.rows(R.id.sales_hist_list).isNotEmpty() })
        // The sale just made is the first history row; cancelling it and confirming brings the
        // next tip.
        history.rows(R.id.sales_hist_list)[0].findViewById<View>(R.id.sales_hist_item_cancel_sale_btn).performClick()
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)
        answer(history.getString(R.string.How_make_entries))

        val movements = startNext(history, MovementsActivity::class.java)
        // Items and suppliers arrive in separate replies; the step goes on only once both are
        // there.
        assertTrue(idleUntil { movements.rows(R.id.mvt_items_list).isNotEmpty() && movements.supplierNames.isNotEmpty() })
        movements.rows(R.id.mvt_items_list)[0].findViewById<View>(R.id.mvt_make_btn).performClick()
        // Moves 5 of the first item, then confirms the whole movement.
        shownDialog()!!.findViewById<EditText>(R.id.mkmvt_qty).setText("5")
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)
        movements.findViewById<View>(R.id.btn_confirm_mvt_ll).performClick()
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)
        // The closing message puts the trial length, 15, between two strings, matching the 15-day
        // trial that registration gives.
        answer(movements.getString(R.string.Congrat_user_traing_complete) + " 15 " + movements.getString(R.string.days_to_use_sys_free))

        val again = startNext(movements, MainMenuOppCostActivity::class.java)
        // The main menu reached again reads the same store's file, where all six flags are now
        // off.
        assertEquals(List(6) { false }, flagsOf(again))
        idleUntil(500) { false }
        // Half a second of idling with no dialog shows the tutorial does not start over.
        assertEquals(null, shownDialog())
    }

    @Test
    fun skipTurnsTheWholeTutorialOff() {
        val menu = registeredMainMenu()
        // Negative is Skip on the first tip.
        answer(menu.getString(R.string.How_to_register_stock), DialogInterface.BUTTON_NEGATIVE)
        assertEquals(List(6) { false }, flagsOf(menu))
        // Skip clears all six flags at once and starts no screen, whereas Yes opened the stock
        // screen.
        assertEquals(null, menu.nextStarted())
    }
}
