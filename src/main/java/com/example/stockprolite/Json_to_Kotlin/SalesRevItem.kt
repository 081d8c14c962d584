/*
 * Mutable record of a count, two Float totals and a timestamp string; the types Int, Float, Float
 * and String are inferred from the initializers.
 */
package com.example.stockprolite.Json_to_Kotlin

class SalesRevItem {
    var nSales = 0
    var tCost = 0f
    var tRev = 0f
    var timeStp = ""

    constructor()

    constructor(nSales: Int, tCost: Float, tRev: Float, timeStp: String) {
        this.nSales = nSales
        this.tCost = tCost
        this.tRev = tRev
        this.timeStp = timeStp
    }
}
