/*
 * Robolectric tests for the reports menu and the daily, operators and movements reports. Each test
 * first records items, operators, suppliers, sales and movements by posting to StandIn the JSON
 * bodies the app itself sends, keyed by the store, user and company ids in res. It then builds
 * ReportMenuActivity with the session extras, clicks a menu entry, and starts the report activity
 * from the intent that click produced. The charts, titles, lists and dialogs are polled with
 * idleUntil before asserting. Filter dialogs are driven through filter(), which sets spinners and
 * pickers by view id and confirms.
 */
package com.example.stockprolite

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import com.example.stockprolite.ReportOppCost.DailyReportActivity
import com.example.stockprolite.ReportOppCost.MovementsReportActivity
import com.example.stockprolite.ReportOppCost.SalesHistoryActivity
import com.example.stockprolite.ReportOppCost.VendorReportActivity
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarDataSet
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

// J23-J26: the reports menu and the daily, operators and movements reports, started behind the licence
// check with the session extras and read against sales and movements recorded on the stand-in server.
@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    /**
     * Ids from StandIn.setup() for the store, user, company and user email, refreshed before every
     * test and read by every seeding helper.
     */
    private lateinit var res: JSONObject
    /**
     * Minute-precision timestamp in the app's "yyyy-MM-dd HH-mm" form, with hyphens in the time,
     * so it can be sent as a sale or movement timestamp unchanged.
     */
    private val now: String = SimpleDateFormat("yyyy-MM-dd HH-mm").format(Date())
    /**
     * The first ten characters of now are the "yyyy-MM-dd" date, which the report titles and the
     * sale helpers compare against.
     */
    private val today = now.substring(0, 10)

    @Before
    fun server() {
        // The property is read only for its side effect, before setup; its value is discarded.
        StandIn.url
        // A fresh setup per test, so each test's store begins without the sales and movements of
        // the others.
        res = StandIn.setup()
    }

    // ---- data recorded through the stand-in's own calls, with the bodies the app sends
    private fun item(desc: String, price: Double, cost: Double, qty: Int): Int =
        StandIn.post("/stock/itemRegister.php", JSONObject().put("ref", desc).put("barcode", "b-$desc").put("desc", desc)
            .put("cat", "NO").put("cost", cost).put("price", price).put("qty", qty).put("hasvat", false).put("supplier", "")
            .put("type", 0).put("storeid", res.getInt("store_id"))).getInt("id")

    /** A sale of (item id, price, quantity) lines. */
    private fun sale(timestamp: String, vararg lines: Triple<Int, Double, Int>, user: Int = res.getInt("user_id")) {
        // The cart total is the sum of price times quantity, e.g. (25.0, 2) and (40.0, 1) give
        // 90.0; paid is set to the same amount, so none of these sales leaves a debt.
        val total = lines.sumOf { it.second * it.third }
        // Each line becomes a cart entry of item id, unit price and quantity sold, with type 0.
        val cart = JSONArray(lines.map { JSONObject().put("id", it.first).put("price", it.second).put("sold", it.third).put("type", 0) })
        // The vat field is sixteen percent of the total.
        val reply = StandIn.post("/sale/makeSale.php", JSONObject().put("timestamp", timestamp).put("totalprice", total)
            .put("paymethod", 0).put("userid", user).put("discount", 0).put("clientid", 0).put("paid", total)
            .put("vat", total * 0.16).put("doctype", 0).put("cacheid", -2).put("shiftid", -2)
            .put("storeid", res.getInt("store_id")).put("cartlist", cart))
        // A sale the server rejects fails here, so a later report assertion never runs against
        // missing data.
        assertTrue(reply.getBoolean("success"))
    }

    /** A movement of (item id, quantity, unit cost) lines. */
    private fun movement(type: Int, timestamp: String, supplier: Int, dest: String, vararg lines: Triple<Int, Int, Double>,
                         user: Int = res.getInt("user_id")) {
        // Each line becomes an item entry of id, quantity and unit cost; sumtotalmvt below is the
        // sum of quantity times cost, e.g. 10×18.0 plus 5×30.0 gives 330.0.
        val list = JSONArray(lines.map {
            JSONObject().put("itemID", it.first).put("qty", it.second).put("cost", it.third).put("countType", 1).put("inBox", 1).put("inStock", 0)
        })
        assertTrue(StandIn.post("/stock_mvt/makeItemMovement.php", JSONObject().put("srctype", 1).put("srcid", res.getInt("store_id"))
            .put("mvttype", type).put("dest", dest).put("timestamp", timestamp).put("userid", user)
            .put("supplierid", supplier).put("sumtotalmvt", lines.sumOf { it.second * it.third }).put("totalcostallstock", 0.0)
            .put("itemlist", list)).getBoolean("success"))
    }

    /**
     * Registers a type 1 user in the same store and company and returns its id, for sales and
     * movements recorded under an operator other than the admin.
     */
    private fun operator(email: String): Int = StandIn.post("/user/userRegister.php", JSONObject().put("email", email)
        .put("pass", "op1234").put("lang", 0).put("name", "Ana").put("contact", "").put("type", 1).put("superadmin", false)
        .put("storeid", res.getInt("store_id")).put("companyid", res.getInt("company_id"))).getInt("id")

    // ---- screens
    private fun menu(): ReportMenuActivity = Robolectric.buildActivity(ReportMenuActivity::class.java,
        Intent().putExtras(session(res, -1))).setup().get()

    /** Clicks the menu entry (image or label) and returns the intent it started. */
    private fun open(menu: ReportMenuActivity, entry: View): Intent {
        // Starting an activity from a click is recorded by Robolectric rather than performed, so
        // the intent is read back from the menu's shadow.
        entry.performClick()
        return shadowOf(menu).nextStartedActivity
    }

    /**
     * Each call builds a new menu activity, so intents from earlier clicks cannot be read by
     * mistake.
     */
    private fun fromMenu(id: Int): Intent = menu().let { open(it, it.findViewById(id)) }

    /**
     * setup() drives the activity through create, start and resume, so its views exist on return.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    /** What the screen gave the chart: (x label, y, entry data) of each entry of data set 0. */
    private fun bars(chart: BarChart): List<Triple<String, Float, Any?>> {
        // Only data set 0 is read; the tests build every chart they check from one set.
        val set = chart.data!!.getDataSetByIndex(0) as BarDataSet
        return (0 until set.entryCount).map { i ->
            val e = set.getEntryForIndex(i)
            // The x label comes from the axis formatter rather than the entry, so the check covers
            // the name the chart actually draws for each x position.
            Triple(chart.xAxis.valueFormatter.getFormattedValue(e.x), e.y, e.data)
        }
    }

    /**
     * The data set label carries the revenue sum, e.g. "Revenue: 125.0".
     */
    private fun label(chart: BarChart): String = (chart.data!!.getDataSetByIndex(0) as BarDataSet).label

    /** Sets the filter dialog's spinners and pickers (by id) and presses its positive button. */
    private fun filter(vararg values: Pair<Int, Int>) {
        // Fails with a null-pointer error if no dialog is open, so callers must click the screen's
        // filter button first.
        val dialog = shownDialog()!!
        // Views that are neither a Spinner nor a NumberPicker are skipped silently. Pickers take
        // raw values: the reports read 9 and 4 as day 10 and May.
        for ((id, value) in values) when (val v = dialog.findViewById<View>(id)) {
            is Spinner -> v.setSelection(value)
            is NumberPicker -> v.value = value
        }
        // The filter takes effect only on the positive button; values set without this click
        // change nothing on the screen.
        dialog.click(DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun reportMenuOpensTheReports() {
        // The openRev card must stay hidden on the menu.
        val menu = menu()
        assertEquals(View.GONE, menu.findViewById<View>(R.id.cardView_openRev).visibility)
        // The stock movements entry is found by its label text rather than an id, which is why
        // open accepts any view.
        val opened = listOf(
            open(menu, menu.findViewById(R.id.rep_menu_daily_rep_img)),
            open(menu, menu.findViewById(R.id.rep_menu_vendor_rep_img)),
            open(menu, menu.window.decorView.withText(menu.getString(R.string.stock_movements))!!),
            open(menu, menu.findViewById(R.id.rep_menu_sales_hist_img)))
        // Compared by class name, so the order of clicks must match the order of the expected
        // activities.
        assertEquals(listOf(DailyReportActivity::class.java, VendorReportActivity::class.java,
            MovementsReportActivity::class.java, SalesHistoryActivity::class.java).map { it.name },
            opened.map { it.component!!.className })
        // Every report gets the same twelve session extras, including the store id and the user
        // email, which the report screens read.
        for (i in opened) {
            assertEquals(12, i.extras!!.size())
            assertEquals(res.getInt("store_id"), i.extras!!.getInt("storeID"))
            assertEquals(res.getString("user_email"), i.extras!!.getString("userEmail"))
        }
    }

    @Test
    fun dailyReportChartsTodaysSalesAnotherDateAndTheTable() {
        // Stock of 50 and 20 is set so the daily table's remaining column can be checked: oil's 20
        // less today's 1 less the 3 sold in March leaves 16.
        val rice = item("Arroz", 25.0, 18.0, 50)
        val oil = item("Oleo", 40.0, 30.0, 20)
        // Today's sales are rice 2×25.0 and 1×25.0 (75.0) plus oil 1×40.0, so the day shows
        // revenue 115.0 over 4 units. The two March 2024 sales stay out of today's chart.
        sale(now, Triple(rice, 25.0, 2), Triple(oil, 40.0, 1))
        sale("$today 08-15", Triple(rice, 25.0, 1))
        sale("2024-03-15 10-30", Triple(oil, 40.0, 3))
        sale("2024-03-16 10-30", Triple(rice, 25.0, 4))

        val daily = start(DailyReportActivity::class.java, fromMenu(R.id.rep_menu_daily_rep_img))
        val chart = daily.findViewById<BarChart>(R.id.barchart_view_daily_rep)
        // The chart has no data until the report has loaded, so bars() may only be called after
        // this wait.
        assertTrue(idleUntil { chart.data != null })
        assertEquals(listOf(Triple("Arroz", 75f, "Arroz"), Triple("Oleo", 40f, "Oleo")), bars(chart))
        assertEquals("115.0", daily.findViewById<TextView>(R.id.txt_day_rev).text.toString())
        assertEquals("4.0", daily.findViewById<TextView>(R.id.txt_view_day_sales).text.toString())

        daily.findViewById<View>(R.id.btn_daily_rep_filter).performClick()
        (shownDialog() as DatePickerDialog).updateDate(2024, 2, 15)
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)
        // The chart object is reused for the new date, so the wait is on its contents changing
        // rather than on data appearing.
        assertTrue(idleUntil { bars(chart) == listOf(Triple("Oleo", 120f, "Oleo")) })
        assertEquals("120.0", daily.findViewById<TextView>(R.id.txt_day_rev).text.toString())
        assertEquals("3.0", daily.findViewById<TextView>(R.id.txt_view_day_sales).text.toString())

        // The table opens from the options menu; its cells are the five headers followed by the
        // one row for the filtered date.
        daily.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_display_in_table))
        assertEquals(listOf("Item", "Preço", "N. vendas", "Rendimento", "Restante", "Oleo", "40.0", "3", "120.0", "16"),
            shownDialog()!!.findViewById<View>(R.id.table_view_daily_sales).texts())
        // The date label in the table dialog is expected to be empty here.
        assertEquals("", shownDialog()!!.findViewById<TextView>(R.id.modal_daily_sales_date).text.toString())
    }

    @Test
    fun operatorsReportShowsRevenuePerOperatorTodayAndByDayMonthYear() {
        // Stock of 100 keeps every sale below the limit.
        val rice = item("Arroz", 25.0, 18.0, 100)
        // nanoTime makes the email unique, so registering the operator cannot collide with a user
        // from an earlier test.
        val anaEmail = "ana${System.nanoTime()}@shop.test"
        val ana = operator(anaEmail)
        val admin = res.getString("user_email")
        // Today the admin sells 4×25.0 (100.0) and the operator 1×25.0 (25.0), which gives the
        // initial chart and the "Revenue: 125.0" label.
        sale(now, Triple(rice, 25.0, 4))
        sale(now, Triple(rice, 25.0, 1), user = ana)
        // The earlier sales test the filters: 10 May 2023 falls within day, month and year, 20 May
        // within month and year, 1 August within year only, and the 2022 sale within none of them.
        sale("2023-05-10 09-00", Triple(rice, 25.0, 2))
        sale("2023-05-20 09-00", Triple(rice, 25.0, 1), user = ana)
        sale("2023-08-01 09-00", Triple(rice, 25.0, 3))
        sale("2022-05-10 09-00", Triple(rice, 25.0, 8), user = ana)

        val report = start(VendorReportActivity::class.java, fromMenu(R.id.rep_menu_vendor_rep_img))
        val chart = report.findViewById<BarChart>(R.id.vendRep_vendor_sales_graph)
        val title = report.findViewById<TextView>(R.id.vendRep_title)
        assertTrue(idleUntil { chart.data != null })
        // Bars are keyed by user email, and each entry's data holds the same email as its label.
        assertEquals(listOf(Triple(admin, 100f, admin), Triple(anaEmail, 25f, anaEmail)), bars(chart))
        assertEquals("Revenue: 125.0", label(chart))
        assertEquals("Sales log Today", title.text.toString())

        // Day picker 9 and month picker 4 mean 10 May, as the expected titles show.
        val date = arrayOf(R.id.venSales_fltr_day_picker to 9, R.id.venSales_fltr_month_picker to 4, R.id.venSales_fltr_year_picker to 2023)
        // The filter interval is the spinner index: 0 is the day (admin's 2×25.0 = 50.0), 1 the
        // month (adding the operator's 25.0), and 2 the year (admin 50.0 + 75.0 = 125.0).
        val expected = listOf(
            listOf(Triple(admin, 50f, admin)) to "Sales log: '10 May, 2023'",
            listOf(Triple(admin, 50f, admin), Triple(anaEmail, 25f, anaEmail)) to "Sales log: 'May de 2023'",
            listOf(Triple(admin, 125f, admin), Triple(anaEmail, 25f, anaEmail)) to "Sales log: '2023'")
        // The filter button is clicked again on every pass because each confirmed dialog closes.
        for ((interval, shown) in expected.withIndex()) {
            report.findViewById<View>(R.id.vendRep_filter_btn).performClick()
            filter(R.id.venSales_fltr_interval_type to interval, *date)
            assertTrue(idleUntil { bars(chart) == shown.first })
            assertEquals(shown.second, title.text.toString())
        }
        // After the year filter the label sums that year's bars: 125.0 + 25.0 = 150.0.
        assertEquals("Revenue: 150.0", label(chart))
    }

    /**
     * Registers a supplier under the company and returns its id, which movements send as
     * supplierid.
     */
    private fun supplier(name: String): Int = StandIn.post("/supplier/supplierRegister.php", JSONObject().put("name", name)
        .put("category", "").put("address", "").put("country", "").put("email", "").put("contact", "")
        .put("companyid", res.getInt("company_id"))).getInt("id")

    /**
     * The menu entry is located by its label text, as in reportMenuOpensTheReports.
     */
    private fun movementsReport(): MovementsReportActivity {
        val m = menu()
        return start(MovementsReportActivity::class.java, open(m, m.window.decorView.withText(m.getString(R.string.stock_movements))!!))
    }

    /**
     * The rows are the views currently laid out in the movements list.
     */
    private fun rows(report: MovementsReportActivity) = report.rows(R.id.lv_movements)

    /** Waits until the list shows these movement totals. */
    private fun listed(report: MovementsReportActivity, vararg totals: String) = assertTrue(idleUntil {
        // Compared as an ordered list, so both the number of movements and their order must match.
        rows(report).map { it.findViewById<TextView>(R.id.mvt_report_item_total).text.toString() } == totals.toList() })

    /**
     * What a receipt dialog showed, captured before the dialog is closed.
     */
    private class Receipt(val texts: List<String>, val items: List<String>, val supplierShown: Int, val destShown: Int)

    /** Taps the row and reads the movement receipt it opens (items: the table below its header row). */
    private fun receipt(row: View): Receipt {
        // The receipt is loaded after the tap, so the wait is for the items table to appear in a
        // dialog.
        row.performClick()
        assertTrue(idleUntil { shownDialog()?.findViewById<View>(R.id.items_table) != null })
        val d = shownDialog()!!
        // drop(4) removes the header row of four cells, leaving quantity, item, unit cost and line
        // total per movement line.
        val shown = Receipt(d.texts(), d.findViewById<View>(R.id.items_table).texts().drop(4),
            d.findViewById<View>(R.id.get_mvt_supplier_section_data).visibility,
            d.findViewById<View>(R.id.get_mvt_destination_section_data).visibility)
        // The dialog is closed before returning, so the next row tap or filter finds no stale
        // dialog.
        d.click(DialogInterface.BUTTON_POSITIVE)
        return shown
    }

    @Test
    fun movementsReportListsTheDaysMovementsOfATypeAndOpensTheirReceipts() {
        // Prices and costs match the sale tests, but only cost enters a movement's total.
        val rice = item("Arroz", 25.0, 18.0, 50)
        val oil = item("Oleo", 40.0, 30.0, 20)
        val south = supplier("Fornecedor Sul")
        // Type 0 is an entry from a supplier with no destination: 10×18.0 + 5×30.0 = 330.0.
        movement(0, now, south, "", Triple(rice, 10, 18.0), Triple(oil, 5, 30.0))
        // Two type 1 movements to a destination: the admin's 4×18.0 = 72.0 and the operator's
        // 1×18.0 = 18.0.
        movement(1, now, south, "Loja Norte", Triple(rice, 4, 18.0))
        movement(1, now, south, "Loja Norte", Triple(rice, 1, 18.0), user = operator("ana${System.nanoTime()}@shop.test"))
        val admin = res.getString("user_email")

        val report = movementsReport()
        val title = report.findViewById<TextView>(R.id.txt_mvt_rep_title)
        // The report opens on type 0 for today before any filter is applied.
        assertEquals("Log of (Entries), $today", title.text.toString())
        listed(report, "330.0")
        var row = rows(report).single()
        // A row shows the date with its timestamp, the user email and the movement total.
        assertEquals(listOf("Date: $now", admin, "330.0"), row.texts())
        val inward = receipt(row)
        // An entry shows the supplier section and hides the destination section; outward movements
        // reverse this.
        assertEquals(View.VISIBLE to View.GONE, inward.supplierShown to inward.destShown)
        assertTrue(inward.texts.containsAll(listOf("Fornecedor Sul", admin, now)))
        // After the two lines come four blank cells and then the total row, each row four cells
        // wide.
        assertEquals(listOf("10", "Arroz", "18.0", "180.0", "5", "Oleo", "30.0", "150.0", "", "", "", "", "Total", "330.0", "", ""),
            inward.items)

        report.findViewById<View>(R.id.mvt_extract_open_filter_btn).performClick()
        // Only the type is set, so the outward list keeps today's date and covers both users.
        filter(R.id.mvtfltr_mvt_type to 1)
        assertTrue(idleUntil { title.text.toString() == "Log of (Outward), $today" })
        listed(report, "72.0", "18.0")
        // The first outward row is the admin's 72.0 movement.
        row = rows(report).first()
        val outward = receipt(row)
        assertEquals(View.GONE to View.VISIBLE, outward.supplierShown to outward.destShown)
        assertTrue(outward.texts.contains("Loja Norte"))
        assertEquals(listOf("4", "Arroz", "18.0", "72.0", "", "", "", "", "Total", "72.0", "", ""), outward.items)
        for ((operator, shown) in listOf(2 to "72.0", 1 to "18.0")) { // Admin, Operator
            report.findViewById<View>(R.id.mvt_extract_open_filter_btn).performClick()
            // Both the type and operator spinners must be set on each pass, since every opening of
            // the dialog is driven afresh.
            filter(R.id.mvtfltr_mvt_type to 1, R.id.mvtfltr_operator_type to operator)
            listed(report, shown)
        }

        // a filter the server does not answer empties the list, which lays out, and says it failed
        report.findViewById<View>(R.id.mvt_extract_open_filter_btn).performClick()
        // The list is emptied rather than keeping the outward rows, and the fail toast is shown.
        unanswered { filter(R.id.mvtfltr_mvt_type to 0) }
        assertEquals(0, rows(report).size)
        assertEquals(report.getString(R.string.fail_msg), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reportFiltersMatchTheDateByDayMonthAndYear() {
        // Quantities 1 to 5 at unit cost 1.0 make each movement's total equal its quantity, so the
        // list totals name the movements.
        val rice = item("Arroz", 25.0, 18.0, 50)
        for ((ts, qty) in listOf("2023-05-10 08-00" to 1, "2023-05-10 17-30" to 2, "2023-05-11 09-00" to 3,
                "2023-06-01 08-00" to 4, "2022-05-10 08-00" to 5))
            // Supplier 0 and no destination: only the date matters in this test.
            movement(0, ts, 0, "", Triple(rice, qty, 1.0))

        val report = movementsReport()
        val title = report.findViewById<TextView>(R.id.txt_mvt_rep_title)
        // Waits until no dialog is shown, so the filter dialog opened next is the one shownDialog
        // returns.
        assertTrue(idleUntil { shownDialog() == null })
        val date = arrayOf(R.id.mvtfltr_day_picker to 9, R.id.mvtfltr_month_picker to 4, R.id.mvtfltr_year_picker to 2023)
        // Day, month and year filters around 10 May 2023: the day keeps 1 and 2, the month adds 11
        // May's 3, the year adds 1 June's 4, and the 2022 movement is never listed.
        val expected = listOf(
            "Log of (Inward), 2023-05-10" to listOf("1.0", "2.0"),
            "Log of (Inward), May 2023" to listOf("1.0", "2.0", "3.0"),
            "Log of (Inward), 2023" to listOf("1.0", "2.0", "3.0", "4.0"))
        for ((interval, shown) in expected.withIndex()) {
            report.findViewById<View>(R.id.mvt_extract_open_filter_btn).performClick()
            filter(R.id.mvtfltr_interval_type to interval, *date)
            // The title changes on confirm, before the list reloads, so it is checked without
            // waiting.
            assertEquals(shown.first, title.text.toString())
            listed(report, *shown.second.toTypedArray())
        }
    }
}
