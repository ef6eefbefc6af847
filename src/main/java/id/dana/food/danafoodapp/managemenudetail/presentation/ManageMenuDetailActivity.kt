/*
 * Shows a form for adding a new menu item or editing an existing one, and sends the entered values
 * to the shop view model on submit. init builds the presenter factory, observes the view model's
 * state, attaches listeners and text watchers, and then reads the intent. The intent decides the
 * view type, fills in the fields in update mode and triggers openUrl and openPage for the shop.
 * After that, init sets the submit button state and either enables the form or locks it, depending
 * on the editor flag. isFormValid does the validation and is shared by updateSubmitState and the
 * submit click. A picked photo goes through a crop screen and comes back in onActivityResult, and
 * an Idle or FoodUpdated state opens a result sheet whose OK closes the screen with RESULT_OK.
 */
package id.dana.food.danafoodapp.managemenudetail.presentation

import app.text.AmountTextWatcher
import android.content.Intent
import android.view.View
import bitmap.BitmapUtils
import app.order.ui.SubmittedBottomSheet
import app.food.model.CategoryModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textfield.TextInputEditText
import app.ui.common.ViewCachingActivity
import app.di.CoreComponentLocator as CoreComponents
import crop.CropImageModel
import datacomponent.DanaFoodComponents as FoodComponents
import foodusecase.FoodUseCaseFactory
import id.dana.food.danafoodapp.cropimage.CropImageActivity
import id.dana.food.danafoodapp.managemenudetail.model.MenuDetailViewType
import id.dana.kasir.R
import itemusecase.ItemUseCaseFactory
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Collections
import kotlinx.android.synthetic.main.activity_manage_menu_detail.*
import kotlinx.android.synthetic.main.view_menu_picture.view.tvErrorMessagePicture
import util.common.AppLocale
import food.menudetail.DescriptionTextWatcher
import food.menudetail.MenuDetailPresenter
import food.menudetail.MenuItemClickListener
import food.menudetail.MenuNameTextWatcher
import food.menudetail.MenuPriceTextWatcher
import food.menudetail.SubmitButtonStateListener
import menudetaildi.CoreProvider
import menudetaildi.MenuRepositoryProvider
import menudetaildi.ShopRepositoryProvider
import food.menu.model.MenuModel
import menuusecase.MenuUseCaseFactory
import menuusecase.MenuUseCaseProvider
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import presenterdi.PresenterProvider
import shopusecase.ShopUseCaseFactory
import app.state.ShopViewModel
import app.state.ShopState
import app.food.model.CreateFoodSpec
import app.food.model.UpdateFoodSpec
import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney
import viewutil.ViewUtils

class ManageMenuDetailActivity : ViewCachingActivity() {

    /**
     * Holds the discount amount only when the loaded menu has a valid promo; null otherwise.
     */
    var price: BigDecimal? = null
    /**
     * Set in initFromIntent, where a missing extra becomes an empty string; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var shopId: String
    lateinit var foodId: String
    lateinit var merchantId: String
    /**
     * Set in initFromIntent: UPDATE when foodId is non-empty, otherwise ADD. isFormValid and
     * showResultDialog read it, so neither may run before initFromIntent.
     */
    lateinit var viewType: MenuDetailViewType
    /**
     * Replaced by each CategoriesLoaded state and searched by categoryIdOf; a submit before any
     * categories arrive sends category id 0.
     */
    var options: List<CategoryModel> = emptyList()
    /**
     * Read from the intent, defaulting to false; false makes every input read-only and hides the
     * action buttons.
     */
    var isEditor = false

    /**
     * Built on the first getViewModel call; its factory lambda reads presenterFactory, so init
     * must assign that field before any getViewModel call.
     */
    private val viewModel = PresenterLazy(ShopViewModel::class, { viewModelStore }, { presenterFactory })
    /**
     * Starts true; it chooses between the auto-update and the reviewing messages in
     * showResultDialog, and the setting description text in update mode.
     */
    var isAutoUpdate = true

