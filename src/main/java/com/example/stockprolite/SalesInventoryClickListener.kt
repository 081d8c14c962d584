/*
 * Turns a click on a sales inventory view into a call to App.SalesInventoryAdapter.onSalesClick.
 * The call passes on the clicked view plus the list item, adapter, total text, main view and
 * item-count holders given at construction. The Ref.ObjectRef holders go through unchanged, so
 * onSalesClick reads whatever they hold when the click happens.
 */
package com.example.stockprolite

import android.view.View

class SalesInventoryClickListener(
        private val listItem: kotlin.jvm.internal.Ref.ObjectRef<*>,
        private val adapter: App.SalesInventoryAdapter,
        private val totalTxt: kotlin.jvm.internal.Ref.ObjectRef<*>,
        private val mainView: kotlin.jvm.internal.Ref.ObjectRef<*>,
        private val tvItemsInList: kotlin.jvm.internal.Ref.ObjectRef<*>
) : View.OnClickListener {
        override fun onClick(v: View?) {
            App.SalesInventoryAdapter.onSalesClick(
                    listItem,
                    adapter,
                    totalTxt,
                    mainView,
                    tvItemsInList,
                    v
            )
        }
}
