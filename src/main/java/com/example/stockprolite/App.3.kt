package com.example.stockprolite

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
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

class App {
    class Utilities {
        class LoadingDialog(val activity: Activity) {
            private lateinit var dialog: AlertDialog
            var loadingStarted = false

            fun startLoading(msg: String) {
                val net = IntenetChecker(activity.baseContext)
                if (net.isOnline()) {
                    /** Set View*/
                    val inflater = activity.layoutInflater
                    val builderView: View = inflater.inflate(R.layout.loading_dailog, null)
                    builderView.findViewById<TextView>(R.id.tv_loading).setText(msg)
                    /** Set Builder*/
                    val builder = AlertDialog.Builder(activity)
                    builder.setView(builderView)
                    // The back key and outside taps cannot close the dialog, so stopLoading is the
                    // only way to remove it.
                    builder.setCancelable(false)
                    dialog = builder.create()
                    // A transparent window background means only the inflated layout is visible,
                    // not the default dialog frame.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()
                    loadingStarted = true
                } else Toast.makeText(
                    activity.baseContext,
                    activity.resources.getString(R.string.no_internet),
                    Toast.LENGTH_SHORT
                ).show()
            }

            fun startLoadingBar() {
                val net = IntenetChecker(activity.baseContext)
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
                // dialog is lateinit and is assigned only when a start call found a connection.
                // Without this guard, dismissing it before then throws
                // UninitializedPropertyAccessException.
                if (loadingStarted) {
                    dialog.dismiss()
                }
            }

        }

        class IntenetChecker(var context: Context) {
            fun isOnline(): Boolean {
                val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Below API 21 this always reports online without asking ConnectivityManager.
                if (Build.VERSION.SDK_INT >= 21) // L:= 21 >>>> LOLLIPOP
                {
                    if (Build.VERSION.SDK_INT >= 23) {
                        val netCap =
                            connMgr.getNetworkCapabilities(connMgr.activeNetwork)
                        // This counts as online whenever the active network has any capabilities
                        // object, whatever those capabilities are. When there is none, this method
                        // shows the no_internet toast itself, so callers that also toast on false
                        // show it twice.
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

        class UsefulIntents(val context: Context?) {

            fun shareViaWhatsApp(msg: String): Intent {
                val intent = Intent(Intent.ACTION_SEND);
                intent.apply {
                    type = "text/plain";
                    putExtra(Intent.EXTRA_TEXT, msg);
                    // setPackage limits the share to that one app. If it is not installed,
                    // starting this intent throws ActivityNotFoundException.
                    setPackage("com.whatsapp");
                }
                return intent
            }

            fun openLink(url: String): Intent {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                return intent
            }

            fun makeCall(num: String): Intent {
                return Intent().apply {
                    // ACTION_DIAL only fills in the dialer and needs no call permission. A '#' in
                    // num would be parsed as the URI fragment and dropped from the number.
                    action = Intent.ACTION_DIAL
                    data = Uri.parse("tel:$num")
                }
            }
        }

        class NumberPickerVariables {
            /**
             * Index i holds day i + 1, zero-padded to two digits. All 31 days are offered whatever
             * the month.
             */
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
            /**
             * Index 0 is the first month, matching months[0] = "01".
             */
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
                 * process always runs on the main thread after period milliseconds, whatever
                 * thread calls this. The handler is not returned, so the call cannot be cancelled.
                 */
                fun delay(period: Long, process: () -> Unit) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        process()
                    }, period)
                }
            }
        }

        fun getStringImage(bmp: Bitmap): String {
            val baos = ByteArrayOutputStream()
            // JPEG at quality 50 drops any alpha channel.
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos)
            val imageBytes = baos.toByteArray()
            // Base64.DEFAULT wraps the output with line breaks.
            return Base64.encodeToString(imageBytes, Base64.DEFAULT)
        }

        /**
         * config can be null or another format, and both fall to "unknown".
         */
        fun getBitmapFileExtension(bitmap: Bitmap): String = when (bitmap.config) {
            Bitmap.Config.RGB_565 -> "jpg"
            Bitmap.Config.ARGB_8888 -> "png"
            else -> {
                "unknown"
            }
        }

        fun dateTimeSales(): String {
            val currentDateTime = Date()
            // Uses the device's default locale and time zone. Hour and minute are joined with '-'
            // rather than ':'.
            val df = SimpleDateFormat("yyyy-MM-dd HH-mm")
            val dateText = df.format(currentDateTime)
            return dateText
        }
    }

    class Subscription {
        class SubPackage {
            var name = ""
            var priceTag = ""
            var description = ""
            var pkgLetter = ""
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
             * Price tags come from this instance's prices, not from the returned packages. The
             * list order is always Mobile, Basic, Plus, Enterprise.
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

            class CenterZoomLayoutManager : LinearLayoutManager {
                private val mShrinKAmount = 0.15f
                private val mShrinKDistance = 0.9f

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
                    if (orientation == HORIZONTAL) {
                        // The scroll runs first so the scale is computed from the children's new
                        // positions. Scales change only here, on horizontal scrolls.
                        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
                        val midPoint = width / 2f
                        val d1 = mShrinKDistance * midPoint
                        val s1 = 1f - mShrinKAmount
                        for (i in 0 until childCount) {
                            val child = getChildAt(i)
                            val childMidPoint = (getDecoratedRight(child!!)
                                    + getDecoratedLeft(child)) / 2f
                            val d = min(d1, Math.abs(midPoint - childMidPoint))
                            // Scale falls linearly from 1 at the centre to 1 - mShrinKAmount
                            // (0.85) at d1 and stays there beyond it. With width 1000, midPoint is
                            // 500 and d1 is 450, so a child centred at 275 has d 225 and scale
                            // 0.925.
                            val scale = 1f + (s1 - 1f) * d / d1
                            child.scaleX = scale
                            // Height always shrinks 0.05 more than width, so a centred child is
                            // drawn at 1.0 x 0.95.
                            child.scaleY = scale - .05f
                        }
                        return scrolled
                    } else return 0
                }
            }
        }

    }
}