    /**
     * Only the button's active or disabled state changes; the label is the same in both cases.
     */
    fun updateSubmitState() {
        if (isFormValid()) {
            btnMenuAjukan.setActiveButton(getString(R.string.terapkan), null)
        } else {
            btnMenuAjukan.setDisabled(getString(R.string.terapkan))
        }
    }

    override fun init() {
        // Wires the presenter dependencies
        val coreComponent = CoreComponents.from(this)
        val foodComponent = FoodComponents.from(this)
        val menuRepositoryProvider = MenuRepositoryProvider(foodComponent)
        val menuUseCaseFactory = MenuUseCaseFactory(menuRepositoryProvider, 7)
        val foodUseCaseFactory = FoodUseCaseFactory(menuRepositoryProvider, 10)
        val menuUseCaseProvider = MenuUseCaseProvider(menuRepositoryProvider, 6)
        val itemUseCaseFactory = ItemUseCaseFactory(menuRepositoryProvider, 4)
        val shopRepositoryProvider = ShopRepositoryProvider(foodComponent)
        val shopUseCaseFactory = ShopUseCaseFactory(shopRepositoryProvider, 7)
        val coreProvider = CoreProvider(coreComponent)
        val presenterProvider = PresenterProvider(
            menuUseCaseFactory,
            foodUseCaseFactory,
            menuUseCaseProvider,
            itemUseCaseFactory,
            shopUseCaseFactory,
            coreProvider,
            1,
        )
        // Must come before the observer below, because that observer is the first caller of
        // getViewModel.
        presenterFactory = PresenterFactory(Collections.singletonMap(MenuDetailPresenter::class.java, presenterProvider))

        getViewModel().liveData.observe(this) { data ->
            when (data) {
                ShopState.Idle, ShopState.FoodUpdated -> {
                    showResultDialog()
                }

                is ShopState.CategoriesLoaded -> {
                    // The new list replaces the old options rather than extending them; a
                    // non-CategoryModel item would make the cast throw ClassCastException.
                    options = data.items.map { it as CategoryModel }
                }
                else -> Unit
            }
        }

        // Repeats the two calls that initFromIntent makes for a non-empty shop id, but here they
        // run even when shopId is empty.
        btnTryAgain?.setOnClickListener {
            getViewModel().openUrl(shopId)
            getViewModel().openPage(shopId)
        }

        btnBack?.setOnClickListener {
            finish()
        }

        btnMenuAjukan?.setOnClickListener {
            // Nothing is sent unless both the name check and the full form check pass.
            if (isMenuNameValid() && isFormValid()) {
                if (viewType == MenuDetailViewType.ADD) {
                    // In add mode the photo button stays off after sending; the crop result path
                    // or the editor setup turns it back on.
                    mpvMenuPhoto.setButtonEnabled(false)
                    // BigDecimal throws NumberFormatException unless getValue returns a plain
                    // numeric string; a null base64 image is sent as an empty string.
                    getViewModel().addMenu(
                        shopId = shopId,
                        merchantId = merchantId,
                        name = etfMenuName.getText(),
                        description = etfDescription.getText(),
                        price = BigDecimal(etfMenuPrice.getValue()),
                        imageBase64 = mpvMenuPhoto.getImageInBase64() ?: "",
                        category = dtfMenuCategory.getText(),
                    )
                } else {
                    // Sends the same fields as add, plus foodId, and leaves the photo button
                    // enabled.
                    getViewModel().updateMenu(
                        shopId = shopId,
                        merchantId = merchantId,
                        name = etfMenuName.getText(),
                        foodId = foodId,
                        description = etfDescription.getText(),
                        price = BigDecimal(etfMenuPrice.getValue()),
                        imageBase64 = mpvMenuPhoto.getImageInBase64() ?: "",
                        category = dtfMenuCategory.getText(),
                    )
                }
            }
        }

        btnMenuCancel?.setOnClickListener {
            finish()
        }

        etfMenuName.addTextWatcher(MenuNameTextWatcher(this))
        etfDescription.addTextWatcher(DescriptionTextWatcher(this))
        mpvMenuPhoto.setImageSelectedListener(SubmitButtonStateListener(this))
        etfMenuPrice?.apply {
            setMaxLength(12)
            // The amount watcher is bound to the inner input view, found by its id, while the menu
            // price watcher gets both this activity and the field.
            addTextWatcher(AmountTextWatcher(etfMenuPrice.findViewById<TextInputEditText>(R.id.tietInput)))
            addTextWatcher(MenuPriceTextWatcher(this@ManageMenuDetailActivity, this))
        }
        dtfMenuCategory.setOnItemClickListener(MenuItemClickListener(this))

        // Must run before updateSubmitState, because isFormValid reads viewType, which
        // initFromIntent assigns.
        initFromIntent()

        updateSubmitState()

        // Editors get the buttons and enabled inputs. Everyone else sees a role message chosen by
        // the view type, with the text fields, the photo button and the category dropdown turned
        // off.
        if (isEditor) {
            tvRoleDescription?.also(ViewUtils::hide)
            layoutButtonManageMenu?.also(ViewUtils::show)
            groupManageMenuDetailButton?.also(ViewUtils::show)
            mpvMenuPhoto?.setButtonEnabled(true)
            dtfMenuCategory?.setDropdownEnabled(true)
        } else {
            val message =
                when (viewType) {
                    MenuDetailViewType.ADD -> {
                        getString(R.string.message_permission_add_menu)
                    }

                    MenuDetailViewType.UPDATE -> {
                        getString(R.string.message_permission_manage_menu)
                    }
                }
            tvRoleDescription.text = message

            tvRoleDescription?.also(ViewUtils::show)
            etfMenuName.setEditTextEnabled(false)
            etfDescription.setEditTextEnabled(false)
            etfMenuPrice.setEditTextEnabled(false)
            layoutButtonManageMenu?.also(ViewUtils::hide)
            groupManageMenuDetailButton?.also(ViewUtils::hide)
            mpvMenuPhoto?.setButtonEnabled(false)
            dtfMenuCategory?.setDropdownEnabled(false)
        }
    }

