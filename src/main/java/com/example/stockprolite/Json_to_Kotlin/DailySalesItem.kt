/*
 * Mutable record of six per-item values: the empty constructor leaves the strings blank and the
 * numbers zero, and the other constructor sets every field from its arguments.
 */
package com.example.stockprolite.Json_to_Kotlin

class DailySalesItem {
    var barcode: String = ""
    var desc: String = ""
    var id = 0
    var left = 0
    var price = 0f
    var sold = 0

    constructor()

    constructor(barcode: String, desc: String, id: Int, left: Int, price: Float, sold: Int) {
        this.barcode = barcode
        this.desc = desc
        this.id = id
        this.left = left
        this.price = price
        this.sold = sold
    }
}
