/*
 * Holds one vendor's sales totals; Gson fills these fields from each response object by matching
 * JSON keys to the property names.
 */
package com.example.stockprolite.Json_to_Kotlin

class VendorSalesItem {
    var email:String = ""
    var numSales:Int = 0
    var tRevenue:Float = 0.0f
    var tCost:Float = 0.0f

    constructor()

    constructor(email: String, numSales: Int, tCost: Float, tRevenue: Float) {
        this.email = email
        this.numSales = numSales
        this.tRevenue = tRevenue
        this.tCost = tCost
    }
}
