/*
 * Robolectric tests for the point of sale and the sales history. Items and sales are created by
 * posting JSON to StandIn; Sales1Activity and SalesHistoryActivity are started with the session
 * extras and awaited until their lists have rows. Cart state is read from the total, item count,
 * change and per-row stock labels. Sales go through the receipt dialog's positive button, and
 * success is recognised by the toast's custom layout. Results are checked both on screen and
 * against StandIn's item quantities and sales history, so client and server must agree after every
 * step.
 */
package com.example.stockprolite

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import com.example.stockprolite.ReportOppCost.SalesHistoryActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

// J17 cart, J18 make a sale (Sales1Activity), J19 sales history, J20 past receipt, J21 cancel a sale
// (SalesHistoryActivity); both started behind the licence check with the session extras the app passes on.
@RunWith(RobolectricTestRunner::class)
class SalesTest {
    @Before
    fun server() {
        // The property is read only for its side effect; its value is discarded.
        StandIn.url
    }

    /**
     * The date in the "yyyy-MM-dd" form the history request and the default sale timestamp use.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd").format(Date())

    /**
     * Cost is half the price. Type 1 marks a service, which the point of sale shows with "~" and
     * sells without a stock limit.
     */
    private fun item(res: JSONObject, desc: String, qty: Int, price: Double, type: Int = 0): Int =
        StandIn.post("/stock/itemRegister.php", JSONObject().put("storeid", res.getInt("store_id")).put("desc", desc)
            .put("barcode", "").put("type", type).put("qty", qty).put("price", price).put("cost", price / 2)).getInt("id")

    /**
     * Reads the item's quantity back from StandIn's item list; first() throws if the id is not
     * listed.
     */
    private fun serverQty(res: JSONObject, id: Int): Int =
        StandIn.items(res).first { it.getInt("item_id") == id }.getInt("item_quantity")

    /**
     * Today's sales with cart status 1 and user id 0. After both of today's sales, the admin's and
     * the cashier's, are cancelled, cancelASale expects an empty result.
     */
    private fun serverSales(res: JSONObject, date: String = today): JSONArray = StandIn.post("/reports/salesHist.php",
        JSONObject().put("storeid", res.getInt("store_id")).put("date", date).put("userid", 0).put("cartstatus", 1)).getJSONArray("res")

    /** A sale made straight on the stand-in (another till), as the app's makeSale sends it. */
    private fun sale(res: JSONObject, userId: Int, id: Int, sold: Int, price: Double, paid: Double, timestamp: String = "$today 09-30") =
        StandIn.post("/sale/makeSale.php", JSONObject().put("storeid", res.getInt("store_id")).put("userid", userId)
            .put("timestamp", timestamp).put("totalprice", sold * price).put("paid", paid).put("doctype", 0)
            .put("cartlist", JSONArray().put(JSONObject().put("id", id).put("price", price).put("sold", sold).put("type", 0))))

