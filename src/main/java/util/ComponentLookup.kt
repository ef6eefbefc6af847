package util

import android.content.Context
import di.component.UtilComponent
import di.component.UtilComponents

/**
 * The application's util component, found from any Context (the screens' name for UtilComponents.getUtilComponent).
 */
fun getUtilComponent(context: Context?): UtilComponent = UtilComponents.getUtilComponent(context)
