package com.example.stockprolite

class App {

    //******************Colors for all the app ************************
    var CLR_PRIMARY = 0x1976D2
    var TXT_CLR_PRIMARY = 0xfafafa

    var CLR_SECONDARY = 0x90caf9
    var TXT_CLR_SECONDARY = 0x212121

    var CLR_PRIMARY_DARK = 0x1565C0
    var TXT_CLR_PRIMARY_DARK = 0xffffff

    var CLR_BAR_LOW_STOCK = 0xeeff41
    var CLR_BAR_GOOD_STOCK = 0xb2ff59
    var CLR_BAR_OVER_STOCK = 0xe53935
    var CLR_BAR_STOCK_OUT = 0xff6f00
    var CLR_WHITE = 0xFFFFFF
    var CLR_LIGHT_GREY = 0xEEEEEE
    var CLR_DARK_GREY = 0x757575

    //================================SETTINGS APP ================================
    val isPosApp: Boolean = BuildConfig.pos_app

    //=============================Server constants=========================================
    //This class will hold all your server related constants including the urls, image folders and all that
    //TODO change the constants here according to your server situation


    class ServerConstants{
        val ROOT_URL = "http://203.0.113.10/api/stockPropos-API/v1"
        val URL_ROOT_IMG_STORAGE = "http://203.0.113.10/api/stockPropos-API/uploaded"

        //files
        val URL_SETUP = "$ROOT_URL" + "/utilities/setup.php"

        //Users
        val URL_USER_LOGIN = "$ROOT_URL" + "/user/userLogin.php"
        val URL_DELETE_USER = "$ROOT_URL" + "/user/userDelete.php"
        val URL_REGISTER_USER = "$ROOT_URL" + "/user/userRegister.php"
        val URL_UPDATE_USER = "$ROOT_URL" + "/user/userUpdate.php"
        val URL_GET_VENDORS = "$ROOT_URL" + "/user/userGetAllByType.php"
        val URL_GET_USERS = "$ROOT_URL" + "/user/userGetAll.php"

        //STOCK
        val URL_GET_ITEMS = "$ROOT_URL" + "/stock/itemGetAll.php"
        val URL_GET_ITEMS_BELOW = "$ROOT_URL" + "/stock/itemGetAllBelow.php"
        val URL_GET_HAS_LOW_STOCK = "$ROOT_URL" + "/stock/hasLowStock.php"
        val URL_DELETE_ITEM = "$ROOT_URL" + "/stock/itemDelete.php"
        val URL_REGISTER_ITEM = "$ROOT_URL" + "/stock/itemRegister.php"
        val URL_UPDATE_ITEM = "$ROOT_URL" + "/stock/itemUpdate.php"
        val URL_GET_CATEGORIES_N_SUPPLIERS = "$ROOT_URL" + "/stock/getCategoriesAndSuppliers.php"

        //SALES
        val URL_CANCEL_SALE = "$ROOT_URL" + "/sale/cancelSale.php"
        val URL_GET_SALE = "$ROOT_URL" + "/sale/soldGetAll.php"
        val URL_MAKE_SALE = "$ROOT_URL" + "/sale/makeSale.php"

        //SUBSCRIPTION
        val URL_SUBSCRIBE = "$ROOT_URL" + "/subscription/subscribe.php"
        val URL_GET_SUBSCRIPTION_DATA = "$ROOT_URL" + "/subscription/subGetData.php"
        val URL_GET_SUBSCRIPTION_HIST = "$ROOT_URL" + "/subscription/subGetAll.php"
        val URL_SUBSCRIPTION_IS_VALID = "$ROOT_URL" + "/subscription/isValid.php"

        //SUPPLIERS
        val URL_GET_SUPPLIERS = "$ROOT_URL" + "/supplier/supplierGetAll.php"
        val URL_DELETE_SUPPLIER = "$ROOT_URL" + "/supplier/supplierDelete.php"
        val URL_REGISTER_SUPPLIER = "$ROOT_URL" + "/supplier/supplierRegister.php"
        val URL_UPDATE_SUPPLIER = "$ROOT_URL" + "/supplier/supplierUpdate.php"

        //ITEM_MOVEMENT
        val URL_MAKE_MOVEMENT = "$ROOT_URL" + "/stock_mvt/makeItemMovement.php"


        //REPORTS
        val URL_GET_MOVEMENTS = "$ROOT_URL" + "/reports/getMovementsInDate.php"
        val URL_GET_ITEMS_MOVED = "$ROOT_URL" + "/reports/getItemsMoved.php"
        val URL_GET_DAILY_SALES = "$ROOT_URL" + "/reports/dailySales1.php"
        val URL_GET_VENDOR_SALES = "$ROOT_URL" + "/reports/vendorSales.php"
        val URL_GET_SALES_HIST = "$ROOT_URL" + "/reports/salesHist.php"

        //SETTINGS
        val URL_CHANGE_PASS = "$ROOT_URL" + "/settings/userChangePass.php"
        val URL_COMPANY_AND_STORE_DATA = "$ROOT_URL" + "/settings/companyChangeData_storeAddres.php"
        val URL_PREFERENCES = "$ROOT_URL" + "/settings/storePreferences.php"

        //IMAGE UPLOADS
        var URL_UPLOAD_STOCKITEM_IMG = "$ROOT_URL" + "/stock/image_upload_android.php"
        var URL_UPLOAD_USER_IMG = "$ROOT_URL" + "/user/image_upload_android.php"
        var URL_UPLOAD_WAREHOUSEITEM_IMG =" $ROOT_URL" + "/wh_stock/image_upload.php"

        var URL_UPLOAD_CMP_LOGO_IMG = "$ROOT_URL" + "/utilities/image_upload_cmp.php"
        var URL_REMOVE_IMG = "$ROOT_URL" + "/utilities/image_remove.php"

    }

    class StockClass{

    }

    class SalesClass{

    }

    class ReportClass{
        class StockMovementData

    }
}
