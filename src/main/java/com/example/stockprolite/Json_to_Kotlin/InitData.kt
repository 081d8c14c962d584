/*
 * Mutable record of twelve company, store and user values. The empty constructor leaves the
 * strings blank and the numbers zero. The full constructor copies each argument into the field
 * with the same name.
 */
package com.example.stockprolite.Json_to_Kotlin

class InitData {
    var company_id: Int = 0
    var company_name: String = ""
    var company_nuit: String = ""
    var store_address: String = ""
    var store_id: Int = 0
    var user_email: String = ""
    var user_id: Int = 0
    var user_password: String = ""
    var user_type: Int = 0
    var remainig: Int = 0
    var min_stock: Int = 0
    var vnd_movement: Int = 0

    constructor()

    /**
     * The parameters follow the field declaration order, so positional callers must pass all
     * twelve values in exactly this sequence; there is no partial form.
     */
    constructor(
        company_id: Int,
        company_name: String,
        company_nuit: String,
        store_address: String,
        store_id: Int,
        user_email: String,
        user_id: Int,
        user_password: String,
        user_type: Int,
        remainig: Int,
        min_stock: Int,
        vnd_movement: Int
    ) {
        this.company_id = company_id
        this.company_name = company_name
        this.company_nuit = company_nuit
        this.store_address = store_address
        this.store_id = store_id
        this.user_email = user_email
        this.user_id = user_id
        this.user_password = user_password
        this.user_type = user_type
        this.remainig = remainig
        this.min_stock = min_stock
        this.vnd_movement = vnd_movement
    }
}
