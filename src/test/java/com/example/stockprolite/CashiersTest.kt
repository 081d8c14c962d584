/*
 * Covers cashier management end to end. VendorMngActivity lists a store's cashiers from the
 * server, VendorDataActivity adds or edits one with an optional camera photo, and the cashier's
 * account then logs in and sells at Sales1Activity. Server state is checked through direct
 * StandIn.post calls, and the list screen is paused and resumed before each check of its rows. The
 * second test covers the one-cashier trial limit, an email already in use, and photos that are
 * removed or left on an unsaved form.
 */
package com.example.stockprolite

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

// J16 cashiers: list, search, add with photo, edit, delete, the trial limit, and a cashier's login and sale.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CashiersTest {
    @Before
    fun server() {
        StandIn.url
    }

    /** VendorMngActivity with the extras MainMenuOppCostActivity.openStaff passes (subscriber/pkg from subGetData). */
    private fun staff(res: JSONObject): ActivityController<VendorMngActivity> {
        // The staff screen is started with subscriber and pkg, so they are fetched from the server
        // first and added to the session extras.
        val sub = StandIn.post("/subscription/subGetData.php", JSONObject().put("storeid", res.getInt("store_id"))).getJSONObject("res")
        val extras = session(res).apply { putInt("subscriber", sub.getInt("subscriber")); putString("pkg", sub.getString("pkg")) }
        // The helper polls until the list has an adapter, so callers can read rows as soon as it
        // returns.
        val controller = Robolectric.buildActivity(VendorMngActivity::class.java, Intent().putExtras(extras)).setup()
        assertTrue(idleUntil { controller.get().findViewById<ListView>(R.id.vendors_list_view).adapter != null })
        return controller
    }

    /**
     * Type 1 selects cashiers; the cashier's login record later shows user_type 1 as well.
     */
    private fun cashiers(res: JSONObject): JSONArray =
        StandIn.post("/user/userGetAllByType.php", JSONObject().put("storeid", res.getInt("store_id")).put("type", 1)).getJSONArray("res")

    private fun rows(activity: Activity) = activity.rows(R.id.vendors_list_view)

    /** The next VendorDataActivity the staff screen starts, with its form filled in. */
    private fun form(from: Activity, email: String, pass: String, name: String, contact: String): VendorDataActivity {
        // The form is built from the intent the staff screen last started, so its extras decide
        // add or edit mode, which shows later in the Update label.
        val form = Robolectric.buildActivity(VendorDataActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        for ((id, text) in listOf(R.id.vendor_email_txt to email, R.id.vendor_password_txt to pass,
                R.id.vendor_name_txt to name, R.id.vendor_contact_txt to contact)) form.findViewById<EditText>(id).setText(text)
        return form
    }

    /** Takes [photo] with the camera from the form's image menu. */
    private fun cameraPhoto(form: VendorDataActivity, photo: Bitmap) {
        form.findViewById<View>(R.id.vendor_camera_btn).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_item_camera))
        // The result carries the bitmap in the data extra, the shape of a camera thumbnail reply,
        // after which the form shows iv_user.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
    }

    /** The row's image shows the uploaded photo (a flat 0x2080C0 square), not the placeholder. */
    private fun showsPhoto(image: ImageView): Boolean {
        val bitmap = (image.drawable as? BitmapDrawable)?.bitmap ?: return false
        val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        // Compares the centre pixel's red, green and blue bytes with 0x20, 0x80 and 0xC0, each
        // within 7. For example, 0x1E82C3 passes, with differences of 2, 2 and 3.
        return listOf(pixel shr 16 and 255, pixel shr 8 and 255, pixel and 255).zip(listOf(0x20, 0x80, 0xC0)).all { (a, b) -> Math.abs(a - b) < 8 }
    }

    @Test
    fun cashiersListAddWithPhotoEditSearchDeleteAndTheCashiersLogin() {
        val res = StandIn.setup()
        val staff = staff(res)
        val mng = staff.get()
        assertEquals(0, rows(mng).size)

        // add, with a photo from the camera
        mng.findViewById<View>(R.id.btn_add_vendor).performClick()
        val add = form(mng, "ana@loja.test", "caixa1", "Ana Caixa", "840000001")
        // eraseColor fills the bitmap with the opaque colour that showsPhoto later looks for,
        // linking the upload to the row's thumbnail.
        cameraPhoto(add, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF2080C0.toInt()) })
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.iv_user).visibility)
        add.findViewById<View>(R.id.vendor_reg_btn).performClick()
        // The server must hold exactly one cashier with a non-empty user_img_loc, so both the
        // record and the photo upload have completed.
        assertTrue(idleUntil { cashiers(res).length() == 1 && cashiers(res).getJSONObject(0).getString("user_img_loc").isNotEmpty() })
        assertTrue(ShadowToast.getLatestToast().view.texts().contains(add.getString(R.string.success_msg)))
        assertEquals("", add.findViewById<EditText>(R.id.vendor_email_txt).text.toString())
        val ana = cashiers(res).getJSONObject(0)
        assertEquals(listOf("ana@loja.test", "Ana Caixa", "840000001"), listOf(ana.getString("user_email"), ana.getString("user_name"), ana.getString("user_contact")))

        // back on the list: the cashier with the photo
        staff.pause().resume()
        assertTrue(idleUntil { rows(mng).size == 1 && showsPhoto(rows(mng)[0].findViewById(R.id.item_image)) })
        assertEquals(listOf("ana@loja.test", "840000001"), rows(mng)[0].texts())

        // search
        mng.search("zz")
        assertEquals(0, rows(mng).size)
        mng.search("zz", submit = true)
        assertEquals("${mng.getString(R.string.User)} 'zz' ${mng.getString(R.string.Does_not_exist)}", ShadowToast.getTextOfLatestToast())
        mng.search("ANA")
        assertEquals(1, rows(mng).size)
        mng.search("")

        // edit
        rows(mng)[0].findViewById<View>(R.id.item_edit_btn).performClick()
        // The email stays the same while password, name and contact change. The button reads
        // Update because the form was opened from the row's edit button.
        val edit = form(mng, "ana@loja.test", "caixa2", "Ana Maria", "840000002")
        assertEquals(edit.getString(R.string.Update), edit.findViewById<Button>(R.id.vendor_reg_btn).text.toString())
        edit.findViewById<View>(R.id.vendor_reg_btn).performClick()
        assertTrue(idleUntil { cashiers(res).getJSONObject(0).getString("user_name") == "Ana Maria" })
        assertEquals("caixa2", cashiers(res).getJSONObject(0).getString("user_password"))
        staff.pause().resume()
        assertTrue(idleUntil { rows(mng).size == 1 && rows(mng)[0].texts() == listOf("ana@loja.test", "840000002") })

        // the cashier logs in: the server accepts, user_type 1, then the licence refusal as for any login
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_email_txt).setText("ana@loja.test")
        login.findViewById<EditText>(R.id.login_pass_txt).setText("caixa2")
        login.findViewById<View>(R.id.login_btn).performClick()
        // The cashier's login meets the same sub_ending refusal as an owner's and starts nothing.
        // The negative button dismisses it.
        assertTrue(idleUntil { shownDialog()?.texts()?.contains(login.getString(R.string.sub_ending)) == true })
        assertNull(login.nextStarted())
        shownDialog()!!.click(DialogInterface.BUTTON_NEGATIVE)
        // The cashier's own record, read straight from the server, supplies the ids for the
        // point-of-sale session.
        val cashier = StandIn.post("/user/userLogin.php", JSONObject().put("email", "ana@loja.test").put("pass", "caixa2")).getJSONObject("res")
        assertEquals(1, cashier.getInt("user_type"))

        // behind that check, the point of sale with the cashier's ids
        StandIn.post("/stock/itemRegister.php", JSONObject().put("storeid", res.getInt("store_id")).put("desc", "Pao").put("barcode", "111")
            .put("type", 0).put("cost", 5).put("price", 10).put("qty", 20))
        val pos = Robolectric.buildActivity(Sales1Activity::class.java, Intent().putExtras(session(cashier))).setup().get()
        val items = pos.findViewById<ListView>(R.id.inventory_list1)
        assertTrue(idleUntil { items.childCount == 1 })
        // Tapping the single row puts one unit in the cart, so the confirmation lists 1, Pao and
        // the price 10.0.
        items.getChildAt(0).findViewById<View>(R.id.invent_main_view).performClick()
        pos.findViewById<View>(R.id.make_sale_btn1_ll).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownDialog()!!.texts().containsAll(listOf("1", "Pao", "10.0")))
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)
        // This is a lambda, so each call queries the history again for this store and the
        // cashier's user_id.
        val sales = { StandIn.post("/reports/salesHist.php", JSONObject().put("storeid", res.getInt("store_id")).put("date", "")
            .put("userid", cashier.getInt("user_id"))).getJSONArray("res") }
        assertTrue(idleUntil { shownDialog() == null && sales().length() == 1 })
        assertEquals(10.0, sales().getJSONObject(0).getDouble("cart_totalPrice"), 0.0)

        // delete: gone from the server and the list, a search does not bring it back, and the free slot can be used again
        rows(mng)[0].findViewById<View>(R.id.item_del_btn).performClick()
        assertTrue(shownDialog()!!.texts().contains("${mng.getString(R.string.Delete)} 'ana@loja.test'?"))
        shownDialog()!!.click(DialogInterface.BUTTON_POSITIVE)
        assertTrue(idleUntil { cashiers(res).length() == 0 && rows(mng).isEmpty() })
        mng.search("a")
        mng.search("")
        // The adapter count, not only the visible rows, must be zero, so searching and clearing
        // did not bring the deleted cashier back.
        assertEquals(0, mng.findViewById<ListView>(R.id.vendors_list_view).adapter.count)
        mng.findViewById<View>(R.id.btn_add_vendor).performClick()
        // With the only cashier deleted, the add button opens VendorDataActivity again instead of
        // showing the limit toast.
        assertEquals(VendorDataActivity::class.java.name, mng.nextStarted())

        // with no cashier list from the server, a search finds no such user
        unanswered { start(VendorMngActivity::class.java, session(res)) }.search("ana", submit = true)
        assertEquals("${mng.getString(R.string.User)} 'ana' ${mng.getString(R.string.Does_not_exist)}", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun trialAllowsOneCashierAndAnEmailInUseIsRefused() {
        val res = StandIn.setup()
        val limit = RuntimeEnvironment.getApplication().getString(R.string.Limit_one_vendor_freeT)
        // A cashier registered directly on the server fills the trial's one slot before the staff
        // screen opens.
        StandIn.post("/user/userRegister.php", JSONObject().put("email", "bo@loja.test").put("pass", "x").put("name", "Bo")
            .put("type", 1).put("storeid", res.getInt("store_id")).put("companyid", res.getInt("company_id")))
        val full = staff(res).get()
        assertTrue(idleUntil { rows(full).size == 1 })
        full.findViewById<View>(R.id.btn_add_vendor).performClick()
        assertEquals(limit, ShadowToast.getTextOfLatestToast())
        assertNull(full.nextStarted())

        val other = StandIn.setup()
        val mng = staff(other).get()
        mng.findViewById<View>(R.id.btn_add_vendor).performClick()
        val add = form(mng, "bo@loja.test", "x", "Bo Outro", "")
        add.findViewById<View>(R.id.vendor_reg_btn).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "${add.getString(R.string.User)} 'bo@loja.test' ${add.getString(R.string.Already_exits)}" })
        assertEquals(0, cashiers(other).length())
        add.findViewById<EditText>(R.id.vendor_email_txt).setText("ze@loja.test")
        // a photo taken and then removed is not uploaded
        cameraPhoto(add, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        // Tapping the shown photo opens the popup whose remove item drops it before saving.
        add.findViewById<View>(R.id.iv_user).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_item_remove))
        add.findViewById<View>(R.id.vendor_reg_btn).performClick()
        assertTrue(idleUntil { add.findViewById<EditText>(R.id.vendor_email_txt).text.isEmpty() })
        idleUntil(500) { false }
        assertEquals(1, cashiers(other).length())
        assertEquals("", cashiers(other).getJSONObject(0).getString("user_img_loc"))
        // The cleared form is refilled, but the store now has one cashier, so this add is refused
        // on the screen.
        for ((id, text) in listOf(R.id.vendor_email_txt to "rui@loja.test", R.id.vendor_name_txt to "Rui")) add.findViewById<EditText>(id).setText(text)
        add.findViewById<View>(R.id.vendor_reg_btn).performClick()
        assertEquals(limit, ShadowToast.getTextOfLatestToast())
        idleUntil(500) { false } // nothing is sent
        assertEquals(1, cashiers(other).length())

        // a photo taken on that form, which is then left unsaved, is not uploaded when another form saves
        cameraPhoto(add, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        val again = staff(other).get()
        assertTrue(idleUntil { rows(again).size == 1 })
        rows(again)[0].findViewById<View>(R.id.item_edit_btn).performClick()
        form(again, "ze@loja.test", "x", "Ze", "").findViewById<View>(R.id.vendor_reg_btn).performClick()
        assertTrue(idleUntil { cashiers(other).getJSONObject(0).getString("user_name") == "Ze" })
        idleUntil(500) { false }
        // An empty user_img_loc shows that saving the other form did not upload this photo.
        assertEquals("", cashiers(other).getJSONObject(0).getString("user_img_loc"))
    }
}
