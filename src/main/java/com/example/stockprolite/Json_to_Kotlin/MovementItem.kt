/*
 * Mutable record of one stock movement: destination, id, a timestamp string, two Float totals,
 * supplier name and user email. It is either built empty with defaults or filled fully from
 * arguments.
 */
package com.example.stockprolite.Json_to_Kotlin

class MovementItem {
    var mvt_destination: String = ""
    var mvt_id: Int = 0
    var mvt_time_stamp: String = ""
    var mvt_total: Float = 0.0f
    var stock_total: Float = 0.0f
    var supplier_name: String = ""
    var user_email: String = ""

    constructor()

    /**
     * Each argument is copied unchanged into its field, and nothing here ties mvt_total to
     * stock_total.
     */
    constructor(
        mvt_destination: String,
        mvt_id: Int,
        mvt_time_stamp: String,
        mvt_total: Float,
        stock_total: Float,
        supplier_name: String,
        user_email: String
    ) {
        this.mvt_destination = mvt_destination
        this.mvt_id = mvt_id
        this.mvt_time_stamp = mvt_time_stamp
        this.mvt_total = mvt_total
        this.stock_total = stock_total
        this.supplier_name = supplier_name
        this.user_email = user_email
    }
}
