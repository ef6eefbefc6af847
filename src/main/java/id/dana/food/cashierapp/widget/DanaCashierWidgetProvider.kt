/*
 * Home-screen widget provider. On each update, it gives every widget id a layout whose logo opens
 * SplashActivity and whose QR icon opens SplashActivity with an extra that asks for the payment
 * tab. onReceive first fetches the account repository from the util component and checks that it
 * is not null. Only then does the base class handle the broadcast, which leads to onUpdate.
 */
package id.dana.food.cashierapp.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import app.support.StyleableAttrs as Checks
import app.di2.AppComponentImpl
import app.di.CoreComponentLocator
import id.dana.food.cashierapp.splash.presentation.SplashActivity
import id.dana.kasir.R
import di.component.UtilComponents

class DanaCashierWidgetProvider : android.appwidget.AppWidgetProvider() {
    override fun onReceive(context: Context?, intent: Intent?) {
        CoreComponentLocator.getCoreComponent(context)
        val accountRepository = (UtilComponents.getUtilComponent(context) as AppComponentImpl).accountRepository()
        Checks.checkNotNull(accountRepository)
        super.onReceive(context, intent)
    }

    private companion object {
        /**
         * Separate request codes give the two PendingIntents that target SplashActivity separate
         * identities.
         */
        const val QR_CODE_REQUEST_CODE = 1
        const val SPLASH_REQUEST_CODE = 2
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        // If appWidgetIds is null, nothing is built or updated.
        appWidgetIds?.forEach { appWidgetId ->
            val view = RemoteViews(context?.packageName, R.layout.view_dana_cashier_widget)

            // On Android 12 and up, PendingIntent requires a mutability flag, so FLAG_IMMUTABLE is
            // added there. FLAG_CANCEL_CURRENT drops any earlier pending intent with the same
            // identity before making a new one.
            val splashActivityFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_CANCEL_CURRENT
            }
            val splashActivityIntent = Intent(context, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                // The action string tells this logo tap apart from the QR icon tap.
                action = "SPLASH_ACTIVITY_ONCLICK_INTENT"
            }
            val splashActivityPendingIntent: PendingIntent = PendingIntent.getActivity(
                context, SPLASH_REQUEST_CODE, splashActivityIntent, splashActivityFlags
            )
            view.setOnClickPendingIntent(R.id.ivWidgetLogo, splashActivityPendingIntent)

            val qrIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_CANCEL_CURRENT
            }
            val qrIntent = Intent(context, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                action = "PAYMENT_TAB_ONCLICK_INTENT"
                // SplashActivity can read this extra to open the payment tab.
                putExtra("OPEN_PAYMENT_TAB_INTENT", true)
            }
            val qrCodePendingIntent = PendingIntent.getActivity(context, QR_CODE_REQUEST_CODE, qrIntent, qrIntentFlags)

            view.setOnClickPendingIntent(R.id.icWidgetDynamicQr, qrCodePendingIntent)

            // Each widget id gets its own RemoteViews; if the manager is null, the update is
            // skipped.
            appWidgetManager?.updateAppWidget(appWidgetId, view)
        }
    }
}
