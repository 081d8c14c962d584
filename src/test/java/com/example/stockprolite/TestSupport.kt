/*
 * Helpers that let Robolectric tests drive the app's screens against an HTTP server running inside
 * the test JVM. Accounts come either straight from the server, where setup's reply is turned into
 * a screen's extras by session, or through the registration screen with register, answer and
 * registeredMainMenu. Server replies only take effect while the main looper runs, so every check
 * on a screen goes through idleUntil, or through answer, which waits in the same way. startNext
 * and the list helpers are used only after that wait. unanswered points the server property
 * elsewhere for the length of one action and restores it afterwards.
 */
package com.example.stockprolite

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView
import com.example.stockprolite.Setup_subscription.RegistrationActivity
import com.example.stockprolite.stubs.StandInServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

// Test helpers: the stand-in server in this JVM (the app reaches it through the stockpro.server
// setting), direct calls to it, the session extras the app passes on, and waiting for Volley replies.
object StandIn {
    /** One stand-in per test JVM: Robolectric's sandboxes each load this object, so they share it through the setting. */
    val url: String by lazy {
        // StandInServer() binds port 0, so the system picks a free port; the url stored in the
        // property carries that port for every later reader.
        System.getProperty("stockpro.server") ?: StandInServer().start().url.also { System.setProperty("stockpro.server", it) }
    }

