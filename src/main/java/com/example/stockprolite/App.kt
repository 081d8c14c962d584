/*
 * Gathers the app's shared pieces under App: plain data holders for companies, stores, users,
 * vendors, stock items and suppliers; a builder of server endpoint URLs; UI helpers for loading
 * dialogs, connectivity checks, intents and delayed work; the subscription package list, its
 * carousel and key picking; and the adapters behind the app's lists. The filterable list adapters
 * display the caller's own list and also keep a copy taken at construction. Their filter method
 * rebuilds the displayed list from that copy and then calls notifyDataSetChanged. The sales
 * adapter keeps the cart, running total and receipt company data in companion fields shared by
 * every instance. It moves stock counts on the same Item objects the list shows.
 */
package com.example.stockprolite

import android.graphics.Bitmap
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.min
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import com.example.stockprolite.Setup_subscription.SubscriptionActivity_redo
import java.security.SecureRandom
import java.util.Random
import android.view.animation.Interpolator
import android.os.Bundle
import android.widget.ArrayAdapter
import com.bumptech.glide.Glide
import com.example.stockprolite.Json_to_Kotlin.InitData
import java.util.Locale
import android.text.TextWatcher
import android.widget.LinearLayout
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.util.TypedValue
import android.view.View.OnClickListener
import android.view.View.OnLongClickListener
import android.view.animation.Animation
import android.widget.TableLayout
import android.widget.TableRow
import kotlin.jvm.internal.Ref
import com.example.stockprolite.Json_to_Kotlin.SalesHistItem
import com.example.stockprolite.ReportOppCost.SalesHistoryActivity
import com.example.stockprolite.Json_to_Kotlin.MovementItem
import com.example.stockprolite.ReportOppCost.MovementsReportActivity

/**
 * Acts only as a namespace: every type declared directly in App is a nested class, not an inner
 * one, so it is built without an App instance, as in App.Company.Store(). The color fields and
 * isPosApp are instance properties, so reading them needs an App().
 */
class App {
    /**
     * Plain mutable holder with default values. Store, User, Admin and Vendor are nested only for
     * naming, so none of them holds a reference to an enclosing Company, Store or Admin; ids such
     * as company_id link them instead.
     */
    class Company{
        var id: Int = 0
        var name: String = ""
        var type: String = ""
        var code: String = ""
        class Store{
            var company_id: Int = 0
            var id: Int = 0
            var type: String = ""
            var min_stock: Int = 0
            /**
             * userEmail and userPass are nullable even though they start as empty strings, so
             * readers must handle a null assigned from outside.
             */
            class User{
                var storeID: Int = 0
                var userID: Int = 0
                var userEmail: String? = ""
                var userPass: String? = ""
                var userType: Int = 0
            }
            class Admin {
                var companyID = 0
                var email = ""
                var id = 0
                var storeID = 0
                var contact = ""
                var name = ""
                var userType = 0


                /**
                 * Row model for VendorAdapter. Email and contact fill the two text lines, and
                 * imgLoc is handed to Glide when it is not empty. id, storeID, email, password,
                 * name, contact and imgLoc are copied into the extras for VendorDataActivity.
                 * userType starts at 1, where Admin starts at 0.
                 */
                class Vendor{
                    var companyID: Int = 0
                    var storeID = 0
                    var id : Int = 0
                    var lang : Int = 0
                    var email : String = ""
                    var password: String = ""
                    var contact: String = ""
                    var name: String= ""
                    var userType = 1
                    var imgLoc = ""
                }
            }
        }
    }
    /**
     * Stock item shared by the stock, movement, alert and sales adapters. In the sales flow, qty
     * is the stock count and is changed in place as units move in and out of the cart, while
     * cartQty counts this item's units in the cart. The same object can sit in the inventory list
     * and in both cart lists at once.
     */
    class Item {
        var arrayListIndexPosition = -1
        var id = 0
        var qty = 0
        /**
         * Builds a throwaway Store only to read its id, which starts at 0, so every new Item
         * starts with storeID 0.
         */
        var storeID = Company.Store().id
        var sell = 0f
        var cost = 0f

        var barcode = ""
        var desc = ""
        var bitmap: Bitmap? = null
        var cat= ""
        var supplier = ""
        var mvtQty = 0
        var img = ""
        var cartQty = 0
        /**
         * The two VAT fields are separate: openUpdateItemActivity reads only hasVat_int, sending
         * true when it equals 1, and does not read hasVat.
         */
        var hasVat = false
        var hasVat_int = 0
        /**
         * In onSalesClick, type 0 is counted stock that cannot be added to the cart at qty 0; any
         * other value skips that stock check. Type 1 shows "~" in place of a count in the stock
         * and sales lists.
         */
        var type = 0

        class Supplier{
            var storeID = 0
            var supplierID: Int = 0
            var supplierName: String = ""
            var supplierCategory: String = ""
            var supplierAddress: String = ""
            var supplierCountry: String = ""
            var supplierEmail: String = ""
            var supplierContact: String = ""
        }

    }

    //******************Colors for all the app ************************
    var CLR_PRIMARY = 0x1976D2
    /**
     * These colors are written as 24-bit RGB with no alpha byte, so each one, read as an Android
     * ARGB int, has alpha 0 and is fully transparent.
     */
    var TXT_CLR_PRIMARY = 0xfafafa

    var CLR_SECONDARY = 0x90caf9
    var TXT_CLR_SECONDARY = 0x212121

    var CLR_PRIMARY_DARK = 0x1565C0
    var TXT_CLR_PRIMARY_DARK = 0xffffff

    var CLR_BAR_LOW_STOCK = 0xeeff41
    var CLR_BAR_GOOD_STOCK = 0xb2ff59
    var CLR_BAR_OVER_STOCK = 0xe53935
    var CLR_BAR_STOCK_OUT = 0xff6f00
    var CLR_WHITE = 0xFFFFFF
    var CLR_LIGHT_GREY = 0xEEEEEE
    var CLR_DARK_GREY = 0x757575

    //================================SETTINGS APP ================================
    val isPosApp: Boolean = BuildConfig.pos_app

    //=============================Server constants=========================================
    //This class will hold all your server related constants including the urls, image folders and all that
    //TODO change the constants here according to your server situation


    class ServerConstants{
        // The server is a setting: system property stockpro.server, by default a server on this machine
        val SERVER = System.getProperty("stockpro.server", "http://127.0.0.1:8080")
        /**
         * These are instance properties, so every ServerConstants() reads stockpro.server again
         * and builds all URLs from it. With the property unset, ROOT_URL is the default server
         * followed by /api/stockPropos-API/v1, and each endpoint below appends its own path to
         * ROOT_URL.
         */
        val ROOT_URL = "$SERVER/api/stockPropos-API/v1"
        /**
         * Uploaded images live under the API root next to v1, not under ROOT_URL.
         */
        val URL_ROOT_IMG_STORAGE = "$SERVER/api/stockPropos-API/uploaded"

        //files
        val URL_SETUP = "$ROOT_URL" + "/utilities/setup.php"

        //Users
        val URL_USER_LOGIN = "$ROOT_URL" + "/user/userLogin.php"
        val URL_DELETE_USER = "$ROOT_URL" + "/user/userDelete.php"
        val URL_REGISTER_USER = "$ROOT_URL" + "/user/userRegister.php"
        val URL_UPDATE_USER = "$ROOT_URL" + "/user/userUpdate.php"
        val URL_GET_VENDORS = "$ROOT_URL" + "/user/userGetAllByType.php"
        val URL_GET_USERS = "$ROOT_URL" + "/user/userGetAll.php"

        //STOCK
        val URL_GET_ITEMS = "$ROOT_URL" + "/stock/itemGetAll.php"
        val URL_GET_ITEMS_BELOW = "$ROOT_URL" + "/stock/itemGetAllBelow.php"
        val URL_GET_HAS_LOW_STOCK = "$ROOT_URL" + "/stock/hasLowStock.php"
        val URL_DELETE_ITEM = "$ROOT_URL" + "/stock/itemDelete.php"
        val URL_REGISTER_ITEM = "$ROOT_URL" + "/stock/itemRegister.php"
        val URL_UPDATE_ITEM = "$ROOT_URL" + "/stock/itemUpdate.php"
        val URL_GET_CATEGORIES_N_SUPPLIERS = "$ROOT_URL" + "/stock/getCategoriesAndSuppliers.php"

        //SALES
        val URL_CANCEL_SALE = "$ROOT_URL" + "/sale/cancelSale.php"
        val URL_GET_SALE = "$ROOT_URL" + "/sale/soldGetAll.php"
        val URL_MAKE_SALE = "$ROOT_URL" + "/sale/makeSale.php"

        //SUBSCRIPTION
        val URL_SUBSCRIBE = "$ROOT_URL" + "/subscription/subscribe.php"
        val URL_GET_SUBSCRIPTION_DATA = "$ROOT_URL" + "/subscription/subGetData.php"
        val URL_GET_SUBSCRIPTION_HIST = "$ROOT_URL" + "/subscription/subGetAll.php"
        val URL_SUBSCRIPTION_IS_VALID = "$ROOT_URL" + "/subscription/isValid.php"

        //SUPPLIERS
        val URL_GET_SUPPLIERS = "$ROOT_URL" + "/supplier/supplierGetAll.php"
        val URL_DELETE_SUPPLIER = "$ROOT_URL" + "/supplier/supplierDelete.php"
        val URL_REGISTER_SUPPLIER = "$ROOT_URL" + "/supplier/supplierRegister.php"
        val URL_UPDATE_SUPPLIER = "$ROOT_URL" + "/supplier/supplierUpdate.php"

        //ITEM_MOVEMENT
        val URL_MAKE_MOVEMENT = "$ROOT_URL" + "/stock_mvt/makeItemMovement.php"


        //REPORTS
        val URL_GET_MOVEMENTS = "$ROOT_URL" + "/reports/getMovementsInDate.php"
        val URL_GET_ITEMS_MOVED = "$ROOT_URL" + "/reports/getItemsMoved.php"
        val URL_GET_DAILY_SALES = "$ROOT_URL" + "/reports/dailySales1.php"
        val URL_GET_VENDOR_SALES = "$ROOT_URL" + "/reports/vendorSales.php"
        val URL_GET_SALES_HIST = "$ROOT_URL" + "/reports/salesHist.php"

        //SETTINGS
        val URL_CHANGE_PASS = "$ROOT_URL" + "/settings/userChangePass.php"
        val URL_COMPANY_AND_STORE_DATA = "$ROOT_URL" + "/settings/companyChangeData_storeAddres.php"
        val URL_PREFERENCES = "$ROOT_URL" + "/settings/storePreferences.php"

        //IMAGE UPLOADS
        var URL_UPLOAD_STOCKITEM_IMG = "$ROOT_URL" + "/stock/image_upload_android.php"
        /**
         * The upload and image-removal URLs are vars, so a holder of a ServerConstants instance
         * can reassign them; the other endpoints are fixed once the instance is built.
         */
        var URL_UPLOAD_USER_IMG = "$ROOT_URL" + "/user/image_upload_android.php"
        var URL_UPLOAD_WAREHOUSEITEM_IMG =" $ROOT_URL" + "/wh_stock/image_upload.php"

        var URL_UPLOAD_CMP_LOGO_IMG = "$ROOT_URL" + "/utilities/image_upload_cmp.php"
        var URL_REMOVE_IMG = "$ROOT_URL" + "/utilities/image_remove.php"

    }

    class StockClass{

    }

    class SalesClass{

    }

    class ReportClass{
        class StockMovementData

    }
    class Utilities {
        /**
         * Wraps one non-cancelable AlertDialog per start call. Call startLoading or
         * startLoadingBar before stopLoading. A second start replaces dialog with a new one, and
         * stopLoading then dismisses only the latest.
         */
        class LoadingDialog(val activity: Activity) {
            private lateinit var dialog: AlertDialog
            var loadingStarted = false

