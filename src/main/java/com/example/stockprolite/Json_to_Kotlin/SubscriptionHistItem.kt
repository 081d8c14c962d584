/*
 * Mutable record of one subscription: id, start and end date strings, pkg, subscriber id and
 * method. It is created empty or filled all at once.
 */
package com.example.stockprolite.Json_to_Kotlin

class SubscriptionHistItem {
    var end_date: String = ""
    var pkg: String = ""
    var method: String = ""
    var start_date: String = ""
    var sub_id: Int = 0
    var subscriber: Int = 0

    constructor()

    /**
     * The parameter order differs from the field order, so positional callers must follow this
     * list.
     */
    constructor(
        sub_id: Int,
        start_date: String,
        end_date: String,
        pkg: String,
        subscriber: Int,
        method: String
    ) {
        this.sub_id = sub_id
        this.end_date = end_date
        this.start_date = start_date
        this.pkg = pkg
        this.subscriber = subscriber
        this.method = method;
    }
}
