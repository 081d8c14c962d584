/*
 * Runs the sales screen: it reads the session values passed in the launching intent, loads the
 * store's sellable items from the server into a list, and sends completed sales back to the
 * server. onCreate fills initData from the extras, then wires the navigation drawer and the custom
 * toasts. Each onResume refetches the items and starts a repeating subscription check, which
 * onPause stops. Network replies arrive through Volley callbacks, and the adapter and itemsList
 * are replaced only after a reply has parsed without error. SalesInventoryAdapter calls back into
 * updateDataDisplay, getChange and makeSale, and the companion object holds state shared with it.
 */
package com.example.stockprolite

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat

import com.bumptech.glide.Glide
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.example.stockprolite.App.Constants
import com.example.stockprolite.App.Constants.ForSharedPreferences
import com.example.stockprolite.App.Item
import com.example.stockprolite.App.SalesInventoryAdapter
import com.example.stockprolite.App.ServerConstants
import com.example.stockprolite.App.Utilities
import com.example.stockprolite.App.Utilities.LoadingDialog
import com.example.stockprolite.App.Utilities.UsefulIntents
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.ReportOppCost.DailyReportActivity
import com.example.stockprolite.Settings.PasswordSettingsActivity
import com.example.stockprolite.Setup_subscription.SubscriptionActivity_redo
import com.example.stockprolite.databinding.ActivitySales1Binding
import com.google.android.material.navigation.NavigationView

import android.app.AlertDialog

import org.json.JSONArray
import org.json.JSONObject

class Sales1Activity : AppCompatActivity() {

    /**
     * Set in onCreate before anything else reads it, because the drawer, the list callbacks and
     * makeSale all reach views through it.
     */
    lateinit var binding: ActivitySales1Binding
     /**
      * Created only inside a successful getItems reply or by reLoadList, so code that can run
      * before the first reply must check isInitialized.
      */
     lateinit var inventoryAdapter: SalesInventoryAdapter
    /**
     * Holds the polling task built in onResume so that onPause can remove that exact instance from
     * the handler.
     */
    var runnable: Runnable? = null
    private lateinit var toggle: ActionBarDrawerToggle
    /**
     * Session values copied from the intent extras in onCreate and forwarded unchanged to every
     * screen this activity opens.
     */
    var initData =  InitData()
    lateinit var externalLink_successToast : Toast
    lateinit var externalLink_failToast: Toast
    /**
     * The list from the last getItems reply that parsed completely; the search submit matches
     * descriptions against it.
     */
    var itemsList = mutableListOf<Item>()
    /**
     * Looked up with the doctype code in makeSale to build the receipt prefix.
     */
    var docTypesAbrevs = Constants().docTypesAbrevs
    /**
     * Shared by makeSale only; getItems creates its own LoadingDialog for each request.
     */
    private val loadingDialog = LoadingDialog(this)
    /**
     * Created while the activity is constructed on the main thread, so the polling task and the
     * Volley replies both run on that thread.
     */
    var handler = Handler()
    /**
     * Interval, in milliseconds, between subscription checks, used both for the first post and for
     * every repost.
     */
    var delay = Constants().checkRemaingSubDaysDelay
    private  val usefulIntents = UsefulIntents(this)
    /**
     * Set once by forUserTraining and left unchanged for the life of this instance, so every
     * successful sale in this instance shows the report tutorial.
     */
    private var firstTime_makeSale = false
    /**
     * Prefix joined with each item's image location in the getItems reply.
     */
    val imgRootUrl = ServerConstants().URL_ROOT_IMG_STORAGE

    /**
     * These values outlive any single instance of the activity and are shared with other classes
     * through the class name.
     */
    companion object {
        var totalPrice = 0.0f
        var cartItems = mutableListOf<Item>()
        /**
         * Both start at -2 and are sent unchanged as cacheid and shiftid in every sale request
         * unless something assigns them first.
         */
        var vendorshiftid = -2
        var cacheid = -2
        /**
         * Supplies the key and file names used for the training flag and for the saved login.
         */
        var sharedPref = ForSharedPreferences()
        var autoLogin = false
        lateinit var inflater:LayoutInflater
        lateinit var successView: View
        lateinit var failView:View
        lateinit var toastSuccess: Toast
        lateinit var toastFail: Toast
    }