    private fun initFromIntent() {
        // Missing extras become empty strings, and an empty foodId is exactly what makes the
        // screen an ADD screen.
        merchantId = intent.getStringExtra(KEY_INTENT_MERCHANT_ID).orEmpty()
        foodId = intent.getStringExtra(KEY_INTENT_FOOD_ID).orEmpty()
        isEditor = intent.getBooleanExtra(KEY_INTENT_ISEDITOR, false)

        viewType =
            when {
                foodId.isNotEmpty() -> {
                    MenuDetailViewType.UPDATE
                }

                else -> {
                    MenuDetailViewType.ADD
                }
            }

        if (viewType == MenuDetailViewType.UPDATE) {
            // The model is read from a nested Bundle stored under the same key. If either the
            // bundle or the model is missing, nothing is filled in, but the view type stays
            // UPDATE.
            val menuModel =
                intent.getBundleExtra(KEY_INTENT_MODEL)?.getParcelable<MenuModel>(KEY_INTENT_MODEL)
            menuModel?.also {
                // A merchant id from the intent takes priority; the model's parentId is used only
                // when that extra was missing or empty.
                if (merchantId.isEmpty()) {
                    merchantId = menuModel.parentId
                }
                // price holds the discount amount, not the menu price, and only while the promo is
                // valid; otherwise it is null.
                price = if (it.isPromoValid()) {
                    it.discountInfo.amount.amount
                } else {
                    null
                }

                // Update mode shows the change-menu title in place of the add title that
                // setupToolbar sets.
                setToolbarTitle(getString(R.string.change_menu))

                mpvMenuPhoto?.setImageView(menuModel.imageUrl)
                etfMenuName?.setText(menuModel.name)
                etfDescription?.setText(menuModel.description)
                etfMenuPrice?.also { priceField ->
                    val amountValue = menuModel.price.amount.toString()
                    // The amount is grouped by the app locale. For example, 15000 becomes "15.000"
                    // where dots group digits and "15,000" where commas do. If parsing fails, the
                    // raw string is kept, and "Rp" is prefixed either way.
                    val formattedPrice = try {
                        NumberFormat.getNumberInstance(AppLocale.locale)
                            .format(amountValue.toDouble())
                    } catch (e: Exception) {
                        amountValue
                    }
                    priceField.setText("Rp$formattedPrice")
                }

                // A null category map or a missing "ID" key gives null, whose toString() is the
                // text "null", and that text is put in the field.
                val categoryName = menuModel.category?.get("ID").toString()
                dtfMenuCategory?.setText(categoryName)

                // The setting description changes only in update mode and only while isAutoUpdate
                // is true.
                if (isAutoUpdate) {
                    tvMenuSettingDescription?.text = getString(R.string.add_menu_setting_description_auto_update)
                }
            }
        }

        // shopId is assigned only after the fields above are filled in. With an empty id, openUrl
        // and openPage are not called.
        shopId = intent.getStringExtra(KEY_INTENT_SHOP_ID).orEmpty()
        if (shopId.isNotEmpty()) {
            getViewModel().openUrl(shopId)
            getViewModel().openPage(shopId)
        }
    }

