/*
 * Dialog button handler for a stock movement that keeps the quantity field, the item, the
 * movement-type spinner and the destination field.
 */
package com.example.stockprolite

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Spinner

class ConfirmMvtClickListener(private val quantityTxt: EditText, private val item: App.Item,
                               private val activity: StockItemDataActivity,
                               private val spinner: Spinner, private val destTxt: EditText) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // It forwards them with the dialog and button index to the activity's static routine.
        StockItemDataActivity.confirmMvtDialog(quantityTxt, item, activity, spinner, destTxt, di, i)
    }
}
