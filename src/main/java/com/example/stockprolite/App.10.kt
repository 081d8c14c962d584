package com.example.stockprolite

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.example.stockprolite.Json_to_Kotlin.MovementItem
import com.example.stockprolite.ReportOppCost.MovementsReportActivity
import java.util.Locale
import android.view.animation.AnimationUtils

class App {


    /**
     * supplierList is the same list handed to ArrayAdapter, so clearing and refilling it in
     * filter() changes the rows the adapter shows.
     */
    class SupplierAdapter (private val getContext: Context, private var customListSupplier: MutableList<Item.Supplier>, var storeID:Int, val activity: SupplierActivity) : ArrayAdapter<Item.Supplier>(getContext, 0, customListSupplier){

        class ViewHolder {
            internal var txtSupplierName: TextView? =  null
            internal var txtSupplierCategory: TextView? = null

        }

        // To reflect all the items in this temporary list if modification of list content is done
        var supplierList: MutableList<Item.Supplier> = customListSupplier
        /**
         * Snapshot taken once, at construction, of every supplier; filter() always rebuilds from
         * it, so later changes made straight to supplierList are not in it.
         */
        var tempSupplierList: ArrayList<Item.Supplier> = ArrayList(
            supplierList
        )

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            var holder: ViewHolder
            val supplierItem =  supplierList[position]

            if(convertView == null) {

                // The adapter's Context must be an Activity, or this cast throws.
                val inflateList = (getContext as Activity).layoutInflater
                convertView = inflateList.inflate(R.layout.custom_supplier_item, parent,false)

                holder = ViewHolder()
                holder.txtSupplierName = convertView.findViewById(R.id.supplier_name_txt)
                holder.txtSupplierCategory = convertView.findViewById(R.id.supplier_category_txt)

                convertView.tag = holder
            } else {
                // A recycled row already holds its ViewHolder in the tag, which avoids repeated
                // findViewById lookups.
                holder = convertView.tag as SupplierAdapter.ViewHolder
            }

            // Always rewrite the text, since a recycled row still shows its previous item.
            holder.txtSupplierName!!.text = supplierItem.supplierName
            holder.txtSupplierCategory!!.text = supplierItem.supplierCategory


            /** Edit logic */
            val btnEditSupplier=convertView!!.findViewById<ImageButton>(R.id.btn_edit_supplier)
            val btnDelSupplier=convertView!!.findViewById<ImageButton>(R.id.btn_delete_supplier)

            //Edit button animation
            btnEditSupplier.setOnClickListener {
                val jigleAnim = AnimationUtils.loadAnimation(activity as Context, R.anim.button_zoom_effect)
                btnEditSupplier.startAnimation(jigleAnim)
                val dbOperationUpdate = 1
                activity.openSupplierDataDialog(supplierItem, dbOperationUpdate, position)
            }

            //Delete button animation
            btnDelSupplier.setOnClickListener {
                val jigleAnim = AnimationUtils.loadAnimation(activity as Context, R.anim.button_zoom_effect)
                btnDelSupplier.startAnimation(jigleAnim)
                // Reads supplierList at click time rather than the supplierItem captured at bind
                // time.
                activity.showPopupDelSupplier(supplierList[position])
            }




            return convertView
        }

        //Filters the supplier list by supplier name
        fun filter(text: String?) {
            var text = text
            //Init var to filter items in the list
            text = text!!.toLowerCase(Locale.getDefault())
            //Clear the main supplier list
            supplierList.clear()

            /** Fill the main list */

            // If no insert query then pupulate the list again with the whole list
            if (text.isEmpty()) {
                // Empty text restores the full list; a null text throws at the lowercase step
                // above.
                supplierList.addAll(tempSupplierList)
            } // Else clear [filter and populate] the supplier list from the full list
            else {

                // Case-insensitive substring match in the default locale, so "ac" keeps a supplier
                // named "Acme".
                for (i in 0..tempSupplierList.size -1) {

                    val suppName: String
                    suppName = tempSupplierList[i].supplierName.toString().toLowerCase(Locale.getDefault())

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
         * Class MovementsReportAdapater
         */
        class MovementsReportAdapater(private val getContext: Context, private var mvtList: List<MovementItem>, val activity:  MovementsReportActivity) : ArrayAdapter<MovementItem>(getContext, 0, mvtList) {

            class ViewHolder {
                internal var lblTotal: TextView? = null
                internal var lblTime: TextView? = null
                internal var lblOperator:TextView?	= null
            }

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
                // Built from the localized label plus ": ", e.g. "Date: " followed by the
                // timestamp.
                holder.lblTime!!.text = getContext.resources.getString(R.string.Date)+": "+mvtItem.mvt_time_stamp
                holder.lblOperator!!.text = mvtItem.user_email


                // Open the report of a movement
                val mainLayout = convertView!!.findViewById<LinearLayout>(R.id.mvt_report_item)
                // Rebound on each call so a recycled row opens its current movement.
                mainLayout.setOnClickListener {
                    activity.getItemsMoved(mvtItem)
                }

                return convertView
            }

        } // End MovementsReportAdapater



}