            /**
             * Shows msg in the loading layout when InternetChecker reports a network. Otherwise it
             * shows the no_internet toast and creates no dialog, leaving loadingStarted as it was.
             */
            fun startLoading(msg: String) {
                val net = InternetChecker(activity.baseContext)
                if (net.isOnline()) {
                    /** Set View*/
                    val inflater = activity.layoutInflater
                    val builderView: View = inflater.inflate(R.layout.loading_dailog, null)
                    builderView.findViewById<TextView>(R.id.tv_loading).setText(msg)
                    /** Set Builder*/
                    val builder = AlertDialog.Builder(activity)
                    builder.setView(builderView)
                    // Back presses and outside taps cannot close it, so the dialog stays until
                    // stopLoading dismisses it.
                    builder.setCancelable(false)
                    dialog = builder.create()
                    // A transparent window background lets only the inflated layout show, without
                    // the dialog's default frame.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()
                    loadingStarted = true
                } else Toast.makeText(
                    activity.baseContext,
                    activity.resources.getString(R.string.no_internet),
                    Toast.LENGTH_SHORT
                ).show()
            }

            /**
             * Same flow as startLoading, but with the bar layout and no message text.
             */
            fun startLoadingBar() {
                val net = InternetChecker(activity.baseContext)
                if (net.isOnline()) {
                    /** Set View*/
                    val inflater = activity.layoutInflater
                    val builderView: View = inflater.inflate(R.layout.loading_dailog_bar, null)
                    /** Set Builder*/
                    val builder = AlertDialog.Builder(activity)
                    builder.setView(builderView)
                    builder.setCancelable(false)
                    dialog = builder.create()
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()
                    loadingStarted = true
                } else
                    Toast.makeText(activity.baseContext, activity.resources.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            }

            fun stopLoading() {
                // dialog is lateinit and is set only by a successful start, so without this flag a
                // dismiss before any dialog was shown would throw
                // UninitializedPropertyAccessException. The flag is never cleared, so later calls
                // dismiss the last dialog again.
                if (loadingStarted) {
                    dialog.dismiss()
                }
            }

        }

        /**
         * Answers whether the device has an active network, using ConnectivityManager; the Context
         * must be able to return that system service.
         */
        class InternetChecker(var context: Context) {
            /**
             * On API 23 and above, the result is true when the active network has capabilities,
             * and otherwise a no_internet toast is shown. Below API 21 it returns true without
             * checking. On API 21 and 22 neither inner branch returns, so the method reaches
             * false.
             */
            fun isOnline(): Boolean {
                val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) // L:= 21 >>>> LOLLIPOP
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val netCap =
                            connMgr.getNetworkCapabilities(connMgr.activeNetwork)
                        // A non-null NetworkCapabilities only shows that an active network exists;
                        // no capability, such as validated internet access, is tested.
                        if (netCap != null) {
                            return true
                        } else {
                            Toast.makeText(
                                context,
                                context.resources.getString(R.string.no_internet),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    return true
                }
                return false
            }
        }

        /**
         * Holders for the options chosen on the movement, revenue and vendor-sales filters; every
         * option is an int starting at 0.
         */
        class MvtFilterVariables {
            var mvtType = 0
            var mvtOperatorType = 0
            var mvtTimeInterval = 0
        }

        class RevFilterVariables {
            var revDataType = 0
            var revTimeInterval = 0
        }

        class VendorSalesVariables {
            var vsVendorSelected = 0
            var vsTimeInterval = 0
        }

        /**
         * These methods only build Intents; the caller starts them. context is stored, but none of
         * the three methods reads it.
         */
        class UsefulIntents(val context: Context?) {

            /**
             * setPackage limits the share to that single package, so starting this Intent throws
             * ActivityNotFoundException when that app is not installed.
             */
            fun shareViaWhatsApp(msg: String): Intent {
                val intent = Intent(Intent.ACTION_SEND);
                intent.apply {
                    type = "text/plain";
                    putExtra(Intent.EXTRA_TEXT, msg);
                    setPackage("com.whatsapp");
                }
                return intent
            }

            fun openLink(url: String): Intent {
                return Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }

            /**
             * ACTION_DIAL opens the dialer with the number filled in and places no call, so no
             * call permission is needed; num is appended after "tel:" exactly as given.
             */
            fun makeCall(num: String): Intent {
                return Intent().apply {
                    action = Intent.ACTION_DIAL
                    data = Uri.parse("tel:$num")
                }
            }
        }

        /**
         * Picker values held as zero-padded strings: days 01 to 31 and months 01 to 12.
         * monthsString lines up with months by index, so months[i] and monthsString[i] refer to
         * the same month. intervalStrings holds the three interval choices.
         */
        class NumberPickerVariables {
            var days = arrayOf(
                "01",
                "02",
                "03",
                "04",
                "05",
                "06",
                "07",
                "08",
                "09",
                "10",
                "11",
                "12",
                "13",
                "14",
                "15",
                "16",
                "17",
                "18",
                "19",
                "20",
                "21",
                "22",
                "23",
                "24",
                "25",
                "26",
                "27",
                "28",
                "29",
                "30",
                "31"
            )
            var months = arrayOf(
                "01",
                "02",
                "03",
                "04",
                "05",
                "06",
                "07",
                "08",
                "09",
                "10",
                "11",
                "12"
            )
            var monthsString = arrayOf(
                "Janeiro",
                "Fevreiro",
                "Marco",
                "Abril",
                "May",
                "Junho",
                "Julho",
                "Agosto",
                "Setembro",
                "Octobro",
                "Novembro",
                "Dezembro"
            )
            var intervalStrings = arrayOf(
                "Data", "Mes", "Ano"
            )
        }

