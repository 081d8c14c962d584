package com.example.stockprolite

import android.graphics.Bitmap

class App {
    class Company{
        var id: Int = 0
        var name: String = ""
        var type: String = ""
        var code: String = ""
        /**
         * Nested, not inner: a Store keeps no reference to its Company, only company_id.
         */
        class Store{
            var company_id: Int = 0
            var id: Int = 0
            var type: String = ""
            var min_stock: Int = 0
            class User{
                var storeID: Int = 0
                var userID: Int = 0
                var userEmail: String? = ""
                var userPass: String? = ""
                var userType: Int = 0
            }
            class Admin {
                var companyID = 0
                var email = ""
                var id = 0
                var storeID = 0
                var contact = ""
                var name = ""
                var userType = 0


                class Vendor{
                    var companyID: Int = 0
                    var storeID = 0
                    var id : Int = 0
                    var lang : Int = 0
                    var email : String = ""
                    var password: String = ""
                    var contact: String = ""
                    var name: String= ""
                    /**
                     * Vendor defaults userType to 1, while User and Admin default to 0.
                     */
                    var userType = 1
                    var imgLoc = ""
                }
            }
        }
    }
    class Item {
        /**
         * -1 is never a valid list index, so it marks an Item not yet placed in a list.
         */
        var arrayListIndexPosition = -1
        var id = 0
        var qty = 0
        /**
         * Builds a throwaway Store only to read its id, which is still its initial 0, so every
         * Item starts with storeID 0.
         */
        var storeID = Company.Store().id
        var sell = 0f
        var cost = 0f

        var barcode = ""
        var desc = ""
        var bitmap: Bitmap? = null
        var cat= ""
        var supplier = ""
        var mvtQty = 0
        var img = ""
        var cartQty = 0
        var hasVat = false
        /**
         * Separate from hasVat; setting one does not change the other.
         */
        var hasVat_int = 0
        var type = 0

        class Supplier{
            var storeID = 0
            var supplierID: Int = 0
            var supplierName: String = ""
            var supplierCategory: String = ""
            var supplierAddress: String = ""
            var supplierCountry: String = ""
            var supplierEmail: String = ""
            var supplierContact: String = ""
        }

    }
}
