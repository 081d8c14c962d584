package com.example.stockprolite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.stockprolite.Json_to_Kotlin.InitData
import java.util.Locale

class App {

    //for products
    class StockAdapter(private val getContext: Context, customListItem: MutableList<Item>,
                       private var initData: InitData, val activity: StockMngActivity, var totalStockSum: Float
    ) :
        ArrayAdapter<Item?>(getContext, 0, customListItem) {
        /**
         * Same list object the ArrayAdapter was built with, so filter() clearing and refilling it
         * changes what the adapter shows.
         */
        var itemsList = customListItem

        /**
         * Copy taken once at construction. filter() always rebuilds itemsList from this copy, so
         * its results only ever include items present when the adapter was created.
         */
        var tempItemsList = ArrayList(itemsList)
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView: View? = convertView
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
                // Views inflated above always get a ViewHolder tag, so a recycled view can be read
                // back without calling findViewById again.
                holder = convertView!!.tag as ViewHolder
            }

            //load image - initial load
            try {
                // Glide is only called when img is non-empty; an empty path leaves the ImageView
                // unchanged.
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
            // Items of type 1 show "~" instead of a count, giving "Qty: ~".
            if (listItem.type.toString() == "1"){
                qtyToShow = "~"
            }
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
            // The receiving activity reads these extras by key, so a renamed key must be renamed
            // there too.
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
            bundle.putString("userPassword", initData.user_password)
            bundle.putInt("userType", initData.user_type)
            // This is the value given to the constructor. It is not recomputed from the current
            // list.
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
        fun filter(textR: String?) {
            // textR must not be null; a null search text throws here.
            var textx = textR!!
            textx = textx.lowercase(Locale.getDefault()) //lower text
            // Clear before refilling so matches are not appended to the previous result.
            itemsList.clear()
            // An empty search restores every item from the snapshot.
            if (textx.isEmpty()) { //if search is empty
                itemsList!!.addAll(tempItemsList)
            } else {
                //loop through all items
                for (i in tempItemsList.indices) {
                    // Case-insensitive substring match on desc. For example, "MIL" becomes "mil"
                    // and matches "Milk 1L", which becomes "milk 1l".
                    if (tempItemsList[i].desc.lowercase(Locale.getDefault()).contains(textx)) {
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
         * Same list object as the adapter's backing list; filter() mutates it in place.
         */
        var vendorList = customVendorList

        /**
         * Snapshot taken at construction that filter() restores from.
         */
        var tempItemsList = ArrayList(vendorList)
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView: View? = convertView
            val listLayout: View
            val holder: ViewHolder


            // Get the data item for this position
            val vendorSelected = vendorList[position]
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                val inflateList = (getContext as Activity).layoutInflater //getLayout... of app
                // Reuses the stock item layout and its ids. For vendors, the title field shows the
                // email and the quantity field shows the contact.
                listLayout = inflateList.inflate(R.layout.custom_stock_item, parent, false)

                holder = ViewHolder()

                holder.itemImage = listLayout.findViewById<View>(R.id.item_image) as ImageView?
                holder.itemTitle = listLayout.findViewById<View>(R.id.item_title) as TextView?
                holder.itemQty = listLayout.findViewById<View>(R.id.item_qty) as TextView?

                listLayout.tag = holder
            } else {
                listLayout = convertView
                holder = convertView!!.tag as ViewHolder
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
                updateOpenUpdateVendorActivity(vendorSelected)
            }
            //on click listener - del
            itemDelBtn.setOnClickListener {
                //button jigle anim
                val jigleAnim = AnimationUtils.loadAnimation(
                    activity,
                    R.anim.button_zoom_effect
                )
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
        private fun updateOpenUpdateVendorActivity(vendor: Company.Store.Admin.Vendor) {

            //open vendor update data activity
            val intent = Intent(getContext, VendorDataActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("passingData", true)
            // companyID is always sent as 0 for vendors.
            bundle.putInt("companyID", 0)
            bundle.putInt("storeID", vendor.storeID)
            // userID and vendor_id both carry vendor.id.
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
            // text must not be null; a null search text throws here.
            var text = text!!
            text = text.lowercase(Locale.getDefault()) //lower text
            // Cleared first so each search starts from an empty result.
            vendorList.clear()
            if (text.isEmpty()) { //if search is empty
                vendorList!!.addAll(tempItemsList)
            } else {
                //loop through all items
                for (i in tempItemsList.indices) {
                    // Case-insensitive substring match on the vendor email only. Name and contact
                    // are not searched.
                    if (tempItemsList[i].email.lowercase(Locale.getDefault()).contains(text)) {
                        vendorList.add(tempItemsList[i])
                    }
                }
            }
            //notify
            notifyDataSetChanged()
        }
    }



}
