/*
 * Exercises the stock list, item form, item movements, low-stock alert and supplier screens
 * against StandIn, seeding data with StandIn.post and checking both the views and what the server
 * returns. Each test gets a fresh account in @Before: seedItem and seedSupplier write straight to
 * the server, items and suppliers read it back, and the screens start with session(res) so they
 * load that same data. The screens fill their lists asynchronously, so rows waits until both the
 * adapter count and the laid-out child count reach the expected number before any row is read.
 * Photo sources are answered through the popup menu and an activity result in photo, and
 * unanswered wraps calls whose requests get no server reply, to check the failure paths.
 */
package com.example.stockprolite

import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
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
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

// J09-J15: stock list, register, update, delete, item movement, low stock and suppliers, against the stand-in server;
// then the rules they rest on. The screens start behind the licence check with the session extras the app passes on.
@RunWith(RobolectricTestRunner::class)
class StockTest {
    /**
     * Account from StandIn.setup; store_id and company_id scope the seeded items and suppliers,
     * and session(res) hands the same account to every screen.
     */
    private lateinit var res: JSONObject

    @Before
    fun server() {
        StandIn.url
        // A fresh account for each test; j14 replaces it with the account registered through the
        // main menu flow.
        res = StandIn.setup()
    }

    /**
     * The item list for this account as the server holds it, independent of what any screen shows.
     */
    private fun items(): List<JSONObject> = StandIn.items(res)

    /**
     * first throws NoSuchElementException when no item has that description, which fails the test.
     */
    private fun item(desc: String) = items().first { it.getString("item_description") == desc }

    /**
     * Registers an item directly on the server and returns its id; the barcode comes from nanoTime
     * so each seed gets its own barcode string, type 1 is used for services, and the supplier
     * defaults to Acme.
     */
    private fun seedItem(desc: String, qty: Int, type: Int = 0, supplier: String = "Acme") =
        StandIn.post("/stock/itemRegister.php", JSONObject().put("storeid", res.getInt("store_id")).put("desc", desc)
            .put("barcode", "${System.nanoTime()}").put("cat", "Food").put("cost", 10).put("price", 15).put("qty", qty)
            .put("type", type).put("supplier", supplier).put("hasvat", true)).getInt("id")

    /**
     * Registers a supplier by name for the account's company, with no category.
     */
    private fun seedSupplier(name: String) =
        StandIn.post("/supplier/supplierRegister.php", JSONObject().put("name", name).put("companyid", res.getInt("company_id")))

    /** The list's rows once [n] of them are laid out. */
    private fun rows(list: ListView, n: Int): List<View> {
        // Both counts must match: the adapter can already hold n items before the ListView has
        // laid out n children, and getChildAt would then return null.
        assertTrue(idleUntil { list.adapter?.count == n && list.childCount == n })
        return (0 until n).map { list.getChildAt(it) }
    }

    /**
     * Starts the stock list with the session and waits for exactly n rows; with n = 0 it waits for
     * an empty list, so later clicks act on a loaded screen.
     */
    private fun stockList(n: Int): Pair<StockMngActivity, List<View>> {
        val a = start(StockMngActivity::class.java, session(res))
        return a to rows(a.findViewById(R.id.stock_list), n)
    }