    public override fun setupToolbar() {
        setToolbarTitle(getString(R.string.add_new_menu))
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_manage_menu_detail
    }

    /**
     * The title depends on the view type, and the message depends on both the view type and
     * isAutoUpdate, giving four possible texts. The sheet's OK button sets RESULT_OK and closes
     * the screen.
     */
    fun showResultDialog() {
        val title = if (viewType == MenuDetailViewType.ADD) {
            getString(R.string.title_add_menu_dialog)
        } else {
            getString(R.string.title_update_menu_dialog)
        }
        val message = if (viewType == MenuDetailViewType.ADD) {
            if (isAutoUpdate) {
                getString(R.string.message_add_menu_dialog)
            } else {
                getString(R.string.message_reviewing_add_menu_dialog)
            }
        } else {
            if (isAutoUpdate) {
                getString(R.string.message_update_menu_dialog)
            } else {
                getString(R.string.message_reviewing_update_menu_dialog)
            }
        }

        SubmittedBottomSheet(
            R.drawable.ic_settings_success,
            title,
            message,
            getString(android.R.string.ok),
            {
                setResult(RESULT_OK)
                finish()
            },
        ).show(supportFragmentManager, "")
    }

    fun getViewModel(): ShopViewModel = viewModel.value

    /**
     * The range is inclusive, so 3 and 100 characters pass while 2 and 101 fail. A null view or
     * text yields a null length, which is not in the range, so the check fails.
     */
    fun isDescriptionValid(): Boolean {
        return etfDescription?.getText()?.length in 3..100
    }

    /**
     * Same inclusive rule with 3 to 50 characters: "Nasi" (4) passes and "Es" (2) fails.
     */
    fun isMenuNameValid(): Boolean {
        return etfMenuName?.getText()?.length in 3..50
    }

