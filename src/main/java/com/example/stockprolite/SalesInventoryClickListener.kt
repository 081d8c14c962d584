package com.example.stockprolite

import android.view.View

class SalesInventoryClickListener(
        private val first: kotlin.jvm.internal.Ref.ObjectRef<*>,
        private val adapter: App.SalesInventoryAdapter,
        private val second: kotlin.jvm.internal.Ref.ObjectRef<*>,
        private val third: kotlin.jvm.internal.Ref.ObjectRef<*>,
        private val fourth: kotlin.jvm.internal.Ref.ObjectRef<*>
) : View.OnClickListener {
        override fun onClick(v: View?) {
            App.SalesInventoryAdapter.onSalesClick(
                    first,
                    adapter,
                    second,
                    third,
                    fourth,
                    v
            )
        }
}
