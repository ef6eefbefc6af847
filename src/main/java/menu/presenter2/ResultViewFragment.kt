/*
 * Shows a shop's menu list, builds the presenter's dependencies by hand and renders each MenuState
 * the presenter's LiveData emits. setupViews assigns presenterFactory before it first reads
 * presenter. It then observes state, sets up the list with a tap handler and a scroll listener for
 * loading more, and starts loading when a shop id was passed. Each Success appends to menuItems. A
 * RESULT_OK from request 1000 or 1001 clears the list, rechecks permission and reloads.
 */
package menu.presenter2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import menumodule.ModuleLink as AccountPinModule
import menumodule.ModuleLink as ApiModule
import app.di.CoreComponentLocator
import menumodule.ModuleLink as NetworkModule
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import menumodule.ModuleLink as RpcClient
import app.ui.common.BasePresenterFragment
import app.ui.common.ToastHelper
import app.ui.common.BaseViewHolder
import datacomponent.DanaFoodComponents
import di.component.UtilComponents
import food.menu.model.MenuModel
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.food.danafoodapp.managemenudetail.presentation.ManageMenuDetailActivity
import id.dana.food.danafoodapp.richview.ErrorView
import id.dana.kasir.R
import menu.presenter.MenuPresenter
import menu.presenter2.MenuPresenter as MenuPresenterImpl
import menu.presenter.MenuState
import menu2.MenuAdapter
import menumodule.CoreModule
import menumodule.DanaFoodModule
import menumodule.DanaFoodServiceModule
import menumodule.UtilModule
import viewutil.ViewUtils

class ResultViewFragment : BasePresenterFragment() {

    var isLoaded: Boolean = false
    /** Whether the user may edit the menu's items (the permission check's answer). */
    var isEditor = false
    /**
     * The view model store and the factory are passed as lambdas, so they are read when the
     * presenter is created rather than when the field is built.
     */
    private val presenterHolder: PresenterLazy<MenuPresenter> =
        PresenterLazy(MenuPresenter::class, { viewModelStore }) { presenterFactory }
    val presenter: MenuPresenter
        get() = presenterHolder.value
    /**
     * Assigned in setupViews from the arguments, and left empty when the argument is missing.
     * MenuScrollListener and onActivityResult read it for reloads.
     */
    lateinit var shopId: String
    /**
     * This list collects items across Success states. It is the list handed to the adapter, and
     * the tap handler indexes into it by position.
     */
    var menuItems = arrayListOf<MenuModel>()
    var pendingItems = arrayListOf<MenuModel>()
    /** Set while menu changes wait to be tracked (ActionClickListener kind 6 tracks them once). */
    var pending = false
    lateinit var manageMenuAdapter: MenuAdapter
    /**
     * MenuScrollListener reads this to find the last visible row.
     */
    lateinit var menuLayoutManager: LinearLayoutManager

    override fun getLayout(): Int =
        R.layout.fragment_manage_menu

    override fun setupViews() {
        val utilComponent = DanaFoodComponents.getDanaFoodComponent(activity)
        val utilComponents = UtilComponents.getUtilComponent(context)
        val danaFoodComponent = CoreComponentLocator.getCoreComponent(activity)

        // NetworkModule, RpcClient, AccountPinModule and ApiModule are aliases of one ModuleLink
        // type, each wrapping a different module; danaFoodModule feeds both the network and the
        // RPC wrapper.
        val danaFoodModule = DanaFoodModule(danaFoodComponent)
        val networkModule = NetworkModule(danaFoodModule)
        val danaFoodServiceModule = DanaFoodServiceModule(utilComponent)
        val rpcClient = RpcClient(danaFoodModule)
        val coreModule = CoreModule(danaFoodComponent)
        val accountPinModule = AccountPinModule(coreModule)
        val module = UtilModule(utilComponents)
        val apiModule = ApiModule(module)

        // This must be assigned before presenter is read on the next line, because the presenter
        // holder takes its factory from this field.
        presenterFactory = PresenterFactory(
            mapOf(
                MenuPresenterImpl::class.java to MenuPresenterProvider(
                    networkModule,
                    danaFoodServiceModule,
                    rpcClient,
                    accountPinModule,
                    apiModule
                )
            )
        )

        // Tying the observer to viewLifecycleOwner stops renderState calls once the view is
        // destroyed.
        presenter.liveData.observe(viewLifecycleOwner, Observer { renderState(it) })

        menuLayoutManager = LinearLayoutManager(activity)

        view?.findViewById<RecyclerView?>(R.id.rvMenu)?.apply {
            layoutManager = menuLayoutManager
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            manageMenuAdapter = MenuAdapter().apply {
                listener = app.event.dispatch.TaggedCallbackDispatcher(this@ResultViewFragment, 0)
                // A row's tap opens the item's screen to edit it; its RESULT_OK reloads the list.
                itemClickListener = BaseViewHolder.DismissListener { position ->
                    val menu = menuItems[position]
                    // Request code 1001 is the one onActivityResult matches to reload after an
                    // edit. The menu model goes inside a nested Bundle under the same key as the
                    // extra.
                    this@ResultViewFragment.startActivityForResult(Intent(activity, ManageMenuDetailActivity::class.java)
                        .putExtra("shopIdKey", shopId).putExtra("merchantIdKey", arguments?.getString("merchantIdKey"))
                        .putExtra("foodIdKey", menu.id).putExtra("isEditorKey", isEditor)
                        .putExtra("menuModelKey", Bundle().apply { putParcelable("menuModelKey", menu) }), 1001)
                }
            }
            adapter = manageMenuAdapter

            // The listener reads menuLayoutManager, which is assigned above.
            addOnScrollListener(MenuScrollListener(this@ResultViewFragment))
        }

        // The error view starts hidden; a Failed state later makes its inner clErrorView visible.
        view?.findViewById<ErrorView?>(R.id.evManageMenu)
            ?.hide()

        requireView().findViewById<DanaButtonSecondaryView>(R.id.btnMenuCancel)
            .setOnClickListener(app.clicks.NavigationClickListener(this, 8))

        requireView().findViewById<DanaButtonPrimaryView>(R.id.btnMenuSave)
            .setOnClickListener(app.clicks.ActionClickListener(this, 6))

        // A missing shop id becomes an empty string, and that case renders Failed directly without
        // selecting a store.
        shopId = arguments?.getString("shopIdKey") ?: ""
        arguments?.getString("merchantIdKey")
        if (shopId.isEmpty()) {
            renderState(MenuState.Failed(""))
        } else {
            presenter.selectStore(shopId)
        }

        // These two calls run in both branches, including when shopId is empty.
        presenter.loadData()
        presenter.refresh()
    }

