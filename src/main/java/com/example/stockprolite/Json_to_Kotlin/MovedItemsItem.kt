/*
 * Mutable record of one item in a stock movement: barcode, cost price, description, id, quantity
 * moved and quantity before the movement.
 */
package com.example.stockprolite.Json_to_Kotlin

class MovedItemsItem {
    var item_barcode: String = ""
    var item_cost_price: Float = 0f
    var item_description: String = ""
    var item_id: Int = 0
    var item_qty_moved: Int = 0
    var qty_before_mvt: Int = 0

    /**
     * This is the only constructor, so every instance needs all six values and the field
     * initializers are always overwritten.
     */
    constructor(
        item_barcode: String,
        item_cost_price: Float,
        item_description: String,
        item_id: Int,
        item_qty_moved: Int,
        qty_before_mvt: Int
    ) {
        this.item_barcode = item_barcode
        this.item_cost_price = item_cost_price
        this.item_description = item_description
        this.item_id = item_id
        this.item_qty_moved = item_qty_moved
        this.qty_before_mvt = qty_before_mvt
    }
}
