/*
 * Source-retained annotation type that serves only as a holder for a string error-code constant.
 */
package id.dana.lib.appcontainer.h5app.plugin.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BasePluginErrorCode {
  /**
   * General error
   */
  String GENERAL_ERROR_CODE = "001";

}
