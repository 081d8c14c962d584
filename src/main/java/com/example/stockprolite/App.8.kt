package com.example.stockprolite

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnLongClickListener
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import java.util.Locale
import kotlin.jvm.internal.Ref

class App {

    class SalesInventoryAdapter(private val context: Context, private val customListItem: List<Item>,
                                val activity: Sales1Activity) :
        ArrayAdapter<Item?>(context, 0, customListItem) {
        lateinit var itemsList: MutableList<Item>
        lateinit var tempItemsList : ArrayList<Item>
        lateinit var gbl_txt_paid: TextView



        @SuppressLint("ClickableViewAccessibility")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            // Both lists are rebuilt here and are filled only when a new row view is inflated.
            tempItemsList = ArrayList()

            val listItem = Ref.ObjectRef<Any?>()
            listItem.element = getItem(position)
            itemsList = ArrayList()
            var viewHolder: ViewHolder? = null
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_item, parent, false)
                viewHolder = ViewHolder()
                itemsList.add(listItem.element as Item)
                tempItemsList.add(listItem.element as Item)
                viewHolder.itemQty = convertView.findViewById<View>(R.id.item_qty) as TextView
                viewHolder.itemTitle = convertView.findViewById<View>(R.id.item_title) as TextView
                viewHolder.itemPrice = convertView.findViewById<View>(R.id.item_price) as TextView
                // The holder is stored on the view so recycled rows skip the findViewById lookups.
                convertView.tag = viewHolder
            } else viewHolder = convertView.tag as ViewHolder?

            val mainView = Ref.ObjectRef<Any?>()
            mainView.element = convertView.findViewById<View>(R.id.main_layout)
            val totalTxt = Ref.ObjectRef<Any?>()
            totalTxt.element = activity.findViewById<View>(R.id.total_txt)

            viewHolder?.itemPrice?.text = "Rate: " + (listItem.element as Item).getRate()
            viewHolder?.itemTitle?.text = (listItem.element as Item).getDesc()

            // Type 0 items show their stock count, and any other type is shown as ORDER.
            if ((listItem.element as Item).getType() == 0)viewHolder?.itemQty?.text = "Qty: " + (listItem.element as Item).getQty().toString()
            else viewHolder?.itemQty?.text = "ORDER"

            val tvItemsInList = Ref.ObjectRef<Any?>()
            tvItemsInList.element = activity.findViewById<View>(R.id.tv_items_in_list)
            (mainView.element as View).setOnClickListener(object : OnClickListener {
                override fun onClick(view: View?) {
                    val outValue = TypedValue()

                    // The stock check applies only to type 0. Other types are always added.
                    if ((listItem.element as Item).getType() == 0) {
                        // With zero stock the item is not added; the row jiggles and a toast names
                        // it.
                        if ((listItem.element as Item).getQty() > 0) {
                            addItem(listItem.element as Item, totalTxt.element as TextView, mainView.element as View)
                        } else {
                            val jigleAnim = AnimationUtils.loadAnimation(
                                activity, R.anim.jigle
                            )
                            (mainView.element as LinearLayout).startAnimation(jigleAnim)

                            Toast.makeText(
                                context,
                                "'" + (listItem.element as Item).getDesc() +"' " + context.resources.getString(
                                    R.string.is_out_of_stock),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else addItem(listItem.element as Item, totalTxt.element as TextView, mainView.element as View)

                    (tvItemsInList.element as TextView).text = cartItems.size.toString()
                }
            })
            (mainView.element as View).setOnClickListener {
                subtractItem(listItem.element as Item, totalTxt.element as TextView)
                (tvItemsInList.element as TextView).text = cartItems.size.toString()
            }


            (mainView.element as View).setOnLongClickListener(OnLongClickListener {
                removeItem(listItem.element as Item , totalTxt.element as TextView)
                (tvItemsInList.element as TextView).text = cartItems.size.toString()

                true
            })
            val make_sale_btn1_ll = Ref.ObjectRef<Any?>()
            make_sale_btn1_ll.element = activity.findViewById<View>(R.id.make_sale_btn_ll)



            val zoomAnim = Ref.ObjectRef<Any?>()
            zoomAnim.element = AnimationUtils.loadAnimation(context, R.anim.zoom)



            // Every getView call replaces this button's listener, so only the most recent one is
            // active.
            activity.findViewById<View>(R.id.make_sale_btn).setOnClickListener {
                try {
                    // An empty cart shows a toast and a jiggle instead of the receipt.
                    if (cartItems.size != 0) {
                        (make_sale_btn1_ll.element as LinearLayout).startAnimation(zoomAnim.element as Animation)
                        confirmSale(qtyCartItems)
                    } else {
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.cart_empty),
                            Toast.LENGTH_SHORT
                        ).show()
                        val jigleAnim = AnimationUtils.loadAnimation(activity, R.anim.jigle)
                        (make_sale_btn1_ll.element as LinearLayout).startAnimation(jigleAnim)
                    }
                } catch (th: Exception) {
                    Toast.makeText(context, context.resources.getString(R.string.fail_msg), Toast.LENGTH_SHORT)
                        .show()
                }
            }

            // convertView is non-null here, since it was either passed in or inflated above.
            return convertView!!
        }

        /**
         * Cart lines are matched by description, not identity, so two items with the same
         * description share one line in qtyCartItems. cartItems gets one entry per unit, while
         * qtyCartItems keeps one entry per description with its count in cartQty.
         */
        private fun addItem(itemSelected: Item, totalTxt: TextView, view: View) {
            var itemFound = false
            for (itemInCart in qtyCartItems) {
                if (itemSelected.getDesc().equals(itemInCart.getDesc())) {
                    itemFound = true
                    // The count goes up on the existing cart entry, but stock is taken from the
                    // tapped item.
                    itemInCart.setCartQty(itemInCart.getCartQty() + 1)
                    cartItems.add(itemSelected)
                    itemSelected.setQty(itemSelected.getQty() - 1)
                    break
                }
            }

            if (itemFound == false) {
                itemSelected.setCartQty(1)
                qtyCartItems.add(itemSelected)
                cartItems.add(itemSelected)
                itemSelected.setQty(itemSelected.getQty() - 1)
            }
            notifyDataSetChanged()
            updateTotalPrice(itemSelected.getSell(), totalTxt)
        }

        private fun subtractItem(itemSelected: Item, totalTxt: TextView) {
            // If no cart line matches the description, nothing changes.
            for (itemInCart in qtyCartItems) {
                if (itemSelected.getDesc().equals(itemInCart.getDesc())) {
                    itemInCart.setCartQty(itemInCart.getCartQty() - 1)
                    cartItems.remove(itemSelected)
                    updateTotalPrice(itemSelected.getSell() * -1, totalTxt)
                    itemSelected.setQty(itemSelected.getQty() + 1)
                    // The line is removed once its count reaches zero. This is safe to do inside
                    // the loop only because the break follows straight after.
                    if (itemInCart.getCartQty() == 0)qtyCartItems.remove(itemInCart)

                    notifyDataSetChanged()
                    break
                }
            }
        }

        private fun removeItem(itemSelected: Item, totalTxt: TextView) {
            for (itemInCart in qtyCartItems) {
                if (itemSelected.getDesc().equals(itemInCart.getDesc())) {
                    // The whole line is taken off the total at once. For example, sell 2.5 and
                    // cartQty 3 subtract 7.5, and 3 units go back to stock.
                    val toSubtract = itemInCart.getSell() * itemInCart.getCartQty()
                    itemSelected.setQty(itemSelected.getQty() + itemInCart.getCartQty())
                    updateTotalPrice(toSubtract * -1, totalTxt)

                    // Drops one cartItems entry per unit, so cartItems ends with no units of this
                    // item.
                    while (itemInCart.getCartQty() != 0) {
                        cartItems.remove(itemSelected)
                        itemInCart.setCartQty(itemInCart.getCartQty() - 1)
                    }
                    qtyCartItems.remove(itemInCart)
                    notifyDataSetChanged()
                    break
                }
            }
        }

        /**
         * The total is a running float sum shared through the companion object, so every adapter
         * instance adds to the same value.
         */
        private fun updateTotalPrice(toAddorSubtract: Float, totalTxt: TextView) {
            totalPrice = totalPrice + toAddorSubtract
            totalTxt.text = totalPrice.toString()
            activity.updateDataDisplay(totalPrice, 0f)
        }


        private fun confirmSale(list: ArrayList<Item>)
        {
            val inflater = activity.layoutInflater
            val inflateView = inflater.inflate(R.layout.modal_digital_receipt, null)
            val logo = inflateView.findViewById<TextView>(R.id.logo_txt)
            logo.text = companyName

            val receiptData = inflateView.findViewById<LinearLayout>(R.id.ll_receipt_data)
            receiptData.visibility = View.GONE

            val itemsTable = inflateView.findViewById<TableLayout>(R.id.items_table)
            // Each row shows qty, description, unit price and line total (cartQty × sell).
            for (item in list) {
                val row = item.getCartQty().toString()
                    .let {
                        itemRow(it, item.getDesc(),
                            item.getSell().toString(), (item.getCartQty() * item.getSell()).toString())
                    }
                itemsTable.addView(row)
            }
            // A blank row separates the item lines from the total.
            itemsTable.addView(itemRow("", "", "", ""))
            val total = context.resources.getString(R.string.Total)
            itemsTable.addView(itemRow(total, totalPrice.toString(), "", ""))
            // The change row is shown only when the activity holds a change value.
            if (activity.change.isNotEmpty()) {
                val change = context.resources.getString(R.string.Change)
                itemsTable.addView(itemRow(change, activity.change, "", ""))
            }

            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setView(inflateView)
            // Not cancelable, so the dialog closes only through its three buttons.
            alertDialog.setCancelable(false)

            alertDialog.setPositiveButton(context.resources.getString(R.string.Sell)) { dialog, which ->
                val discount = 0f

                var paid: Float
                // gbl_txt_paid is lateinit and must be assigned before Sell or cleanUp runs, or
                // the access throws.
                if (gbl_txt_paid.text.isNotEmpty()) {
                    // Paid is capped at the total, and an empty field counts as paid in full. For
                    // example, a total of 30 with 50 entered records paid as 30.
                    if (gbl_txt_paid.text.toString().toFloat() > totalPrice) {
                        paid = totalPrice
                    } else {
                        paid = gbl_txt_paid.text.toString().toFloat()
                    }
                } else {
                    paid = totalPrice
                }
                val vat = totalPrice * vatPercentage
                val paymethod = 0
                val clientid = 0
                val doctype = 0
                activity.makeSale(totalPrice, discount, paid, vat, paymethod, clientid, doctype, list)

            }
            // Cancel returns the cart quantities to the listed items' stock and then empties the
            // cart.
            alertDialog.setNegativeButton(context.resources.getString(R.string.Cancel)) { dialog, which ->
                reputStock(list)
                val tvItemsInList = activity.findViewById<TextView>(R.id.tv_items_in_list)
                tvItemsInList.text = "0"
                cleanUp()
            }
            // Back closes the dialog and leaves the cart, stock and total as they were.
            alertDialog.setNeutralButton(context.resources.getString(R.string.back), DialogInterface.OnClickListener { dialog, which ->

            })

            val dialog = alertDialog.create()
            dialog.show()

        }

        private fun itemRow(qty: String, desc: String, price: String, total: String): TableRow {
            val txtQty = TextView(context)
            txtQty.text = qty
            val charcoal = "#242424"
            txtQty.setTextColor(Color.parseColor(charcoal))
            // Only the qty column is padded.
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
            // This reloads the original list passed to the adapter, then clears both cart lists
            // and resets the total.
            activity.reLoadList(customListItem) // reload original list
            cartItems.clear()
            qtyCartItems.clear()
            totalPrice = 0f
            activity.updateDataDisplay(0f, 0f)
            // clear cash client paid entered for change

            gbl_txt_paid.text = ""
        }

        fun filter(text: String?) {
            var text = text
            // A null text throws here. Matching is a case-insensitive substring test on the
            // description, using the default locale.
            text = text!!.lowercase(Locale.getDefault())
            itemsList.clear()
            // An empty query restores everything in tempItemsList.
            if (text.length == 0) {
                itemsList.addAll(tempItemsList)
            } else {

                for (i in 0..<tempItemsList.size) {
                    val searchMe = tempItemsList.get(i).getDesc().toString().lowercase(Locale.getDefault())
                    if (searchMe.contains(text)) {
                        itemsList.add(tempItemsList.get(i))
                    }

                }
            }

            notifyDataSetChanged()
        }

        /**
         * Stock goes back to the first list item whose description matches each cart line, by that
         * line's cartQty.
         */
        private fun reputStock(qtyCartItems: ArrayList<Item>): Boolean {
            for (cartItem in qtyCartItems) {
                for (i in itemsList.indices) {
                    if (cartItem.getDesc()
                            .equals(itemsList.get(i).getDesc())) {
                        itemsList.get(i)
                            .setQty(itemsList.get(i).getQty() + cartItem.getCartQty())
                        break
                    }
                }
            }
            notifyDataSetChanged()
            // Always returns true.
            return true
        }

        class ViewHolder {
            internal var itemImage: ImageView? = null
            internal var itemTitle: TextView? = null
            internal var itemQty: TextView? = null
            internal var itemPrice: TextView? = null

        }

        /**
         * These fields are shared by all adapter instances, so the cart lasts until cleanUp clears
         * it.
         */
        companion object {
            var totalPrice: Float = 0f
            var totalVat: Float = 0f
            var cartItems: MutableList<Item> = ArrayList<Item>()
            var qtyCartItems: ArrayList<Item> =
                ArrayList<Item>()
            var itemsTakenToCart_butCancelable: MutableList<Item> =
                ArrayList<Item>()
            var companyName = ""
            var companyNuit = ""
            var companyAddress = ""

        }
    }

}
