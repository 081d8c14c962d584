/*
 * Implements the screen for registering a new stock item or editing an existing one, driven by the
 * passingData extra. onCreate copies session values from the intent into initData, starts a server
 * request that fills the shared supplier and category lists behind the spinners, and wires the
 * buttons. Saving goes through validateTextFields into insertItem or updateItem, which post JSON
 * with Volley; after a success reply, uploadImage posts any picked bitmap separately. Supplier and
 * stock-movement dialogs hand their input to companion functions, which call back into
 * insertSupplier and registerMovement. Much of the state sits in the companion object, so it is
 * shared by every instance of the activity.
 */
package com.example.stockprolite

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.Glide
import com.example.stockprolite.App.AnimationClasses.BounceInterpolator
import com.example.stockprolite.App.Constants.ForSharedPreferences
import com.example.stockprolite.App.Constants.UserTutText
import com.example.stockprolite.App.Item
import com.example.stockprolite.App.Item.Supplier
import com.example.stockprolite.App.ReportClass.StockMovementData
import com.example.stockprolite.App.ServerConstants
import com.example.stockprolite.App.Utilities
import com.example.stockprolite.Json_to_Kotlin.InitData
import com.example.stockprolite.databinding.ActivityStockItemDataBinding

import org.json.JSONArray
import org.json.JSONObject

/**
 * Instance fields hold per-screen helpers, while lists, adapters, toasts and the item being edited
 * live in the companion object and keep their values between instances.
 */
class StockItemDataActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStockItemDataBinding
    /**
     * Filled from the extras in onCreate and copied back under the same keys when leaving for
     * StockMngActivity or Sales1Activity, so the key names must match on both sides.
     */
    var initData = InitData()
    /**
     * Created during field initialisation with this activity as its owner; every startLoading call
     * below is paired with stopLoading in both the success and the error listener of the same
     * request.
     */
    private val loadingDialog = Utilities.LoadingDialog(this)
    val serverConstants = ServerConstants()
    /**
     * Holds the first-time training flag for this instance only, because forUserTraining writes
     * false back to preferences as soon as it reads true.
     */
    private var firstTime_insertStock = false
    /**
     * Both animations are lateinit and are loaded by initCoolAnimations, which onCreate calls
     * before any click listener can fire.
     */
    lateinit var popZoomAnimation: Animation
    lateinit var bubbleBounceAnim: Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStockItemDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val bundle = intent.extras


        // carregar dados da empresa, notificacoes, config da loja, utilizador logado
        initData.company_id = bundle!!.getInt("companyID")
        initData.company_name = bundle.getString("companyName")!!
        initData.company_nuit = bundle.getString("companyNuit")!!
        initData.store_id = bundle.getInt("storeID")
        initData.store_address = bundle.getString("storeAddress")!!
        initData.min_stock = bundle.getInt("minStock")
        initData.vnd_movement = bundle.getInt("vendorMvt")
        initData.remainig = bundle.getInt("remainig")
        initData.user_id = bundle.getInt("userID")
        initData.user_email = bundle.getString("userEmail")!!
        initData.user_password = bundle.getString("userPassword")!!
        initData.user_type = bundle.getInt("userType")
        // True means edit mode: the same bundle also carries the item's fields, which showItemData
        // reads.
        passingData = bundle.getBoolean("passingData")
        // Reset because the companion object keeps the bitmap from an earlier instance; otherwise
        // that old image would be uploaded with the next save.
        itemImgBitmap = null
        // Starting value of the running stock total that registerMovement sends as
        // totalcostallstock and then adjusts after each successful movement.
        totalStockSum = bundle.getFloat("totalStockSum")

        // The animations and custom toasts must exist before the click listeners and network
        // callbacks below can use them.
        initCoolAnimations()
        initCoolToast()

        // Clears the shared lists at once and sends the request; Volley delivers the response on
        // the main thread after onCreate returns, so the adapters created next are already set
        // when the response calls notifyDataSetChanged.
        getCategoriesNSuppliers()
        // The adapter wraps supplierList itself, so names added later by getCategoriesNSuppliers
        // or insertSupplier appear after notifyDataSetChanged.
        supplierAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, supplierList)
        binding.contentStockItemData.spinnerSupplier.adapter = supplierAdapter

        // The category field accepts free text; the list only offers suggestions, and a typed name
        // that is not in it is still saved.
        categoryAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, categoryList)
        binding.contentStockItemData.categoryCombo.setAdapter(categoryAdapter)

        // spinner item type ( product | service )
        val iTypes: Array<String> = arrayOf("Cadastro de produto", "Cadastro de serviço")
        // The selected position becomes item.type in validateTextFields and is restored with
        // setSelection in showItemData, so the order of iTypes fixes what type values 0 and 1
        // mean.
        itemTypeAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, iTypes)
        binding.contentStockItemData.spinnerItemType.adapter = itemTypeAdapter
        // listener
        binding.contentStockItemData.spinnerItemType.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            // Position 1 hides the quantity field and relabels the cost as a production cost;
            // positions 0 and any other value show the quantity and use the buy label. A hidden
            // quantity field is still read on save, and an empty one gives 0.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                var buyOrProduce: Int
                var typeBuyOrProduce: String
                when(position){
                    0 -> {
                        buyOrProduce = VISIBLE
                        typeBuyOrProduce = getString(R.string.Buy)
                    }
                    1 -> {
                        buyOrProduce = GONE
                        typeBuyOrProduce = getString(R.string.Production_cost)

                    }
                    else -> {
                        buyOrProduce = VISIBLE
                        typeBuyOrProduce = getString(R.string.Buy)
                    }
                }
                binding.contentStockItemData.quantityTxt.visibility = buyOrProduce
                binding.contentStockItemData.costTxt.hint = typeBuyOrProduce
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.contentStockItemData.categoryDropdownBtn.setOnClickListener{
            binding.contentStockItemData.categoryDropdownBtn.startAnimation(bubbleBounceAnim)
            binding.contentStockItemData.categoryCombo.showDropDown()
        }

        binding.contentStockItemData.save.setOnClickListener{
            binding.contentStockItemData.save.startAnimation(bubbleBounceAnim)
            saveItem()
        }
        binding.contentStockItemData.cameraBtn.setOnClickListener{
            binding.contentStockItemData.cameraBtn.startAnimation(popZoomAnimation)
            showImgTypePopup(binding.contentStockItemData.cameraBtn)
        }

        binding.contentStockItemData.btnAddSupplierStockData.setOnClickListener{
            binding.contentStockItemData.btnAddSupplierStockData.startAnimation(popZoomAnimation)
            openSupplierDataDialog()
        }

        binding.contentStockItemData.ivItem.setOnClickListener{
            showUpdateOrRemoveImgMenu(binding.contentStockItemData.ivItem)
        }

        // In edit mode quantity is locked because updateItem does not send qty; quantity changes
        // only through movements, which write the new value back into quantityTxt.
        if(passingData){
            showItemData(bundle)
            binding.contentStockItemData.addImageTxtItem.setText(getString(R.string.Change_image)) // change image text
            findViewById<EditText>(R.id.quantityTxt)!!.isEnabled = false
        }else{ // passingData == false; Inserting new item, not view or update
            // The movement dialog works on itemDataFor_stockEntry, which only showItemData fills,
            // so the button is hidden for new items.
            binding.contentStockItemData.btnItemMovement.visibility = GONE
        }

        binding.contentStockItemData.btnItemMovement.setOnClickListener{
            // Passes the shared companion item; registerMovement updates its qty after each
            // successful movement, so consecutive movements build on the last result.
            openMvtDialog(itemDataFor_stockEntry)
        }

        inflater = layoutInflater
        binding.contentStockItemData.genBarcodeBtn.setOnClickListener{ // gen barcode
            binding.contentStockItemData.genBarcodeBtn.startAnimation(popZoomAnimation)
            // Fills the field with a fresh 13-digit random value each time the button is pressed,
            // replacing whatever was typed.
            val generatedBarcode = autoGenBarcode()
            binding.contentStockItemData.barcodeTxt.setText(generatedBarcode)
        }

        // Must run after initData.store_id is set, because the preferences file name includes the
        // store ID.
        forUserTraining()

    }

    /**
     * Every options item, not only the up arrow, goes back: the activity is closed and
     * StockMngActivity is started with the same session keys that onCreate reads.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onBackPressed()
        val bundle = Bundle()
        bundle.putInt("companyID", initData.company_id)
        bundle.putString("companyName", initData.company_name)
        bundle.putString("companyNuit", initData.company_nuit)
        bundle.putInt("storeID", initData.store_id)
        bundle.putString("storeAddress", initData.store_address)
        bundle.putInt("minStock", initData.min_stock)
        bundle.putInt("vendorMvt", initData.vnd_movement)
        bundle.putInt("remainig", initData.remainig)
        bundle.putInt("userID", initData.user_id)
        bundle.putString("userEmail", initData.user_email)
        bundle.putString("userPassword", initData.user_password)
        bundle.putInt("userType", initData.user_type)
        val nextActivityIntent: Intent = Intent(this, StockMngActivity::class.java)
        nextActivityIntent.putExtras(bundle)
        startActivity(nextActivityIntent)
        return true
    }

    /**
     * Exceptions from validateTextFields, such as non-numeric cost, price or quantity text, or an
     * empty supplier list making the selected position -1, are caught here and shown as a generic
     * failure toast, so no request is sent.
     */
    private fun saveItem() {
        try {
            val item = validateTextFields()
            if(!passingData){
                insertItem(item)
            }else{
                // itemID was taken from the bundle by showItemData; updateItem sends it as "id" to
                // choose the record to change.
                item.id = itemID
                updateItem(item)
            }
        }catch (e: Exception){
            Toast.makeText(this, getString(R.string.fail_msg), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called after a successful insert. Clearing itemImgBitmap stops the next save from attaching
     * the same picture; the upload already under way keeps its own encoded copy.
     */
    private fun clearViews() {
        binding.contentStockItemData.barcodeTxt.text.clear()
        binding.contentStockItemData.descriptionTxt.text.clear()
        binding.contentStockItemData.categoryCombo.text.clear()
        binding.contentStockItemData.costTxt.text.clear()
        binding.contentStockItemData.sellTxt.text.clear()
        binding.contentStockItemData.quantityTxt.text.clear()
        itemImgBitmap = null
        binding.contentStockItemData.ivItem.visibility = GONE
    }

    /**
     * Builds an Item from the form with defaults instead of rejecting empty input: a generated
     * barcode that is also written back into the field, category "NO", cost and price 0f, and
     * quantity 0. An empty description only sets an error on the field and leaves item.desc at the
     * Item default.
     */
    private fun validateTextFields(): Item {//barcodeTxt, descriptionTxt, categoryTxt, costTxt, sellTxt, quantityTxt
        val item = Item()

        if (binding.contentStockItemData.barcodeTxt.text.toString().isEmpty()) {
            item.barcode = autoGenBarcode()
            binding.contentStockItemData.barcodeTxt.setText(item.barcode)
        } else {
            item.barcode = binding.contentStockItemData.barcodeTxt.text.toString()
        }

        if (binding.contentStockItemData.descriptionTxt.text.toString().isEmpty()) {
            binding.contentStockItemData.descriptionTxt.error = getString(R.string.Empty_field)
        } else {
            item.desc = binding.contentStockItemData.descriptionTxt.text.toString()
        }

        if (binding.contentStockItemData.categoryCombo.text.toString().isEmpty()) {
            item.cat = "NO"
        } else {
            item.cat = binding.contentStockItemData.categoryCombo.text.toString()
        }

        if (binding.contentStockItemData.costTxt.text.toString().isEmpty() ) {
            item.cost = 0f
        } else {
            // toFloat accepts only a plain decimal number, so text such as "12,5" throws and is
            // handled by saveItem's catch.
            item.cost = binding.contentStockItemData.costTxt.text.toString().toFloat()
        }

        if (binding.contentStockItemData.sellTxt.text.toString().isEmpty() ) {
            item.sell = 0f
        } else {
            item.sell = binding.contentStockItemData.sellTxt.text.toString().toFloat()
        }

        if (binding.contentStockItemData.quantityTxt.text.toString().isEmpty() ) {
            item.qty = 0
        } else {
            item.qty = binding.contentStockItemData.quantityTxt.text.toString().toInt()
        }

        // The supplier is stored by name. The spinner position indexes supplierList, which matches
        // supplierIDList entry for entry.
        item.supplier = supplierList[binding.contentStockItemData.spinnerSupplier.selectedItemPosition]

        // Type and store are taken from the current screen state, not from the edited item's
        // bundle.
        item.hasVat = binding.contentStockItemData.cbHasVat.isChecked
        item.type = binding.contentStockItemData.spinnerItemType.selectedItemPosition
        item.storeID = initData.store_id
        return item
    }

    /**
     * Produces 13 characters, each picked at random from the ten digits, for example
     * "0481736650921"; there is no check digit and no check for duplicates.
     */
    private fun autoGenBarcode():String {
        val len = 13
        val chars = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")

        return (1..len)
            .map { chars.random() }
            .joinToString("")
    }

    /**
     * Copies the bundle into itemDataFor_stockEntry, which the movement dialog uses, and into the
     * form. String keys that are missing become the text "null" because of toString on a null
     * value.
     */
    private fun showItemData(bundle: Bundle) {

        itemID = bundle.getInt("id")
        val itemBarcode = bundle.getString("barcode").toString()
        val itemDesc = bundle.getString("desc").toString()
        itemDataFor_stockEntry.id = itemID
        itemDataFor_stockEntry.barcode = itemBarcode
        itemDataFor_stockEntry.desc = itemDesc
        itemDataFor_stockEntry.cat = bundle.getString("cat").toString()
        itemDataFor_stockEntry.cost = bundle.getFloat("cost")
        itemDataFor_stockEntry.sell = bundle.getFloat("sell")
        itemDataFor_stockEntry.qty = bundle.getInt("qty")
        itemDataFor_stockEntry.supplier = bundle.getString("supplier").toString()
        itemDataFor_stockEntry.storeID = initData.store_id

        binding.contentStockItemData.barcodeTxt.setText(itemBarcode)
        binding.contentStockItemData.descriptionTxt.setText(itemDesc)
        binding.contentStockItemData.categoryCombo.setText(itemDataFor_stockEntry.cat)
        binding.contentStockItemData.costTxt.setText(itemDataFor_stockEntry.cost.toString())
        binding.contentStockItemData.sellTxt.setText(itemDataFor_stockEntry.sell.toString())
        binding.contentStockItemData.quantityTxt.setText(itemDataFor_stockEntry.qty.toString())
        binding.contentStockItemData.cbHasVat.isChecked = bundle.getBoolean("hasVat")
        // Selecting the saved type fires the type listener, which sets the quantity visibility and
        // the cost hint to match.
        binding.contentStockItemData.spinnerItemType.setSelection(bundle.getInt("type"), false)
        // Usually gives -1 at this point, because the supplier request has not answered yet;
        // getCategoriesNSuppliers repeats this selection in its response once the names are
        // loaded.
        binding.contentStockItemData.spinnerSupplier.setSelection(supplierList.indexOf(itemDataFor_stockEntry.supplier))
        val imgLoc = bundle.getString("img").toString()

        // Any exception from starting the image load is ignored, so the form still shows without a
        // picture.
        try {
            if (imgLoc.isNotEmpty()) {
                showImg(imgLoc)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows a remote image through Glide without setting itemImgBitmap, so an image already stored
     * on the server is not uploaded again on save.
     */
    private fun showImg(url: String?) {
        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.ic_baseline_image_24)
            .centerCrop()
            .into(binding.contentStockItemData.ivItem)
        binding.contentStockItemData.ivItem.visibility = VISIBLE
    }

    /**
     * Both choices start an activity for result; the picked picture arrives in onActivityResult.
     */
    private fun showImgTypePopup(v: View){
        val popMenu = PopupMenu(this, v)
        popMenu.menuInflater.inflate(R.menu.menu_img_choice, popMenu.menu)
        popMenu.setOnMenuItemClickListener(object: PopupMenu.OnMenuItemClickListener{
            override fun onMenuItemClick(itm: MenuItem?): Boolean {
                when(itm!!.itemId){
                    R.id.menu_item_camera -> {
                        openCamera()
                    }
                    R.id.menu_item_gallery -> { // choose image from extenal storage
                        openGallery()
                    }
                }
                return true
            }
        })
        popMenu.show()
    }
    fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // CAMERA_REQUEST and SELECT_IMAGE only tell the two results apart in onActivityResult.
        startActivityForResult(intent, CAMERA_REQUEST)
    }
    fun openGallery(){
        val galleryActivity = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(galleryActivity, SELECT_IMAGE)
    }
    /**
     * The camera result gives a bitmap in the "data" extra, and the gallery result is decoded from
     * the returned content URI. A cancelled or unrelated result leaves the earlier image in place.
     * The new bitmap is uploaded only after the next successful insert or update.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var imgRead = false
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // The cast to Bitmap throws if the extra is missing.
            itemImgBitmap = data!!.extras?.get("data") as Bitmap
            imgRead = true
        }
        if (requestCode == SELECT_IMAGE && resultCode == RESULT_OK) {
            itemImgBitmap = MediaStore.Images.Media.getBitmap(application.contentResolver, data!!.data)
            imgRead = true
        }
        if (imgRead) {
            binding.contentStockItemData.ivItem.setImageBitmap(itemImgBitmap)
            binding.contentStockItemData.ivItem.visibility = VISIBLE
            findViewById<TextView>(R.id.add_image_txt_item)!!.setText(getString(R.string.Change_image)) // change image text
        }
    }

    /**
     * Remove only drops the local bitmap and hides the preview; no request tells the server.
     * Update always goes to the gallery, never the camera.
     */
    private fun showUpdateOrRemoveImgMenu(v: View) {
        val popMenu = PopupMenu(this, v)
        popMenu.menuInflater.inflate(R.menu.menu_update_or_delete, popMenu.menu)
        popMenu.setOnMenuItemClickListener(object: PopupMenu.OnMenuItemClickListener{
            override fun onMenuItemClick(itm: MenuItem?): Boolean {
                when(itm!!.itemId){
                    R.id.menu_item_remove -> {
                        itemImgBitmap = null
                        binding.contentStockItemData.ivItem.visibility = GONE
                        binding.contentStockItemData.ivItem.setImageBitmap(null)
                        findViewById<TextView>(R.id.add_image_txt_item)!!.setText(getString(R.string.Add_image)) // change image text
                    }
                    R.id.menu_item_update -> { // choose image from extenal storage
                        openGallery()
                    }
                }
                return true
            }
        })
        popMenu.show()
    }

    private fun initCoolAnimations(){
        // button bounce effect
        bubbleBounceAnim = AnimationUtils.loadAnimation(this, R.anim.button_bounce_effect)
        // button zoom effect
        popZoomAnimation = AnimationUtils.loadAnimation(this, R.anim.button_zoom_effect_light)
        // setting interpolator to button animation
        val mBounceInterpolator = BounceInterpolator(0.2, 20.0)
        bubbleBounceAnim.interpolator = mBounceInterpolator
    }
    /**
     * The placeholder text is never seen because each toast's view is replaced by the inflated
     * custom layout; both toasts are centred on screen and reused for every success or failure
     * message on this screen.
     */
    fun initCoolToast(){
        inflater = layoutInflater
        successView = inflater.inflate(
            R.layout.custom_toast_success,
            findViewById<ViewGroup>(R.id.custom_success_layout)
        )
        failView = inflater.inflate(
            R.layout.custom_toast_fail,
            findViewById<ViewGroup>(R.id.custom_fail_layout)
        )

        // Creating the Toast object
        toastSuccess = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastFail = Toast.makeText(this, "Toast:Gravity.Top", Toast.LENGTH_SHORT)
        toastSuccess.setGravity(Gravity.CENTER, 0, 0)
        toastFail.setGravity(Gravity.CENTER, 0, 0)
        toastSuccess.view = successView
        toastFail.view = failView
    }

    /**
     * Shown instead of the success toast after the first item is registered. txt must hold at
     * least two paragraphs. The dialog cannot be cancelled, so its only button closes it by
     * opening the sales screen with the same session keys used elsewhere.
     */
    private fun show_makeSale_popUp(item: String) {
        val txt = UserTutText(this).getMakeSale_text(item)
        // custom dialog
        val inflater = layoutInflater
        val inflate_view = inflater.inflate(R.layout.modal_user_training, null)
        val topText_txt         = inflate_view.findViewById<TextView>(R.id.tv_user_trn_top_paragraph)
        val bottomText_txt      = inflate_view.findViewById<TextView>(R.id.tv_user_trn_bottom_paragraph)
        val tutGif_img          = inflate_view.findViewById<ImageView>(R.id.imgV_user_trn_gif)
        topText_txt.text = txt[0]
        bottomText_txt.text = txt[1]
        Glide.with(this).load(R.drawable.gif_make_sale).into(tutGif_img)
        // CREATING DIALOG
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setIcon(R.drawable.cart)
        alertDialog.setTitle(getString(R.string.How_to_make_sales))
        alertDialog.setView(inflate_view) // Passing the custom View (defined above)
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(getString(R.string.Open_sales_panel)) { dialogInterface: DialogInterface, i: Int ->
            val sales1Intent = Intent(this, Sales1Activity::class.java) // sales panel
            //Sending data to another Activity
            val bundle = Bundle()
            bundle.putInt("companyID", initData.company_id)
            bundle.putString("companyName", initData.company_name)
            bundle.putString("companyNuit", initData.company_nuit)
            bundle.putInt("storeID", initData.store_id)
            bundle.putString("storeAddress", initData.store_address)
            bundle.putInt("minStock", initData.min_stock)
            bundle.putInt("vendorMvt", initData.vnd_movement)
            bundle.putInt("remainig", initData.remainig)
            bundle.putInt("userID", initData.user_id)
            bundle.putString("userEmail", initData.user_email)
            bundle.putString("userPassword", initData.user_password)
            bundle.putInt("userType", initData.user_type)
            sales1Intent.putExtras(bundle)
            startActivity(sales1Intent)
        }
        val dialog: AlertDialog = alertDialog.create()
        dialog.show()
    }

    /**
     * Cancel does nothing. Save passes the six fields and this activity to the listener, which
     * forwards them to confirmDataDialog in the companion object.
     */
    private fun openSupplierDataDialog() {
        // custom dialog
        val inflater = layoutInflater
        val inflate_view = inflater.inflate(R.layout.modal_supplier_data, null)
        val txtName = inflate_view.findViewById<EditText>(R.id.txt_sup_name)
        val txtCategory = inflate_view.findViewById<EditText>(R.id.txt_sup_category)
        val txtAddress = inflate_view.findViewById<EditText>(R.id.txt_sup_address)
        val txtCountry = inflate_view.findViewById<EditText>(R.id.txt_sup_country)
        val txtEmail = inflate_view.findViewById<EditText>(R.id.txt_sup_email)
        val txtContact = inflate_view.findViewById<EditText>(R.id.txt_sup_contact)

        // CREATING DIALOG
        val myDialog = androidx.appcompat.app.AlertDialog.Builder(this)
        myDialog.setTitle(getString(R.string.Supplier))
        myDialog.setView(inflate_view) // Passing the custom View (defined above)
        myDialog.setCancelable(false)
        myDialog.setNegativeButton(getString(R.string.Cancel)) { dialogInterface: DialogInterface, i: Int -> }
        myDialog.setPositiveButton(getString(R.string.Save),
            ConfirmDataClickListener(txtName, txtCategory, txtAddress, txtCountry, txtEmail, txtContact, this))
        val dialog = myDialog.create()
        dialog.show()
    }

    /**
     * The four movement types are indexed by spinner position; that index is sent as mvttype and
     * must stay in the same order as toggleDestVisibility here and mvttypeMult in
     * registerMovement.
     */
    private fun openMvtDialog(item: Item): Boolean {
        // custom dialog
        val inflater = layoutInflater
        val inflate_view = inflater.inflate(R.layout.modal_make_movement, null)
        val mvtTitleTxt = inflate_view.findViewById<TextView>(R.id.mkmvt_item_desc)
        val mvtTypeSpinner = inflate_view.findViewById<Spinner>(R.id.mkmvt_mvt_type)
        val mvtQtyTxt = inflate_view.findViewById<EditText>(R.id.mkmvt_qty)
        val mvtDestTxt = inflate_view.findViewById<EditText>(R.id.mkmvt_destination)
        // set title
        mvtTitleTxt.text = item.desc
        // spinner movement type ( inward | outward | corrections )
        val mvtTypes: Array<String?> = arrayOf(
            getString(R.string.Inward), getString(R.string.Outward),
            getString(R.string.Inward_correction), getString(R.string.Outward_correction)
        )
        mvtTypeSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, mvtTypes)
        // destination field is shown only for outward movements
        var toggleDestVisibility = arrayOf(false, true, false, true)
        // listener
        mvtTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The destination text is still read and sent when it is hidden, so it can carry a
                // value typed under an outward type.
                mvtDestTxt.visibility = if (toggleDestVisibility[position]) VISIBLE else GONE
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // CREATING DIALOG
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setIcon(R.drawable.cart)
        alertDialog.setTitle(getString(R.string.Stock_movement))
        alertDialog.setView(inflate_view) // Passing the custom View (defined above)
        alertDialog.setCancelable(false)
        alertDialog.setNegativeButton(getString(R.string.Cancel)) { dialogInterface: DialogInterface, i: Int -> }
        alertDialog.setPositiveButton(getString(R.string.Proceed),
            ConfirmMvtClickListener(mvtQtyTxt, item, this, mvtTypeSpinner, mvtDestTxt))
        val mvtDialog: AlertDialog = alertDialog.create()
        mvtDialog.show()
        return false
    }

    private fun validateMvtData(mvtData: StockMovementData): Boolean {
        // implement validation
        return true
    }

    /**
     * The preferences file is per store, and the flag defaults to false when absent. When it is
     * true it is cleared at once with a synchronous commit, so only this instance shows the
     * training popup. Any exception is ignored and the flag stays false.
     */
    private fun forUserTraining(){
        try {// user training
            val sharedPreferences: SharedPreferences = getSharedPreferences(ForSharedPreferences().userTraining + initData.store_id, Context.MODE_PRIVATE)
            firstTime_insertStock = sharedPreferences.getBoolean(ForSharedPreferences().first_time_insertingStock, false)
            if (firstTime_insertStock){ // updating for don't show anymore
                val editor: SharedPreferences.Editor = sharedPreferences.edit()
                editor.putBoolean(ForSharedPreferences().first_time_insertingStock, false) // force to false
                editor.commit()
            }

        }catch (e: Exception){
        }
    } // for user traing

    /**
     * Builds one JSON object per moved item, with countType and inBox fixed at 1. inStock carries
     * the quantity before the movement, because qty is updated only after a successful reply: qty
     * 10 and mvtQty 3 send inStock 10 and qty 3.
     */
    private fun compileJsonArrayToSendToApi(movedItems: List<Item>): JSONArray {

        val jArray = JSONArray()
        var obj: JSONObject
        for(item in movedItems){
            obj = JSONObject()
            obj.put("itemID", item.id)
            obj.put("qty", item.mvtQty)
            obj.put("cost", item.cost)
            obj.put("countType", 1)
            obj.put("inBox", 1)
            obj.put("inStock", item.qty)
            jArray.put(obj)
        }
        return jArray
    }

    /**
     * Companion fields are shared by every instance of the activity; onCreate resets only
     * passingData, itemImgBitmap and totalStockSum, and getCategoriesNSuppliers clears the three
     * lists.
     */
    companion object {
        private var passingData = false
        private var itemImgBitmap: Bitmap? = null
        lateinit var itemTypeAdapter: ArrayAdapter<String>
        lateinit var categoryAdapter: ArrayAdapter<String>
        lateinit var supplierAdapter: ArrayAdapter<String>
        private val categoryList = ArrayList<String>()
        private val supplierList = ArrayList<String>()
        /**
         * Kept in the same order as supplierList: both are appended together, so the same index
         * gives a supplier's name and its ID.
         */
        private val supplierIDList = ArrayList<Int>()
        var itemID = 0
        /**
         * Filled only in edit mode; in add mode it keeps whatever an earlier instance left in it.
         */
        var itemDataFor_stockEntry = Item()
        private var totalStockSum = 0f
        lateinit var inflater: LayoutInflater
        lateinit var successView: View
        lateinit var failView: View
        lateinit var toastSuccess: Toast
        lateinit var toastFail: Toast
        private val CAMERA_REQUEST = 123
        private val SELECT_IMAGE = 100

        // Save of the supplier dialog (ConfirmDataClickListener)
        fun confirmDataDialog(txtName: EditText, txtCategory: EditText, txtAddress: EditText, txtCountry: EditText,
                              txtEmail: EditText, txtContact: EditText, activity: StockItemDataActivity,
                              dialogInterface: DialogInterface, i: Int) {
            // insertSupplier is private, but the companion object can call it through the activity
            // reference. With an empty name nothing is sent and only an error is set on the name
            // field.
            if(txtName.text.isNotEmpty()){  // insert new supplier record
                val newSupplier = Supplier()
                newSupplier.supplierName = txtName.text.toString()
                newSupplier.supplierCategory = txtCategory.text.toString()
                newSupplier.supplierAddress = txtAddress.text.toString()
                newSupplier.supplierCountry = txtCountry.text.toString()
                newSupplier.supplierEmail = txtEmail.text.toString()
                newSupplier.supplierContact = txtContact.text.toString()
                activity.insertSupplier(newSupplier)
            }else{
                txtName.error = activity.getString(R.string.Supplier_must_have_name)
            }
        }

        // Proceed of the movement dialog (ConfirmMvtClickListener)
        fun confirmMvtDialog(mvtQtyTxt: EditText, item: Item, activity: StockItemDataActivity, mvtTypeSpinner: Spinner,
                             mvtDestTxt: EditText, dialogInterface: DialogInterface, i: Int) {
            // The quantity comes from the text field, while the supplier ID comes from the
            // supplier spinner on the main form at the moment Proceed is pressed. The movement
            // value is mvtQty times cost: 4 units at cost 12.5 send 50.0.
            if(mvtQtyTxt.text.toString().isNotEmpty()){
                val movedItems = mutableListOf<Item>()
                // Writes mvtQty into the item passed in, which is the shared
                // itemDataFor_stockEntry, so compileJsonArrayToSendToApi and the quantity update
                // in registerMovement read the same value.
                item.mvtQty = mvtQtyTxt.text.toString().toInt()
                movedItems.add(item)
                activity.registerMovement(mvtTypeSpinner.selectedItemPosition, mvtDestTxt.text.toString(),
                    supplierIDList[activity.binding.contentStockItemData.spinnerSupplier.selectedItemPosition], item.mvtQty*item.cost, totalStockSum, movedItems
                )
            }else{
                Toast.makeText(activity, activity.getString(R.string.Qty_invalid), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Sends the barcode as both "ref" and "barcode". In the reply's id, -1 shows the failure
     * toast, -2 shows the message that the item already exists, and any other value is the new
     * item's ID, used for the image upload.
     */
    private fun insertItem(item: Item): Boolean {
        var returned = false
        val jsObj = JSONObject()
        jsObj.put("ref", item.barcode)
        jsObj.put("barcode", item.barcode)
        jsObj.put("desc", item.desc)
        jsObj.put("cat", item.cat)
        jsObj.put("cost", item.cost)
        jsObj.put("price", item.sell)
        jsObj.put("qty", item.qty)
        jsObj.put("hasvat", item.hasVat)
        jsObj.put("supplier", item.supplier)
        jsObj.put("type", item.type)
        jsObj.put("storeid", initData.store_id)

        // network code
        loadingDialog.startLoading(getString(R.string.Registering))
        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST, serverConstants.URL_REGISTER_ITEM, jsObj, Response.Listener{ response ->
            loadingDialog.stopLoading()
            val newItemID = response.getInt("id")
            when(newItemID){
                -1 -> {
                    toastFail.show()
                }
                -2 -> {
                    Toast.makeText(this, getString(R.string.There_is_already_this_item), Toast.LENGTH_LONG).show()
                }
                else -> {
                    // Appended without checking for an existing entry, so a reused category can
                    // appear twice in the suggestions.
                    categoryList.add(item.cat)
                    // firstTime_insertStock was read by forUserTraining during onCreate.
                    if(firstTime_insertStock){
                        // show pop for user training
                        show_makeSale_popUp(item.desc)
                    }else{
                        toastSuccess.show()
                    }
                    // Encoding happens before clearViews, so the upload uses the picture even
                    // though clearViews then clears itemImgBitmap; an encoding exception is only
                    // reported and the form is still cleared.
                    try {
                        if(itemImgBitmap!=null){
                            val imgAsString = Utilities().getStringImage(itemImgBitmap!!) // upload image to folder and update entry on item.img
                            uploadImage(imgAsString, newItemID, Utilities().getBitmapFileExtension(itemImgBitmap!!)) // if has image, atach to the item
                        }
                    }catch (e: Exception){
                        println("Img upload error: ${e.message}")
                        Toast.makeText(this, "Img upload error: ${e.message}", Toast.LENGTH_LONG).show()
                    }

                    clearViews() // clear views when the data has been registered
                }
            }


        }, Response.ErrorListener { error ->
            loadingDialog.stopLoading()
            // if error
        })
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

        return returned
    }

    /**
     * The payload has no qty, type or storeid, so those fields are not changed by this request.
     * The image upload is attempted whether success was true or false.
     */
    private fun updateItem(item: Item): Boolean {
        var returned = false
        val jsObj = JSONObject()
        jsObj.put("ref", item.barcode)
        jsObj.put("barcode", item.barcode)
        jsObj.put("desc", item.desc)
        jsObj.put("cat", item.cat)
        jsObj.put("cost", item.cost)
        jsObj.put("price", item.sell)
        jsObj.put("hasvat", item.hasVat)
        jsObj.put("supplier", item.supplier)
        jsObj.put("id", item.id)

        // network code
        loadingDialog.startLoading("Atualizando...")
        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST, serverConstants.URL_UPDATE_ITEM, jsObj, Response.Listener{ response ->
            loadingDialog.stopLoading()
            returned = response.getBoolean("success")
            if(returned){
                toastSuccess.show()
            }else{
                toastFail.show()
            }

            try {
                if(itemImgBitmap!=null){
                    val imgAsString = Utilities().getStringImage(itemImgBitmap!!) // upload image to folder and update entry on item.img
                    uploadImage(imgAsString, item.id, Utilities().getBitmapFileExtension(itemImgBitmap!!)) // if has image, atach to the item
                }
            }catch (e: Exception){
                println("Img upload error: ${e.message}")
                Toast.makeText(this, "Img upload error: ${e.message}", Toast.LENGTH_LONG).show()
            }

        }, Response.ErrorListener { error ->
            loadingDialog.stopLoading()
            // if error
        })
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

        return returned
    }

    /**
     * Sends the supplier with the company ID and shows no loading dialog. Any reply id other than
     * -1 is taken as the new ID: the name and ID are appended to the parallel lists together, and
     * the new supplier is selected.
     */
    private fun insertSupplier(supplier: Supplier): Boolean {
        var returned = false
        val jsObj = JSONObject()
        jsObj.put("name", supplier.supplierName)
        jsObj.put("category", supplier.supplierCategory)
        jsObj.put("address", supplier.supplierAddress)
        jsObj.put("country", supplier.supplierCountry)
        jsObj.put("email", supplier.supplierEmail)
        jsObj.put("contact", supplier.supplierContact)
        jsObj.put("companyid", initData.company_id)

        // network code
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST,
            ServerConstants().URL_REGISTER_SUPPLIER, jsObj,
            Response.Listener { response ->
                val newSupplierID = response.getInt("id")
                if(newSupplierID != -1){
                    toastSuccess.show()
                    supplier.supplierID = newSupplierID
                    supplierList.add(supplier.supplierName)
                    supplierIDList.add(newSupplierID)
                    supplierAdapter.notifyDataSetChanged()
                    binding.contentStockItemData.spinnerSupplier.setSelection(supplierList.indexOf(supplier.supplierName), true)
                }
            }, Response.ErrorListener { })
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
        return returned
    }

    /**
     * Lists are cleared before the request, so the spinners stay empty until the reply arrives.
     * Suppliers come from "suplist" and categories from "catlist". In edit mode the item's
     * supplier is selected again now that the names are known. A request error only shows a toast.
     */
    private fun getCategoriesNSuppliers() {
        val jsObj = JSONObject()
        jsObj.put("companyid", initData.company_id)
        jsObj.put("storeid", initData.store_id)
        supplierList.clear()
        supplierIDList.clear()
        categoryList.clear()
        // network code
        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST, serverConstants.URL_GET_CATEGORIES_N_SUPPLIERS, jsObj, Response.Listener { response ->
            val jArrSup = response.getJSONArray("suplist")
            val jArrCat = response.getJSONArray("catlist")
            val jArrSupLen = jArrSup.length()
            val jArrCatLen = jArrCat.length()
            if(jArrSupLen > 0){
                for (num in 0 until jArrSupLen) {
                    val objSup: JSONObject = jArrSup.getJSONObject(num)
                    supplierList.add(objSup.getString("supplier_name"))
                    supplierIDList.add(objSup.getInt("supplier_id"))
                }
            }
            if(jArrCatLen > 0){
                for (num in 0 until jArrCatLen) {
                    val objCat = jArrCat.getJSONObject(num)
                    categoryList.add(objCat.getString("name"))
                }
            }
            supplierAdapter.notifyDataSetChanged()
            if(passingData) binding.contentStockItemData.spinnerSupplier.setSelection(supplierList.indexOf(itemDataFor_stockEntry.supplier))
            categoryAdapter.notifyDataSetChanged()
        }, Response.ErrorListener { error ->
            Toast.makeText(this, "Response error", Toast.LENGTH_LONG).show()
        })
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Sends the image, the item ID and the format as form parameters rather than JSON. On success
     * the local bitmap is cleared and the preview hidden, so a later save does not upload it
     * again; a failure is ignored and keeps the bitmap for the next save.
     */
    private fun uploadImage(imgAsString:String, itmID:Int, format:String) {
        val serverURL = ServerConstants().URL_UPLOAD_STOCKITEM_IMG
        val stringRequest:StringRequest =
            object : StringRequest(Request.Method.POST, serverURL, Response.Listener<String> { // success
                itemImgBitmap = null
                binding.contentStockItemData.ivItem.visibility = GONE
            }, Response.ErrorListener { // failure
            }) {
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["image"] = imgAsString
                params["id"] = itmID.toString()
                params["format"] = format
                return params
            }
        }
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest)
    }

    /**
     * The source is always this store, with srctype 1. Only after a success reply is the local
     * state updated: totalStockSum and the first item's qty move up for types 0 and 2 and down for
     * types 1 and 3.
     */
    private fun registerMovement(mvttype: Int, dest: String, supplierid: Int, sumtotalmvt: Float,
                                 totalcostallstock: Float, movedItems: List<Item>) {
        val jsonObject = JSONObject()
        jsonObject.put("srctype", 1)
        jsonObject.put("srcid", initData.store_id)
        jsonObject.put("mvttype", mvttype)
        jsonObject.put("dest", dest)
        jsonObject.put("timestamp", Utilities().dateTimeSales())
        jsonObject.put("userid", initData.user_id)
        jsonObject.put("supplierid", supplierid)
        jsonObject.put("sumtotalmvt", sumtotalmvt)
        jsonObject.put("totalcostallstock", totalcostallstock)
        jsonObject.put("itemlist", compileJsonArrayToSendToApi(movedItems))

        // network code
        loadingDialog.startLoading("Efectuando movimento...")
        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST, serverConstants.URL_MAKE_MOVEMENT, jsonObject, Response.Listener { response ->
            loadingDialog.stopLoading()
            // Example: qty 10, an outward movement (type 1) of 3 units at cost 2 gives sumtotalmvt
            // 6; a totalStockSum of 100 becomes 94 and qty becomes 7, which is shown in
            // quantityTxt.
            val mvttypeMult = arrayOf(1, -1, 1, -1)
            // A reply without "success", or one with success false, changes nothing and shows no
            // message.
            try {
                if(response.getBoolean("success")){
                    toastSuccess.show()
                    // totalStockSum grows or shrinks by this movement's value and is sent as
                    // totalcostallstock with the next movement.
                    totalStockSum += sumtotalmvt * mvttypeMult[mvttype]
                    movedItems[0].qty += movedItems[0].mvtQty * mvttypeMult[mvttype]
                    binding.contentStockItemData.quantityTxt.setText(movedItems[0].qty.toString()) // atualiza quantity to stockitemdata view
                }
            } catch (e: Exception) {

            }
        }, Response.ErrorListener { error ->
            loadingDialog.stopLoading()
            // if error
        })
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

    }

}
