/*
 * Opens the menu-management screen by copying the merchant and shop id extras into a new
 * ResultViewFragment's arguments and adding it to fragmentContainer.
 */
package id.dana.food.danafoodapp.managemenu

import android.os.Bundle

import id.dana.food.baseui.BaseActivity
import id.dana.kasir.R

import menu.presenter2.ResultViewFragment

class ManageMenuActivity : BaseActivity() {

  override fun getLayoutResId(): Int = R.layout.activity_manage_menu

  override fun init() {
    val args = Bundle()
    // A missing extra is stored as a null string under the same key.
    args.putString("merchantIdKey", intent.getStringExtra("merchantIdKey"))
    args.putString("shopIdKey", intent.getStringExtra("shopIdKey"))
    val fm = supportFragmentManager
    with(fm.beginTransaction()) {
      val fragment = ResultViewFragment()
      fragment.arguments = args
      add(R.id.fragmentContainer, fragment)
      commit()
    }
  }

  override fun setupToolbar() {
    setToolbarTitle(getString(R.string.manage_menu_title))
    setLeftButtonIcon(R.drawable.ic_arrow_left)
  }
}
