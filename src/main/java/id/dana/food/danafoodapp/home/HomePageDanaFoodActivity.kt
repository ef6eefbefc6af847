/*
 * Hosts the order tabs and keeps the visible tab current by reloading it when a local
 * "silentNotification" broadcast reports a status that matches the tab. The receiver is registered
 * only while the activity is resumed. It reads viewPagerAdapter and currentTabIndex to find the
 * fragment on screen. init wires a state view model to its session, config and shop-info
 * dependencies. onActivityResult turns an image picked under request code 20 into a 4:1 crop
 * request to CropImageActivity.
 */
package id.dana.food.danafoodapp.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View

import app.order.ui.FirstTabFragment
import app.order.ui.OrderHistoryFragment
import app.order.ui.SecondTabFragment
import app.di.CoreComponentLocator
import app.shop.info.DeleteShopInfoUseCase
import app.scanner.ActionClickListener as ViewClickHandler
import analytics.MixpanelEvent
import crop.CropImageModel
import datacomponent.DanaFoodComponents
import prilanor.PrilaNorViewModel
import di.component.UtilComponents
import id.dana.food.cashierapp.ralreRio.presentation.ViewStateObserver
import id.dana.food.danafoodapp.cropimage.CropImageActivity
import id.dana.food.baseui.BaseActivity
import id.dana.kasir.R
import kotlinx.android.synthetic.main.activity_home_page_dana_food.*
import kotlinx.android.synthetic.main.view_toolbar.tvRightButton
import order.view.OrderTabsAdapter
import preconditions.checkNotNull
import app.food.holder.ShopInfoHolder as SessionUseCase
import viewstate.StateViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class HomePageDanaFoodActivity : BaseActivity() {

  private lateinit var presenter: StateViewModel

  override fun getLayoutResId(): Int = R.layout.activity_home_page_dana_food

  // Reloads the shown order tab when a silent notification for its order status arrives
  private val orderBroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // Each status key maps to one tab type, and only the fragment at currentTabIndex is checked.
      // A broadcast for another tab, an unknown key or a missing key does nothing.
      when (intent.getStringExtra("redirectKey")) {
        "NEW_ORDER" -> if (viewPagerAdapter.getItem(currentTabIndex) is FirstTabFragment) {
          val fragment = viewPagerAdapter.getItem(currentTabIndex) as FirstTabFragment
          // Only a fragment that has already loaded is reset. Its paging info and order list are
          // cleared before initViews, so it starts again with no paging state and no old orders.
          if (fragment.hasLoaded) {
            fragment.pagingInfo = null
            fragment.orders.clear()
            fragment.initViews()
          }
        }
        "IN_PROGRESS_ORDER" -> if (viewPagerAdapter.getItem(currentTabIndex) is SecondTabFragment) {
          val fragment = viewPagerAdapter.getItem(currentTabIndex) as SecondTabFragment
          if (fragment.hasLoaded) {
            fragment.pagingInfo = null
            fragment.orders.clear()
            fragment.initViews()
          }
        }
        "FINISHED_ORDER" -> if (viewPagerAdapter.getItem(currentTabIndex) is OrderHistoryFragment) {
          val fragment = viewPagerAdapter.getItem(currentTabIndex) as OrderHistoryFragment
          if (fragment.hasLoaded) {
            fragment.pagingInfo = null
            fragment.orders.clear()
            fragment.initViews()
          }
        }
      }
    }
  }

  override fun init() {
    val coreComponent = CoreComponentLocator.getCoreComponent(this)
    UtilComponents.getUtilComponent(this)
    val deleteShopInfoUseCase = DeleteShopInfoUseCase(DanaFoodComponents.getDanaFoodComponent(this).getShopInfoRepository().checkNotNull())
    // The view model receives a shop-info delete use case, a session wrapper and the config
    // provider, each checked non-null first.
    presenter = PrilaNorViewModel(deleteShopInfoUseCase, SessionUseCase(coreComponent.getSessionManager().checkNotNull()), coreComponent.getConfigProvider().checkNotNull())

    // State changes are observed with this activity's lifecycle, so updates stop when the activity
    // is destroyed.
    presenter.getState().observe(this, ViewStateObserver(this, 5))

    tvRightButton?.setOnClickListener(ViewClickHandler(this, 10))

    presenter.load(MixpanelEvent.Builder(this))
    // Runs after load and passes the shop id extra, or an empty string when the extra is absent.
    presenter.setOrderId(getShopId())
  }

  override fun onDestroy() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(orderBroadcastReceiver)
    super.onDestroy()
  }

  /**
   * Registering here and unregistering in onPause keeps exactly one registration while the screen
   * is in the foreground.
   */
  override fun onResume() {
    super.onResume()
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(orderBroadcastReceiver, IntentFilter("silentNotification"))
  }

  override fun onPause() {
    super.onPause()
    LocalBroadcastManager.getInstance(this).unregisterReceiver(orderBroadcastReceiver)
  }

  override fun setupToolbar() {
    backDisabled = true
    supportActionBar?.show()
    val rightText = getString(R.string.dana_grosir_toolbar_manage_stock)
    
    tvRightButton?.run {
      adjustToolbarMargin()
      text = rightText
      // The button is hidden if the resource string is empty.
      visibility = if (rightText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    setTitleImage(R.drawable.ic_toolbar_dana_grosir)
    setLeftButtonIcon(R.drawable.ic_arrow_left)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Nothing happens when request 20 returns no intent or no URI. The crop screen passes this
    // model's aspectRatioX and aspectRatioY to the cropper, and 768 by 192 keeps the same 4:1
    // proportion as 4 and 1.
    if (requestCode == 20) {
      data?.data?.let { uri ->
        startActivityForResult(Intent(this, CropImageActivity::class.java).apply {
          setData(uri)
          putExtra(
              "cropModelKey",
              CropImageModel(
                  4,
                  1,
                  768,
                  192
              )
          )
        }, CODE_CROP_IMAGE)
      }
    } else {
      // This includes the result of CODE_CROP_IMAGE, which this method does not handle itself.
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  /**
   * Must be assigned before a matching broadcast arrives, or the receiver throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewPagerAdapter: OrderTabsAdapter
  var currentTabIndex: Int = 0

  fun getShopId(): String = intent.getStringExtra("shopIdKey").orEmpty()

  companion object {
    private const val CODE_CROP_IMAGE = 101
    const val DEFAULT_FLAG = 0
  }
}
