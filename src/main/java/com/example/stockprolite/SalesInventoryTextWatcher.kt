/*
 * Keeps a change field in step with a paid field. On each text change it subtracts the adapter's
 * shared totalPrice from the paid amount and writes the result. Only onTextChanged does any work.
 */
package com.example.stockprolite

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class SalesInventoryTextWatcher (
        private val txtChange: kotlin.jvm.internal.Ref.ObjectRef<TextView>,
        private val txtPaid: kotlin.jvm.internal.Ref.ObjectRef<TextView>
) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            try {
                // With totalPrice at 0 the change field is left alone. The paid value is read from
                // txtPaid rather than s. Paid "50" with total 35.5 writes "14.5". Non-numeric text
                // makes toFloat throw, the exception is swallowed and the old change value stays.
                if (App.SalesInventoryAdapter.totalPrice != 0.0.toFloat()) {
                    txtChange.element!!.setText(
                            (txtPaid.element!!.text.toString()
                                    .toFloat() - App.SalesInventoryAdapter.totalPrice).toString()
                    )
                }
            } catch (e: Exception) {
            }
        }

        override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {}
}
