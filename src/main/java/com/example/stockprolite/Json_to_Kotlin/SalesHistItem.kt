/*
 * Mutable record of one past sale. It holds a cart id, the totals, discount and VAT as Double, the
 * payment method, status and document type, and ids for client, vendor, shift, receipt and
 * machine. The sale date stays a raw String.
 */
package com.example.stockprolite.Json_to_Kotlin

class SalesHistItem {
    var cache_machine_id: Int = 0
    var cart_discount: Double = 0.0
    var cart_id: Int = 0
    var cart_payment_method: Int = 0
    var cart_saleDate: String = ""
    var cart_status: Int = 0
    var cart_totalPaid: Double = 0.0
    var cart_totalPrice: Double = 0.0
    var cart_vat: Double = 0.0
    var client_id: Int = 0
    var doc_type: Int = 0
    var receipt_id_integer: Int = 0
    var vendor_id: Int = 0
    var vendor_shift_id: Int = 0

    /**
     * Leaves every number at zero and cart_saleDate empty, so callers who fill fields one by one
     * keep these defaults for any field they skip.
     */
    constructor()

    /**
     * Takes fourteen positional parameters in declaration order. Several neighbouring parameters
     * share a type, so swapping cart_totalPaid and cart_totalPrice, for example, still compiles
     * without error.
     */
    constructor(
        cache_machine_id: Int,
        cart_discount: Double,
        cart_id: Int,
        cart_payment_method: Int,
        cart_saleDate: String,
        cart_status: Int,
        cart_totalPaid: Double,
        cart_totalPrice: Double,
        cart_vat: Double,
        client_id: Int,
        doc_type: Int,
        receipt_id_integer: Int,
        vendor_id: Int,
        vendor_shift_id: Int
    ) {
        this.cache_machine_id = cache_machine_id
        this.cart_discount = cart_discount
        this.cart_id = cart_id
        this.cart_payment_method = cart_payment_method
        this.cart_saleDate = cart_saleDate
        this.cart_status = cart_status
        this.cart_totalPaid = cart_totalPaid
        this.cart_totalPrice = cart_totalPrice
        this.cart_vat = cart_vat
        this.client_id = client_id
        this.doc_type = doc_type
        this.receipt_id_integer = receipt_id_integer
        this.vendor_id = vendor_id
        this.vendor_shift_id = vendor_shift_id
    }
}
