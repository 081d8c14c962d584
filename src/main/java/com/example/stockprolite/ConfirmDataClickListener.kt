package com.example.stockprolite

import android.content.DialogInterface
import android.widget.EditText

/**
 * Holds the six fields and the activity so the dialog button can hand them to confirmDataDialog.
 */
class ConfirmDataClickListener(private val firstTxt: EditText, private val secondTxt: EditText, private val thirdTxt: EditText, private val fourthTxt: EditText, private val fifthTxt: EditText, private val sixthTxt: EditText, private val activity: StockItemDataActivity) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        StockItemDataActivity.confirmDataDialog(firstTxt, secondTxt, thirdTxt, fourthTxt, fifthTxt, sixthTxt, activity, di, i)
    }
}