    /**
     * Order matters here: the binding must exist before the drawer and views are wired, and
     * initCoolToast must run before onResume starts any request whose failure handler shows
     * externalLink_failToast.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySales1Binding.inflate(layoutInflater)
        setContentView(binding.root)

        //set initData
        intent.extras!!.apply{
            // Every string key must be present, because each !! throws on a missing value and ends
            // onCreate; the keys match the ones setBundleData writes.
            initData.company_id = getInt("companyID")
            initData.company_name = getString("companyName")!!
            initData.company_nuit = getString("companyNuit")!!
            initData.store_id = getInt("storeID")
            initData.store_address = getString("storeAddress")!!
            initData.min_stock = getInt("minStock")
            initData.vnd_movement = getInt("vendorMvt")
            initData.remainig = getInt("remainig")
            initData.user_id = getInt("userID")
            initData.user_email = getString("userEmail")!!
            initData.user_password = getString("userPassword")!!
            initData.user_type = getInt("userType")
            // Stored in the companion object, so the value stays the same for every instance until
            // the next onCreate.
            autoLogin = getBoolean("autoLogin")

        }

        // The toggle links the action bar home button to the drawer; syncState makes the icon
        // match the drawer's current open or closed state.
        toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayoutSales,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

        binding.drawerLayoutSales.addDrawerListener(toggle)
        toggle.syncState()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        //handle nav bar click for main item click on menu


       binding.navMainMenuSales.setNavigationItemSelectedListener {
            // Each external intent sits in its own try block because startActivity throws when no
            // app can handle it, and the user then sees a toast instead of a crash.
            when (it.itemId) {
                R.id.nav_main_item_call_center -> {

                    try {
                        val callNo = this.getString(R.string.help_line)
                        startActivity(usefulIntents.makeCall(callNo))

                    }catch(e:Exception){

                        Toast.makeText(
                            this,

                            this.getString(R.string.fail_msg),
                            Toast.LENGTH_SHORT
                        ).show()

                    }

                }
                R.id.nav_main_item_mvt -> {
                    // Only the value 1 opens stock movements; every other value, including 0,
                    // shows the no-access message.
                    if (initData.vnd_movement == 1) {
                        openStockMvt()

                    } else {
                        Toast.makeText(
                            this,

                            this.getString(R.string.No_access_to_feature),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                R.id.nav_main_item_rate -> {

                    try {
                        // Builds a store link from this app's package name; if no app handles the
                        // market scheme, the catch shows the generic failure toast.
                        startActivity(usefulIntents.openLink("market://details?id=" + packageName))
                    } catch (e: Exception) {

                        Toast.makeText(
                            this,
                            this.getString(R.string.fail_msg),
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                }
                R.id.nav_main_item_settings -> openPasswordSettings()
                R.id.nav_main_item_share->{
                    try {
                        val msg = this.getString(R.string.Marketing_msg)
                        // A failure here is reported as WhatsApp not being installed, whatever the
                        // exception actually was.
                        startActivity(usefulIntents.shareViaWhatsApp(msg))

                    }catch (e :Exception){
                        Toast.makeText(
                            this,
                            this.getString(R.string.No_whatsapp_installed),
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                }
                R.id.nav_main_item_subscribe -> {openSubscription(initData)}
                R.id.nav_main_item_web_page -> {
                    try {
                        val link = this.getString(R.string.app_site_https)
                        startActivity(usefulIntents.openLink(link))
                    } catch (e: java.lang.Exception) {

                        Toast.makeText(
                            this,
                            this.getString(R.string.fail_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // Returning true for every id, including ids with no branch, marks the item as
            // handled.
            true
        }

        //set user email up top of nav_main_menu
        val nav = findViewById<NavigationView>(R.id.nav_main_menu_sales)
        //set email on navView and handle autologin check box
        val navHeader = nav.getHeaderView(0)

        // Both views live in the drawer header, which is why they are found through getHeaderView
        // rather than through the binding.
        val tv = navHeader.findViewById<TextView>(R.id.tv_user_email_nav)
        val cb = navHeader.findViewById<CheckBox>(R.id.cb_auto_login)

        tv.text = initData.user_email
        cb.isChecked = autoLogin

        // Each tap saves the new checkbox state straight away, together with the session email and
        // password taken from initData.
        cb.setOnClickListener {

            setAutoLogin(cb.isChecked, initData.user_email, initData.user_password)

        }

        //reset opt get items layout
        val lly_opt_get_items = navHeader.findViewById<LinearLayout>(R.id.lly_get_items_opt)
        // The get-items option in the header is always hidden on this screen.
        lly_opt_get_items.visibility = View.GONE

        //set coolToast

        initCoolToast()

        inflater = this.layoutInflater

        forUserTraining()



    }

    /**
     * Runs on every return to the screen, so items are refetched and the reply handler clears the
     * cart through cleanUp.
     */
    override fun onResume() {
        loadInventory()
        // The runnable reposts itself before it checks, so polling goes on at each delay until
        // onPause removes it; assigning it through also makes runnable non-null before the first
        // post.
        handler.postDelayed(Runnable {
            handler.postDelayed(runnable!!, delay.toLong())
            isValidSub(initData.store_id)
        }.also { runnable = it }, delay.toLong())
        super.onResume()
    }