    /**
     * Generic findViewById shorthands so call sites can name the view type inline.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById(id)
    private fun <T : View> View.v(id: Int): T = findViewById(id)
    private fun Activity.type(id: Int, text: String) = v<EditText>(id).setText(text)

    /** Picks the photo source from the item screen's popup menu and answers the intent it starts. */
    private fun photo(a: Activity, menuItem: Int, data: Intent): Intent {
        // The item screen offers the photo source in a popup menu; its listener is invoked
        // directly with the chosen item.
        val pop = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(pop).onMenuItemClickListener.onMenuItemClick(pop.menu.findItem(menuItem))
        // The menu choice starts an activity for result, which the test answers with RESULT_OK and
        // the given data; the intent the screen sent is returned so callers can check where it
        // pointed.
        val req = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, data)
        return req.intent
    }

    @Test
    fun j09_stockListShowsItemsAndServicesAndSearches() {
        seedItem("Milk 1L", 12)
        seedItem("Repair", 0, type = 1)
        val (a, rows) = stockList(2)
        // Each row gives its description and then its quantity; the service row (type 1) shows ~
        // instead of a number.
        assertEquals(listOf("Milk 1L", "${a.getString(R.string.Qty)}: 12", "Repair", "${a.getString(R.string.Qty)}: ~"),
            rows.flatMap { it.texts() })
        // A partial lower-case query narrows the list to Milk 1L, while a submitted query for an
        // absent item gives the No_such_item toast.
        a.search("mil", false)
        assertEquals(listOf("Milk 1L"), rows(a.v(R.id.stock_list), 1).map { it.texts()[0] })
        a.search("Bread", true)
        assertEquals(a.getString(R.string.No_such_item), ShadowToast.getTextOfLatestToast())

        // with no item list from the server, a search finds no such item
        unanswered { start(StockMngActivity::class.java, session(res)) }.search("Milk 1L", true)
        assertEquals(a.getString(R.string.No_such_item), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun j10_registerItemWithInlineSupplierAndCameraPhoto() {
        // One supplier exists, so the form's spinner must reach one entry before the inline add is
        // tried.
        seedSupplier("Acme")
        val (list, _) = stockList(0)
        list.v<View>(R.id.add_item_btn).performClick()
        val form = startNext(list, StockItemDataActivity::class.java)
        val suppliers = form.v<Spinner>(R.id.spinner_supplier)
        assertTrue(idleUntil { suppliers.count == 1 })

        // The inline supplier dialog adds Beta Lda and the spinner then selects it, which becomes
        // the saved item_supplier.
        form.v<View>(R.id.btn_add_supplier_stock_data).performClick()
        shownDialog()!!.findViewById<EditText>(R.id.txt_sup_name).setText("Beta Lda")
        shownDialog()!!.click(BUTTON_POSITIVE)
        assertTrue(idleUntil { suppliers.selectedItem == "Beta Lda" })

        form.v<View>(R.id.camera_btn).performClick()
        // The camera result carries a 16 by 16 bitmap under data; the image view turns visible
        // once it arrives.
        photo(form, R.id.menu_item_camera, Intent().putExtra("data", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)))
        assertEquals(View.VISIBLE, form.v<View>(R.id.iv_item).visibility)

        // The generated barcode is 13 digits; it is kept so it can be compared with what the
        // server stored.
        form.v<View>(R.id.gen_barcode_btn).performClick()
        val barcode = form.v<EditText>(R.id.barcodeTxt).text.toString()
        assertTrue(barcode.matches(Regex("\\d{13}")))
        form.type(R.id.descriptionTxt, "Rice 5kg")
        form.type(R.id.category_combo, "Food")
        form.type(R.id.costTxt, "200")
        form.type(R.id.sellTxt, "250")
        form.type(R.id.quantityTxt, "8")
        form.v<View>(R.id.save).performClick()
        // The image upload finishes separately from the item save, so the test waits for
        // item_image_loc to be filled before reading the item back.
        assertTrue(idleUntil { items().any { it.getString("item_image_loc").isNotEmpty() } })
        val saved = item("Rice 5kg")
        // item_type stays 0 because the type spinner was never changed, and the typed quantity 8
        // is stored as given.
        assertEquals(listOf(barcode, "Food", "Beta Lda", "8", "0"), listOf("item_barcode", "item_category", "item_supplier",
            "item_quantity", "item_type").map { saved.get(it).toString() })

        // After a successful save the form is cleared, leaving the description empty.
        assertEquals("", form.v<EditText>(R.id.descriptionTxt).text.toString())
        // Leaving by Up shows the new item in the list with its image requested from the uploaded
        // path.
        assertEquals("Rice 5kg" to imageUrl(saved), backToListRow(form))
    }

    /**
     * The address the list should hand to Glide for an item's image, built from StandIn.url and
     * the stored file name.
     */
    private fun imageUrl(item: JSONObject) = StandIn.url + "/api/stockPropos-API/uploaded/" + item.getString("item_image_loc")

    /** Up from the item screen to the stock list it starts: its one row's text and the URL Glide was given for its image. */
    private fun backToListRow(form: Activity): Pair<String, Any?> {
        // Up is sent through onOptionsItemSelected with android.R.id.home, and the stock list it
        // starts is taken with startNext.
        form.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        val row = rows(startNext(form, StockMngActivity::class.java).v(R.id.stock_list), 1)[0]
        // Glide keeps its request on the view under its custom view target tag; the model field is
        // read by reflection to get the URL it was given.
        val request = row.v<ImageView>(R.id.item_image).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        val url = request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
        assertEquals(200, (URL(url.toString()).openConnection() as HttpURLConnection).responseCode) // the stand-in serves it
        return row.texts()[0] to url
    }

    /**
     * first throws when no row has that description as its first text, which fails the test.
     */
    private fun rowOf(rows: List<View>, desc: String) = rows.first { it.texts()[0] == desc }

    @Test
    fun j11_updateItemFromItsRowWithGalleryPhoto() {
        seedSupplier("Acme")
        seedSupplier("Beta")
        seedItem("Repair", 0, type = 1, supplier = "Beta")
        // Only the seeded service exists, so there is one row, and its edit button opens the form
        // loaded with that item.
        val (list, rows) = stockList(1)
        rows[0].v<View>(R.id.item_edit_btn).performClick()
        val form = startNext(list, StockItemDataActivity::class.java)
        val suppliers = form.v<Spinner>(R.id.spinner_supplier)
        assertTrue(idleUntil { suppliers.count == 2 })
        // The form shows the stored item: supplier Beta, type position 1, quantity hidden for a
        // service, and the VAT box ticked from hasvat true.
        assertEquals(listOf("Beta", 1, View.GONE, true), listOf(suppliers.selectedItem, form.v<Spinner>(R.id.spinner_item_type).selectedItemPosition,
            form.v<View>(R.id.quantityTxt).visibility, form.v<CheckBox>(R.id.cbHasVat).isChecked))

        // A PNG stream is registered for this content URI so the screen can read the picked image
        // through the content resolver.
        val uri = android.net.Uri.parse("content://media/external/images/media/7")
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, java.io.ByteArrayInputStream(png.toByteArray()))
        form.v<View>(R.id.iv_item).performClick()
        // The update choice asks for a pick from the external images collection, checked on the
        // data of the intent that photo returns.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo(form, R.id.menu_item_update, Intent().setData(uri)).data)
        form.type(R.id.descriptionTxt, "Repair plus")
        form.type(R.id.sellTxt, "300")
        form.v<View>(R.id.save).performClick()
        assertTrue(idleUntil { items()[0].getString("item_image_loc").isNotEmpty() })
        val saved = items()[0]
        // removeSuffix drops a trailing .0 in case a number comes back as a decimal, so 300 and
        // 300.0 compare equal; has_vat and type are stored as 1.
        assertEquals(listOf("Repair plus", "300", "Beta", "1", "1"), listOf("item_description", "item_sellPrice", "item_supplier",
            "item_has_vat", "item_type").map { saved.get(it).toString().removeSuffix(".0") })

        assertEquals("Repair plus" to imageUrl(saved), backToListRow(form))
    }

    @Test
    fun j12_deleteItemFromItsRow() {
        seedItem("Milk 1L", 12)
        seedItem("Bread", 30)
        val (list, rows) = stockList(2)
        // The delete button asks for confirmation; the server list must drop to one item before
        // the screen is checked.
        rowOf(rows, "Milk 1L").v<View>(R.id.item_del_btn).performClick()
        shownDialog()!!.click(BUTTON_POSITIVE)
        assertTrue(idleUntil { items().size == 1 })
        assertEquals(listOf("Bread"), rows(list.v(R.id.stock_list), 1).map { it.texts()[0] })
        // Filtering and then clearing the search rebuilds the list, which must not bring the
        // deleted item back.
        list.search("m", false)
        list.search("", false)
        assertEquals(listOf("Bread"), rows(list.v(R.id.stock_list), 1).map { it.texts()[0] })

        // a delete the server does not answer closes the loading dialog and says it failed
        rows(list.v(R.id.stock_list), 1)[0].v<View>(R.id.item_del_btn).performClick()
        unanswered { shownDialog()!!.click(BUTTON_POSITIVE) }
        // No dialog stays open and the toast uses the failure layout, while the server still holds
        // one item.
        assertNull(shownDialog())
        assertEquals(R.id.custom_fail_layout, ShadowToast.getLatestToast().view!!.id)
        assertEquals(1, items().size)
    }

    /** Opens a movement dialog with [openBtn] and proceeds with [type] (spinner position: entry, exit, corrections) and [qty]. */
    private fun move(openBtn: View, type: Int, qty: String) {
        // Spinner positions follow the order given above, so 0 adds and 1 removes, as j13 shows
        // with 10 + 5 = 15 and 15 - 3 = 12.
        openBtn.performClick()
        val d = shownDialog()!!
        d.findViewById<Spinner>(R.id.mkmvt_mvt_type).setSelection(type)
        d.findViewById<EditText>(R.id.mkmvt_qty).setText(qty)
        d.click(BUTTON_POSITIVE)
    }

    @Test
    fun j13_itemMovementEntryThenExitFromTheItemScreen() {
        seedSupplier("Acme")
        seedItem("Milk 1L", 10)
        val (list, rows) = stockList(1)
        rows[0].v<View>(R.id.item_edit_btn).performClick()
        val form = startNext(list, StockItemDataActivity::class.java)
        assertTrue(idleUntil { form.v<Spinner>(R.id.spinner_supplier).count == 1 })
        val qty = form.v<EditText>(R.id.quantityTxt)
        // An entry of 5 on a stock of 10: the form's quantity field and the server both reach 15.
        move(form.v(R.id.btn_item_movement), 0, "5")
        assertTrue(idleUntil { qty.text.toString() == "15" })
        assertEquals(15, item("Milk 1L").getInt("item_quantity"))
        // An exit of 3 from 15 leaves 12; the server is awaited first, then the form's field.
        move(form.v(R.id.btn_item_movement), 1, "3")
        assertTrue(idleUntil { item("Milk 1L").getInt("item_quantity") == 12 })
        assertTrue(idleUntil { qty.text.toString() == "12" })
    }

    @Test
    fun j14_lowStockNotificationOpensAlertWhereAMovementChangesTheQuantity() {
        // The notification manager's shadow records every notification the app posts.
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // the 15-day trial main menu checks for low stock as it starts
        val menu = registeredMainMenu { account -> res = account; seedItem("Milk 1L", 3); seedItem("Rice", 20) }
        assertTrue(idleUntil { shadowOf(manager).allNotifications.isNotEmpty() })
        // single fails unless exactly one notification was posted; its first action's pending
        // intent is unwrapped to start the alert screen directly.
        val n = shadowOf(manager).allNotifications.single()
        assertEquals(menu.getString(R.string.You_have_low_stock), shadowOf(n).contentTitle)
        val alert = Robolectric.buildActivity(StockAlertActivity::class.java, shadowOf(n.actions[0].actionIntent).savedIntent).setup().get()
        // The header shows 5 and only Milk at 3 is listed, not Rice at 20.
        assertEquals("5", alert.v<View>(R.id.low_stock_num_txt).texts()[0])
        val row = rows(alert.v(R.id.low_stock_items_list), 1)[0]
        assertEquals(listOf("Milk 1L", "${alert.getString(R.string.Qty)}: 3"), row.texts())
        // An entry of 4 raises 3 to 7, both on the row and on the server.
        move(row.v(R.id.mvt_make_btn), 0, "4")
        assertTrue(idleUntil { row.texts()[1] == "${alert.getString(R.string.Qty)}: 7" })
        assertEquals(7, item("Milk 1L").getInt("item_quantity"))

        // a movement the server does not answer closes the loading dialog and says it failed
        unanswered { move(row.v(R.id.mvt_make_btn), 1, "2") }
        assertNull(shownDialog())
        assertEquals(R.id.custom_fail_layout, ShadowToast.getLatestToast().view!!.id)
        // The unanswered exit of 2 leaves the stored quantity at 7.
        assertEquals(7, item("Milk 1L").getInt("item_quantity"))
        // with no low-stock list from the server, a search finds no such item
        unanswered { Robolectric.buildActivity(StockAlertActivity::class.java, shadowOf(n.actions[0].actionIntent).savedIntent).setup().get() }
            .search("Milk 1L", true)
        assertEquals(alert.getString(R.string.No_such_item), ShadowToast.getTextOfLatestToast())
    }

    /** The stock list's "+" button, then the item screen it opens, with the suppliers loaded. */
    private fun newItemForm(suppliers: Int): StockItemDataActivity {
        // The list is awaited at the server's current item count so the screen is loaded before +
        // is pressed.
        val (list, _) = stockList(items().size)
        list.v<View>(R.id.add_item_btn).performClick()
        val form = startNext(list, StockItemDataActivity::class.java)
        // suppliers is the expected spinner count; 0 waits for an empty spinner.
        assertTrue(idleUntil { form.v<Spinner>(R.id.spinner_supplier).count == suppliers })
        return form
    }

    @Test
    fun duplicateItemIsRefusedAndAServiceIsSavedWithoutStockOrItsRemovedPhoto() {
        seedSupplier("Acme")
        seedItem("Milk 1L", 12)
        val form = newItemForm(1)
        // A description equal to an existing item is refused with a toast and nothing is added.
        form.type(R.id.descriptionTxt, "Milk 1L")
        form.v<View>(R.id.save).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == form.getString(R.string.There_is_already_this_item) })
        assertEquals(1, items().size)

        // Type position 1 hides the quantity field, so the service is saved with quantity 0.
        form.v<Spinner>(R.id.spinner_item_type).setSelection(1, false)
        assertTrue(idleUntil { form.v<View>(R.id.quantityTxt).visibility == View.GONE })
        form.v<View>(R.id.camera_btn).performClick()
        photo(form, R.id.menu_item_camera, Intent().putExtra("data", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)))
        // Tapping the photo offers a remove choice, which hides the image view again.
        form.v<View>(R.id.iv_item).performClick()
        val pop = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(pop).onMenuItemClickListener.onMenuItemClick(pop.menu.findItem(R.id.menu_item_remove))
        assertEquals(View.GONE, form.v<View>(R.id.iv_item).visibility)
        form.type(R.id.descriptionTxt, "Delivery")
        form.type(R.id.sellTxt, "50")
        form.v<View>(R.id.save).performClick()
        assertTrue(idleUntil { items().size == 2 })
        // assertFalse passes only if item_image_loc is still empty when idleUntil's bound runs
        // out, so the removed photo never reached the server.
        assertFalse(idleUntil(1500) { item("Delivery").getString("item_image_loc").isNotEmpty() })
        // Type 1 and quantity 0 confirm the service was saved without stock.
        assertEquals(listOf("1", "0"), listOf("item_type", "item_quantity").map { item("Delivery").get(it).toString() })

        // a photo taken on that form, which is then left unsaved, is not uploaded when another item is saved
        form.v<View>(R.id.camera_btn).performClick()
        photo(form, R.id.menu_item_camera, Intent().putExtra("data", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)))
        // A new stock list and an edit form for Milk are started, and saving that form must leave
        // Milk without an image.
        val (list, rows) = stockList(2)
        rowOf(rows, "Milk 1L").v<View>(R.id.item_edit_btn).performClick()
        val edit = startNext(list, StockItemDataActivity::class.java)
        assertTrue(idleUntil { edit.v<Spinner>(R.id.spinner_supplier).count == 1 })
        edit.v<View>(R.id.save).performClick()
        assertFalse(idleUntil(1500) { item("Milk 1L").getString("item_image_loc").isNotEmpty() })
    }


    // ---- J15 suppliers
    private fun suppliers(): List<String> = StandIn.post("/supplier/supplierGetAll.php", JSONObject().put("companyid", res.getInt("company_id")))
        .getJSONArray("res").let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("supplier_name") } }

    /**
     * Fills the open supplier dialog and confirms it; when category is null its field is left as
     * the dialog shows it.
     */
    private fun supplierDialog(name: String, category: String? = null) {
        val d = shownDialog()!!
        d.findViewById<EditText>(R.id.txt_sup_name).setText(name)
        category?.let { d.findViewById<EditText>(R.id.txt_sup_category).setText(it) }
        d.click(BUTTON_POSITIVE)
    }

    @Test
    fun j15_suppliersListSearchAddEditDelete() {
        // Acme is registered with a category and Beta without one, so only the first row's
        // category text is checked.
        StandIn.post("/supplier/supplierRegister.php", JSONObject().put("name", "Acme").put("category", "Food").put("companyid", res.getInt("company_id")))
        seedSupplier("Beta")
        val a = start(SupplierActivity::class.java, session(res))
        val lv = a.v<ListView>(R.id.lv_suppliers)
        // Rows also show the category hint label, which is filtered out before comparing.
        assertEquals(listOf("Acme", "Food"), rows(lv, 2)[0].texts().filter { it != a.getString(R.string.category_hint) })
        a.search("bet", false)
        assertEquals("Beta", rows(lv, 1)[0].texts()[0])
        a.search("Zeta", true)
        assertEquals(a.getString(R.string.No_such_supplier), ShadowToast.getTextOfLatestToast())
        a.search("", false)

        a.v<View>(R.id.btn_add_supplier).performClick()
        supplierDialog("Gamma", "Drinks")
        // The server list is awaited before the screen rows, and both hold Acme, Beta, Gamma in
        // that order.
        assertTrue(idleUntil { suppliers() == listOf("Acme", "Beta", "Gamma") })
        assertEquals(listOf("Acme", "Beta", "Gamma"), rows(lv, 3).map { it.texts()[0] })

        rowOf(rows(lv, 3), "Acme").v<View>(R.id.btn_edit_supplier).performClick()
        // The edit dialog opens filled with the supplier's current name.
        assertEquals("Acme", shownDialog()!!.findViewById<EditText>(R.id.txt_sup_name).text.toString())
        supplierDialog("Acme Lda")
        assertTrue(idleUntil { suppliers() == listOf("Acme Lda", "Beta", "Gamma") })
        assertTrue(idleUntil { rows(lv, 3)[0].texts()[0] == "Acme Lda" })

        rowOf(rows(lv, 3), "Beta").v<View>(R.id.btn_delete_supplier).performClick()
        shownDialog()!!.click(BUTTON_POSITIVE)
        // rows waits for two rows after the delete before the server list is compared.
        rows(lv, 2)
        assertEquals(listOf("Acme Lda", "Gamma"), suppliers())
        // Filtering and clearing must not bring the deleted Beta back.
        a.search("b", false)
        a.search("", false)
        assertEquals(listOf("Acme Lda", "Gamma"), rows(lv, 2).map { it.texts()[0] })

        // with no supplier list from the server, a search finds no such supplier
        unanswered { start(SupplierActivity::class.java, session(res)) }.search("Gamma", true)
        assertEquals(a.getString(R.string.No_such_supplier), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSupplierNeedsAName() {
        val a = start(SupplierActivity::class.java, session(res))
        // Waits for the empty supplier list to load before the add button is pressed.
        rows(a.v(R.id.lv_suppliers), 0)
        a.v<View>(R.id.btn_add_supplier).performClick()
        // The dialog is held so its field error can still be read after the positive button is
        // pressed.
        val d = shownDialog()!!
        supplierDialog("")
        assertEquals(a.getString(R.string.Empty_field), d.findViewById<EditText>(R.id.txt_sup_name).error.toString())

        // The same empty-name rule on the item form's inline dialog uses a different message.
        val form = newItemForm(0)
        form.v<View>(R.id.btn_add_supplier_stock_data).performClick()
        val inline = shownDialog()!!
        supplierDialog("")
        assertEquals(form.getString(R.string.Supplier_must_have_name), inline.findViewById<EditText>(R.id.txt_sup_name).error.toString())
        // The idle lets any pending requests run; the server must then hold no supplier, so
        // neither empty name was saved.
        idleUntil(500) { false }
        assertEquals(emptyList<String>(), suppliers())
    }
}