    fun post(path: String, body: JSONObject): JSONObject {
        // The API prefix is added here, so path is the part after v1, e.g. "/utilities/setup.php".
        val conn = URL(url + "/api/stockPropos-API/v1" + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        // use closes the stream, which completes the request body before the reply is read.
        conn.outputStream.use { it.write(body.toString().toByteArray()) }
        // inputStream throws IOException when the status is an error (StandInServer answers 400,
        // 404, 405 and 500 with a JSON body), so a wrong path fails the test here instead of
        // returning that error object.
        return JSONObject(conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
    }

    /** The store's items as the stand-in lists them (products and services). */
    fun items(res: JSONObject): List<JSONObject> =
        post("/stock/itemGetAll.php", JSONObject().put("storeid", res.getInt("store_id")).put("type", 2))
            .getJSONArray("res").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    /**
     * Setup calls made so far; it keeps emails distinct even when two calls read the same
     * nanoTime.
     */
    private var accounts = 0

    /** A new company, store and admin through the stand-in's own setup call; returns its InitData `res`. */
    fun setup(pass: String = "secret1"): JSONObject {
        // Every email must be new, because the server refuses setup for an email that already has
        // an active user.
        val email = "admin${++accounts}_${System.nanoTime()}@shop.test"
        val reply = post("/utilities/setup.php", JSONObject().put("cmpname", "Loja Central").put("cmpnuit", "")
            .put("straddress", "Av. Marginal 10").put("macaddr", "a").put("email", email).put("pass", pass))
        // A refused setup answers only success false, so getJSONObject throws JSONException and
        // the test fails at this call.
        return reply.getJSONObject("res")
    }
}

/** The session bundle as LoginActivity.setBundleData / MainMenuOppCostActivity.setBundleData build it. */
fun session(res: JSONObject, remainig: Int = res.getInt("remainig")): Bundle = Bundle().apply {
    // Each key takes one field of the InitData reply; a field the reply lacks makes getInt or
    // getString throw JSONException here.
    putInt("companyID", res.getInt("company_id"))
    putString("companyName", res.getString("company_name"))
    putString("companyNuit", res.getString("company_nuit"))
    putInt("storeID", res.getInt("store_id"))
    putString("storeAddress", res.getString("store_address"))
    putInt("minStock", res.getInt("min_stock"))
    putInt("vendorMvt", res.getInt("vnd_movement"))
    // By default this is the reply's remainig, which StandInServer always sends as -1; tests pass
    // another count to try other licence states.
    putInt("remainig", remainig)
    putInt("userID", res.getInt("user_id"))
    putString("userEmail", res.getString("user_email"))
    putString("userPassword", res.getString("user_password"))
    putInt("userType", res.getInt("user_type"))
    putBoolean("autoLogin", false)
}

/** Runs the main looper, 20 ms of its clock at a time, until [done] holds (Volley posts its replies there). */
fun idleUntil(timeoutMs: Long = 10000, done: () -> Boolean): Boolean {
    // The deadline runs on wall time, while idleFor advances only the looper's own clock, so posts
    // delayed up to 20 ms ahead run in each round.
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        // done is checked only after a round of idling, so even a condition that already holds
        // costs one 20 ms step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return true
        // The sleep gives the server's threads real time to answer between rounds.
        Thread.sleep(10)
    }
    // Timing out returns false instead of failing, so callers assert on the result; a done that
    // never holds, as in unanswered, makes this a fixed wait of timeoutMs.
    return false
}

/** The dialog shown last, if it is still showing. */
fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/** Every text shown under this view, in layout order. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * The decor view holds the title, message and buttons alike, so answer can find a title among
 * these texts.
 */
fun Dialog.texts(): List<String> = window!!.decorView.texts()

/** The first view under this one that shows [text] (a tile, a label, a button). */
fun View.withText(text: String): View? = when {
    // The match must be exact: different case or a trailing space misses.
    this is TextView && this.text.toString() == text -> this
    // Depth-first, so a match inside an earlier child wins over any later child.
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Clicks a dialog button (DialogInterface.BUTTON_POSITIVE / NEGATIVE / NEUTRAL). */
fun Dialog.click(which: Int) {
    // The framework and AppCompat AlertDialog are unrelated classes, each with its own getButton.
    // Either one gives null for a button the dialog lacks, and performClick then throws.
    val button = when (this) {
        is android.app.AlertDialog -> getButton(which)
        is androidx.appcompat.app.AlertDialog -> getButton(which)
        else -> error("not an alert dialog: $this")
    }
    button.performClick()
    // Idling runs what the click posted, such as the dialog's dismissal and its listener's work,
    // before the caller looks again.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The next activity that [from] started, as an Intent's component class name. */
fun Activity.nextStarted(): String? = shadowOf(this).nextStartedActivity?.component?.className

/** Starts [cls] with [extras], as the screen before it would. */
fun <T : Activity> start(cls: Class<T>, extras: Bundle): T =
    Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras)).setup().get()

/** Runs [action] while the server setting points at a path the stand-in does not serve, so the requests it sends fail; waits for those replies. */
fun <T> unanswered(action: () -> T): T {
    // With the suffix, request paths start with /unserved, which StandInServer's handle answers
    // with 404. For example, .../unserved/api/stockPropos-API/v1/user/userLogin.php gets 404.
    System.setProperty("stockpro.server", StandIn.url + "/unserved")
    try {
        // done never holds, so this idles a fixed 1000 ms and the failed replies are delivered
        // before the caller checks the screen. Only requests that action sends get the bad
        // address.
        return action().also { idleUntil(1000) { false } }
    } finally {
        // finally restores the address even when action or the wait throws, so later tests still
        // reach the server.
        System.setProperty("stockpro.server", StandIn.url)
    }
}

/** Starts the activity that [from] started last, which must be a [cls]. */
fun <T : Activity> startNext(from: Activity, cls: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    // Fails with the expected and actual class names when nothing or another screen was started;
    // nextStartedActivity also consumes that intent.
    assertEquals(cls.name, intent?.component?.className)
    // setup() creates, starts, resumes and shows the screen before the test uses it.
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** The rows a ListView shows, laid out. */
fun Activity.rows(list: Int): List<View> {
    val listView = findViewById<ListView>(list)
    // populateItems makes the ListView lay out rows for its adapter; callers call rows again after
    // new data, as TutorialTest does inside idleUntil.
    shadowOf(listView).populateItems()
    return (0 until listView.childCount).map { listView.getChildAt(it) }
}

/** Types [text] in the screen's search box (menu_search), submitting it when [submit]. */
fun Activity.search(text: String, submit: Boolean = false) =
    (shadowOf(this).optionsMenu.findItem(R.id.search_menu).actionView as SearchView).setQuery(text, submit)

/** Shows the dialog with [title] once it is up, and presses its [button]. */
fun answer(title: String, button: Int = DialogInterface.BUTTON_POSITIVE) {
    // The title is the assertion message, so a timeout names the dialog that never showed; the
    // wait is idleUntil's default 10 s.
    assertTrue(title, idleUntil { shownDialog()?.texts()?.contains(title) == true })
    // The latest dialog is fetched again; it is the one matched above unless another dialog opened
    // in between.
    shownDialog()!!.click(button)
}

/** Fills RegistrationActivity's form and presses Register. */
fun register(email: String, pass: String, company: String, address: String): RegistrationActivity {
    val registration = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
    for ((id, text) in listOf(R.id.reg_email_txt to email, R.id.reg_password_txt to pass, R.id.reg_company_txt to company,
            R.id.reg_address_txt to address)) registration.findViewById<EditText>(id).setText(text)
    // The click only sends the registration; callers wait for its outcome, as registeredMainMenu
    // does through answer.
    registration.findViewById<View>(R.id.reg_register_btn).performClick()
    return registration
}

/**
 * The 15-day trial main menu as a new user reaches it: a registration, then Yes on its congratulation dialog.
 * [before] gets the new account (its InitData, from the stand-in's login) before the menu starts.
 */
fun registeredMainMenu(before: (JSONObject) -> Unit = {}): MainMenuOppCostActivity {
    // nanoTime keeps the email unused across the tests that share the one server.
    val email = "first${System.nanoTime()}@shop.test"
    val registration = register(email, "pass123", "Loja Nova", "Rua 2")
    // The congratulation dialog shows the account exists on the server, which the login below
    // needs.
    answer(registration.getString(R.string.Create_account_congrats))
    // Logging in directly reads the account's InitData without the app; a refused login has no
    // res, so getJSONObject throws.
    before(StandIn.post("/user/userLogin.php", JSONObject().put("email", email).put("pass", "pass123")).getJSONObject("res"))
    // Yes on that dialog must have started the main menu.
    return startNext(registration, MainMenuOppCostActivity::class.java)
}