    /**
     * onResume always runs before onPause, so runnable has been assigned by the time runnable!! is
     * evaluated.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(runnable!!)
    }

    /**
     * Passing the item to the toggle lets the home button open and close the drawer.
     */
    @SuppressLint("MissingSuperCall")
    override fun  onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

        }
        toggle.onOptionsItemSelected(item)
        return super.onOptionsItemSelected(item)

    }

    /**
     * Passes only the company, store and user values; the password screen gets no company name,
     * address or stock settings.
     */
    private fun openPasswordSettings(){
        val intent = Intent(this, PasswordSettingsActivity::class.java)
        //bundle and pass data to form
        val bundle = Bundle().apply {
            putInt("companyID", initData.company_id)
            putInt("storeID", initData.store_id)
            putInt("userID", initData.user_id)
            putString("userEmail", initData.user_email)
            putString("userPassword", initData.user_password)
            putInt("userType", initData.user_type)

        }
        intent.putExtras(bundle)
        startActivity(intent)


    }

    /**
     * Starts the items request and attaches listeners to the list; the list returned by getItems
     * is ignored because the adapter is set inside the reply.
     */
    private fun loadInventory(){
        val itemList = findViewById<ListView>(R.id.inventory_list1)
        getItems()

        // Tapping a row only marks that row view as selected and adds nothing to the cart.
        itemList.onItemClickListener =
            AdapterView.OnItemClickListener { _, view, position, _ ->
                itemList.getItemAtPosition(position)
                view.isSelected = true
            }
        // Fades the make-sale button out while the list scrolls and back in when scrolling stops;
        // getItems later replaces this listener with an identical one.
        itemList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {

            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //show button
                    val fadeIn = AnimationUtils.loadAnimation(this@Sales1Activity, R.anim.fade_in)
                    binding.makeSaleBtn1.startAnimation(fadeIn)

                } else {
                    //hide button if scrolling
                    val out = AnimationUtils.loadAnimation(this@Sales1Activity, R.anim.fade_out)
                    binding.makeSaleBtn1.startAnimation(out)
                }
            }


        })

    }
    /**
     * Rebuilds the adapter from the given items but leaves itemsList unchanged, so search submits
     * still match against the last server list.
     */
    fun reLoadList(items:MutableList<Item>) {
        inventoryAdapter = SalesInventoryAdapter(
            this,//Context,
            items,
            initData.store_id,//storeID
            initData.user_id,
            this,
        )
        inventoryAdapter.setInitData(initData.company_name, initData.company_nuit, initData.store_address)


        binding.contentInclude.inventoryList1.adapter = inventoryAdapter
    }

    /**
     * Float.toString gives, for example, 12.5f as 12.5 and 100f as 100.0, with no currency
     * formatting.
     */
    @SuppressLint("SetTextI18n")
    fun updateDataDisplay(total: Float, change: Float) {

        binding.contentInclude.totalTxt1.text = total.toString()
        binding.contentInclude.changeTxt1.text = change.toString()
    }

    /**
     * Returns whatever text updateDataDisplay last wrote, such as 100.0, not a recalculated value.
     */
    fun getChange(): String {
        return binding.contentInclude.changeTxt1.text.toString()
    }

    //handle search view query

    @SuppressLint("MissingSuperCall")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The search action view is read from the inflated menu item, so the menu resource must
        // define an action view of type SearchView.
        menuInflater.inflate(R.menu.menu_search, menu)
        val menuItem = menu.findItem(R.id.search_menu)
        val viewSearch = MenuItemCompat.getActionView(menuItem) as SearchView
        viewSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewSearch.clearFocus()
                // The adapter is filtered on submit only when a description matches exactly, and
                // itemsList is assigned right next to the adapter in getItems, so a match means
                // the adapter already exists.
                if (itemListContains(query)) {
                    inventoryAdapter.filter(query)

                } else {
                    Toast.makeText(
                        this@Sales1Activity,
                        getString(R.string.No_such_item),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Returning false leaves the SearchView's own submit handling in place after the
                // focus is cleared.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // The menu can be created before the first items reply, so the isInitialized check
                // keeps typing from touching the lateinit adapter too early.
                if (::inventoryAdapter.isInitialized) inventoryAdapter.filter(newText)
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Compares with ==, which is case-sensitive and exact: a query of Rice does not match an item
     * named rice or Rice 5kg.
     */
    fun itemListContains(charSequence: String?): Boolean {
        for (i in itemsList) {
            // Stops at the first item whose description equals the query.
            if (i.desc == charSequence) return true
        }
        return false
    }

    //Custom cool Toast
    fun initCoolToast(){
        //cool toast
        inflater = layoutInflater
        // Each custom toast layout is inflated once here and reused for every later success or
        // failure message.
        successView = inflater.inflate(R.layout.custom_toast_success, findViewById<ViewGroup>(R.id.custom_success_layout))
        failView = inflater.inflate(R.layout.custom_toast_fail, findViewById<ViewGroup>(R.id.custom_fail_layout))
        // The placeholder text is never shown, because the next lines replace each toast's view
        // with the custom layout.
        toastSuccess = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastFail = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)

        toastSuccess.setGravity(Gravity.CENTER, 0, 0)
        toastFail.setGravity(Gravity.CENTER, 0, 0)
        toastSuccess.view = successView
        toastFail.view = failView
        //for external use

        externalLink_successToast = toastSuccess
        // Both external fields point at the same Toast objects as the companion fields, so either
        // name shows the same toast.
        externalLink_failToast = toastFail
    }
    /**
     * Reads a per-store first-sale flag and clears it in storage at once, so only the first
     * session after it is set sees the tutorial; errors are ignored and leave the flag false.
     */
    private fun forUserTraining(){
        try{
            // The file name joins the training prefix with the store id, so each store keeps its
            // own flag.
            val pref = this.getSharedPreferences(sharedPref.userTraining+initData.store_id, Context.MODE_PRIVATE)
            firstTime_makeSale = pref.getBoolean(sharedPref.first_time_makingSale, false)

            // commit writes synchronously, so the cleared flag is stored before the screen goes
            // on.
            if(firstTime_makeSale){
                val editor = pref.edit()
                editor.putBoolean(sharedPref.first_time_makingSale, false)
                editor.commit()
            }

        }catch (e:Exception){

        }

    }

    /**
     * Shows the report tutorial once a sale has completed; the text helper must return at least
     * two entries, since indexes 0 and 1 are read.
     */
    private fun show_viewReport_popUp(amount:String){
        val txt = Constants.UserTutText(this).getViewReport_text(amount)
        val inflate_view = layoutInflater.inflate(R.layout.modal_user_training, null)
        val topText_txt = inflate_view.findViewById<TextView>(R.id.tv_user_trn_top_paragraph)
        val bottomText_txt = inflate_view.findViewById<TextView>(R.id.tv_user_trn_bottom_paragraph)
        val tutGif_img = inflate_view.findViewById<ImageView>(R.id.imgV_user_trn_gif)

        topText_txt.text = txt[0]
        bottomText_txt.text = txt[1]
        Glide.with(this).load(R.drawable.gif_view_report).into(tutGif_img)
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setIcon(R.drawable.cart)
        alertDialog.setTitle(getString(R.string.How_to_analise_progress))

        alertDialog.setView(inflate_view)

        // Back and outside taps cannot close this dialog; its only button closes it and opens the
        // daily report.
        alertDialog.setCancelable(false)
        // The extras are built inline with the same keys and values as setBundleData, so the
        // report screen reads the full session.
        alertDialog.setPositiveButton(getString(R.string.View_sales_report)) { _: DialogInterface?, _: Int ->
            val intent = Intent(this, DailyReportActivity::class.java)
            val bundle = Bundle().apply{
                putInt("companyID", initData.company_id)
                putString("companyName", initData.company_name)
                putString("companyNuit", initData.company_nuit)
                putInt("storeID", initData.store_id)
                putString("storeAddress", initData.store_address)
                putInt("minStock", initData.min_stock)
                putInt("vendorMvt", initData.vnd_movement)
                putInt("remainig", initData.remainig)
                putInt("userID", initData.user_id)
                putString("userEmail", initData.user_email)
                putString("userPassword", initData.user_password)
                putInt("userType", initData.user_type)

            }
            intent.putExtras(bundle)
            startActivity(intent)
        }
        val myDialog = alertDialog.create()

        myDialog.show()

    }

    /**
     * Writes the flag and the credentials together in a single commit, so a later login read sees
     * all three in step.
     */
    private fun setAutoLogin(autoLogin: Boolean, user: String, pass: String) {
        val pref = this.getSharedPreferences(
            sharedPref.userLogin,
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(sharedPref.auto_login, autoLogin)
        editor.putString(sharedPref.user_name, user)
        editor.putString(sharedPref.user_pass, pass)
        editor.commit()
    }

    /**
     * Copies every initData field under the same keys onCreate reads, so an activity opened with
     * it can rebuild the session the same way.
     */
    private fun setBundleData(initData: InitData): Bundle{


        return Bundle().apply {
            putInt("companyID", initData.company_id)
            putString("companyName", initData.company_name)
            putString("companyNuit", initData.company_nuit)
            putInt("storeID", initData.store_id)
            putString("storeAddress", initData.store_address)
            putInt("minStock", initData.min_stock)
            putInt("vendorMvt", initData.vnd_movement)
            putInt("remainig", initData.remainig)
            putInt("userID", initData.user_id)
            putString("userEmail", initData.user_email)
            putString("userPassword", initData.user_password)
            putInt("userType", initData.user_type)

        }



    }

    /**
     * Reached only from the drawer when vnd_movement equals 1.
     */
    private fun openStockMvt(){
        //open stock movements form with the session data
        val intent = Intent(this, MovementsActivity::class.java)
        intent.putExtras(setBundleData(initData))
        startActivity(intent)
    }

    /**
     * Posts the store id with type 2 and fills the list asynchronously; when the method returns
     * the list is still empty, and only the reply handler puts it to use.
     */
    private fun getItems():List<Item>{

        val list = mutableListOf<Item>()
        val itemList = findViewById<ListView>(R.id.inventory_list1)
        val itemType = 2
        val param = JSONObject()
        param.put("storeid", initData.store_id)
        param.put("type", itemType)

        // A fresh loading dialog per call; both the reply and the error handler stop it before
        // doing anything else.
        val loadingDialog = LoadingDialog(this)
        loadingDialog.startLoadingBar()

        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST,
            ServerConstants().URL_GET_ITEMS,
            param,
            Response.Listener { response: JSONObject ->
                loadingDialog.stopLoading()
                try{

                    // A missing res key or item field throws into the catch, which shows the
                    // failure toast and keeps the previous itemsList and adapter.
                    val  responseList = response.getJSONArray("res")
                    val len = responseList.length()
                    // An empty array skips the loop, and the code below still installs an empty
                    // adapter and clears the cart.
                    if (len > 0) {

                        for (i in 0 until len) {
                            val responseObj = responseList.getJSONObject(i)
                            val item  = Item()

                            item.apply {
                                img = responseObj.getString("item_image_loc")
                                // An empty location becomes a fixed value; otherwise the root is
                                // joined with a slash, so loc.png becomes the root followed by
                                // /loc.png.
                                img = if(img.isEmpty()){
                                    "17301567"
                                }else{
                                    "$imgRootUrl/$img"
                                }
                               id = responseObj.getInt("item_id")
                               barcode = responseObj.getString("item_barcode")
                               desc = responseObj.getString("item_description")
                               cat = responseObj.getString("item_category")
                               // Prices arrive as doubles and are narrowed to Float, so they carry
                               // about seven significant digits.
                               cost = responseObj.getDouble("item_costPrice").toFloat()
                               sell = responseObj.getDouble("item_sellPrice").toFloat()
                               qty = responseObj.getInt("item_quantity")
                               supplier = responseObj.getString("item_supplier")
                               type = responseObj.getInt("item_type")
                                hasVat_int = responseObj.getInt("item_has_vat")
                               storeID = initData.store_id

                            }

                            list.add(item)
                        }


                    }

                    // Assigned only after every object has parsed, so a failure partway never
                    // leaves a partial list for search to match against.
                    itemsList = list
                    inventoryAdapter = SalesInventoryAdapter(
                        this,//Context,
                        list,
                        initData.store_id,//storeID
                        initData.user_id,
                        this,
                    )

                    inventoryAdapter.setInitData(initData.company_name, initData.company_nuit, initData.store_address)

                    // The adapter keeps the store and user ids and the company details given here
                    // for the sales it starts.
                    itemList.adapter = inventoryAdapter
                    itemList.adapter = inventoryAdapter
                    // Set again here so the list keeps the fade behaviour once its adapter has
                    // been replaced.
                    itemList.setOnScrollListener(object : AbsListView.OnScrollListener {
                        override fun onScroll(
                            view: AbsListView?,
                            firstVisibleItem: Int,
                            visibleItemCount: Int,
                            totalItemCount: Int
                        ) {

                        }

                        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                                //show button
                                val fadeIn = AnimationUtils.loadAnimation(this@Sales1Activity, R.anim.fade_in)
                                binding.makeSaleBtn1.startAnimation(fadeIn)

                            } else {
                                //hide button if scrolling
                                val out = AnimationUtils.loadAnimation(this@Sales1Activity, R.anim.fade_out)
                                binding.makeSaleBtn1.startAnimation(out)
                            }
                        }


                    })

                    //clean cart and totals
                    inventoryAdapter.cleanUp()

                }catch (e:Exception){
                    // Any parse or adapter error ends here with the shared failure toast and no
                    // other detail.
                    externalLink_failToast.show()
                }
            },
            Response.ErrorListener {
                // Network or server errors also show the failure toast and leave the current list
                // as it is.
                loadingDialog.stopLoading()
                externalLink_failToast.show()
            }
        )

        // The request is queued through a shared singleton, so replies come back later on the main
        // thread.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

        // This is the same list object the reply handler fills, but it is empty when returned.
        return list
    }

    /**
     * Turns each cart item into a small object; for example id 7, sell 25.0 and cartQty 3 give id
     * 7, price 25.0, sold 3 and the item's type, and an empty cart gives an empty array.
     */
    private fun getProductsToSell(cartItems: MutableList<Item>): JSONArray {
        val cartList = JSONArray()

        // travers cartItems list items
        for (i in cartItems.indices) {
            val obj = JSONObject()
            obj.put("id", cartItems[i].id)
            obj.put("price", cartItems[i].sell)
            obj.put("sold", cartItems[i].cartQty)
            obj.put("type", cartItems[i].type)
            cartList.put(obj)

        }

        return cartList
    }

    /**
     * Called by the adapter when a sale is closed; it sends the totals, the session ids, the
     * companion cache and shift ids, and the cart items in one POST.
     */
    fun makeSale(
        totalprice: Float,
        discount: Float,
        paid: Float,
        vat: Float,
        paymethod: Int,
        clientid: Int,
        doctype: Int,
        itemList: MutableList<Item>,

    ) {
        //initialize request
        println("Starting sale function")
        // Every key here is read by the sale endpoint under exactly this name.
        val param = JSONObject()
        // The same timestamp is sent with the sale and later supplies the first four characters of
        // the receipt prefix.
        val timestamp = Utilities().dateTimeSales()
        param.put("timestamp", timestamp)
        param.put("totalprice", totalprice)
        param.put("paymethod", paymethod)
        param.put("userid", initData.user_id)
        param.put("discount", discount)
        param.put("clientid", clientid)
        param.put("paid", paid)
        param.put("vat", vat)
        param.put("doctype", doctype)
        // Both ids are sent as -2 unless something has assigned the companion values before the
        // sale.
        param.put("cacheid", cacheid)
        param.put("shiftid", vendorshiftid)
        param.put("storeid", initData.store_id)
        // Only id, sell price, cart quantity and type are sent per item; totals come from the
        // arguments, not from the items.
        param.put("cartlist", getProductsToSell(itemList))
        println("Processed items to send to server")
        // The field dialog is used here, and the reply and error handlers both stop it.
        loadingDialog.startLoading(this.getString(R.string.Closing_sale))
        //make json object request and post to server
        val jsonObjectRequest : JsonObjectRequest= JsonObjectRequest(
            Request.Method.POST,
            ServerConstants().URL_MAKE_SALE,
            param,
            @SuppressLint("StringFormatMatches")
            Response.Listener {
                    response:JSONObject ->
                loadingDialog.stopLoading()
                try {

                    //check if contains item out of stock
                    val  responseList = response.getJSONArray("outOfStock")
                    // The outOfStock array is read before success is checked, so it must be
                    // present in every reply, or getJSONArray throws and the catch only prints the
                    // stack trace.
                    val len = responseList.length()
                    println("Got here response.getBoolean(success)"+ response.getBoolean("success"))

                    // Checked in order: success first, then a non-empty out-of-stock list, then a
                    // generic error toast for any other reply.
                    if (response.getBoolean("success")) {



                        // A missing rId_int key throws here, before the cart is cleared.
                        val receiptId = response.getInt("rId_int")

                        // The doctype code selects the abbreviation that appears in the receipt
                        // text.
                        val docType = docTypesAbrevs[doctype]
                        // Joins the first four characters of the timestamp, the abbreviation, a
                        // slash and the id; for example, with receipt id 57 the text ends in /57.
                        val send_receipt= "${timestamp.substring(0, 4)}$docType/$receiptId"
                        // Read before cleanUp so that the amount passed to the tutorial is taken
                        // before that call runs.
                        val total = SalesInventoryAdapter.totalPrice
                        inventoryAdapter.cleanUp()
                        binding.tvItemsInList.text = "0"
                        // In a first-sale session the tutorial dialog replaces the success toast
                        // for every successful sale.
                        if(firstTime_makeSale){
                            show_viewReport_popUp(total.toString())
                        }else{
                            externalLink_successToast.show()
                        }

                    } else if(len>0){
                        // The cart is left as it is, so the user can change quantities and try
                        // again.
                        Toast.makeText(this,
                            getString(R.string.Contains_out_of_stock_itens),
                            Toast.LENGTH_SHORT,
                        ).show()

                    }else{
                        // Shown when success is false and no item is reported out of stock.
                        Toast.makeText(this,
                            "API response error",
                            Toast.LENGTH_LONG,
                        ).show()

                    }

                }catch (e:Exception){
                    // Errors while handling the reply are only printed, and the user sees no
                    // message.
                    e.printStackTrace()
                }

            },
            Response.ErrorListener {
                // On network failure the dialog closes without a message and the cart stays as it
                // was.
                loadingDialog.stopLoading()
            })
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)


    }

    /**
     * Polled by the runnable from onResume; a remainig value below zero opens the blocking popup,
     * while zero does not.
     */
    private fun isValidSub(storeID:Int) {

        val param2 = JSONObject()
        param2.put("storeid",storeID)

        val jsonObjectRequest2: JsonObjectRequest = JsonObjectRequest(
            Request.Method.POST,
            ServerConstants().URL_SUBSCRIPTION_IS_VALID,
            param2,
            Response.Listener{response ->
                val remaing = response.getInt("remainig")
                // Each poll that sees a negative value opens another popup, because nothing here
                // checks whether one is already showing.
                if(remaing < 0)
                    subEndedPopup(initData)
            },
            Response.ErrorListener {

            }
        )

        // Errors are ignored, so a failed check leaves the screen as it is until the next poll.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest2)


    }

    /**
     * A dialog that cannot be cancelled; the back button only reopens it, so Ok, which opens the
     * subscription screen, is the one way past it.
     */
    private fun subEndedPopup(initData: InitData){

        val alertDialog= AlertDialog.Builder(this)
        alertDialog.setIcon(R.drawable.cart)
        alertDialog.setTitle(getString(R.string.app_name))
        alertDialog.setMessage(getString(R.string.sub_ending))
        // With cancelable set to false, tapping outside or pressing the system back key cannot
        // close it.
        alertDialog.setCancelable(false)
        // Opens a new copy of the same popup after this one closes, so it keeps appearing.
        alertDialog.setNegativeButton(getString(R.string.back)){ _, _ ->
            subEndedPopup(initData)
        }
        alertDialog.setPositiveButton("Ok") { _: DialogInterface?, _: Int ->
            openSubscription(initData)
        }

        val myDialog  = alertDialog.create()

        myDialog.show()


    }

    /**
     * Used from both the drawer and the popup, and sends the full session so the subscription
     * screen can read the same keys.
     */
    private fun openSubscription(initData: InitData){
        val intent1 = Intent (this, SubscriptionActivity_redo::class.java)
        intent1.putExtras(setBundleData(initData))
        startActivity(intent1)}
    }