    private fun <T : Activity> start(cls: Class<T>, res: JSONObject, list: Int, minRows: Int = 1): T {
        // setup() runs create through resume, and the session extras carry the store and user the
        // screens load for.
        val a = Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls).putExtras(session(res))).setup().get()
        // An adapter that is still null counts as -1, so the wait holds until the list has at
        // least minRows rows.
        assertTrue(idleUntil { (a.findViewById<ListView>(list).adapter?.count ?: -1) >= minRows })
        return a
    }

    /**
     * Matches on any text in the row, so a description also appearing in another row's text would
     * pick the first such row.
     */
    private fun Sales1Activity.row(desc: String) = rows(R.id.inventory_list1).first { desc in it.texts() }
    private fun Sales1Activity.tap(desc: String, times: Int = 1) = repeat(times) { row(desc).performClick() }
    /**
     * The minus area removes one unit on click and the whole line on long press.
     */
    private fun Sales1Activity.minus(desc: String) = row(desc).findViewById<View>(R.id.invent_minus_item_lyt)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /** Total, item count and change as the point of sale shows them. */
    private fun Sales1Activity.cart() = listOf(text(R.id.total_txt1), text(R.id.tv_items_in_list), text(R.id.change_txt1))
    private fun Sales1Activity.stockShown(desc: String) = row(desc).findViewById<TextView>(R.id.invent_item_qty).text.toString()
    /**
     * Success is told apart from other toasts by its custom layout's id rather than by text.
     */
    private fun successToast() = ShadowToast.getLatestToast()?.view?.id == R.id.custom_success_layout

    private fun Sales1Activity.sell(paid: String): List<String> {
        // Paid is set before the button, so the receipt shows the change computed from it.
        findViewById<TextView>(R.id.paid_txt).text = paid
        findViewById<View>(R.id.make_sale_btn1_ll).performClick()
        // The receipt is read before confirming, while the dialog still shows it.
        val receipt = shownDialog()!!.texts()
        // Clears old toasts, so a later successToast() check sees only the toast from this sale.
        ShadowToast.reset()
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)
        return receipt
    }

    @Test
    fun cartFollowsTapsMinusLongPressAndSearch() {
        val res = StandIn.setup()
        item(res, "Arroz 1kg", 3, 50.0)
        item(res, "Oleo", 0, 120.0)
        val pos = start(Sales1Activity::class.java, res, R.id.inventory_list1)

        // Two taps of a 50.0 item: total 100.0, 2 items, no change yet, and the row's stock drops
        // from 3 to 1.
        pos.tap("Arroz 1kg", 2)
        assertEquals(listOf("100.0", "2", "0.0"), pos.cart())
        assertEquals("1", pos.stockShown("Arroz 1kg"))
        pos.minus("Arroz 1kg").performClick()
        assertEquals(listOf("50.0", "1", "0.0"), pos.cart())
        assertEquals("2", pos.stockShown("Arroz 1kg"))
        pos.tap("Arroz 1kg")
        // The long press empties that item's line at once: the cart goes to zero and the shown
        // stock returns to 3.
        pos.minus("Arroz 1kg").performLongClick()
        assertEquals(listOf("0.0", "0", "0.0"), pos.cart())
        assertEquals("3", pos.stockShown("Arroz 1kg"))

        pos.tap("Arroz 1kg", 2)
        // Paid 130 against 100.0 gives change 30.0.
        pos.findViewById<TextView>(R.id.paid_txt).text = "130"
        assertEquals(listOf("100.0", "2", "30.0"), pos.cart())

        // The search is case-insensitive: "arr" keeps only the rice row.
        pos.search("arr")
        assertEquals(listOf("Arroz 1kg"), pos.rows(R.id.inventory_list1).map { it.texts()[0] })
        pos.search("")
        assertEquals(listOf("Arroz 1kg", "Oleo"), pos.rows(R.id.inventory_list1).map { it.texts()[0] })
        // The true argument is passed only for the search expected to end in the no-such-item
        // toast.
        pos.search("Feijao", true)
        assertEquals(pos.getString(R.string.No_such_item), ShadowToast.getTextOfLatestToast())

        // with no item list from the server, a search has nothing to narrow
        val offline = unanswered { start(Sales1Activity::class.java, session(res)) }
        offline.search("arr")
        assertEquals(0, offline.rows(R.id.inventory_list1).size)
    }

    @Test
    fun makeSaleShowsReceiptThenServerRecordsItAndCancelPutsItemsBack() {
        val res = StandIn.setup()
        val rice = item(res, "Arroz 1kg", 3, 50.0)
        item(res, "Oleo", 4, 120.0)
        val pos = start(Sales1Activity::class.java, res, R.id.inventory_list1)
        // An empty cart never opens the receipt and shows the cart_empty toast instead.
        pos.findViewById<View>(R.id.make_sale_btn1_ll).performClick()
        assertEquals(pos.getString(R.string.cart_empty), ShadowToast.getTextOfLatestToast())

        pos.search("arr")
        pos.tap("Arroz 1kg", 2)
        // Paid 150 against 100.0: the receipt shows the change, 50.0, in the cell after its label.
        val receipt = pos.sell("150")
        assertTrue(receipt.containsAll(listOf("Loja Central", "2", "Arroz 1kg", "50.0", "100.0", pos.getString(R.string.Change))))
        assertEquals("50.0", receipt[receipt.indexOf(pos.getString(R.string.Change)) + 1])
        assertTrue(idleUntil { successToast() })
        assertEquals(listOf("0.0", "0", "0.0"), pos.cart())
        assertEquals(listOf("Arroz 1kg", "Oleo"), pos.rows(R.id.inventory_list1).map { it.texts()[0] }) // whole list back
        // Shown stock and server stock agree: 3 less the 2 sold.
        assertEquals("1", pos.stockShown("Arroz 1kg"))
        assertEquals(1, serverQty(res, rice))
        val cart = serverSales(res).getJSONObject(0)
        assertEquals(100.0, cart.getDouble("cart_totalPrice"), 0.0)
        assertEquals(100.0, cart.getDouble("cart_totalPaid"), 0.0) // paid is capped at the total

        pos.search("")
        // Oleo goes into the cart first, then the search hides its row while rice is added, so the
        // cancelled cart holds a line that is not on screen.
        pos.tap("Oleo")
        pos.search("arr") // Oleo is hidden while the sale is cancelled
        pos.tap("Arroz 1kg")
        pos.findViewById<View>(R.id.make_sale_btn1_ll).performClick()
        // Declining the receipt clears the cart. Stock shown for both items returns, including the
        // hidden one, and nothing reaches the server.
        shownDialog()!!.click(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(listOf("0.0", "0", "0.0"), pos.cart())
        pos.search("")
        assertEquals(listOf("1", "4"), listOf(pos.stockShown("Arroz 1kg"), pos.stockShown("Oleo")))
        assertEquals(1, serverQty(res, rice))
        // Only the first sale is recorded.
        assertEquals(1, serverSales(res).length())
    }

    @Test
    fun stockLimitOfAProductNoLimitForServicesAndPaidBelowTheTotal() {
        val res = StandIn.setup()
        val bread = item(res, "Pao", 1, 10.0)
        val delivery = item(res, "Entrega", 0, 25.0, type = 1)
        val pos = start(Sales1Activity::class.java, res, R.id.inventory_list1)
        // Bread has stock 1, so the second tap shows the out-of-stock toast and the cart stays at
        // one 10.0.
        pos.tap("Pao", 2)
        assertEquals("'Pao' " + pos.getString(R.string.is_out_of_stock), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("10.0", "1"), pos.cart().take(2))
        assertEquals("~", pos.stockShown("Entrega"))
        // A service never runs out: three more taps of 25.0 give 10.0 + 75.0 = 85.0 over 4 items.
        pos.tap("Entrega", 3)
        assertEquals(listOf("85.0", "4"), pos.cart().take(2))

        pos.sell("60")
        assertTrue(idleUntil { successToast() })
        // The product's stock falls from 1 to 0, and the service's recorded quantity stays at its
        // starting 0.
        assertEquals(0, serverQty(res, bread))
        assertEquals(0, serverQty(res, delivery))
        val cart = serverSales(res).getJSONObject(0)
        // Paid below the total is stored as given: 60.0 of 85.0, leaving a debt.
        assertEquals(listOf(85.0, 60.0), listOf(cart.getDouble("cart_totalPrice"), cart.getDouble("cart_totalPaid")))
    }

    @Test
    fun outOfStockReplyFromTheServerKeepsTheCart() {
        val res = StandIn.setup()
        val rice = item(res, "Arroz 1kg", 2, 50.0)
        val pos = start(Sales1Activity::class.java, res, R.id.inventory_list1)
        // The cart takes both units the screen still shows in stock.
        pos.tap("Arroz 1kg", 2)
        sale(res, res.getInt("user_id"), rice, 1, 50.0, 50.0) // another till sells one meanwhile
        // Paid is empty; the server refuses because only one unit remains.
        pos.sell("")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == pos.getString(R.string.Contains_out_of_stock_itens) })
        // After the refusal the cart keeps its total and count, so the sale can be retried or
        // changed.
        assertEquals(listOf("100.0", "2"), pos.cart().take(2))
        assertEquals(1, serverQty(res, rice))
        // Only the other till's sale is stored.
        assertEquals(1, serverSales(res).length())
    }

    /** Admin sells 2 (paid), a cashier 1 (30 of 50 paid) today; admin 3 on 2025-03-14. */
    private fun history(): Triple<JSONObject, Int, String> {
        val res = StandIn.setup()
        // Stock of 10 covers all three sales, leaving 4.
        val rice = item(res, "Arroz 1kg", 10, 50.0)
        val cashier = "caixa${System.nanoTime()}@shop.test"
        // A type 1 user, so the history's vendor spinner has the cashier as a third entry.
        val cashierId = StandIn.post("/user/userRegister.php", JSONObject().put("storeid", res.getInt("store_id"))
            .put("email", cashier).put("pass", "caixa1").put("type", 1)).getInt("id")
        // Today's two sales default to 09-30; the admin's pays in full and the cashier's leaves
        // 20.0 unpaid.
        sale(res, res.getInt("user_id"), rice, 2, 50.0, 100.0)
        sale(res, cashierId, rice, 1, 50.0, 30.0)
        // A sale on another date, reachable only through the date filters.
        sale(res, res.getInt("user_id"), rice, 3, 50.0, 150.0, "2025-03-14 10-00")
        return Triple(res, rice, cashier)
    }

    private fun SalesHistoryActivity.listed() = rows(R.id.sales_hist_list).map { it.texts() }
    private fun SalesHistoryActivity.totals() =
        listOf(text(R.id.sales_hist_sale_total_txt), text(R.id.sales_hist_sale_paid_txt), text(R.id.sales_hist_sale_dept_txt))

    /**
     * The day and month pickers are zero-based, so the calendar values are lowered by one; the
     * year is set as it is.
     */
    private fun SalesHistoryActivity.filter(vendor: Int, interval: Int, day: Int, month: Int, year: Int) {
        findViewById<View>(R.id.sales_hist_open_filter_btn).performClick()
        val dialog = shownDialog()!!
        val vendors = dialog.findViewById<Spinner>(R.id.sales_hist_fltr_vendor)
        // The vendor list loads after the dialog opens; the wait for three entries ensures index 2
        // exists.
        assertTrue(idleUntil { vendors.adapter.count == 3 })
        vendors.setSelection(vendor)
        dialog.findViewById<Spinner>(R.id.sales_hist_fltr_interval_type).setSelection(interval)
        dialog.findViewById<NumberPicker>(R.id.sales_hist_fltr_day_picker).value = day - 1
        dialog.findViewById<NumberPicker>(R.id.sales_hist_fltr_month_picker).value = month - 1
        dialog.findViewById<NumberPicker>(R.id.sales_hist_fltr_year_picker).value = year
        dialog.click(DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun salesHistoryOfTheDayWithTotalsAndFilters() {
        val (res, _, cashier) = history()
        // Waits for both of today's rows before reading the list.
        val hist = start(SalesHistoryActivity::class.java, res, R.id.sales_hist_list, 2)
        val year = today.substring(0, 4)
        // Sale numbers are the year followed by "VD/" and a sequence that follows the order the
        // sales were made.
        assertEquals(listOf(listOf("${year}VD/1", "100.0"), listOf("${year}VD/2", "50.0")), hist.listed())
        // Totals: 100.0 + 50.0 = 150.0 sold, 100.0 + 30.0 = 130.0 paid, and the 20.0 difference
        // shown in brackets as negative.
        assertEquals(listOf("150.0", "130.0", "(-20.0)"), hist.totals())

        val (y, m, d) = today.split("-").map { it.toInt() }
        hist.filter(2, 1, d, m, y) // the cashier, this month
        assertTrue(idleUntil { hist.listed() == listOf(listOf("${year}VD/2", "50.0")) })
        assertEquals(listOf("50.0", "30.0", "(-20.0)"), hist.totals())
        // The interval label ends with the operator filter and the selected email.
        assertTrue(hist.text(R.id.sales_hist_interval).endsWith(", " + hist.getString(R.string.Operator) + ": '$cashier'"))

        hist.filter(0, 0, 14, 3, 2025) // everyone, another day
        assertTrue(idleUntil { hist.listed() == listOf(listOf("2025VD/3", "150.0")) })
        // The day interval shows the date with the month name and year.
        assertEquals("Data: 14 Marco, 2025", hist.text(R.id.sales_hist_interval))
        hist.filter(0, 2, 1, 1, 2025) // everyone, that year
        assertTrue(idleUntil { hist.text(R.id.sales_hist_interval) == "Ano: 2025" })
        assertEquals(listOf(listOf("2025VD/3", "150.0")), hist.listed())
        // A sale paid in full shows its debt as (-0.0).
        assertEquals(listOf("150.0", "150.0", "(-0.0)"), hist.totals())
    }

    @Test
    fun historyRowOpensThatSalesReceipt() {
        val (res, _, _) = history()
        val hist = start(SalesHistoryActivity::class.java, res, R.id.sales_hist_list, 2)
        // Row 1 is the cashier's sale.
        hist.rows(R.id.sales_hist_list)[1].performClick()
        assertTrue(idleUntil { shownDialog()?.texts()?.contains("Arroz 1kg") == true })
        val receipt = shownDialog()!!.texts()
        // The receipt's number line uses the same year-and-sequence number as the history row.
        assertTrue(receipt.containsAll(listOf("Loja Central", "Nº: ${today.substring(0, 4)}VD/2", "1", "Arroz 1kg")))
        // lastIndexOf picks the final Total label, whose next cell is the sale total of 50.0,
        // shown beside the 30.0 paid.
        assertEquals("50.0", receipt[receipt.lastIndexOf(hist.getString(R.string.Total)) + 1])
        assertEquals("30.0", receipt[receipt.indexOf(hist.getString(R.string.Paid)) + 1])
    }

    @Test
    fun cancelASaleWithAndWithoutRestoringStock() {
        val (res, rice, _) = history()
        // 10 in stock less 2, 1 and 3 sold leaves 4.
        assertEquals(4, serverQty(res, rice))
        val hist = start(SalesHistoryActivity::class.java, res, R.id.sales_hist_list, 2)

        // Each cancel runs from the row's own button and waits for the success toast, so the list
        // and server are read after it has completed.
        fun cancel(row: Int, restore: Boolean) {
            ShadowToast.reset()
            hist.rows(R.id.sales_hist_list)[row].findViewById<View>(R.id.sales_hist_item_cancel_sale_btn).performClick()
            val dialog = shownDialog()!!
            dialog.findViewById<CheckBox>(R.id.cb_reput_stock).isChecked = restore
            dialog.click(DialogInterface.BUTTON_POSITIVE)
            assertTrue(idleUntil { successToast() })
        }
        // Cancelling the admin's 2-unit sale with restore puts stock back to 4 + 2 = 6 and leaves
        // the cashier's sale as row 0.
        cancel(0, restore = true)
        assertEquals(listOf(listOf("${today.substring(0, 4)}VD/2", "50.0")), hist.listed())
        assertEquals(listOf("50.0", "30.0", "(-20.0)"), hist.totals())
        assertEquals(6, serverQty(res, rice))
        // Without restore the cashier's unit is not returned, so stock stays at 6.
        cancel(0, restore = false)
        assertEquals(emptyList<List<String>>(), hist.listed())
        assertEquals(6, serverQty(res, rice))
        // Both of today's sales are cancelled, so the server lists none for today.
        assertEquals(0, serverSales(res).length())
    }
}
