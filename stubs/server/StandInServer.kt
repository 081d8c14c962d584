/*
 * StandInServer: a small working stand-in for the app's PHP HTTP API (".../api/stockPropos-API/v1/..."),
 * which can't be had here. It keeps everything in memory and does the real work from what it is
 * given (see shared/inventory/api.md for the contract the app expects).
 *
 * The licence (subscription) service part ALWAYS REFUSES: `remainig` is negative in login, setup and
 * isValid, subscribe answers subID -1 and records nothing, subGetData answers an empty subscription
 * (sub_id -1, subscriber 0) and subGetAll an empty list. There is no key and no switch to change that.
 *
 * Main class: com.example.stockprolite.stubs.StandInServerKt (args: [port], default 8080), or
 * StandInServer(port).start() from a test; binds 127.0.0.1 only.
 */
@file:JvmName("StandInServerKt")

package com.example.stockprolite.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToLong

/** Days the licence stand-in reports as remaining: always negative, i.e. refused. */
private const val REFUSED_REMAINING = -1
private const val DEFAULT_MIN_STOCK = 5
private const val API = "/api/stockPropos-API"

class StandInServer(private val requestedPort: Int = 0) {

    // ---------------------------------------------------------------- in-memory data
    private class Company(val id: Int, var name: String, var nuit: String)
    private class Store(val id: Int, val companyId: Int, var address: String, var minStock: Int, var vndMovement: Int)
    private class User(
        val id: Int, var email: String, var pass: String, var name: String, var contact: String, var lang: Int,
        val type: Int, val storeId: Int, val companyId: Int,
        var img: String = "", var deleted: Boolean = false,
    )
    private class Item(
        val id: Int, val storeId: Int, var ref: String, var barcode: String, var desc: String, var cat: String,
        var cost: Double, var price: Double, var qty: Int, var hasVat: Boolean, var supplier: String, val type: Int,
        var img: String = "", var deleted: Boolean = false,
    )
    private class Supplier(
        val id: Int, val companyId: Int, var name: String, var category: String, var address: String,
        var country: String, var email: String, var contact: String, var deleted: Boolean = false,
    )
    private class CartLine(val itemId: Int, val price: Double, val qty: Int, val cost: Double)
    private class Cart(
        val id: Int, val storeId: Int, val date: String, val total: Double, val paid: Double, val discount: Double,
        val vat: Double, val payMethod: Int, var status: Int, val clientId: Int, val docType: Int, val receipt: Int,
        val vendorId: Int, val shiftId: Int, val cacheId: Int, val lines: List<CartLine>,
    )
    private class MvtLine(val itemId: Int, val qty: Int, val cost: Double, val qtyBefore: Int)
    private class Movement(
        val id: Int, val srcId: Int, val type: Int, val dest: String, val timestamp: String,
        val userId: Int, val supplierId: Int, val total: Double, val stockTotal: Double, val lines: List<MvtLine>,
    )

    private val lock = Any()
    private val sequences = HashMap<String, Int>() // one id sequence per table, like AUTO_INCREMENT
    private fun newId(table: String): Int = sequences.merge(table, 1, Int::plus)!!
    private val companies = LinkedHashMap<Int, Company>()
    private val stores = LinkedHashMap<Int, Store>()
    private val users = LinkedHashMap<Int, User>()
    private val items = LinkedHashMap<Int, Item>()
    private val suppliers = LinkedHashMap<Int, Supplier>()
    private val carts = LinkedHashMap<Int, Cart>()
    private val movements = LinkedHashMap<Int, Movement>()
    private val receiptCounters = HashMap<Int, Int>()
    private val images = HashMap<String, ByteArray>()
    private var uploadCounter = 0

    // ---------------------------------------------------------------- lifecycle
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    val port: Int get() = server?.address?.port ?: requestedPort
    val url: String get() = "http://127.0.0.1:$port"