    fun renderState(viewState: MenuState) {
        when (viewState) {
            is MenuState.Initial -> {
                // While a further load starts, the list is non-empty and the bottom loader appears
                // under it; on the first load it stays hidden.
                if (menuItems.isNotEmpty())
                    view?.findViewById<ContentLoadingProgressBar?>(R.id.loadingMore)?.setVisibility(
                        View.VISIBLE
                    )
            }

            is MenuState.Loading -> {
                // Loading hides the whole menu group even when items are already shown.
                view?.findViewById<ContentLoadingProgressBar?>(R.id.progressBar)?.setVisibility(
                    View.VISIBLE
                )
                view?.findViewById<Group?>(R.id.groupManageMenu)?.setVisibility(
                    View.GONE
                )
            }

            is MenuState.FinishMenuDiscountCheck -> {
            }

            is MenuState.Success -> {
                view?.findViewById<ContentLoadingProgressBar?>(R.id.progressBar)?.setVisibility(
                    View.GONE
                )
                view?.findViewById<Group?>(R.id.groupManageMenu)?.setVisibility(
                    View.VISIBLE
                )
                // Items are appended, not replaced, so each Success extends the list; the reload
                // paths clear menuItems first to start over.
                menuItems.addAll(viewState.items)
                manageMenuAdapter.setItems(menuItems)
                view?.findViewById<ContentLoadingProgressBar?>(R.id.loadingMore)?.setVisibility(
                    View.GONE
                )
                view?.findViewById<LinearLayout?>(R.id.layoutButton)?.apply {
                    ViewUtils.show(this)
                }
            }

            is MenuState.Dismissed -> {
                // A dismissal empties the pending items and confirms the save with a success
                // toast.
                pendingItems.clear()

                context?.let {
                    ToastHelper.showSuccess(it, it.getString(R.string.success_update_menu))
                }
            }

            is MenuState.FinishPermissionCheck -> {
                // This answer is sent as the editor flag with the next item tap.
                isEditor = viewState.isEditor
            }

            is MenuState.Failed -> {
                view?.findViewById<ContentLoadingProgressBar?>(R.id.progressBar)?.setVisibility(
                    View.GONE
                )
                view?.findViewById<Group?>(R.id.groupManageMenu)?.setVisibility(
                    View.GONE
                )
                view?.findViewById<ContentLoadingProgressBar?>(R.id.loadingMore)?.setVisibility(
                    View.GONE
                )
                view?.findViewById<ErrorView?>(R.id.evManageMenu)?.apply {
                    setErrorImage(R.drawable.ic_system_busy)
                    setErrorDescription(context.getString(R.string.error_order_title))
                    setErrorTitle(context.getString(R.string.something_went_wrong_message))
                    // The inner layout is made visible directly, since the error view was hidden
                    // during setup.
                    findViewById<ConstraintLayout?>(R.id.clErrorView)?.setVisibility(View.VISIBLE)
                }
                view?.findViewById<LinearLayout?>(R.id.layoutButton)?.apply {
                    ViewUtils.hide(this)
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter is cleared before the superclass tears the fragment down.
        presenter.onCleared()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 1000 and 1001 get identical handling, and only when a shop id is present.
        if (1000 == requestCode && Activity.RESULT_OK == resultCode) {
            if (shopId.isNotEmpty()) {
                // Clearing and notifying empties the view at once, so the reload's Success refills
                // the list from scratch instead of appending to old rows.
                menuItems.clear()
                manageMenuAdapter.notifyDataSetChanged()
                presenter.checkPermission()
                presenter.selectStore(shopId)
            }
        }

        if (1001 == requestCode && Activity.RESULT_OK == resultCode) {
            if (shopId.isNotEmpty()) {
                menuItems.clear()
                manageMenuAdapter.notifyDataSetChanged()
                presenter.checkPermission()
                presenter.selectStore(shopId)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
