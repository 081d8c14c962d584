/*
 * Mutable record of one sold line (item id, Float price, quantity and description), settable only
 * through its single constructor.
 */
package com.example.stockprolite.Json_to_Kotlin

class SoldItem1 {
    var item_description: String = ""
    var item_id = 0
    var item_price = 0f
    var qty_sold = 0

    /**
     * The description comes last here although it is declared first.
     */
    constructor(item_id: Int, item_price: Float, qty_sold: Int, item_description: String) {
        this.item_id = item_id
        this.item_price = item_price
        this.qty_sold = qty_sold
        this.item_description = item_description
    }

}
