/*
 * H5Activity subclass whose permission-result override passes the arguments unchanged to the
 * superclass and adds no behaviour.
 */
package id.dana.lib.appcontainer.h5app.activity;

import com.alipay.mobile.nebulacore.ui.H5Activity;

/**
 * @see {@link H5Activity}
 */
public class DanaContainerActivity extends H5Activity {

  @Override
  public final void onRequestPermissionsResult(int i10, String[] strArr, int[] iArr) {
    super.onRequestPermissionsResult(i10, strArr, iArr);
  }
}
