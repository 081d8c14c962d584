package com.example.stockprolite

import android.app.Activity
import android.content.Context
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import java.util.Locale

class App {

    /**
     * Passes 0 as the layout resource because getView inflates custom_mvt_item itself.
     */
    class MovementsAdapter(private val getContext: Context,
                           private var customItemList: MutableList<Item>, var storeID: Int,
                           val activity: MovementsActivity, val userID: Int, val userType: String
    ) : ArrayAdapter<Item>(getContext, 0, customItemList) {

        /**
         * This is the same list object the ArrayAdapter was built with, so clearing and refilling
         * it in filter changes what the adapter counts and shows.
         */
        var itemList: MutableList<Item> = customItemList
        /**
         * A copy of the full list taken at construction, so filter can always rebuild itemList
         * from it. Items added to itemList later are not in this copy.
         */
        var tempItemList = ArrayList(itemList)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val listLayout: View
            val holder: ViewHolder

            // Inflate and look up the row views only when there is no recycled row. A recycled row
            // reuses the ViewHolder stored in its tag.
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

            // The position indexes the filtered itemList, not the full copy.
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
            val itemQty = "Qtd: ${stockItemSelected.qty}"
            holder.mvtItemQty!!.text = itemQty

            val btnAddItemToList = listLayout.findViewById<ImageButton>(R.id.mvt_make_btn)

            val imageBtn = listLayout.findViewById<ImageView>(R.id.mvt_item_img)

            // The listener is set again on every bind so the item and position it captures match
            // the row now shown.
            btnAddItemToList.setOnClickListener{
                val jigleAnim = AnimationUtils.loadAnimation(activity, R.anim.button_zoom_effect)
                btnAddItemToList.startAnimation(jigleAnim)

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
            // A null text throws here. Query and descriptions are both lowercased with the default
            // locale, so the match ignores case.
            text = text!!.lowercase(Locale.getDefault())
            itemList.clear()
            // An empty query restores every item from the copy.
            if (text.isEmpty()) {
                itemList.addAll(tempItemList)
            } else {
                for (i in 0..tempItemList.size - 1) {
                    // Substring match, so "roz" finds "Arroz 1kg".
                    if (tempItemList[i].desc.toString().lowercase(Locale.getDefault())
                            .contains(text)
                    ) {
                        itemList.add(tempItemList[i])
                    }
                }
            }
            // Tells the list view to redraw after its contents changed in place.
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
                                private val customListItem: List<Item>,
                                private val storeID: Int, private var vendorID: Int,
                                val activity: Sales1Activity
    ): ArrayAdapter<Item>(getContext, 0, customListItem) {
        /**
         * Read when the adapter is built, so the activity's layout must already contain paid_txt.
         */
        var gbl_txt_paid: TextView = activity.findViewById(R.id.paid_txt)

        //for vat
        var  vatPercentage: Float = Constants().vatPercentage

        //Company details
        companion object{
            //Total and itemsInList
            var totalPrice = 0f
            /**
             * Companion fields are shared by every adapter instance and keep their values while
             * the process lives.
             */
            var totalVat = 0f
            var cartItems: List<Item?> = ArrayList<Item?>()
            var qtyCartItems: ArrayList<Item?> = ArrayList<Item?>()
            var itemsTakenToCart_butCancelable: List<Item?> = ArrayList<Item?>()

            var companyName = ""
            var companyNuit = ""
            var companyAddress = ""
        }

        /**
         * Writes the shared companion fields, so the values apply to every instance.
         */
        fun setInitData(cmpName: String, cmpNuit: String, storeAddress: String){
            companyName = cmpName
            companyNuit = cmpNuit
            companyAddress = storeAddress
        }

        var itemsList: List<Item> = customListItem
        /**
         * A copy of the full item list taken at construction.
         */
        var tempItemsList = ArrayList(itemsList)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val listLayout: View
            val holder: ViewHolder
            var zoomAnim = AnimationUtils.loadAnimation(activity, R.anim.button_bounce_effect)
            val mBounceInterpolator = AnimationClasses.BounceInterpolator(0.2, 20.0)
            zoomAnim.interpolator = mBounceInterpolator

            val listItem = itemsList[position]

            // This placeholder is kept for a recycled row. Only a newly inflated row replaces it
            // below.
            var totalTxt = TextView(getContext)

            //Copy sales layout
            if (convertView == null) {
                val inflateList = (getContext as Activity).layoutInflater
                listLayout = inflateList.inflate(R.layout.custom_sales_item1, parent, false)
                // content_sales is inflated for each new row only to read total_txt1 from it.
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
            // The price is shown with an "Mt" suffix.
            val price = "${listItem.sell} Mt"
            holder.itemPrice!!.text = price

            val tvItemsInList = activity.findViewById<View>(R.id.tv_items_in_list)

            var qtyToShow = "${listItem.qty}"
            // Type 1 items have continuous quantity, so "~" is shown instead of a count.
            if (listItem.type == 1) qtyToShow = "~" //continuous qty,  ~more
            holder.itemQty!!.text = qtyToShow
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
            // The button is an activity view, so each bound row replaces its listener. Every row
            // passes this same adapter.
            makeSaleBtn1Ll.setOnClickListener {
                onMakeSaleClick(makeSaleBtn1Ll, zoomAnim, this@SalesInventoryAdapter, it)
            }

            //Cash received
            val txtPaid = activity.findViewById<View>(R.id.paid_txt)
            val txtChange = activity.findViewById<View>(R.id.change_txt1)

            val watcher: TextWatcher = TextChangedWatcher(txtChange, txtPaid)
            (txtPaid as TextView).addTextChangedListener(watcher)

            return listLayout
        }

        class ViewHolder {
            internal var itemImage: ImageView? = null
            internal var itemTitle: TextView? = null
            internal var itemQty: TextView? = null
            internal var itemPrice: TextView? = null
        }
    }

}