        class Delayer {
            companion object {
                /**
                 * Runs process on the main thread after period milliseconds, whatever thread calls
                 * it. The Handler is not returned, so the posted call cannot be removed once made.
                 */
                fun delay(period: Long, process: () -> Unit) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        process()
                    }, period)
                }
            }
        }

        /**
         * Always compresses as JPEG at quality 50, then Base64-encodes the bytes. Base64.DEFAULT
         * wraps its output into lines, so the returned string contains newlines.
         */
        fun getStringImage(bmp: Bitmap): String {
            val baos = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos)
            val imageBytes = baos.toByteArray()
            return Base64.encodeToString(imageBytes, Base64.DEFAULT)
        }

        /**
         * Picks the extension from the bitmap's in-memory pixel config, not from any file: RGB_565
         * gives jpg, ARGB_8888 gives png, and any other config, or a null one, gives unknown.
         */
        fun getBitmapFileExtension(bitmap: Bitmap): String = when (bitmap.config) {
            Bitmap.Config.RGB_565 -> "jpg"
            Bitmap.Config.ARGB_8888 -> "png"
            else -> {
                "unknown"
            }
        }

        /**
         * Formats the current time in the default time zone as year-month-day, a space, then the
         * 24-hour hour and the minute joined by a hyphen rather than a colon.
         */
        fun dateTimeSales(): String {
            val currentDateTime = Date()
            val df = SimpleDateFormat("yyyy-MM-dd HH-mm")
            return df.format(currentDateTime)
        }
    }

    class Subscription {
        /**
         * Describes one subscription package for the carousel: display name, price text,
         * description, three drawable ids, and the one-letter code passed on when the package is
         * chosen. An empty instance from the no-argument constructor is enough to call
         * getPackageList.
         */
        class SubPackage {
            var name = ""
            var priceTag = ""
            var description = ""
            var pkgLetter = ""
            /**
             * Each SubPackage builds its own default price list, and getPackageList reads the
             * prices of the instance it is called on.
             */
            var prices = Constants.StockProDefSettings()
            var img = 0
            var imgPager = 0
            var vpImg = 0

            constructor()
            constructor(
                name: String,
                priceTag: String,
                description: String,
                img: Int,
                imgPager: Int,
                vpImg: Int,
                pkgLetter: String
            ) {
                this.name = name
                this.priceTag = priceTag
                this.description = description
                this.img = img
                this.imgPager = imgPager
                this.vpImg = vpImg
                this.pkgLetter = pkgLetter

            }

            /**
             * Builds the four packages in the order Mobile, Basic, Plus, Enterprise from string
             * resources and this instance's prices. Their codes M, B, P and E match the package
             * letters in StockProDefSettings.
             */
            fun getPackageList(context: Context): List<SubPackage> {
                val pkgList: MutableList<SubPackage> = mutableListOf()
                val Mobile = context.resources.getString(R.string.Mobile)
                val Basic = context.resources.getString(R.string.Basic)
                val Plus = context.resources.getString(R.string.Plus)
                val Enterprise = context.resources.getString(R.string.Enterprise)

                val mobilePkgDesc = context.resources.getString(R.string.mobile_Pkg_Desc)
                val basicPkgDesc = context.resources.getString(R.string.basic_Pkg_Desc)
                val plusPkgDesc = context.resources.getString(R.string.plus_Pkg_Desc)
                val entPkgDesc = context.resources.getString(R.string.ent_Pkg_Desc)

                val Mt_per_m = context.resources.getString(R.string.Mt_per_m)
                // priceTag joins the float price and the per-month unit. With the default
                // amount_mobile of 870f it reads "870.0", a space, then the Mt_per_m string,
                // because Float.toString keeps the .0.
                val mobilePackage = SubPackage(
                    Mobile,
                    "${prices.amount_mobile} $Mt_per_m",
                    mobilePkgDesc,
                    R.drawable.sub_icon_mobile,
                    R.drawable.pgr_0,
                    R.drawable.vp_icon_mobile,
                    "M"
                )
                val BasicPackage = SubPackage(
                    Basic,
                    "${prices.amount_basic} $Mt_per_m",
                    description = basicPkgDesc,
                    R.drawable.sub_icon_basic, R.drawable.pgr_1, R.drawable.vp_stkmng,
                    "B"
                )

                val PlusPackage = SubPackage(
                    Plus,
                    "${prices.amount_plus} $Mt_per_m",
                    description = plusPkgDesc,
                    R.drawable.sub_icon_plus, R.drawable.pgr_2, R.drawable.vp_svm,
                    "P"
                )

                val EnterprisePackage = SubPackage(
                    Enterprise, "${prices.amount_enterprise} $Mt_per_m",
                    entPkgDesc,
                    R.drawable.sub_icon_ent, R.drawable.pgr_3, R.drawable.vp_icon_ent,
                    "E"
                )
                pkgList.add(mobilePackage)
                pkgList.add(BasicPackage)
                pkgList.add(PlusPackage)
                pkgList.add(EnterprisePackage)
                return pkgList
            }

            /**
             * Horizontal LinearLayoutManager that shrinks items by their distance from the middle
             * as the list scrolls. Scales are set only inside scrollHorizontallyBy, so children
             * keep their layout scale until the first horizontal scroll.
             */
            class CenterZoomLayoutManager : LinearLayoutManager {
                /**
                 * mShrinkAmount is the largest fraction an item shrinks by. mShrinkDistance is the
                 * fraction of half the width over which that shrinking happens.
                 */
                private val mShrinkAmount = 0.15f
                private val mShrinkDistance = 0.9f

                constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
                    context,
                    orientation,
                    reverseLayout
                )

                // Scales children down the farther they are from the horizontal center
                override fun scrollHorizontallyBy(
                    dx: Int,
                    recycler: RecyclerView.Recycler,
                    state: RecyclerView.State
                ): Int {
                    // In a vertical layout this returns 0, reporting no horizontal scroll at all.
                    if (orientation == HORIZONTAL) {
                        // Scrolls first, so the scales are worked out from the children's new
                        // positions.
                        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
                        val midPoint = width / 2f
                        val d1 = mShrinkDistance * midPoint
                        val s1 = 1f - mShrinkAmount
                        for (i in 0 until childCount) {
                            val child = getChildAt(i)
                            val childMidPoint = (getDecoratedRight(child!!)
                                    + getDecoratedLeft(child)) / 2f
                            val d = min(d1, Math.abs(midPoint - childMidPoint))
                            // Scale falls linearly from 1 at the centre to 1 - mShrinkAmount
                            // (0.85) at d1 and stays there beyond it. With width 1000, midPoint is
                            // 500 and d1 is 450, so a child centred at 275 has d 225 and scale
                            // 0.925.
                            val scale = 1f + (s1 - 1f) * d / d1
                            child.scaleX = scale
                            // Height is scaled 0.05 less than width, so the centred child is 1.0
                            // wide by 0.95 tall, and a child at d1 or beyond is 0.85 by 0.80.
                            child.scaleY = scale - .05f
                        }
                        return scrolled
                    } else return 0
                }
            }
        }


        /**
         * Shows the packages as cards and reports the choice back to SubscriptionActivity_redo
         * through its pkgSelected field and its layout methods; subPackageList is the list bound
         * by position.
         */
        class SubPackageRecycleAdapter_redo(customSubPackage : List<SubPackage>, private val inflater: LayoutInflater, private val activity: SubscriptionActivity_redo):
            RecyclerView.Adapter<SubPackageRecycleAdapter_redo.ViewHolder>(){

            var subPackageList: List<SubPackage> = customSubPackage

            inner class ViewHolder(subView: View): RecyclerView.ViewHolder(subView){
                val subImg : ImageView = subView.findViewById(R.id.sub_img_imgv)
                val subPrice : TextView = subView.findViewById(R.id.sub_price_txt)
                val subName : TextView = subView.findViewById(R.id.sub_name_txt)
                val subPagerImg : ImageView = subView.findViewById(R.id.sub_pgr_img)
                val pkgInfoImgBtn: ImageButton = subView.findViewById(R.id.sub_pkg_info_imgBtn)
                val selectPkgBtn : Button = subView.findViewById(R.id.sub_select_pkg_btn)

                init{
                    subView.setOnClickListener{

                    }

                    // pkgSelected is set before the activity clears its views and adds the payment
                    // layout, so the package code is already in place when the new layout is
                    // added. adapterPosition is read at click time, so it follows the holder's
                    // current position.
                    selectPkgBtn.setOnClickListener{
                        val zoomEffect = AnimationUtils.loadAnimation(subView.context, R.anim.button_zoom_effect_light)
                        selectPkgBtn.startAnimation(zoomEffect)
                        activity.pkgSelected = subPackageList[adapterPosition].pkgLetter
                        activity.removeAllViews()
                        activity.addPaymentSelectionLayout()
                    }

                    pkgInfoImgBtn.setOnClickListener{
                        val zoomEffect = AnimationUtils.loadAnimation(subView.context, R.anim.button_zoom_effect_light)
                        pkgInfoImgBtn.startAnimation(zoomEffect)
                        // Opens the info dialog for this card's current adapter position.
                        pkgInfoDialog(adapterPosition)
                    }
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ViewHolder {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.custom_subscription_package, parent, false)

                return ViewHolder(v)
            }

            override fun getItemCount(): Int {
                return subPackageList.size
            }

            /**
             * Binds only the image, price text, name and pager image; the large image and
             * description are read when the info button opens the dialog.
             */
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {

                holder.subImg.setImageResource(subPackageList[position].img)
                holder.subPrice.text = subPackageList[position].priceTag
                holder.subName.text = subPackageList[position].name
                holder.subPagerImg.setImageResource(subPackageList[position].imgPager)
            }

            /**
             * Builds a fresh dialog on each call from the package at selectedPkgInt, titled with
             * the Package string, a comma and the package name. setCancelable(false) makes Ok,
             * whose action is empty, the only way to close it.
             */
            fun pkgInfoDialog(selectedPkgInt:Int){
                val inflate_view = inflater.inflate(R.layout.modal_pkg_info, null)

                inflate_view.findViewById<ImageView>(R.id.sub_vp_img).setImageResource(subPackageList[selectedPkgInt].vpImg)
                inflate_view.findViewById<TextView>(R.id.sub_vp_desc).text = subPackageList[selectedPkgInt].description

                val alertDialog = AlertDialog.Builder(inflate_view.context)
                alertDialog.setTitle(activity.resources.getString(R.string.Package)+", "+ subPackageList[selectedPkgInt].name)
                alertDialog.setView(inflate_view)
                alertDialog.setCancelable(false)
                alertDialog.setPositiveButton("Ok") { _, _ -> }
                val dialog = alertDialog.create()
                dialog.show()
            }
        }

        /**
         * Picks an activation key for a package. getKeyCode sets keyId, keyString and lockCode
         * together, so read them only after calling it. keyString is the tail of one stored key,
         * and lockCode records the package code, key index and puzzle that produced that tail.
         */
        class KeyCodes{
            var keyId:Int = 0
            val originalKkeys = arrayOf("","GG8D QT46 Z3DG HQGI", "QNOA KGM9 WBBA HDEL", "HF45 I1K5 YFRV II3E", "Z7RQ BAGK 8MPF 6OBH", "Q8BG P68X XJW5 Q9PC", "61AD YOBK GLJD QML6", "I5K8 NEC7 MU64 83P7", "F3YG GX83 V47V Y5TJ", "3AQB 3M8W OQXI GUEE", "WIWI OGPK VNHL 87FF", "M3PB 875B RTOW 4U9Z", "A4CO 1MFF QFG1 U1XF", "8WMD Q9U2 WXFR NCG9", "ZM7U WPRM DTPT RFZQ", "L9Q2 9ED4 3G3E 7OEM", "2MUW RLRM 6MMX JAIT", "X7RL DQUE ZPB1 3LZP", "IA62 58TC 7GNH YVPO", "UHEZ 3HR6 HX9U BDWX", "1F85 OOV4 8CII AI87", "83JK 2U6V P1E6 BZ53", "KR58 ZJP1 5Q3R CHMH", "H1X4 2W1M ZY3Q CZJJ", "F57P BAQQ FQ7Y R4F2", "BCNW 7247 YK5F U4TJ", "K9VX HUJW 3YM3 742F", "YG7U 9JQF EWGR MHHE", "NI94 VDGI C1RT K2MD", "TX1Y HHUW GZRP 71WY", "UL8Q 73IP 8828 6GEW", "TF2F MENR FJPQ W67E", "QZN9 91O2 GW5E N264", "FDZ1 Z2IA WEX4 NXFW", "G78M LA6C 3CBL OMZE", "EX63 JZGL CMDD M7C6", "644H KR16 K4EG L2BT", "ZDQL 94X8 NCIO LFCL", "O6HF 2GPR XM5E IKAX", "QZ8V R2PH Q175 KAJM", "95BG MZW7 XP9K UQTD", "XHL2 UV7T 7THI 9YT2", "GIPH 48EH DIGF 5HQE", "5LU9 J55U KHTR FF3F", "C18B V1GK IV2A Z7ZM", "ACQW UYG4 FEET AU1H", "ODAE W8L2 HYJC OIVN", "L4FA 136F I6X9 A5L2", "NBHL CU3R ZF41 ZAP8", "OIKO 2H37 TGXJ 4G7B", "T45E Q9E1 59XI DDGC", "966I BGQN TOUM 4KWE", "P1AC G6CT 43C4 CIFM", "IFIE O7GG R629 ARI8", "WCYW MPJB YOO9 3KLK", "G5TT EOT3 IF9D 1HU4", "V8LN XJVE TZJU JY3J", "FL28 FK2P NEJ2 Q3WN", "PBR5 9FOT RFVF JF48", "U9LV LFVX GVPO PD2U", "7FM7 CN7H Y19P G9LZ", "ZIII IMAN R1ZJ WJ4F", "JIIY HQQZ 9TCX 5I8K", "VDIC 8GPU DU8G LLNW", "TNZC MVMJ 4CZ1 HZX3", "ITMB FQNA 6M5O 8NO7", "DD8R 3BRA 53DE 1MC4", "TCDT U13D 6OPB 14CW", "4YQG LXG6 8C5T Q3NK", "A98K CZTP A8DP 22AY", "375D ERI2 Q5GD PLPW", "M1EG 1QNV AYQC T9AG", "LPD4 22MZ XWR5 58UJ", "QJUZ BY42 BUQB F3AZ", "QH7E TQNH UBTH UCLM", "46T7 PYEI BAJR ZOLZ", "M2W8 CXCE A9FP JVHP", "1ZIH GAM1 EVVD UEAY", "9JLH JBRO QH33 RAYH", "CACL BR46 P6QU M792", "FYQ6 CM8C YGT6 U7Y9", "8QMR H4KC 2DC2 8XI3", "UYMF YMJV FLIU ZBA8", "MED9 ANTX PRKG TCMT", "IVCL JYUO 5PFX 5KDR", "YTGC MMR8 9GHZ J2ER", "3BM1 BWYP 72GZ LOKK", "E1G5 ZILE 2OFY ZF8Y", "WU4L 6EDI E8OZ 5HHD", "72CK QYX4 5V5V 448K", "4XEX 2MZJ KWP2 HFE8", "DBQC ZZBA FMAF 3VZ7", "XUEI OEXY V7QH 28YT", "RM4B 35MB W2WJ BLBJ", "Q5LJ HTZ4 GR1N J68H", "INKO 7YBV D8ER RHQY", "8LFF 4174 U83T C41T", "941A 45PE 1O4X G84A", "L5LQ I8NT XG7M NPIV", "23C4 3EGM JOAQ AWRT", "Z923 YACE EO24 CGOL", "ZC3P EVK3 RW5A U6WR", "LOCN X9EJ NQND UVXJ", "CDGT UCID 9KDX AXBR", "OBF8 A8GQ 1T24 RNOD", "RORX 5K86 85UJ K9A1", "E9KU WWC1 5F35 9WCN", "DP3U IB37 KTC6 W95Q", "XRF1 DEYI JHF7 UYNT", "V5O6 DER5 6V4H EGA9", "IGUH KDKW YIE9 X3K6", "WTLF ZAL5 GM7P 9BK4", "AMFL 5CMF Z9TB CAFO", "YJRF M842 24G6 3PAT", "5IPO E55C FIPK Z5WI", "Q8KM EWKM 8FRZ LX2N", "GL89 M6WA E3NU ARIF", "4IWJ VQFV 7E1J 717D", "FNU1 C26T C8RT K1EV", "BC8M 8Z2M OUGK 61TR", "AFFG 7NLL 3O89 LLQ4", "ZEBQ AKA2 N13D XKWU", "QX9C G2OI 65BO EP5D", "XRGW LJ9M Y741 V243", "WRY4 1PHB XE7W JWZV", "3XK1 OQ8P YJ34 P4J6", "8M6E 1BKU 2G9H J1Y5", "CTAB 16KR 5Y79 JRVT", "88PE R9DO 9A3V WR4B", "UW48 4K5K Z6NN N7FY", "6GBN KJFE NVXL CO3F", "FF7Q BT2J OJ5G 92ZQ", "C3OW JN7A GIDI 19B6", "4LN3 LMKQ MBRV 178Y", "AWBK 1JJJ 16NT PQVG", "BVKQ QAV1 GO8Z W9KP", "RIGZ KQ5F R4ZU T2B3", "LVYF RFPG FYPI NAA7", "PI7D 6CKE 9HCQ J2UR", "JQZ3 U9JD 2D67 QA3P", "AB8L IJYI NDA4 4XDL", "6AHO 15HY KPWW MTRZ", "MKO6 38D5 9M1Y OTEM", "D952 I1YT YBL1 FZYR", "FRG1 W6Z1 R3EL DGYQ", "2NZ5 YMPI U5CL B8C6", "5L1Z COGW L2M2 NCCP", "DN91 7PXL DY71 J422", "7HQW GMCI OJE2 AYRP", "KC6P R83M AZH3 J4DT", "DHCG MBF1 WPB2 114I", "REUE 968V YWHX 3QMZ", "RMI3 4884 68HT LJ67", "Q3OB 2GFK W9H6 8F28", "9BDF IFZB 4G1K 98NO", "EHZU P52T PWK5 2XPK", "MD45 HHDJ PK95 VVTL", "M9JR N27P 89BU 5OHT", "9532 WATO KNVL G3VL", "C3WA Z9UT ZAWY EAPC", "NCMA QZ75 W8G9 TQKL", "62AU J7EK APCJ LCPZ", "OJCX 7PQN ZI4U QF9J", "KHG2 PN7F Q52C V3JX", "OAMJ ODM9 DN67 6K4K", "IIG3 TEHN 4DMZ D3AQ", "29WE BE29 R472 4P5G", "QF6X 56LV 7LRR Z5EZ", "78NA ROF9 LJ56 Z184", "XGNN PNX8 K2TN 2JLB", "4XKL JH3B 8YJ2 JXDB", "GIA5 M6TN 7AVQ 4K6P", "8N1P OJWY 94G6 XOYQ", "ZZH4 X56B RLL3 DHVW", "OVTG JUF9 TFZT 11L4", "D8NF NMAB 43UJ CW2U", "BDAZ O913 C11E XM2A", "6U52 N1DW 5GEJ MYMO", "2272 85AK JMMJ YFNF", "36HN TYUU AQ9T 6TDU", "G4NE XWVA RFRO EJEZ", "PIMC AJLP CGIN JAYP", "VYOQ LBJH 8BF5 NW6K", "TE9B 9FZV 3LPT 392F", "V7NA ECQG PIGZ 4RR4", "P1YQ 7FY3 3QLD 231M", "Z3L3 WDVD AMPE LT9E", "C1R9 II79 A6BI Y36X", "GUU5 2KYH QUF2 K791", "GD2H EK6T TYD3 VGT1", "PAVT BFYN R2B3 ECBZ", "94DK 76RQ 8X2W PM5X", "9ZYZ K87E VYLO GLUF", "AI6M TE4U K7D6 ITBK", "66BH Z15W FXAK M9F9", "PPMU IXQ3 OAAC VFL9", "3LFP B5NF 264H CGXY", "WY3H 1WWZ ERVG GEB9", "AEYN KF5M KV3F WKWM", "9I49 HYDC 76IU HD19", "F6Q9 6ZDO 3A7N JGHC")
            var keyString:String =""
            /**
             * SecureRandom is used through the Random type, so nextInt draws come from a
             * cryptographically strong source.
             */
            var rand: Random = SecureRandom()
            var lockCode:String = ""

            // Picks a random key (never the empty entry 0) and a puzzle that decides how much of the key's tail is kept
            fun getKeyCode(pkgLetter:String)
            {
                // nextInt(200) yields 0 to 199, and the loop redraws on 0, so keyId ends in 1 to
                // 199 and originalKkeys must have at least 200 entries.
                keyId = rand.nextInt(200)

                while(keyId==0){
                    keyId = rand.nextInt(200)

                }

                // puzzle is 0 to 3 and indexes both cutoffInt and the prefix chosen below.
                val puzzle = rand.nextInt(4)

                // The tail is measured from entry 1's length, not from the chosen key's, so every
                // key that can be drawn must be at least that long for substring to stay in range.
                val strKeyLen = originalKkeys[1].length

                val cutoffInt:IntArray = intArrayOf(4,9,14,9)

                // keyString keeps the last cutoffInt[puzzle] characters. For a 19-character key,
                // puzzle 2 keeps indices 5 to 18, which is 14 characters; puzzles 1 and 3 both
                // keep the last 9.
                keyString = originalKkeys[keyId].substring(strKeyLen-cutoffInt[puzzle], strKeyLen )

                // lockCode is a two-character prefix picked by puzzle, then pkgLetter, keyId in
                // decimal, then puzzle. With pkgLetter "B", keyId 42 and puzzle 1 it is "PRB421".
                // The single puzzle digit is always the last character.
                when(puzzle)
                {
                    0->lockCode= "G3"+pkgLetter+keyId+puzzle
                    1->lockCode= "PR"+pkgLetter+keyId+puzzle
                    2->lockCode= "0F"+pkgLetter+keyId+puzzle
                    3->lockCode= "AE"+pkgLetter+keyId+puzzle
                }
            }
        }
    }

    /** Interpolator logic for animating stuff in the UI */
    class AnimationClasses {

        /**
         * Damped-cosine easing: the output starts at 0, then overshoots and swings around 1. It
         * settles faster for a smaller amplitude and swings more often for a larger frequency.
         */
        class BounceInterpolator(var amplitude: Double, var frequency: Double) : Interpolator {
            /**
             * These defaults are always overwritten in init by the constructor values, so they
             * never take effect.
             */
            private var mAmplitude = 1.toDouble()
            private var mFrequency = 10.toDouble()

            init {
                mAmplitude = amplitude
                mFrequency = frequency
            }

            override fun getInterpolation(time: Float): Float {
                // Computes 1 - e^(-t/a)·cos(f·t). At t = 0 it is 0. With a = 0.2 and f = 20, as
                // the sales adapter uses, t = 1 gives 1 - 0.0067 × 0.408 ≈ 0.997.
                return (-1.0 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1).toFloat()
            }
        }
    }


    /** Important constants */
   class Constants {


       //using subscriptions that have start and endate
        val usingEndateSubscription : Boolean
            get() = usingDateEncryption

        /**
         * usingEndateSubscription has no storage of its own and reads this field on every access,
         * so changing this field changes both.
         */
        var usingDateEncryption = true

        var second = 1000
        var minute = 60 * second
        var hour = 60 * minute
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds, one day, which fits in an Int.
         */
        var checkRemaingSubDaysDelay = hour * 24

        //VAT of 16%
        val vatPercentage = 0.16F

        /**
         * Abrevs of the main documents
         */
        val docTypesAbrevs = arrayOf("VD", "CT", "QT", "FR", "F", "R")

        /**
         * Default shared preferences keys
         */
        class ForSharedPreferences {
            //for user training
            var userTraining = "USER_TRAINING"

            //for current training step that user is on
            var first_time_creatingAdminAccount = "1ST_TIME_CREATING_ADMIN_ACCOUNT"
            // Key names for the first-time flag of each training step, one key per step.
            var first_time_insertingStock = "1ST_TIME_INSERTING_STOCK"
            var first_time_makingSale = "1ST_TIME_MAKING_SALE"
            var first_time_viewingReport = "1ST_TIME_VIEWING_REPORT"
            var first_time_cancelingSale = "1ST_TIME_CANCELING_SALE"
            var first_time_moving_item = "1ST_TIME_MOVING_ITEM"

            //for user login
            var userLogin = "USER_LOGIN"
            var auto_login = "AUTO_LOGIN"

            var user_name = "USER_NAME"
            var user_pass = "USER_PASS"
        }


        /**
         * Builds the two-line text for each training step from string resources. Each method
         * returns a list whose element 0 is the top text and element 1 the bottom text.
         */
        class UserTutText(val context : Context) {

            /**
             * User training texts for inserting stock
             */
            fun getInsertStock_text() : ArrayList<String> {
                //array of top and bottom texts
                val topBottom = ArrayList<String>()

                //top text
                val usrTut_insertStock_topText =
                    context.resources.getString(R.string.welcome_to_stockpro)
                //bottom text
                val usrTut_insertStock_bottomText =
                    context.resources.getString(R.string.u_traing_1st_step)
                //jump tutorial text
                val usrSkipTutorial = context.resources.getString(R.string.u_traing_jump)

                topBottom.add(usrTut_insertStock_topText)
                // The skip hint is joined to the bottom text with no separator, so any spacing
                // must come from the resources themselves.
                topBottom.add(usrTut_insertStock_bottomText + usrSkipTutorial)
                return topBottom
            }






            /**
             * User training texts for making sale
             */
            fun getMakeSale_text(itemDesc: String) : ArrayList<String>{
                //array of top and bottom texts
                val topBottom = ArrayList<String>()

                //top text
                val usrTut_makeSale_topText =
                    context.resources.getString(R.string.u_traing_congrats) + " '" + itemDesc.trim() + "' " + context.resources.getString(
                        R.string.u_traing_was_reg_success
                    )
                //bottom text
                val usrTut_makeSale_bottomText =
                    context.resources.getString(R.string.u_traing_can_control_iten)

                // The item name is trimmed and quoted, with a space on each side. For itemDesc "
                // Rice ", the top text is the congrats string, then " 'Rice' ", then the
                // registered-success string.
                topBottom.add(usrTut_makeSale_topText)
                topBottom.add(usrTut_makeSale_bottomText)
                return topBottom
            }







            /**
             * User training texts for viewing report
             */
            fun getViewReport_text(amountFromSale: String) : ArrayList<String>{
                //array of top and bottom texts
                val topBottom = ArrayList<String>()

                //top text
                val usrTut_viewReport_topText =
                    context.resources.getString(R.string.u_traing_the_u_made_brought) + " '" + amountFromSale.trim() + "'."//this dot shouldnt have a space before
                //bottom text
                val usrTut_viewReport_bottomText =
                    context.resources.getString(R.string.u_traing_stock_deducted)

                // The amount is trimmed and quoted, and a full stop follows the closing quote
                // directly.
                topBottom.add(usrTut_viewReport_topText)
                topBottom.add(usrTut_viewReport_bottomText)
                return topBottom
            }




            /**
             * User training text for cancel sale
             */
            fun getCancelSale_text(): ArrayList<String>  {
                //array of top and bottom texts
                val topBottom = ArrayList<String>()
                //top text
                val usrTut_cancelSale_topText =
                    context.resources.getString(R.string.u_traing_can_cancel_sale)
                //bottom text
                val usrTut_cancelSale_bottomText =
                    context.resources.getString(R.string.u_traing_stock_will_be_restored)

                topBottom.add(usrTut_cancelSale_topText)
                topBottom.add(usrTut_cancelSale_bottomText)
                return topBottom
            }




            /**
             * User training text for viewing stock movement details
             */
            fun getStockMvt_text() : ArrayList<String> {
                //array of top and bottom texts
                val topBottom = ArrayList<String>()
                //top text
                val usrTut_stockMvt_topText =
                    context.resources.getString(R.string.u_traing_can_make_entry)
                //bottom text
                val usrTut_stockMvt_bottomText =
                    context.resources.getString(R.string.u_traing_entry_explanation)

                topBottom.add(usrTut_stockMvt_topText)
                topBottom.add(usrTut_stockMvt_bottomText)
                return topBottom
            }


        }















        /**
         * Default settings for StockPro
         */
        class StockProDefSettings {
            //days for free trial
            var days_freeTrial = 15

            //packages letter
            var mobilePkg = "M"
            /**
             * These letters match the codes getPackageList gives the four packages.
             */
            var basicPkg = "B"
            var plusPkg = "P"
            var enterprisePkg = "E"

            //StockPro price list
            var amount_mobile = 870f
            /**
             * Prices are floats and feed getPackageList's priceTag, where they print with a
             * decimal point; 1400f prints as 1400.0.
             */
            var amount_basic = 1400f
            var amount_plus = 2300f
            var amount_enterprise = 3200f

            //Major limits
            var android_cashiers_limit = 2

            //free trial
            var freeTrial_cashiers_limit = 1

            //basic
            var basic_cashiers_limit = 3

            //plus
            var plus_cashiers_limit = 5

            //enterprise
            var enterprise_cashiers_limit = 9
        }
   }

    //for products
    class StockAdapter(private val getContext: Context, customListItem: MutableList<Item>,
                       private var initData: InitData, val activity: StockMngActivity, var totalStockSum: Float
    ) :
        ArrayAdapter<Item?>(getContext, 0, customListItem) {
        /**
         * itemsList is the same list object the ArrayAdapter was built with. filter's clear and
         * add therefore change what the ListView shows, and any caller holding customListItem sees
         * the same changes.
         */
        var itemsList = customListItem

        /**
         * Snapshot taken at construction, from which filter restores. Items added to itemsList
         * later are gone after the next filter call unless they were also added here.
         */
        var tempItemsList = ArrayList(itemsList)
        /**
         * Reuses convertView and its tagged ViewHolder when given; otherwise it inflates
         * custom_stock_item. Listeners are set on every call and replace the earlier ones, so a
         * recycled row acts on the item now at its position.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val listLayout: View
            val holder: ViewHolder


            // Get the data item for this position
            val listItem = itemsList[position]
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                // getContext must be an Activity, or this cast throws ClassCastException.
                val inflateList = (getContext as Activity).layoutInflater //getLayout... of app
                listLayout = inflateList.inflate(R.layout.custom_stock_item, parent, false)

                holder = ViewHolder()

                holder.itemImage = listLayout.findViewById<View>(R.id.item_image) as ImageView?
                holder.itemTitle = listLayout.findViewById<View>(R.id.item_title) as TextView?
                holder.itemQty = listLayout.findViewById<View>(R.id.item_qty) as TextView?

                listLayout.tag = holder
            } else {
                listLayout = convertView
                holder = convertView.tag as ViewHolder
            }

            //load image - initial load
            try {
                // Glide loads only non-empty paths, showing a placeholder while loading. Any
                // exception is swallowed, and the ImageView keeps what it already shows.
                if (listItem.img.isNotEmpty()) {
                    holder.itemImage?.let {
                        Glide.with(getContext)
                            .load(listItem.img)
                            .centerCrop()
                            .placeholder(R.drawable.ic_baseline_image_24)
                            .into(
                                it
                            )
                    }
                }
            } catch (e: Exception) {
            }


            holder.itemTitle!!.text = listItem.desc
            var qtyToShow = listItem.qty.toString()
            // Comparing the string form is the same as type == 1; such items show "~" in place of
            // a count.
            if (listItem.type.toString() == "1"){
                qtyToShow = "~"
            }
            // Reads, for example, "Qty: 12", with the label taken from the Qty string resource.
            holder.itemQty!!.text = getContext.resources.getString(R.string.Qty) + ": " + qtyToShow

            //-------------------------------
            //edit btn
            val itemEditBtn = listLayout.findViewById<View>(R.id.item_edit_btn) as ImageButton
            //del btn
            val itemDelBtn = listLayout.findViewById<View>(R.id.item_del_btn) as ImageButton
            //item image
            val imageBtn = listLayout.findViewById<View>(R.id.item_image) as ImageView

            //on click listener - edit
            itemEditBtn.setOnClickListener {
                //button jigle anim
                val jigleAnim = AnimationUtils.loadAnimation(
                    activity,
                    R.anim.button_zoom_effect
                )
                itemEditBtn.startAnimation(jigleAnim)
                //open update item activity
                openUpdateItemActivity(listItem)
            }
            //on click listener - del
            itemDelBtn.setOnClickListener {
                //button jigle anim
                val jigleAnim = AnimationUtils.loadAnimation(
                    activity,
                    R.anim.button_zoom_effect
                )
                // Deletion goes through the activity's confirm popup, with itemsList[position],
                // the item under this row at bind time.
                itemDelBtn.startAnimation(jigleAnim)

                //delete confirm before delete
                activity.showDeleteItemPopup(itemsList[position])



            }
            //img onclick
            imageBtn.setOnClickListener {
            }

            return listLayout
        }

        //item data and update item data
        private fun openUpdateItemActivity(item: Item) {
            // Sends the item's fields and the store and user context from initData to
            // StockItemDataActivity as extras; passingData true marks that data is carried.
            val intent = Intent(getContext, StockItemDataActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("passingData", true)
            bundle.putInt("id", item.id)
            bundle.putString("barcode",item.barcode)
            bundle.putString("desc", item.desc)
            bundle.putString("cat", item.cat)
            bundle.putFloat("cost", item.cost)
            bundle.putFloat("sell", item.sell)
            bundle.putInt("qty", item.qty)
            bundle.putString("img", item.img)
            bundle.putString("supplier", item.supplier)
            bundle.putBoolean("hasVat", item.hasVat_int == 1)
            bundle.putInt("type", item.type)

            //carry others as initData all are carried by initData
            bundle.putInt("companyID", initData.company_id)
            bundle.putString("companyName", initData.company_name)
            bundle.putString("companyNuit", initData.company_nuit)
            bundle.putInt("storeID", initData.store_id)
            bundle.putString("storeAddress", initData.store_address)
            bundle.putInt("minStock", initData.min_stock)
            bundle.putInt("vendorMvt", initData.vnd_movement)
            bundle.putInt("userID", initData.user_id)
            bundle.putString("userEmail", initData.user_email)
            // The stored user password travels in the Intent extras together with the other
            // initData fields.
            bundle.putString("userPassword", initData.user_password)
            bundle.putInt("userType", initData.user_type)
            // totalStockSum is the value given to the adapter's constructor; it is not recomputed
            // from the list.
            bundle.putFloat("totalStockSum", totalStockSum)




            intent.putExtras(bundle)
            getContext.startActivity(intent)
        }

        // static class for list item
        private class ViewHolder {
            internal var itemImage: ImageView? = null
            internal var itemTitle: TextView? = null
            internal var itemQty: TextView? = null
        }

        //on text change filter algorithm
        fun filter(text: String?) {
            // text must not be null, since !! throws NullPointerException. Matching is a
            // case-insensitive substring test on desc in the default locale, and an empty query
            // restores the whole snapshot.
            var text = text!!
            text = text.lowercase(Locale.getDefault()) //lower text
            // Clearing first means the result holds only snapshot items, in snapshot order.
            itemsList.clear()
            if (text.isEmpty()) { //if search is empty
                itemsList.addAll(tempItemsList)
            } else {
                //loop through all items
                for (i in tempItemsList.indices) {
                    if (tempItemsList[i].desc.lowercase(Locale.getDefault()).contains(text)) {
                        itemsList.add(tempItemsList[i])
                    }
                }
            }
            //notify
            notifyDataSetChanged()
        }
    }


    //for Vendor
    class VendorAdapter(
        private val getContext: Context,
        private var customVendorList: MutableList<Company.Store.Admin.Vendor>, var storeID: Int,
        val activity: VendorMngActivity
    ) :
        ArrayAdapter<Company.Store.Admin.Vendor?>(getContext, 0, customVendorList) {
        /**
         * Same shared-list arrangement as StockAdapter: vendorList is the adapter's own backing
         * list, and tempItemsList is the snapshot filter restores from.
         */
        var vendorList = customVendorList

        var tempItemsList = ArrayList(vendorList)
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val listLayout: View
            val holder: ViewHolder


            // Get the data item for this position
            val vendorSelected = vendorList[position]
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                val inflateList = (getContext as Activity).layoutInflater //getLayout... of app
                // Reuses the stock item row layout, so email goes in the title view and contact in
                // the quantity view.
                listLayout = inflateList.inflate(R.layout.custom_stock_item, parent, false)

                holder = ViewHolder()

                holder.itemImage = listLayout.findViewById<View>(R.id.item_image) as ImageView?
                holder.itemTitle = listLayout.findViewById<View>(R.id.item_title) as TextView?
                holder.itemQty = listLayout.findViewById<View>(R.id.item_qty) as TextView?

                listLayout.tag = holder
            } else {
                listLayout = convertView
                holder = convertView.tag as ViewHolder
            }

            //load image - initial load
            try {
                if (vendorSelected.imgLoc.isNotEmpty()) {
                    holder.itemImage?.let {
                        Glide.with(getContext)
                            .load(vendorSelected.imgLoc)
                            .centerCrop()
                            .placeholder(R.drawable.ic_baseline_image_24)
                            .into(
                                it
                            )
                    }
                }
            } catch (e: Exception) {
                // Unlike the other adapters, this one prints a Glide failure to standard output
                // before dropping it.
                println("--- Error: ${e.message} ---")
            }


            holder.itemTitle!!.text = vendorSelected.email
            holder.itemQty!!.text = vendorSelected.contact

            //-------------------------------
            //edit btn
            val itemEditBtn = listLayout.findViewById<View>(R.id.item_edit_btn) as ImageButton
            //del btn
            val itemDelBtn = listLayout.findViewById<View>(R.id.item_del_btn) as ImageButton
            //item image
            val imageBtn = listLayout.findViewById<View>(R.id.item_image) as ImageView

            //on click listener - edit
            itemEditBtn.setOnClickListener {
                //button jigle anim
                val jigleAnim = AnimationUtils.loadAnimation(
                    activity,
                    R.anim.button_zoom_effect
                )
                itemEditBtn.startAnimation(jigleAnim)
                //open update vendor activity
                openUpdateVendorActivity(vendorSelected)
            }
            //on click listener - del
            itemDelBtn.setOnClickListener {
                //button jigle anim
                val jigleAnim = AnimationUtils.loadAnimation(
                    activity,
                    R.anim.button_zoom_effect
                )
                // Confirmation and deletion happen in showPop_delVendor; the adapter does not
                // change vendorList itself.
                itemDelBtn.startAnimation(jigleAnim)

                //delete confirm before delete
                activity.showPop_delVendor(vendorSelected)


            }
            //img onclick
            imageBtn.setOnClickListener {
            }

            return listLayout
        }

        //item data and update item data
        private fun openUpdateVendorActivity(vendor: Company.Store.Admin.Vendor) {

            //open vendor update data activity
            val intent = Intent(getContext, VendorDataActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("passingData", true)
            // companyID is always sent as 0, and vendor.id is sent under both userID and
            // vendor_id; the password is copied into the extras as well.
            bundle.putInt("companyID", 0)
            bundle.putInt("storeID", vendor.storeID)
            bundle.putInt("userID", vendor.id) //user_id
            bundle.putInt("vendor_id", vendor.id) //vendor_id
            bundle.putString("vendor_email", vendor.email)
            bundle.putString("vendor_password", vendor.password)
            bundle.putString("vendor_name", vendor.name)
            bundle.putString("vendor_contact", vendor.contact)
            bundle.putString("user_img_loc", vendor.imgLoc) //user_img_loc

            intent.putExtras(bundle)
            getContext.startActivity(intent)

        }

        // static class for list item
        private class ViewHolder {
            internal var itemImage: ImageView? = null
            internal var itemTitle: TextView? = null
            internal var itemQty: TextView? = null
        }

        //on text change filter algorithm
        fun filter(text: String?) {
            // Filters on email, not name, using the same case-insensitive substring rule as
            // StockAdapter.filter.
            var text = text!!
            text = text.lowercase(Locale.getDefault()) //lower text
            vendorList.clear()
            if (text.isEmpty()) { //if search is empty
                vendorList.addAll(tempItemsList)
            } else {
                //loop through all items
                for (i in tempItemsList.indices) {
                    if (tempItemsList[i].email.lowercase(Locale.getDefault()).contains(text)) {
                        vendorList.add(tempItemsList[i])
                    }
                }
            }
            //notify
            notifyDataSetChanged()
        }
    }




    /**
     * Lists stock items on the movements screen, each with a button that opens the activity's
     * add-to-movement dialog; storeID, userID and userType are stored but not read here.
     */
    class MovementsAdapter(private val getContext: Context,
                           private var customItemList: MutableList<Item>, var storeID: Int,
                           val activity: MovementsActivity, val userID: Int, val userType: String
    ) : ArrayAdapter<Item>(getContext, 0, customItemList) {

        /**
         * itemList backs the ListView, and tempItemList is the snapshot that filter restores from.
         */
        var itemList: MutableList<Item> = customItemList
        var tempItemList = ArrayList(itemList)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val listLayout: View
            val holder: ViewHolder

            if (convertView == null) {
                val inflateList = (getContext as Activity).layoutInflater
                listLayout = inflateList.inflate(R.layout.custom_mvt_item, parent, false)

                holder = ViewHolder()
                holder.mvtItemImage = listLayout.findViewById<View>(R.id.mvt_item_img) as ImageView
                holder.mvtItemTitle = listLayout.findViewById<View>(R.id.mvt_item_title) as TextView
                holder.mvtItemQty = listLayout.findViewById<View>(R.id.mvt_item_qty) as TextView

                listLayout.tag = holder
            } else {
                listLayout = convertView
                holder = convertView.tag as ViewHolder
            }

            val stockItemSelected = itemList[position]

            //Load item photo
            try {//if have image
                if (stockItemSelected.img.isNotEmpty()) {
                    holder.mvtItemImage?.let {
                        Glide.with(getContext)
                            .load(stockItemSelected.img)
                            .centerCrop()
                            .placeholder(R.drawable.ic_baseline_image_24)
                            .into(it)
                    }
                }
            } catch (e: Exception) {  //no image
            }


            holder.mvtItemTitle!!.text = stockItemSelected.desc
            // The Qtd label is a fixed string rather than a resource, and type 1 items show their
            // number here, not "~".
            val itemQty = "Qtd: ${stockItemSelected.qty}"
            holder.mvtItemQty!!.text = itemQty

            val btnAddItemToList = listLayout.findViewById<ImageButton>(R.id.mvt_make_btn)

            val imageBtn = listLayout.findViewById<ImageView>(R.id.mvt_item_img)

            btnAddItemToList.setOnClickListener{
                val jigleAnim = AnimationUtils.loadAnimation(activity, R.anim.button_zoom_effect)
                btnAddItemToList.startAnimation(jigleAnim)

                // position is the index in the current, possibly filtered, itemList, not in
                // tempItemList.
                activity.openMvtAddItemDialog(stockItemSelected,  position)
            }

            imageBtn.setOnClickListener{

            }

            return listLayout
        }

        /**
         * Search inventory items
         */
        fun filter(text: String?) {
            var text = text
            text = text!!.lowercase(Locale.getDefault())
            itemList.clear()
            if (text.isEmpty()) {
                itemList.addAll(tempItemList)
            } else {
                // 0..size - 1 is empty when the snapshot is empty, so nothing is added.
                for (i in 0..tempItemList.size - 1) {
                    if (tempItemList[i].desc.lowercase(Locale.getDefault())
                            .contains(text)
                    ) {
                        itemList.add(tempItemList[i])
                    }
                }
            }
            notifyDataSetChanged()
        }

        class ViewHolder {
            internal var mvtItemImage: ImageView? = null
            internal var mvtItemQty: TextView? = null
            internal var mvtItemTitle: TextView? = null
        }
    }

    //Sales Inventory Adapter
    class SalesInventoryAdapter(private val getContext: Context,
                                private val customListItem: MutableList<Item>,
                                private val storeID: Int, private var vendorID: Int,
                                val activity: Sales1Activity
    ): ArrayAdapter<Item>(getContext, 0, customListItem) {
        /**
         * The cash-paid field is looked up once from the activity at construction; confirmSale
         * reads it, and cleanUp empties it.
         */
        var gbl_txt_paid: TextView = activity.findViewById(R.id.paid_txt)

        //for vat
        var  vatPercentage: Float = Constants().vatPercentage

        /**
         * Cart state lives in the companion, so it is shared by every SalesInventoryAdapter and
         * persists across instances until cleanUp resets it.
         */
        companion object{
            //Total and itemsInList
            var totalPrice: Float = 0f
            var totalVat: Float = 0f
            /**
             * cartItems holds one reference per unit taken, so an item added three times appears
             * three times. Its size is the count shown in tv_items_in_list.
             */
            var cartItems: MutableList<Item> = ArrayList<Item>()
            /**
             * qtyCartItems holds one entry per distinct description, with the unit count in that
             * Item's cartQty. It is the list confirmSale prints and passes on to makeSale.
             */
            var qtyCartItems: ArrayList<Item> =
                ArrayList<Item>()
            var itemsTakenToCart_butCancelable: MutableList<Item> =
                ArrayList<Item>()

            /**
             * Set by setInitData. Of these three, only companyName is read here, as the receipt's
             * logo text.
             */
            var companyName = ""
            var companyNuit = ""
            var companyAddress = ""

            // Item click
            fun onSalesClick(listItemRef: Ref.ObjectRef<*>, adapter: SalesInventoryAdapter, totalTxtRef: Ref.ObjectRef<*>,
                             mainViewRef: Ref.ObjectRef<*>, tvItemsInListRef: Ref.ObjectRef<*>, view: View?) {
                // Each Ref.ObjectRef box is unwrapped by a cast, so it must hold the type read
                // here: an Item, a TextView for the total, a LinearLayout for the row, and a
                // TextView for the count.
                val listItem = listItemRef.element as Item
                val context = adapter.getContext
                // Counted stock (type 0) enters the cart only while qty is above 0; otherwise the
                // row jiggles and an out-of-stock toast names the item. Any other type is added
                // with no stock check, so its qty can go below 0.
                if (listItem.type == 0) {
                    if (listItem.qty > 0) {
                        adapter.addItem(listItem, totalTxtRef.element as TextView, mainViewRef.element as View)
                    } else {
                        val jigleAnim = AnimationUtils.loadAnimation(
                            adapter.activity, R.anim.jigle
                        )
                        (mainViewRef.element as LinearLayout).startAnimation(jigleAnim)

                        Toast.makeText(
                            context,
                            "'" + listItem.desc +"' " + context.resources.getString(
                                R.string.is_out_of_stock),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else adapter.addItem(listItem, totalTxtRef.element as TextView, mainViewRef.element as View)

                (tvItemsInListRef.element as TextView).text = cartItems.size.toString()
            }
        }

        /**
         * Writes to the companion, so the values are seen by every adapter instance and stay until
         * set again.
         */
        fun setInitData(cmpName: String, cmpNuit: String, storeAddress: String){
            companyName = cmpName
            companyNuit = cmpNuit
            companyAddress = storeAddress
        }

        var itemsList: MutableList<Item> = customListItem
        /**
         * Snapshot of the list at construction. It holds the same Item objects as itemsList, so
         * stock changes made by addItem show in both; reputStock and cleanUp work from it.
         */
        var tempItemsList = ArrayList(itemsList)

        /**
         * Besides binding the row, each call rebinds the activity-wide make-sale button and adds
         * another text watcher to the paid field.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val listLayout: View
            val holder: ViewHolder
            var zoomAnim = AnimationUtils.loadAnimation(activity, R.anim.button_bounce_effect)
            // Bounce easing for the make-sale button, with amplitude 0.2 and frequency 20.
            val mBounceInterpolator = AnimationClasses.BounceInterpolator(0.2, 20.0)
            zoomAnim.interpolator = mBounceInterpolator

            val listItem = itemsList[position]

            // On reused rows, totalTxt is a new unattached TextView. On new rows it is total_txt1
            // from a separately inflated content_sales layout. updateTotalPrice writes to it and
            // also passes the total to activity.updateDataDisplay.
            var totalTxt = TextView(getContext)

            //Copy sales layout
            if (convertView == null) {
                val inflateList = (getContext as Activity).layoutInflater
                listLayout = inflateList.inflate(R.layout.custom_sales_item1, parent, false)
                val salesLayout = inflateList.inflate(R.layout.content_sales, parent, false)

                holder = ViewHolder()
                holder.itemImage = listLayout.findViewById(R.id.invent_item_image)
                holder.itemTitle = listLayout.findViewById(R.id.invent_item_title)
                holder.itemQty = listLayout.findViewById(R.id.invent_item_qty)
                holder.itemPrice = listLayout.findViewById(R.id.invent_item_price)

                //Source: Sales Layout
                totalTxt = salesLayout.findViewById(R.id.total_txt1)
                listLayout.tag = holder

            } else {
                listLayout = convertView
                holder = convertView.tag as ViewHolder
            }

            //Load item photo
            try {//if have image
                if (listItem.img.isNotEmpty()) {
                    holder.itemImage?.let {
                        Glide.with(getContext)
                            .load(listItem.img)
                            .centerCrop()
                            .placeholder(R.drawable.ic_baseline_image_24)
                            .into(it)
                    }
                }
            } catch (e: Exception) {  //no image
            }
            holder.itemTitle!!.text = listItem.desc
            // The price shows the float with its decimal and a fixed Mt suffix, for example 25.5
            // Mt or 30.0 Mt.
            val price = "${listItem.sell} Mt"
            holder.itemPrice!!.text = price

            val tvItemsInList = activity.findViewById<View>(R.id.tv_items_in_list)

            var qtyToShow = "${listItem.qty}"
            if (listItem.type == 1) qtyToShow = "~" //continuous qty,  ~more
            holder.itemQty!!.text = qtyToShow
            // Tapping mainView adds one unit. Tapping minusItemLyt removes one unit, and a long
            // press on it removes the whole line.
            val mainView = listLayout.findViewById<LinearLayout>(R.id.invent_main_view)
            val minusItemLyt = listLayout.findViewById<LinearLayout>(R.id.invent_minus_item_lyt)

            //Item click
            mainView.setOnClickListener(inventoryItemClickListener(listItem, this, totalTxt, mainView, tvItemsInList))

            //Minus item click
            minusItemLyt.setOnClickListener {
                onMinusItemClick(this@SalesInventoryAdapter, listItem, totalTxt, tvItemsInList, it)
            }

            //Minus item long click
            minusItemLyt.setOnLongClickListener{
                onMinusItemLongClick(this@SalesInventoryAdapter, listItem, totalTxt, tvItemsInList, it)
            }

            //Make sales button click
            val makeSaleBtn1Ll =
                activity.findViewById<LinearLayout>(R.id.make_sale_btn1_ll)
            // The listener goes on a single activity view, so every getView call replaces it with
            // one bound to this adapter.
            makeSaleBtn1Ll.setOnClickListener {
                onMakeSaleClick(makeSaleBtn1Ll, zoomAnim, this@SalesInventoryAdapter, it)
            }

            //Cash received
            val txtPaid = activity.findViewById<View>(R.id.paid_txt)
            val txtChange = activity.findViewById<View>(R.id.change_txt1)

            val watcher: TextWatcher = textChangedWatcher(txtChange, txtPaid)
            (txtPaid as TextView).addTextChangedListener(watcher)

            return listLayout
        }

        /**
         * Wraps a value in a Ref.ObjectRef holder, the form the click listener and text watcher
         * constructors take.
         */
        private fun <T> ref(value: T): Ref.ObjectRef<T> {
            val objectRef = Ref.ObjectRef<T>()
            objectRef.element = value
            return objectRef
        }

        private fun inventoryItemClickListener(listItem: Item, adapter: SalesInventoryAdapter, totalTxt: TextView,
                                               mainView: LinearLayout, tvItemsInList: View): View.OnClickListener {
            // The listener receives the item, the adapter and the views already boxed;
            // onSalesClick in the companion takes the same boxes.
            return SalesInventoryClickListener(ref(listItem), adapter, ref(totalTxt), ref(mainView), ref(tvItemsInList))
        }

        private fun onMinusItemClick(adapter: SalesInventoryAdapter, listItem: Item, totalTxt: TextView,
                                     tvItemsInList: View, view: View) {
            adapter.subtractItem(listItem, totalTxt)
            (tvItemsInList as TextView).text = cartItems.size.toString()
        }

        private fun onMinusItemLongClick(adapter: SalesInventoryAdapter, listItem: Item, totalTxt: TextView,
                                         tvItemsInList: View, view: View): Boolean {
            adapter.removeItem(listItem , totalTxt)
            (tvItemsInList as TextView).text = cartItems.size.toString()

            // Returning true consumes the long press, so no ordinary click fires after it.
            return true
        }

        private fun onMakeSaleClick(makeSaleBtn1Ll: LinearLayout, zoomAnim: Animation, adapter: SalesInventoryAdapter, view: View) {
            try {
                // An empty cart only jiggles the button and shows a cart_empty toast. Any
                // exception while opening the confirmation shows fail_msg instead of propagating.
                if (cartItems.size != 0) {
                    makeSaleBtn1Ll.startAnimation(zoomAnim)
                    // confirmSale receives the per-line list, not the per-unit cartItems.
                    adapter.confirmSale(qtyCartItems)
                } else {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.cart_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                    val jigleAnim = AnimationUtils.loadAnimation(activity, R.anim.jigle)
                    makeSaleBtn1Ll.startAnimation(jigleAnim)
                }
            } catch (th: Exception) {
                Toast.makeText(context, context.resources.getString(R.string.fail_msg), Toast.LENGTH_SHORT)
                    .show()
            }
        }

        private fun textChangedWatcher(txtChange: View, txtPaid: View): TextWatcher {
            return SalesInventoryTextWatcher(ref(txtChange as TextView), ref(txtPaid as TextView))
        }

        /**
         * Items match by desc text, not by identity, so two stock items with the same description
         * share one cart line. Example: tapping item A (qty 10, sell 50) twice leaves cartQty 2,
         * cartItems [A, A], qtyCartItems [A], qty 8, and totalPrice up by 100.
         */
        private fun addItem(itemSelected: Item, totalTxt: TextView, view: View) {
            var itemFound = false
            for (itemInCart in qtyCartItems) {
                if (itemSelected.desc.equals(itemInCart.desc)) {
                    itemFound = true
                    // The cart line's cartQty rises while the selected item's qty falls; these are
                    // the same object unless two items share a description.
                    itemInCart.cartQty = itemInCart.cartQty + 1
                    cartItems.add(itemSelected)
                    itemSelected.qty = itemSelected.qty - 1
                    break
                }
            }

            // The first tap stores cartQty on the selected Item itself, so that Item becomes the
            // cart line.
            if (itemFound == false) {
                itemSelected.cartQty = 1
                qtyCartItems.add(itemSelected)
                cartItems.add(itemSelected)
                itemSelected.qty = itemSelected.qty - 1
            }
            // Redraws the rows so the lowered qty is shown.
            notifyDataSetChanged()
            updateTotalPrice(itemSelected.sell, totalTxt)
        }

        /**
         * Undoes one addItem: one unit leaves cartItems, the total drops by sell, and qty rises by
         * 1. The line is dropped when cartQty reaches 0. An item not in the cart changes nothing.
         */
        private fun subtractItem(itemSelected: Item, totalTxt: TextView) {
            for (itemInCart in qtyCartItems) {
                if (itemSelected.desc.equals(itemInCart.desc)) {
                    itemInCart.cartQty = itemInCart.cartQty - 1
                    // remove takes out only the first matching reference.
                    cartItems.remove(itemSelected)
                    updateTotalPrice(itemSelected.sell * -1, totalTxt)
                    itemSelected.qty = itemSelected.qty + 1
                    // Removing from qtyCartItems while iterating it is followed at once by break,
                    // so the iterator never advances after the change.
                    if (itemInCart.cartQty == 0)qtyCartItems.remove(itemInCart)

                    notifyDataSetChanged()
                    break
                }
            }
        }

        /**
         * Drops the whole cart line. With cartQty 3 and sell 50, the total falls by 150, qty rises
         * by 3, three references leave cartItems, and the line leaves qtyCartItems.
         */
        private fun removeItem(itemSelected: Item, totalTxt: TextView) {
            for (itemInCart in qtyCartItems) {
                if (itemSelected.desc.equals(itemInCart.desc)) {
                    // Reads the cart line's sell and cartQty before the loop below counts cartQty
                    // down to 0.
                    val toSubtract = itemInCart.sell * itemInCart.cartQty
                    itemSelected.qty = itemSelected.qty + itemInCart.cartQty
                    updateTotalPrice(toSubtract * -1, totalTxt)

                    while (itemInCart.cartQty != 0) {
                        cartItems.remove(itemSelected)
                        itemInCart.cartQty = itemInCart.cartQty - 1
                    }
                    qtyCartItems.remove(itemInCart)
                    notifyDataSetChanged()
                    // break right after the removal stops the for loop from advancing its iterator
                    // over the changed list.
                    break
                }
            }
        }

        /**
         * Keeps a running float sum of every add and subtract. The new total is written to
         * totalTxt and sent to activity.updateDataDisplay with 0 as the second value.
         */
        private fun updateTotalPrice(toAddorSubtract: Float, totalTxt: TextView) {
            totalPrice = totalPrice + toAddorSubtract
            totalTxt.text = totalPrice.toString()
            activity.updateDataDisplay(totalPrice, 0f)
        }


        /**
         * Shows the receipt preview. Sell hands the sale to activity.makeSale, Cancel restores
         * stock and empties the cart, and Back closes the dialog, leaving the cart as it is.
         */
        private fun confirmSale(list: ArrayList<Item>)
        {
            val inflater = activity.layoutInflater
            val inflateView = inflater.inflate(R.layout.modal_digital_receipt, null)
            val logo = inflateView.findViewById<TextView>(R.id.logo_txt)
            logo.text = companyName

            val receiptData = inflateView.findViewById<LinearLayout>(R.id.ll_receipt_data)
            // The receipt data section is hidden in this preview.
            receiptData.visibility = View.GONE

            val itemsTable = inflateView.findViewById<TableLayout>(R.id.items_table)
            // One row per cart line: qty, description, unit price and line total, for example 3,
            // Rice, 50.0, 150.0.
            for (item in list) {
                val row = item.cartQty.toString()
                    .let {
                        itemRow(it, item.desc,
                            item.sell.toString(), (item.cartQty * item.sell).toString())
                    }
                itemsTable.addView(row)
            }
            // An empty row separates the items from the totals.
            itemsTable.addView(itemRow("", "", "", ""))
            val total = context.resources.getString(R.string.Total)
            // In the totals rows, the label sits in the first column and the amount in the second,
            // the description column.
            itemsTable.addView(itemRow(total, totalPrice.toString(), "", ""))
            // A Change row is added only when the activity reports a non-empty change string.
            if (activity.getChange().isNotEmpty()) {
                val change = context.resources.getString(R.string.Change)
                itemsTable.addView(itemRow(change, activity.getChange(), "", ""))
            }

            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setView(inflateView)
            alertDialog.setCancelable(false)

            alertDialog.setPositiveButton(context.resources.getString(R.string.Sell)) { dialog, which ->
                val discount = 0f

                var paid: Float
                // paid is capped at the total: with totalPrice 300, an entry of 500 gives 300, an
                // entry of 200 gives 200, and an empty field gives 300. toFloat throws
                // NumberFormatException for text it cannot parse.
                if (gbl_txt_paid.text.isNotEmpty()) {
                    if (gbl_txt_paid.text.toString().toFloat() > totalPrice) {
                        paid = totalPrice
                    } else {
                        paid = gbl_txt_paid.text.toString().toFloat()
                    }
                } else {
                    paid = totalPrice
                }
                // VAT is 16% of the whole total, for example 48 on 300; discount, payment method,
                // client id and document type are all sent as 0.
                val vat = totalPrice * vatPercentage
                val paymethod = 0
                val clientid = 0
                val doctype = 0
                activity.makeSale(totalPrice, discount, paid, vat, paymethod, clientid, doctype, list)

            }
            // Cancel puts each line's cartQty back onto the snapshot items, shows 0 in the count,
            // and resets the cart through cleanUp.
            alertDialog.setNegativeButton(context.resources.getString(R.string.Cancel)) { dialog, which ->
                reputStock(list)
                val tvItemsInList = activity.findViewById<TextView>(R.id.tv_items_in_list)
                tvItemsInList.text = "0"
                cleanUp()
            }
            // Back has an empty action, so it only closes the dialog; the cart, total and stock
            // counts stay as they are.
            alertDialog.setNeutralButton(context.resources.getString(R.string.back), DialogInterface.OnClickListener { dialog, which ->

            })

            val dialog = alertDialog.create()
            dialog.show()

        }

        /**
         * Builds one receipt row of four TextViews in charcoal #242424; only the quantity cell is
         * padded.
         */
        private fun itemRow(qty: String, desc: String, price: String, total: String): TableRow {
            val txtQty = TextView(context)
            txtQty.text = qty
            val charcoal = "#242424"
            txtQty.setTextColor(Color.parseColor(charcoal))
            txtQty.setPadding(5, 1, 5, 1)

            val txtDesc = TextView(context)
            txtDesc.text = desc
            txtDesc.setTextColor(Color.parseColor(charcoal))

            val txtPrice = TextView(context)
            txtPrice.text = price
            txtPrice.setTextColor(Color.parseColor(charcoal))

            val txtTotal = TextView(context)
            txtTotal.text = total
            txtTotal.setTextColor(Color.parseColor(charcoal))

            val row = TableRow(context)

            row.addView(txtQty)
            row.addView(txtDesc)
            row.addView(txtPrice)
            row.addView(txtTotal)

            return row
        }

        fun cleanUp() {
            // This reloads the full list the adapter was built with (filter narrows customListItem
            // in place), then clears both cart lists and resets the total.
            activity.reLoadList(tempItemsList) // reload original list
            cartItems.clear()
            qtyCartItems.clear()
            totalPrice = 0f
            activity.updateDataDisplay(0f, 0f)
            // clear cash client paid entered for change

            gbl_txt_paid.text = ""
        }

        /**
         * Same case-insensitive substring search on desc as the other adapters; an empty query
         * restores the snapshot.
         */
        fun filter(text: String?) {
            var text = text
            text = text!!.lowercase(Locale.getDefault())
            itemsList.clear()
            if (text.length == 0) {
                itemsList.addAll(tempItemsList)
            } else {

                for (i in 0..<tempItemsList.size) {
                    val searchMe = tempItemsList.get(i).desc.lowercase(Locale.getDefault())
                    if (searchMe.contains(text)) {
                        itemsList.add(tempItemsList.get(i))
                    }

                }
            }

            notifyDataSetChanged()
        }

        /**
         * Stock goes back to the first item of the full list (not the one a search narrowed) whose
         * description matches each cart line, by that line's cartQty.
         */
        private fun reputStock(qtyCartItems: ArrayList<Item>): Boolean {
            // The parameter shadows the companion's qtyCartItems, so this loop reads the list
            // passed in, which confirmSale passes on from its own argument.
            for (cartItem in qtyCartItems) {
                for (i in tempItemsList.indices) {
                    if (cartItem.desc
                            .equals(tempItemsList.get(i).desc)) {
                        tempItemsList.get(i).qty = tempItemsList.get(i).qty + cartItem.cartQty
                        // break stops at the first matching description, so of several snapshot
                        // items sharing it, only the first gets the quantity back.
                        break
                    }
                }
            }
            notifyDataSetChanged()
            // Always returns true; the caller in confirmSale ignores the result.
            return true
        }

        class ViewHolder {
            internal var itemImage: ImageView? = null
            internal var itemTitle: TextView? = null
            internal var itemQty: TextView? = null
            internal var itemPrice: TextView? = null
        }
    }

    // Manage Sales History List
    class SalesHistAdapter(
        private val getContext: Context,
        private var customListHist: List<SalesHistItem>,
        var storeID: Int,
        val activity: SalesHistoryActivity
    ) : ArrayAdapter<SalesHistItem>(getContext, 0, customListHist) {

        /**
         * salesHistList is declared as a List, but filter casts it to MutableList, so the list
         * passed in must really be mutable or filter throws UnsupportedOperationException.
         */
        var salesHistList = customListHist
        var tempSalesHistList = ArrayList<SalesHistItem>(salesHistList)


        class ViewHolder {

            internal var saleReceiptID_txt: TextView? = null
            internal var saleTotal_txt: TextView? = null

        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            var listLayout = convertView
            // The receipt id below takes the first four characters of cart_saleDate and indexes
            // activity.docTypes with doc_type, so the date must have at least four characters and
            // doc_type must be a valid index.
            val salesHistItem = salesHistList[position]

            val holder: ViewHolder
            if (listLayout == null) {

                val inflateList = (getContext as Activity).layoutInflater
                listLayout = inflateList!!.inflate(R.layout.custom_sales_hist_item, parent, false)!!
                holder = ViewHolder()

                holder.saleReceiptID_txt = listLayout.findViewById(R.id.sales_hist_item_receipt_id_txt) as TextView
                holder.saleTotal_txt = listLayout.findViewById(R.id.sales_hist_item_sale_total_txt) as TextView

                listLayout.tag = holder
            } else {

                holder = listLayout.tag as ViewHolder
            }

            // Receipt id: sale year + document type + "/" + receipt number
            val receiptID =  salesHistItem.cart_saleDate.substring(0,4) + activity.docTypes[salesHistItem.doc_type]  + "/" + salesHistItem.receipt_id_integer

            holder.saleReceiptID_txt!!.text = receiptID
            holder.saleTotal_txt!!.text = salesHistItem.cart_totalPrice.toString()

            val mainLayout = listLayout.findViewById(R.id.sales_hist_item_view_cart_btn) as LinearLayout
            val cancelSaleBtn = listLayout.findViewById(R.id.sales_hist_item_cancel_sale_btn) as ImageButton

            cancelSaleBtn.setOnClickListener {

                val popZoomAnim = AnimationUtils.loadAnimation(activity, R.anim.button_zoom_effect)
                cancelSaleBtn.startAnimation(popZoomAnim)
                // Cancelling is left to the activity's popup; the row does not remove the sale
                // itself.
                activity.showPopCancelSale(salesHistItem)

            }

            mainLayout.setOnClickListener {

                // Tapping the row asks the activity to show this sale's cart.
                activity.getCart(salesHistItem)

            }


            return listLayout
        }

        fun filter(text: String?) {
            var text = text
            text = text!!.lowercase(Locale.getDefault())

            (salesHistList as MutableList).clear()
            // Matches cart_id as text, so typing 12 keeps carts 12, 112 and 120.
            if (text.isEmpty()) {
                (salesHistList as MutableList).addAll(tempSalesHistList)
            } else {
                for (i in tempSalesHistList.indices) {
                    if (tempSalesHistList[i].cart_id.toString().lowercase(Locale.getDefault())
                            .contains(text)
                    ) {
                        (salesHistList as MutableList).add(tempSalesHistList[i])
                    }
                }
            }
            notifyDataSetChanged()

        }

    }

    // Manage Stock Alert List
    class StockAlertAdapter(
        private val getContext: Context,
        private var customItemList: List<Item>,
        var storeID: Int,
        val activity: StockAlertActivity,
        val userID: Int,
        val userType: Int,

        ) : ArrayAdapter<Item>(getContext, 0, customItemList) {

        /**
         * Same rule as SalesHistAdapter: filter casts itemList to MutableList, so the list passed
         * in must really be mutable.
         */
        var itemList = customItemList
        var tempItemList = ArrayList<Item>(itemList)


        class ViewHolder {
            internal var mvtItemImage: ImageView? = null
            internal var mvtItemTitle: TextView? = null
            internal var mvtItemQty: TextView? = null
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            var listLayout = convertView
            val mStockAlertItem = itemList[position]

            val holder: ViewHolder
            if (listLayout == null) {

                val inflateList = (getContext as Activity).layoutInflater
                listLayout = inflateList!!.inflate(R.layout.custom_mvt_item, parent, false)!!
                holder = ViewHolder()

                holder.mvtItemImage = listLayout.findViewById(R.id.mvt_item_img) as ImageView
                holder.mvtItemTitle = listLayout.findViewById(R.id.mvt_item_title) as TextView
                holder.mvtItemQty = listLayout.findViewById(R.id.mvt_item_qty) as TextView

                listLayout.tag = holder
            } else {

                holder = listLayout.tag as ViewHolder
            }

            // Images here come from the in-memory bitmap, not from img through Glide.
            if (mStockAlertItem.bitmap != null) {
                holder.mvtItemImage!!.setImageBitmap(mStockAlertItem.bitmap)
            }

            holder.mvtItemTitle!!.text = mStockAlertItem.desc
            holder.mvtItemQty!!.text = getContext.resources.getString(R.string.Qty) + ": " + mStockAlertItem.qty

            val openMvtDialogBtn = listLayout.findViewById(R.id.mvt_make_btn) as ImageButton
            val imageBtn = listLayout.findViewById(R.id.mvt_item_img) as ImageView

            openMvtDialogBtn.setOnClickListener {
                val jigleAnim = AnimationUtils.loadAnimation(activity, R.anim.button_zoom_effect)
                openMvtDialogBtn.startAnimation(jigleAnim)
                // position is the index in the current, possibly filtered, itemList.
                activity.openMvtDialog(mStockAlertItem, position)

            }

            imageBtn.setOnClickListener {
            }

            return listLayout
        }

        fun filter(text: String?) {
            var text = text
            text = text!!.lowercase(Locale.getDefault())

            (itemList as MutableList).clear()
            // Matches desc case-insensitively as a substring; an empty query restores the
            // snapshot.
            if (text.isEmpty()) {
                (itemList as MutableList).addAll(tempItemList)
            } else {
                for (i in tempItemList.indices) {
                    if (tempItemList[i].desc.lowercase(Locale.getDefault())
                            .contains(text)
                    ) {
                        (itemList as MutableList).add(tempItemList[i])
                    }
                }
            }
            notifyDataSetChanged()
        }
    }



    /**
     * Lists suppliers by name and category, with edit and delete buttons that call back into
     * SupplierActivity.
     */
    class SupplierAdapter (private val getContext: Context, private var customListSupplier: MutableList<Item.Supplier>, var storeID:Int, val activity: SupplierActivity) : ArrayAdapter<Item.Supplier>(getContext, 0, customListSupplier){

        class ViewHolder {
            internal var txtSupplierName: TextView? =  null
            internal var txtSupplierCategory: TextView? = null

        }

        // To reflect all the items in this temporary list if modification of list content is done
        var supplierList: MutableList<Item.Supplier> = customListSupplier
        /**
         * Snapshot taken at construction; filter rebuilds supplierList from it.
         */
        var tempSupplierList: ArrayList<Item.Supplier> = ArrayList(
            supplierList
        )

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            var holder: ViewHolder
            val supplierItem =  supplierList[position]

            if(convertView == null) {

                val inflateList = (getContext as Activity).layoutInflater
                convertView = inflateList.inflate(R.layout.custom_supplier_item, parent,false)

                holder = ViewHolder()
                holder.txtSupplierName = convertView.findViewById(R.id.supplier_name_txt)
                holder.txtSupplierCategory = convertView.findViewById(R.id.supplier_category_txt)

                convertView.tag = holder
            } else {
                holder = convertView.tag as SupplierAdapter.ViewHolder
            }

            holder.txtSupplierName!!.text = supplierItem.supplierName
            holder.txtSupplierCategory!!.text = supplierItem.supplierCategory


            /** Edit logic */
            val btnEditSupplier=convertView!!.findViewById<ImageButton>(R.id.btn_edit_supplier)
            val btnDelSupplier=convertView!!.findViewById<ImageButton>(R.id.btn_delete_supplier)

            //Edit button animation
            btnEditSupplier.setOnClickListener {
                val jigleAnim = AnimationUtils.loadAnimation(activity, R.anim.button_zoom_effect)
                btnEditSupplier.startAnimation(jigleAnim)
                // Passes 1, named as the update operation, together with the row's position in the
                // current list.
                val dbOperationUpdate = 1
                activity.openSupplierDataDialog(supplierItem, dbOperationUpdate, position)
            }

            //Delete button animation
            btnDelSupplier.setOnClickListener {
                val jigleAnim = AnimationUtils.loadAnimation(activity, R.anim.button_zoom_effect)
                btnDelSupplier.startAnimation(jigleAnim)
                // Reads supplierList[position] at click time rather than the captured
                // supplierItem.
                activity.showPopupDelSupplier(supplierList[position])
            }




            return convertView
        }

        //Filters the supplier list by supplier name
        fun filter(text: String?) {
            var text = text
            //Init var to filter items in the list
            text = text!!.lowercase(Locale.getDefault())
            //Clear the main supplier list
            supplierList.clear()

            /** Fill the main list */

            // If no insert query then pupulate the list again with the whole list
            if (text.isEmpty()) {
                supplierList.addAll(tempSupplierList)
            } // Else clear [filter and populate] the supplier list from the full list
            else {

                // Matches supplierName case-insensitively as a substring; the category is not
                // searched.
                for (i in 0..tempSupplierList.size -1) {

                    val suppName: String
                    suppName = tempSupplierList[i].supplierName.lowercase(Locale.getDefault())

                    if (suppName.contains(text)) {
                        supplierList.add(tempSupplierList[i])
                    }

                }
            }

            //Refresh the supplier list
            notifyDataSetChanged()
        }

    }//End SupplierAdapter







        /**
         * Class MovementsReportAdapter
         */
        class MovementsReportAdapter(private val getContext: Context, private var mvtList: List<MovementItem>, val activity:  MovementsReportActivity) : ArrayAdapter<MovementItem>(getContext, 0, mvtList) {

            /**
             * Holds the three labels so recycled rows skip findViewById.
             */
            class ViewHolder {
                internal var lblTotal: TextView? = null
                internal var lblTime: TextView? = null
                internal var lblOperator:TextView?	= null
            }

            /**
             * Shows each movement's total, its time stamp after the Date label, and the operator's
             * email. There is no filter, so rows follow mvtList as given.
             */
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                var convertView = convertView
                var holder: ViewHolder
                val mvtItem =  mvtList[position]

                if(convertView == null) {

                    val inflateList = (getContext as Activity).layoutInflater
                    convertView = inflateList.inflate(R.layout.custom_mvt_report_item, parent,false)

                    holder = ViewHolder()
                    holder.lblTotal = convertView!!.findViewById<View>(R.id.mvt_report_item_total) as TextView
                    holder.lblTime = convertView.findViewById<View>(R.id.mvt_report_item_time) as TextView
                    holder.lblOperator = convertView.findViewById<View>(R.id.mvt_report_item_operator) as TextView


                    convertView.tag = holder
                } else {
                    holder = convertView.tag as ViewHolder
                }

                holder.lblTotal!!.text = mvtItem.mvt_total.toString()
                holder.lblTime!!.text = getContext.resources.getString(R.string.Date)+": "+mvtItem.mvt_time_stamp
                holder.lblOperator!!.text = mvtItem.user_email


                // Open the report of a movement
                val mainLayout = convertView!!.findViewById<LinearLayout>(R.id.mvt_report_item)
                mainLayout.setOnClickListener {
                    // Tapping a movement asks the activity to load the items moved in it.
                    activity.getItemsMoved(mvtItem)
                }

                return convertView
            }

        } // End MovementsReportAdapter



}
