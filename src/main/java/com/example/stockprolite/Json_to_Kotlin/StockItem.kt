/*
 * Mutable record of a stock item's fourteen values: barcode, category, prices, VAT flag,
 * quantities, reference, supplier and store id, plus brand and image kept as untyped values.
 */
package com.example.stockprolite.Json_to_Kotlin

class StockItem {
    /**
     * The fields have no initializers, so Kotlin requires the constructor to assign each one, and
     * no empty instance exists.
     */
    var in_box: Int
    var item_barcode: String
    /**
     * This field and item_image are typed Any, which accepts any object but not null, so Kotlin
     * code cannot pass a missing brand or image.
     */
    var item_brand: Any
    var item_category: String
    var item_costPrice: Float
    var item_description: String
    var item_has_vat: Boolean
    var item_id: Int
    var item_image: Any
    var item_quantity: Int
    var item_reference: String
    var item_sellPrice: Float
    var item_supplier: String
    var store_id: Int

    constructor(
        in_box: Int,
        item_barcode: String,
        item_brand: Any,
        item_category: String,
        item_costPrice: Float,
        item_description: String,
        item_has_vat: Boolean,
        item_id: Int,
        item_image: Any,
        item_quantity: Int,
        item_reference: String,
        item_sellPrice: Float,
        item_supplier: String,
        store_id: Int
    ) {
        this.in_box = in_box
        this.item_barcode = item_barcode
        this.item_brand = item_brand
        this.item_category = item_category
        this.item_costPrice = item_costPrice
        this.item_description = item_description
        this.item_has_vat = item_has_vat
        this.item_id = item_id
        this.item_image = item_image
        this.item_quantity = item_quantity
        this.item_reference = item_reference
        this.item_sellPrice = item_sellPrice
        this.item_supplier = item_supplier
        this.store_id = store_id
    }
}
