/*
 * Dialog button handler that keeps six text fields and the activity from construction and passes
 * them on when a button is pressed.
 */
package com.example.stockprolite

import android.content.DialogInterface
import android.widget.EditText

class ConfirmDataClickListener(private val txtName: EditText, private val txtCategory: EditText, private val txtAddress: EditText, private val txtCountry: EditText, private val txtEmail: EditText, private val txtContact: EditText, private val activity: StockItemDataActivity) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // Which button index i means confirm is decided by the activity's static routine, not
        // here.
        StockItemDataActivity.confirmDataDialog(txtName, txtCategory, txtAddress, txtCountry, txtEmail, txtContact, activity, di, i)
    }
}
