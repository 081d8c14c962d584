package com.example.stockprolite

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.stockprolite.Json_to_Kotlin.SalesHistItem
import com.example.stockprolite.ReportOppCost.SalesHistoryActivity
import java.util.Locale

class App {

    // Manage Sales History List
    class SalesHistAdapter(
        private val getContext: Context,
        private var customListHist: List<SalesHistItem>,
        var storeID: Int,
        val activity: SalesHistoryActivity
    ) : ArrayAdapter<SalesHistItem>(getContext, 0, customListHist) {

        /**
         * Same list object the adapter was built on, so filter() changes what the adapter shows.
         * It must be mutable, or the MutableList casts in filter() throw.
         */
        var salesHistList = customListHist
        /**
         * Copy made once at construction. filter() always rebuilds the visible list from it, so
         * later changes to salesHistList never reach it.
         */
        var tempSalesHistList = ArrayList<SalesHistItem>(salesHistList)


        class ViewHolder {

            internal var saleReceiptID_txt: TextView? = null
            internal var saleTotal_txt: TextView? = null

        }

        /**
         * Rows are recycled. The holder kept in the view's tag avoids repeat findViewById calls,
         * and every field and listener is set again on each call so no stale item carries over.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            var listLayout = convertView
            val salesHistItem = salesHistList[position]

            val holder: ViewHolder
            if (listLayout == null) {

                // getContext must be an Activity, or this cast throws.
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
            val receiptID =  salesHistItem.cart_saleDate!!.substring(0,4) + activity.docTypes[salesHistItem.doc_type]  + "/" + salesHistItem.receipt_id_integer

            holder.saleReceiptID_txt!!.text = receiptID
            holder.saleTotal_txt!!.text = salesHistItem.cart_totalPrice.toString()

            val mainLayout = listLayout.findViewById(R.id.sales_hist_item_view_cart_btn) as LinearLayout
            val cancelSaleBtn = listLayout.findViewById(R.id.sales_hist_item_cancel_sale_btn) as ImageButton

            // The listener captures this position's item, so it is bound again on each recycle.
            cancelSaleBtn.setOnClickListener {

                val popZoomAnim = AnimationUtils.loadAnimation(activity, R.anim.button_zoom_effect)
                cancelSaleBtn.startAnimation(popZoomAnim)
                activity.showPopCancelSale(salesHistItem)

            }

            mainLayout.setOnClickListener {

                activity.getCart(salesHistItem)

            }


            return listLayout
        }

        /**
         * A null text throws. An empty text restores the full list. Matching is a case-insensitive
         * substring of cart_id, so "04" matches cart_id 1042.
         */
        fun filter(text: String?) {
            var text = text
            text = text!!.lowercase(Locale.getDefault())

            (salesHistList as MutableList).clear()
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
            // Needed because the list was changed in place.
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
         * Same list object the adapter was built on. It must be mutable for filter().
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

                // getContext must be an Activity, or this cast throws.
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

            if (mStockAlertItem.bitmap != null) {
                holder.mvtItemImage!!.setImageBitmap(mStockAlertItem!!.bitmap)
            }

            holder.mvtItemTitle!!.text = mStockAlertItem!!.desc
            // Shown as the localised Qty label, then ": ", then the quantity.
            holder.mvtItemQty!!.text = getContext.resources.getString(R.string.Qty) + ": " + mStockAlertItem.qty

            val openMvtDailogBtn = listLayout.findViewById(R.id.mvt_make_btn) as ImageButton
            val imageBtn = listLayout.findViewById(R.id.mvt_item_img) as ImageView

            openMvtDailogBtn.setOnClickListener {
                val jigleAnim = AnimationUtils.loadAnimation(activity, R.anim.button_zoom_effect)
                openMvtDailogBtn.startAnimation(jigleAnim)
                // position is the index in the filtered list, not in tempItemList.
                activity.openMvtDialog(mStockAlertItem, position)

            }

            imageBtn.setOnClickListener {
            }

            return listLayout
        }

        /**
         * A null text throws. An empty text restores every item. Otherwise items whose desc
         * contains the text, ignoring case, are kept.
         */
        fun filter(text: String?) {
            var text = text
            text = text!!.lowercase(Locale.getDefault())

            (itemList as MutableList).clear()
            if (text.isEmpty()) {
                (itemList as MutableList).addAll(tempItemList)
            } else {
                for (i in tempItemList.indices) {
                    if (tempItemList[i].desc.toString().lowercase(Locale.getDefault())
                            .contains(text)
                    ) {
                        (itemList as MutableList).add(tempItemList[i])
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

}