    /**
     * Every check runs even after an earlier one fails, so the picture error label is hidden
     * whenever the photo condition passes. Only ADD requires a base64 image; UPDATE may keep an
     * existing picture.
     */
    fun isFormValid(): Boolean {
        var formIsValid = isMenuNameValid()
        val descriptionIsValid = isDescriptionValid()
        if (!descriptionIsValid) {
            formIsValid = false
        }
        if (
            viewType == MenuDetailViewType.ADD &&
            mpvMenuPhoto.getImageInBase64() == null
        ) {
            formIsValid = false
        } else {
            mpvMenuPhoto.tvErrorMessagePicture?.visibility = View.GONE
        }
        // In both modes, an image that is shown but not yet ready blocks the form.
        if (mpvMenuPhoto.getImageView().drawable != null && !mpvMenuPhoto.isImageReady()) {
            formIsValid = false
        }

        // Price and category are checked last; an empty category text fails even when everything
        // else passes.
        val priceIsValid = isValidPrice(etfMenuPrice?.getValue().orEmpty()) && formIsValid
        return dtfMenuCategory.getText().isNotEmpty() && priceIsValid
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            mpvMenuPhoto.requestCode -> {
                // A picker result without a data URI is dropped, and the photo button stays as it
                // was.
                intent?.data?.also {
                    val i = Intent(this, CropImageActivity::class.java)
                    i.data = it
                    i.putExtra(KEY_CROP_MODEL, CropImageModel(1, 1, 300, 300))
                    startActivityForResult(i, 101)
                }
            }

            101 -> {
                // The crop result is loaded only when the picture view's request code is 10 and an
                // intent came back. The photo button is re-enabled afterwards in every case.
                if (mpvMenuPhoto.requestCode == 10 && intent != null) {
                    // A missing URI or a failed load leaves compressedImage null, and that null is
                    // still stored on the picture view and passed to Glide.
                    val bitmap = intent.data?.let {
                        BitmapUtils.loadBitmap(mpvMenuPhoto.context, it)
                    }
                    val compressedImage = bitmap?.let { nonNullBitmap ->
                        BitmapUtils.downscaleBitmap(nonNullBitmap)
                    }
                    mpvMenuPhoto.compressedImage = compressedImage
                    Glide.with(mpvMenuPhoto.context)
                        .load(compressedImage)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .transition(DrawableTransitionOptions())
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.ic_no_image_food)
                                .error(R.drawable.ic_no_image_food),
                        )
                        .into(mpvMenuPhoto.getImageView())
                    // Reports to the picture view's listener whether the new image is ready.
                    mpvMenuPhoto.listener?.onImageSelectionChanged(mpvMenuPhoto.isImageReady())
                }
                mpvMenuPhoto.setButtonEnabled(true)
            }

            else -> super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onDestroy() {
        // Clears the view model before super.onDestroy runs.
        getViewModel().onCleared()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Passes the permission result to the picture picker first, if one exists, and then to the
        // superclass.
        mpvMenuPhoto.picker?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        const val KEY_INTENT_SHOP_ID = "shopIdKey"
        const val KEY_INTENT_MODEL = "menuModelKey"
        const val KEY_INTENT_MERCHANT_ID = "merchantIdKey"
        const val KEY_INTENT_FOOD_ID = "foodIdKey"
        const val KEY_INTENT_ISEDITOR = "isEditorKey"
        const val KEY_CROP_MODEL = "cropModelKey"

        fun isValidPrice(price: String): Boolean {
            // Only the digits from removeNonDigits count, and an empty result fails. With the
            // digits "9999999" the price passes, and with "10000000" it fails.
            val digits = AmountTextWatcher.AmountUtil.removeNonDigits(price)
            return digits.isNotEmpty() && digits.toLong() <= 9999999
        }
    }

    /** Sends a new menu item; the category is matched by its display name, id 0 when none matches. */
    private fun ShopViewModel.addMenu(
        shopId: String, merchantId: String, name: String, description: String,
        price: BigDecimal, imageBase64: String, category: String,
    ) = handleAction(
        CreateFoodSpec(merchantId, shopId, name, description, MultiCurrencyMoney("IDR", price), imageBase64,
            categoryId = categoryIdOf(category))
    )

    /** Sends the edited menu item; the category is matched as in addMenu. */
    private fun ShopViewModel.updateMenu(
        shopId: String, merchantId: String, name: String, foodId: String, description: String,
        price: BigDecimal, imageBase64: String, category: String,
    ) = showPage(
        UpdateFoodSpec(foodId, merchantId, shopId, name, description, MultiCurrencyMoney("IDR", price), imageBase64,
            categoryId = categoryIdOf(category))
    )

    /**
     * The match is exact and case-sensitive, and the first of several equal names wins. For
     * example, "Drinks" matches an option named "Drinks", but "drinks" falls back.
     */
    private fun categoryIdOf(category: String): Int =
        options.firstOrNull { it.category == category }?.id?.toInt() ?: 0
}
