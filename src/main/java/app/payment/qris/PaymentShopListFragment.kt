/*
 * Shows a bottom sheet that lists the shops passed in the "arg-shop-list" argument and reports the
 * shop id the user picks. setDialogListeners does the wiring: it fills the list, sends a selection
 * to paymentShopListListener and then dismisses, expands the sheet when the search bar is tapped,
 * clears the search text on hide, and dismisses on the button tap. Views are reached through
 * cachedView, which keeps findViewById results in viewCache until onDestroyView empties it.
 */
package app.payment.qris

import viewutil.findCachedViewById
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import app.ui.common.BaseBottomSheetDialogFragment
import app.ui.common.BasePresenterBottomSheet
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.food.baseui.richview.responseview.ResponseView
import id.dana.food.cashierapp.ralreRio.presentation.RalreRioListRichView
import id.dana.kasir.R
import shop.model.ShopDetailModel as ShopDetailsParcelable

class PaymentShopListFragment  : BasePresenterBottomSheet() {

    // Views looked up by id, kept until the view is destroyed
    val viewCache = LinkedHashMap<Int, View>()

    override fun getSheetContainer(): FrameLayout? {
        return cachedView(R.id.bsPaymentShopList) as FrameLayout?
    }

    /**
     * Must be assigned before the user picks a shop, because the selection callback reads it and
     * an unset lateinit throws.
     */
    lateinit var paymentShopListListener: PaymentShopListener

    override fun getLayoutResId(): Int = R.layout.view_payment_shop_list

    interface PaymentShopListener {
        fun onShopSelected(shopId: String)
    }

    override fun setDialogListeners() {
        super.setDialogListeners()
        // If the argument is absent the list gets no data, but the listeners below are still
        // installed.
        arguments?.getParcelableArrayList<ShopDetailsParcelable>("arg-shop-list")
            ?.let {
                (cachedView(R.id.dsilvPaymentShopIdList) as RalreRioListRichView?)
                    ?.setupData(it)
            }
        (cachedView(R.id.dsilvPaymentShopIdList) as RalreRioListRichView?)?.apply {
            // Reports the chosen id first, then closes the sheet.
            selectedListener = {
                paymentShopListListener.onShopSelected(it)
                dismissSheet()
            }

            setSearchBarClickedListener {
                behavior?.apply {
                    // When the search bar is tapped, the state is set to 3 only if it is not
                    // already 3.
                    if (state != 3) {
                        state = 3
                    }
                }
            }

            val paramsEvSearchRalreRioList = (findCachedViewById(R.id.evSearchRalreRioList) as ResponseView?)?.layoutParams as ViewGroup.MarginLayoutParams
            // Zeroes all four margins of the search view inside the list and assigns the params
            // back so the new margins take effect.
            paramsEvSearchRalreRioList.setMargins(
                0,
                0,
                0,
                0
            )
            (findCachedViewById(R.id.evSearchRalreRioList) as ResponseView?)?.layoutParams = paramsEvSearchRalreRioList
        }
        // Clearing the search field on hide means the sheet opens with an empty query the next
        // time.
        listener = object :
            BaseBottomSheetDialogFragment.OnHiddenListener {
            override fun onHidden() {
                ((cachedView(R.id.dsilvPaymentShopIdList) as RalreRioListRichView)
                    .findCachedViewById(R.id.etDefaultShopSearch) as AppCompatEditText?)?.apply {
                        text?.clear()
                    }
            }

        }
        (cachedView(R.id.btnPaymentShopIdList) as DanaButtonSecondaryView?)?.setOnClickListener {
            dismissSheet()
        }
    }

    override fun getDimAmount(): Float = 0.5f

    override fun onStart() {
        super.onStart()
        applyDialogHeight(dialog)
        applyWindowDim(dialog)
    }

    override fun attachBehavior() {
        super.attachBehavior()
        setupBottomSheet(56, 6)
        behavior?.skipCollapsed = true
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the view is destroyed so that cachedView cannot return views from the old
        // hierarchy.
        clearViewCache()
    }

    fun cachedView(id: Int): View? {
        val cache = viewCache
        var cached = cache[id]
        if (cached == null) {
            // If there is no view, or the id is not found, the method returns null and caches
            // nothing, so a later call tries the lookup again.
            cached = view?.findViewById<View>(id) ?: return null
            cache[id] = cached
        }
        return cached
    }
}