    fun start(): StandInServer {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", requestedPort), 50)
        val ex = Executors.newFixedThreadPool(4) { r -> Thread(r, "stand-in-http").apply { isDaemon = true } }
        s.executor = ex
        s.createContext("/") { ex2 -> handle(ex2) }
        s.start()
        server = s
        executor = ex
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    // ---------------------------------------------------------------- HTTP plumbing
    private class HttpError(val code: Int, msg: String) : Exception(msg)

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            when {
                path.startsWith("$API/uploaded/") -> {
                    if (ex.requestMethod != "GET") throw HttpError(405, "method not allowed")
                    val bytes = synchronized(lock) { images[path.removePrefix("$API/uploaded/")] }
                        ?: throw HttpError(404, "no such image")
                    ex.responseHeaders.add("Content-Type", "image/jpeg")
                    ex.sendResponseHeaders(200, bytes.size.toLong())
                    ex.responseBody.use { it.write(bytes) }
                }
                path.startsWith("$API/v1/") -> {
                    val route = path.removePrefix("$API/v1")
                    if (route !in routes && route !in formRoutes) throw HttpError(404, "unknown path $path")
                    if (ex.requestMethod != "POST") throw HttpError(405, "method not allowed")
                    val body = ex.requestBody.use { it.readBytes() }.toString(Charsets.UTF_8)
                    val reply = formRoutes[route]?.let { f -> parseForm(body).let { form -> synchronized(lock) { f(form) } } }
                        ?: run {
                            val req = try { JSONObject(body.ifBlank { "{}" }) } catch (e: Exception) { throw HttpError(400, "bad JSON body") }
                            synchronized(lock) { routes.getValue(route)(req) }
                        }
                    send(ex, 200, reply)
                }
                else -> throw HttpError(404, "unknown path $path")
            }
        } catch (e: HttpError) {
            runCatching { send(ex, e.code, JSONObject().put("error", e.message ?: "")) }
        } catch (e: Exception) {
            runCatching { send(ex, 500, JSONObject().put("error", e.toString())) }
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, code: Int, obj: JSONObject) {
        val bytes = obj.toString().toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun parseForm(body: String): Map<String, String> =
        body.split('&').filter { it.isNotEmpty() }.associate { pair ->
            val i = pair.indexOf('=')
            val k = if (i < 0) pair else pair.substring(0, i)
            val v = if (i < 0) "" else pair.substring(i + 1)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    // ---------------------------------------------------------------- small helpers
    private fun JSONObject.int(k: String, def: Int = 0): Int = optInt(k, def)
    private fun JSONObject.num(k: String, def: Double = 0.0): Double = optDouble(k, def).let { if (it.isNaN()) def else it }
    private fun JSONObject.str(k: String): String = if (isNull(k)) "" else optString(k, "")
    private fun JSONObject.bool(k: String): Boolean = when (val v = opt(k)) {
        is Boolean -> v
        is Number -> v.toInt() != 0
        is String -> v.equals("true", true) || v == "1"
        else -> false
    }
    private fun money(d: Double): Double = (d * 10000).roundToLong() / 10000.0
    private fun ok(success: Boolean) = JSONObject().put("success", success)
    private fun res(arr: JSONArray) = JSONObject().put("res", arr)
    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH-mm").format(Date())
    private fun same(a: String, b: String) = a.trim().equals(b.trim(), ignoreCase = true)

    private fun activeUserByEmail(email: String) = users.values.firstOrNull { !it.deleted && same(it.email, email) }
    private fun storeItems(storeId: Int) = items.values.filter { it.storeId == storeId && !it.deleted }
    private fun companySuppliers(companyId: Int) = suppliers.values.filter { it.companyId == companyId && !it.deleted }
    private fun isLow(item: Item, min: Int) = item.type == 0 && item.qty < min // low-stock rule: products only, qty < min

    private fun initData(u: User): JSONObject {
        val st = stores.getValue(u.storeId)
        val c = companies.getValue(u.companyId)
        return JSONObject()
            .put("company_id", c.id).put("company_name", c.name).put("company_nuit", c.nuit)
            .put("store_address", st.address).put("store_id", st.id)
            .put("user_email", u.email).put("user_id", u.id).put("user_password", u.pass).put("user_type", u.type)
            .put("remainig", REFUSED_REMAINING)
            .put("min_stock", st.minStock).put("vnd_movement", st.vndMovement)
    }

    private fun userJson(u: User) = JSONObject()
        .put("user_id", u.id).put("user_email", u.email).put("user_password", u.pass).put("user_name", u.name)
        .put("user_contact", u.contact).put("user_lang", u.lang).put("user_img_loc", u.img).put("user_type", u.type)
        .put("store_id", u.storeId).put("company_id", u.companyId)

    private fun itemJson(i: Item) = JSONObject()
        .put("item_id", i.id).put("item_reference", i.ref).put("item_barcode", i.barcode)
        .put("item_description", i.desc).put("item_category", i.cat)
        .put("item_costPrice", i.cost).put("item_sellPrice", i.price).put("item_quantity", i.qty)
        .put("item_supplier", i.supplier).put("item_type", i.type).put("item_has_vat", if (i.hasVat) 1 else 0)
        .put("item_image_loc", i.img).put("store_id", i.storeId)

    private fun supplierJson(s: Supplier) = JSONObject()
        .put("supplier_id", s.id).put("supplier_name", s.name).put("supplier_category", s.category)
        .put("supplier_address", s.address).put("supplier_country", s.country)
        .put("supplier_email", s.email).put("supplier_contact", s.contact)

    private fun cartJson(c: Cart) = JSONObject()
        .put("cart_id", c.id).put("cart_saleDate", c.date).put("cart_totalPrice", c.total).put("cart_totalPaid", c.paid)
        .put("cart_discount", c.discount).put("cart_vat", c.vat).put("cart_payment_method", c.payMethod)
        .put("cart_status", c.status).put("client_id", c.clientId).put("doc_type", c.docType)
        .put("receipt_id_integer", c.receipt).put("vendor_id", c.vendorId).put("vendor_shift_id", c.shiftId)
        .put("cache_machine_id", c.cacheId).put("store_id", c.storeId)

    /** A duplicate is an active item of the same store with the same barcode or the same description. */
    private fun isDuplicate(storeId: Int, barcode: String, desc: String, exceptId: Int = 0) =
        storeItems(storeId).any { it.id != exceptId && ((barcode.isNotBlank() && same(it.barcode, barcode)) || same(it.desc, desc)) }

    // ---------------------------------------------------------------- endpoints
    private val routes: Map<String, (JSONObject) -> JSONObject> = mapOf(
        // ---- account / setup / login
        "/utilities/setup.php" to { r ->
            val email = r.str("email").trim()
            val pass = r.str("pass")
            val cmp = r.str("cmpname").trim()
            if (email.isEmpty() || pass.isEmpty() || cmp.isEmpty() || activeUserByEmail(email) != null) ok(false)
            else {
                val c = Company(newId("company"), cmp, r.str("cmpnuit")).also { companies[it.id] = it }
                val st = Store(newId("store"), c.id, r.str("straddress"), DEFAULT_MIN_STOCK, 0).also { stores[it.id] = it }
                val u = User(newId("user"), email, pass, "", "", 0, 0, st.id, c.id).also { users[it.id] = it }
                ok(true).put("res", initData(u))
            }
        },
        "/user/userLogin.php" to { r ->
            val u = activeUserByEmail(r.str("email"))?.takeIf { r.str("email").isNotBlank() && it.pass == r.str("pass") }
            if (u == null) JSONObject().put("login", false) else JSONObject().put("login", true).put("res", initData(u))
        },

        // ---- licence (subscription) service: always refuses
        "/subscription/isValid.php" to { _ -> JSONObject().put("remainig", REFUSED_REMAINING) },
        "/subscription/subscribe.php" to { _ -> JSONObject().put("subID", -1) },
        "/subscription/subGetData.php" to { _ ->
            JSONObject().put("res", JSONObject().put("sub_id", -1).put("start_date", "").put("end_date", "")
                .put("pkg", "").put("subscriber", 0).put("method", ""))
        },
        "/subscription/subGetAll.php" to { _ -> res(JSONArray()) },

        // ---- users
        "/user/userRegister.php" to { r ->
            val email = r.str("email").trim()
            val st = stores[r.int("storeid")]
            val id = when {
                email.isEmpty() || st == null -> -1
                activeUserByEmail(email) != null -> -2
                else -> User(newId("user"), email, r.str("pass"), r.str("name"), r.str("contact"), r.int("lang"),
                    r.int("type", 1), st.id, st.companyId).also { users[it.id] = it }.id
            }
            JSONObject().put("id", id)
        },
        "/user/userUpdate.php" to { r ->
            val u = users[r.int("id")]?.takeIf { !it.deleted }
            val email = r.str("email").trim()
            val clash = activeUserByEmail(email)?.let { it.id != u?.id } ?: false
            if (u == null || email.isEmpty() || clash) ok(false) else {
                u.email = email; u.pass = r.str("pass"); u.name = r.str("name"); u.contact = r.str("contact"); u.lang = r.int("lang")
                ok(true)
            }
        },
        "/user/userDelete.php" to { r ->
            val u = users[r.int("id")]?.takeIf { !it.deleted }
            u?.deleted = true
            ok(u != null)
        },
        "/user/userGetAllByType.php" to { r ->
            val sid = r.int("storeid"); val type = r.int("type")
            res(JSONArray(users.values.filter { !it.deleted && it.storeId == sid && it.type == type }.map(::userJson)))
        },
        "/user/userGetAll.php" to { r ->
            val sid = r.int("storeid")
            res(JSONArray(users.values.filter { !it.deleted && it.storeId == sid }.map(::userJson)))
        },

        // ---- settings
        "/settings/userChangePass.php" to { r ->
            val u = users[r.int("userid")]?.takeIf { !it.deleted && r.str("newpass").isNotEmpty() }
            u?.pass = r.str("newpass")
            ok(u != null)
        },
        "/settings/companyChangeData_storeAddres.php" to { r ->
            val c = companies[r.int("companyid")]?.takeIf { r.str("name").isNotBlank() }
            c?.apply { name = r.str("name").trim(); nuit = r.str("nuit").trim() }
            val st = stores[r.int("storeid")]?.takeIf { r.str("newaddress").isNotBlank() }
            st?.address = r.str("newaddress").trim()
            JSONObject().put("success0", c != null).put("success1", st != null)
        },
        "/settings/storePreferences.php" to { r ->
            val st = stores[r.int("storeid")]
            st?.apply { minStock = r.int("min_stock"); vndMovement = if (r.int("vnd_movement") != 0) 1 else 0 }
            ok(st != null)
        },

        // ---- stock items
        "/stock/itemGetAll.php" to { r ->
            val type = r.int("type", 2)
            res(JSONArray(storeItems(r.int("storeid")).filter { type == 2 || it.type == type }.map(::itemJson)))
        },
        "/stock/itemGetAllBelow.php" to { r ->
            val sid = r.int("storeid")
            val min = r.int("qty", stores[sid]?.minStock ?: DEFAULT_MIN_STOCK)
            res(JSONArray(storeItems(sid).filter { isLow(it, min) }.map(::itemJson)))
        },
        "/stock/hasLowStock.php" to { r ->
            val sid = r.int("storeid")
            val min = r.int("minstock", stores[sid]?.minStock ?: DEFAULT_MIN_STOCK)
            JSONObject().put("res", storeItems(sid).any { isLow(it, min) })
        },
        "/stock/itemRegister.php" to { r ->
            val st = stores[r.int("storeid")]
            val desc = r.str("desc").trim()
            val barcode = r.str("barcode").trim()
            val type = r.int("type")
            val id = when {
                st == null || desc.isEmpty() || type !in 0..1 -> -1
                isDuplicate(st.id, barcode, desc) -> -2
                else -> Item(newId("item"), st.id, r.str("ref").ifBlank { barcode }, barcode, desc, r.str("cat").ifBlank { "NO" },
                    r.num("cost"), r.num("price"), r.int("qty"), r.bool("hasvat"), r.str("supplier"), type)
                    .also { items[it.id] = it }.id
            }
            JSONObject().put("id", id)
        },
        "/stock/itemUpdate.php" to { r ->
            val item = items[r.int("id")]?.takeIf { !it.deleted }
            val desc = r.str("desc").trim()
            val barcode = r.str("barcode").trim()
            if (item == null || desc.isEmpty() || isDuplicate(item.storeId, barcode, desc, item.id)) ok(false) else {
                item.ref = r.str("ref").ifBlank { barcode }; item.barcode = barcode; item.desc = desc
                item.cat = r.str("cat").ifBlank { "NO" }; item.cost = r.num("cost"); item.price = r.num("price")
                item.hasVat = r.bool("hasvat"); item.supplier = r.str("supplier")
                ok(true)
            }
        },
        "/stock/itemDelete.php" to { r ->
            val item = items[r.int("id")]?.takeIf { !it.deleted }
            item?.deleted = true // soft delete: past sales and movements keep the description
            ok(item != null)
        },
        "/stock/getCategoriesAndSuppliers.php" to { r ->
            val cats = storeItems(r.int("storeid")).map { it.cat.trim() }
                .filter { it.isNotEmpty() && it != "NO" }.distinctBy { it.lowercase() }.sortedBy { it.lowercase() }
            JSONObject()
                .put("suplist", JSONArray(companySuppliers(r.int("companyid")).map(::supplierJson)))
                .put("catlist", JSONArray(cats.map { JSONObject().put("name", it) }))
        },

        // ---- suppliers (per company)
        "/supplier/supplierGetAll.php" to { r -> res(JSONArray(companySuppliers(r.int("companyid")).map(::supplierJson))) },
        "/supplier/supplierRegister.php" to { r ->
            val c = companies[r.int("companyid")]
            val name = r.str("name").trim()
            val id = if (c == null || name.isEmpty() || companySuppliers(c.id).any { same(it.name, name) }) -1
            else Supplier(newId("supplier"), c.id, name, r.str("category"), r.str("address"), r.str("country"), r.str("email"),
                r.str("contact")).also { suppliers[it.id] = it }.id
            JSONObject().put("id", id)
        },
        "/supplier/supplierUpdate.php" to { r ->
            val s = suppliers[r.int("id")]?.takeIf { !it.deleted }
            val name = r.str("name").trim()
            if (s == null || name.isEmpty() || companySuppliers(s.companyId).any { it.id != s.id && same(it.name, name) }) ok(false)
            else {
                // items hold the supplier by name: carry a rename over to the company's items
                val companyStores = stores.values.filter { it.companyId == s.companyId }.map { it.id }.toSet()
                items.values.filter { it.storeId in companyStores && it.supplier == s.name }.forEach { it.supplier = name }
                s.name = name; s.category = r.str("category"); s.address = r.str("address"); s.country = r.str("country")
                s.email = r.str("email"); s.contact = r.str("contact")
                ok(true)
            }
        },
        "/supplier/supplierDelete.php" to { r ->
            val s = suppliers[r.int("id")]?.takeIf { !it.deleted }
            s?.deleted = true // soft delete: the movements report keeps the name
            ok(s != null)
        },

        // ---- stock movements
        "/stock_mvt/makeItemMovement.php" to { r -> makeMovement(r) },

        // ---- sales
        "/sale/makeSale.php" to { r -> makeSale(r) },
        "/sale/cancelSale.php" to { r ->
            val c = carts[r.int("cartid")]?.takeIf { it.status == 1 }
            if (c != null) {
                c.status = 0
                if (r.int("restorestock") == 1) c.lines.forEach { l -> items[l.itemId]?.takeIf { it.type == 0 }?.let { it.qty += l.qty } }
            }
            ok(c != null)
        },
        "/sale/soldGetAll.php" to { r ->
            val lines = carts[r.int("cartid")]?.lines ?: emptyList()
            res(JSONArray(lines.map { l ->
                JSONObject().put("item_id", l.itemId).put("item_price", l.price).put("qty_sold", l.qty)
                    .put("item_description", items[l.itemId]?.desc ?: "")
            }))
        },

        // ---- reports
        "/reports/salesHist.php" to { r ->
            val sid = r.int("storeid"); val date = r.str("date"); val uid = r.int("userid"); val status = r.int("cartstatus", 1)
            res(JSONArray(carts.values.filter {
                it.storeId == sid && it.status == status && it.date.startsWith(date) && (uid == 0 || it.vendorId == uid)
            }.map(::cartJson)))
        },
        "/reports/dailySales1.php" to { r ->
            val sold = LinkedHashMap<Pair<Int, Double>, Int>()
            activeCarts(r).forEach { c -> c.lines.forEach { l -> sold.merge(l.itemId to l.price, l.qty, Int::plus) } }
            res(JSONArray(sold.map { (k, n) ->
                val item = items[k.first]
                JSONObject().put("id", k.first).put("barcode", item?.barcode ?: "").put("desc", item?.desc ?: "")
                    .put("price", k.second).put("sold", n).put("left", item?.qty ?: 0)
            }))
        },
        "/reports/vendorSales.php" to { r ->
            res(JSONArray(activeCarts(r).groupBy { it.vendorId }.map { (vid, cs) ->
                JSONObject().put("email", users[vid]?.email ?: "").put("numSales", cs.size)
                    .put("tRevenue", money(cs.sumOf { it.total }))
                    .put("tCost", money(cs.sumOf { c -> c.lines.sumOf { it.qty * it.cost } }))
            }))
        },
        "/reports/getMovementsInDate.php" to { r ->
            val sid = r.int("sourceid"); val type = r.int("mvt"); val date = r.str("date"); val operator = r.int("operator")
            res(JSONArray(movements.values.filter { it.srcId == sid && it.type == type && it.timestamp.startsWith(date) &&
                    (operator == 0 || users[it.userId]?.type == 2 - operator) }.map { m ->
                JSONObject().put("mvt_id", m.id).put("mvt_time_stamp", m.timestamp).put("mvt_destination", m.dest)
                    .put("mvt_total", m.total).put("stock_total", m.stockTotal)
                    .put("supplier_name", supplierName(m)).put("user_email", users[m.userId]?.email ?: "")
                    .put("mvt_type", m.type)
            }))
        },
        "/reports/getItemsMoved.php" to { r ->
            val lines = movements[r.int("mvtid")]?.lines ?: emptyList()
            res(JSONArray(lines.map { l ->
                val item = items[l.itemId]
                JSONObject().put("item_id", l.itemId).put("item_barcode", item?.barcode ?: "").put("item_description", item?.desc ?: "")
                    .put("item_qty_moved", l.qty).put("item_cost_price", l.cost).put("qty_before_mvt", l.qtyBefore)
            }))
        },
    )

    /** The store's valid (status 1) carts whose date starts with the request's date prefix. */
    private fun activeCarts(r: JSONObject): List<Cart> {
        val sid = r.int("storeid"); val date = r.str("date")
        return carts.values.filter { it.storeId == sid && it.status == 1 && it.date.startsWith(date) }
    }

    /** The movement's supplier name, "" when it names none of the store's company. */
    private fun supplierName(m: Movement): String =
        suppliers[m.supplierId]?.takeIf { it.companyId == stores[m.srcId]?.companyId }?.name ?: ""

    private fun makeMovement(r: JSONObject): JSONObject {
        val st = stores[r.int("srcid")]
        val type = r.int("mvttype", -1)
        val list = r.optJSONArray("itemlist") ?: JSONArray()
        val req = (0 until list.length()).map { list.getJSONObject(it) }
        val valid = st != null && type in 0..3 && req.isNotEmpty() && req.all { o ->
            o.int("qty") > 0 && items[o.int("itemID")]?.let { !it.deleted && it.storeId == st.id } == true
        }
        if (!valid) return ok(false)
        val sign = if (type == 0 || type == 2) 1 else -1
        val lines = req.map { o ->
            val item = items.getValue(o.int("itemID"))
            val before = item.qty
            item.qty += sign * o.int("qty")
            MvtLine(item.id, o.int("qty"), o.num("cost", item.cost), before)
        }
        val total = money(lines.sumOf { it.qty * it.cost })
        val stockTotal = money(storeItems(st!!.id).filter { it.type == 0 }.sumOf { it.qty * it.cost })
        val m = Movement(newId("movement"), st.id, type, r.str("dest"), r.str("timestamp").ifBlank { now() },
            r.int("userid"), r.int("supplierid"), total, stockTotal, lines)
        movements[m.id] = m
        return ok(true).put("mvt_id", m.id)
    }

    private fun makeSale(r: JSONObject): JSONObject {
        val st = stores[r.int("storeid")]
        val list = r.optJSONArray("cartlist") ?: JSONArray()
        val req = (0 until list.length()).map { list.getJSONObject(it) }.filter { it.int("sold") > 0 }
        if (st == null || req.isEmpty()) return ok(false).put("outOfStock", JSONArray())
        // stock check: products (type 0) need quantity >= total sold of that item; unknown items fail too
        val wanted = LinkedHashMap<Int, Int>()
        req.forEach { wanted.merge(it.int("id"), it.int("sold"), Int::plus) }
        val out = wanted.filter { (id, n) ->
            val item = items[id]
            item == null || item.deleted || item.storeId != st.id || (item.type == 0 && item.qty < n)
        }.keys
        if (out.isNotEmpty()) return ok(false).put("outOfStock", JSONArray(out.toList()))
        val lines = req.map { o ->
            val item = items.getValue(o.int("id"))
            if (item.type == 0) item.qty -= o.int("sold")
            CartLine(item.id, o.num("price", item.price), o.int("sold"), item.cost)
        }
        val receipt = receiptCounters.merge(st.id, 1, Int::plus)!! // numbered per store: 1, 2, 3...
        val total = if (r.has("totalprice")) r.num("totalprice") else money(lines.sumOf { it.qty * it.price })
        val c = Cart(newId("cart"), st.id, r.str("timestamp").ifBlank { now() }, total, if (r.has("paid")) r.num("paid") else total,
            r.num("discount"), r.num("vat"), r.int("paymethod"), 1, r.int("clientid"), r.int("doctype"), receipt,
            r.int("userid"), r.int("shiftid"), r.int("cacheid"), lines)
        carts[c.id] = c
        return ok(true).put("rId_int", receipt).put("cart_id", c.id).put("outOfStock", JSONArray())
    }

    // ---- form-encoded image uploads (base64 JPEG with line breaks)
    private fun saveImage(prefix: String, id: Int, b64: String): String? {
        val bytes = try { Base64.getMimeDecoder().decode(b64) } catch (e: IllegalArgumentException) { return null }
        if (bytes.isEmpty()) return null
        val name = "${prefix}${id}_${++uploadCounter}.jpg"
        images[name] = bytes
        return name
    }

    private val formRoutes: Map<String, (Map<String, String>) -> JSONObject> = mapOf(
        "/stock/image_upload_android.php" to { p ->
            val item = items[p["id"]?.trim()?.toIntOrNull() ?: 0]
            val name = item?.let { saveImage("item", it.id, p["image"] ?: "") }
            if (item != null && name != null) item.img = name
            ok(name != null).put("file", name ?: "")
        },
        "/user/image_upload_android.php" to { p ->
            val u = users[p["id"]?.trim()?.toIntOrNull() ?: 0]
            val name = u?.let { saveImage("user", it.id, p["file"] ?: "") }
            if (u != null && name != null) u.img = name
            ok(name != null).put("file", name ?: "")
        },
    )
}

/** Starts the stand-in on 127.0.0.1:args[0] (default 8080) and keeps running. */
fun main(args: Array<String>) {
    val server = StandInServer(args.getOrNull(0)?.toIntOrNull() ?: 8080).start()
    println("StandInServer listening on ${server.url}")
    val done = CountDownLatch(1)
    Runtime.getRuntime().addShutdownHook(Thread { server.stop(); done.countDown() })
    done.await()
}
