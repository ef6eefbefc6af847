/*
 * Adapts one object to several callback interfaces. The constructor's target is cast to whatever
 * type the invoked callback expects, and for the Function and ComponentFactory callbacks, kind
 * chooses the branch. The calendar callbacks update either a history filter's date range or the
 * selected day in a calendar grid. apply maps Rx results into error, cancellation, account or QRIS
 * values; accept forwards UI state to an observer; execute runs a cleanup. create either returns
 * target unchanged or builds and starts a crash-reporting component: it loads settings from cache
 * or fetches them once data collection allows, installs an uncaught exception handler, and
 * finishes initialization in the background or waits for it briefly. The only state is the two
 * constructor values, so a target of the wrong type fails with a ClassCastException when the
 * callback is invoked.
 */
package app.cashier.actions

import accountpin.PinAccountHolder
import analytics.AnalyticsConnector
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import app.payment.mapping.ActionDispatcher
import cashier.ExpiringStore as DataClearer
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.common.DeliveryMechanism
import com.google.firebase.crashlytics.internal.settings.SettingsCacheBehavior
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import app.payment.model.ZenbeVexCancel
import app.payment.model.PaymentResultInfo
import crashlytics.core.AppData
import crashlytics.core.CompletionForwarder
import crashlytics.core.CrashMarkerCheck
import crashlytics.core.CrashlyticsCore
import crashlytics.core.DataCollectionArbiter
import crashlytics.core.ExecutorFactory
import crashlytics.core.IdManager
import crashlytics.core.OpenSessionTask
import crashlytics.core.SessionIdentifier
import crashlytics.core.SessionReportingCoordinator
import crashlytics.core.SyncInitTask
import crashlytics.core.TaskUtils
import crashlytics.init.AnalyticsProxy
import crashlytics.init.BackgroundInitTask
import crashlytics.init.BreadcrumbRecorder
import crashlytics.init.CrashlyticsInstance
import crashlytics.init.SettingsFailureLogger
import crashlytics.metadata.LogFileManager
import crashlytics.metadata.UserMetadata
import crashlytics.ndk.DevelopmentPlatformProvider
import crashlytics.ndk.NativeComponent
import crashlytics.ndk.NativeComponentProxy
import crashlytics.persistence.FileStore
import crashlytics.settings.SettingsController
import crashlytics.settings.SettingsFetchContinuation
import crashlytics.settings.SettingsJsonParser
import crashlytics.settings.cache.CachedSettingsIo
import crashlytics.settings.model.SettingsRequest
import crashlytics.settings.network.SettingsSpiCall
import crashlytics.trimming.StackTraceTrimmer
import crashlytics.trimming.TrimmingStrategy
import firebase.DefaultTrimmingStrategy
import com.google.firebase.FirebaseApp
import app.transaction.filter.TransactionHistoryFilterFragment
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.food.baseui.richview.calendarView.DanaCalendarView
import id.dana.food.baseui.richview.calendarView.model.CalendarType
import id.dana.food.cashier.payment.datasource.network.model.response.CancelSnapCpmResponse
import id.dana.food.cashier.payment.datasource.network.model.response.GenerateQrisResult
import id.dana.kasir.R
import installations.InstallationsApi
import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import marker.FileMarker
import network.HttpRequestFactory
import observer.StateObserver
import app.zenbevex.ZenbeVexPresenter
import qris.QrisState
import qris2.toQrisPayment
import app.ui.common.BaseViewHolder
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import shop.model.ShopDetailModel
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import time.SystemCurrentTimeProvider
import transport.guard.SynchronizationGuard
import uistate.UiState

/**
 * kind is read only by apply and create; the calendar, consumer and critical-section callbacks
 * ignore it and rely on target's type alone.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : SynchronizationGuard.CriticalSection,
        BaseViewHolder.DismissListener,
        Function<Any, Any?>,
        DanaCalendarView.OnDateSelectedListener,
        Consumer<Any>,
        ComponentFactory<Any?> {
    /**
     * Sets the filter's start to the picked day and its end to seven days later, clamped to the
     * current time. For example, a day picked three days ago gives an end of now, while a day
     * picked thirty days ago gives an end of that day plus seven days. Both fields are set before
     * the fragment rebinds its labels and hides the calendar, so the labels show the new range.
     */
    override fun onDateSelected(dateInMilis: Long) {
        val receiver = target as TransactionHistoryFilterFragment
        val endCurrent = Calendar.getInstance()
        endCurrent.timeInMillis = dateInMilis
        endCurrent.add(Calendar.DATE, 7)

        val endCurrentTime = endCurrent.timeInMillis
        val currentTime = Calendar.getInstance().timeInMillis
        receiver.startDateMillis = dateInMilis
        // Clamping keeps the end date from falling in the future; a start within the last week
        // always ends at the current moment.
        receiver.endDateMillis = if (endCurrentTime >= currentTime) currentTime else endCurrentTime
        receiver.bindStartDate()
        receiver.bindEndDate()
        receiver.hideCalendar()
    }

    /**
     * Branches on kind: 5 maps a throwable through the presenter's ErrorMapper, 4 builds a
     * cancellation result, 3 saves a user id, and every other kind builds a QRIS success state.
     * Each branch casts both target and socket to its own types, so the kind must match the stream
     * that uses it.
     */
    override fun apply(socket: Any): Any? {
        when (kind) {
            5 -> {
                val presenter = target as ZenbeVexPresenter
                val throwable = socket as Throwable
                return ZenbeVexPresenter.ErrorMapper.toResult(presenter, throwable)
            }
            4 -> {
                val shopId = target as String
                val cancelSnapCpmResponse = socket as CancelSnapCpmResponse
                // Null reference numbers and a null cancel time become empty strings, so the
                // result never holds nulls in these fields. The shop id comes from target, not
                // from the response.
                return ZenbeVexCancel(
                    PaymentResultInfo(0),
                    cancelSnapCpmResponse.originalReferenceNo.orEmpty(),
                    cancelSnapCpmResponse.originalPartnerReferenceNo.orEmpty(),
                    cancelSnapCpmResponse.cancelTime.orEmpty(),
                    shopId
                )
            }
            3 -> {
                val accountHolder = target as PinAccountHolder
                val userId = socket as String
                // The repository's return value is passed on unchanged as the mapped value.
                return accountHolder.accountRepository.saveUserId(userId)
            }
            else -> {
                val shop = target as ShopDetailModel
                val result = socket as GenerateQrisResult
                // The generated QRIS data is combined with the shop model held as target before
                // being wrapped as a success state.
                return QrisState.Success(result.toQrisPayment(shop))
            }
        }
    }

    /**
     * kind 0 returns target itself as the component. Any other kind reads its dependencies from
     * the container and builds the crash-reporting instance, returning null when the app's own
     * package info cannot be read.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            0 -> target

            else -> {
                val firebaseApp = container.get(FirebaseApp::class.java)
                val nativeComponentDeferred = container.getDeferred(NativeComponent::class.java)
                val analyticsDeferred = container.getDeferred(AnalyticsConnector::class.java)
                val installations = container.get(InstallationsApi::class.java)

                // FirebaseApp.checkNotDeleted throws if the app was deleted, and it is called
                // before the context and, again further down, before the options are read.
                firebaseApp.checkNotDeleted()

                val context = firebaseApp.applicationContext
                val packageName = context.packageName
                val fileStore = FileStore(context)
                val dataCollectionArbiter = DataCollectionArbiter(firebaseApp)
                val idManager = IdManager(context, packageName, installations, dataCollectionArbiter)
                val nativeComponentProxy = NativeComponentProxy(nativeComponentDeferred)
                val analyticsProxy = AnalyticsProxy(analyticsDeferred)
                val exceptionHandlerExecutor = ExecutorFactory.create("Crashlytics Exception Handler")
                val breadcrumbRecorder = BreadcrumbRecorder(analyticsProxy, 0)
                // This ActionDispatcher wraps the same analytics proxy as the breadcrumb recorder
                // and is passed to the core as its analytics event logger.
                val analyticsEventLogger = ActionDispatcher(analyticsProxy, 2)
                val crashlyticsCore = CrashlyticsCore(
                        firebaseApp,
                        idManager,
                        nativeComponentProxy,
                        dataCollectionArbiter,
                        breadcrumbRecorder,
                        analyticsEventLogger,
                        fileStore,
                        exceptionHandlerExecutor
                )

                firebaseApp.checkNotDeleted()
                val googleAppId = firebaseApp.options.applicationId
                val buildId = CommonUtils.f(context)
                val platformProvider = DevelopmentPlatformProvider(context)

                val appPackageName = context.packageName
                val installerPackageName = idManager.getInstallerPackageName()
                // A missing package entry ends create with null instead of an exception, before
                // any settings or handler work starts.
                val packageInfo = try {
                    context.packageManager.getPackageInfo(appPackageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    return null
                }
                val versionCode = packageInfo.versionCode.toString()
                // A null versionName becomes "0.0", so AppData and the settings request always
                // receive a version string.
                val versionName = packageInfo.versionName ?: "0.0"
                val appData = AppData(
                        googleAppId,
                        buildId,
                        installerPackageName,
                        appPackageName,
                        versionCode,
                        versionName,
                        platformProvider
                )

                val startupExecutor = ExecutorFactory.create("com.google.firebase.crashlytics.startup")
                val httpRequestFactory = HttpRequestFactory()
                val currentInstallerPackageName = idManager.getInstallerPackageName()
                val timeProvider = SystemCurrentTimeProvider()
                val settingsJsonParser = SettingsJsonParser(timeProvider)
                val cachedSettingsIo = CachedSettingsIo(fileStore)
                val locale = Locale.US
                // Formatting with Locale.US keeps the URL independent of the device's locale; the
                // app id fills the only placeholder.
                val settingsUrl = String.format(
                        locale,
                        "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/%s/settings",
                        googleAppId
                )
                val settingsSpiCall = SettingsSpiCall(settingsUrl, httpRequestFactory)
                // The same pattern strips unwanted characters from the manufacturer, the model and
                // both OS version strings. The device model is sent as manufacturer and model
                // joined by a slash.
                val invalidChars = IdManager.INVALID_CHARS_REGEX.toRegex()
                val deviceModel = String.format(
                        locale,
                        "%s/%s",
                        Build.MANUFACTURER.replace(invalidChars, ""),
                        Build.MODEL.replace(invalidChars, "")
                )
                val osBuildVersion = Build.VERSION.INCREMENTAL.replace(invalidChars, "")
                val osDisplayVersion = Build.VERSION.RELEASE.replace(invalidChars, "")

                // Instance id: SHA-1 over the sorted, normalized identifying values
                val idParts = arrayOf(CommonUtils.f(context), googleAppId, versionName, versionCode)
                // Null parts are skipped; the remaining parts lose their hyphens and are
                // lowercased. Sorting makes the joined text independent of part order: for
                // example, "B-2" and "a1" become "b2" and "a1", sorted to "a1b2".
                val normalizedParts = ArrayList<String>()
                for (i in 0 until 4) {
                    val part = idParts[i]
                    if (part != null) {
                        normalizedParts.add(part.replace("-", "").lowercase(Locale.US))
                    }
                }
                Collections.sort(normalizedParts)
                val joinedParts = StringBuilder()
                for (part in normalizedParts) {
                    joinedParts.append(part)
                }
                val joined = joinedParts.toString()
                var instanceId: String?
                if (joined.length > 0) {
                    val bytes = joined.toByteArray(Charset.defaultCharset())
                    instanceId = ""
                    val digest = try {
                        MessageDigest.getInstance("SHA-1")
                    } catch (e: NoSuchAlgorithmException) {
                        null
                    }
                    if (digest != null) {
                        digest.update(bytes)
                        instanceId = CommonUtils.i(digest.digest())
                    }
                } else {
                    instanceId = null
                }

                // The delivery mechanism comes from the installer package read a second time from
                // the id manager, and only its id is sent in the request.
                val deliveryMechanismId = DeliveryMechanism.determineFrom(currentInstallerPackageName).id
                val settingsRequest = SettingsRequest(
                        googleAppId,
                        deviceModel,
                        osBuildVersion,
                        osDisplayVersion,
                        idManager,
                        instanceId,
                        versionName,
                        versionCode,
                        deliveryMechanismId
                )
                val settingsController = SettingsController(
                        context,
                        settingsRequest,
                        timeProvider,
                        settingsJsonParser,
                        cachedSettingsIo,
                        settingsSpiCall,
                        dataCollectionArbiter
                )

                // Cached settings are only used while the stored instance identifier still matches
                val cacheBehavior = SettingsCacheBehavior.USE_CACHE
                // The stored identifier is compared with the instance id computed above. A changed
                // version name, version code or app id therefore gives a new instance id and skips
                // the cached settings.
                val cachedSettings = if (settingsController.context
                                .getSharedPreferences("com.google.firebase.crashlytics", 0)
                                .getString("existing_instance_identifier", "") == settingsController.request.instanceId) {
                    settingsController.getCachedSettings(cacheBehavior)
                } else {
                    null
                }
                val settingsTask: Task<*>
                // With usable cached settings, the controller publishes them and completes its
                // settings task directly. settingsTask is then an already-finished task, so no
                // network fetch is started here.
                if (cachedSettings != null) {
                    settingsController.settings.set(cachedSettings)
                    settingsController.settingsTask.get().trySetResult(cachedSettings.data)
                    settingsTask = Tasks.forResult<Any?>(null)
                } else {
                    // Without usable settings, expired cached settings are still published as a
                    // provisional value. A fresh fetch is then scheduled, gated on data
                    // collection.
                    val expiredSettings = settingsController.getCachedSettings(SettingsCacheBehavior.IGNORE_CACHE_EXPIRATION)
                    if (expiredSettings != null) {
                        settingsController.settings.set(expiredSettings)
                        settingsController.settingsTask.get().trySetResult(expiredSettings.data)
                    }
                    val arbiter = settingsController.dataCollectionArbiter
                    val approvalTask = arbiter.approvalSource.task
                    // The enabled task is read while holding arbiter.lock; the approval task is
                    // read without it.
                    val enabledTask = synchronized(arbiter.lock) {
                        arbiter.enabledSource.task
                    }
                    val continuationExecutor = TaskUtils.continuationExecutor
                    // Both the approval and the enabled task continue into one CompletionForwarder
                    // that writes to firstCompleted. SettingsFetchContinuation runs only after
                    // firstCompleted's task succeeds.
                    val firstCompleted = TaskCompletionSource<Any?>()
                    val completionForwarder = CompletionForwarder(firstCompleted, 0)
                    approvalTask.continueWith(startupExecutor, completionForwarder)
                    enabledTask.continueWith(startupExecutor, completionForwarder)
                    settingsTask = firstCompleted.task.onSuccessTask(startupExecutor, SettingsFetchContinuation(settingsController))
                }
                // A failure logger is attached on both paths, so a failed fetch is logged rather
                // than surfacing here.
                settingsTask.continueWith(startupExecutor, SettingsFailureLogger())

                val requiresBuildId = CommonUtils.d(crashlyticsCore.context)
                val appBuildId = appData.buildId
                // Initialization stops with an exception when the build ID is required but empty.
                // This happens after the settings work has already been scheduled.
                if (requiresBuildId && TextUtils.isEmpty(appBuildId)) {
                    throw IllegalStateException(
                            "The Crashlytics build ID is missing. This occurs when Crashlytics tooling is absent from your app's build configuration. Please review Crashlytics onboarding instructions and ensure you have a valid Crashlytics account."
                    )
                }

                // sessionId is read from the static SessionIdentifier.currentId after a
                // SessionIdentifier is constructed from the core's id manager, so the construction
                // must come first.
                SessionIdentifier(crashlyticsCore.idManager)
                val sessionId = SessionIdentifier.currentId

                // true: the rest of the initialization runs in the background
                val initInBackground = try {
                    // Both markers live in the core's file store. The log file manager and the
                    // reporting coordinator created next share that store and this session id.
                    val markerStore = crashlyticsCore.fileStore
                    crashlyticsCore.crashMarker = FileMarker("crash_marker", markerStore)
                    crashlyticsCore.initializationMarker = FileMarker("initialization_marker", markerStore)
                    val logFileManager = LogFileManager(sessionId, markerStore, crashlyticsCore.backgroundWorker)
                    val userMetadata = UserMetadata(crashlyticsCore.fileStore)
                    val stackTraceTrimmer = StackTraceTrimmer(arrayOf<TrimmingStrategy>(DefaultTrimmingStrategy()))
                    val reportingCoordinator = SessionReportingCoordinator.create(
                            crashlyticsCore.context,
                            crashlyticsCore.idManager,
                            crashlyticsCore.fileStore,
                            appData,
                            userMetadata,
                            logFileManager,
                            stackTraceTrimmer,
                            settingsController
                    )
                    // The controller is stored on the core here and read back below to open the
                    // session and build the crash handler.
                    crashlyticsCore.controller = com.google.firebase.crashlytics.internal.common.b_2(
                            crashlyticsCore.context,
                            crashlyticsCore.backgroundWorker,
                            crashlyticsCore.idManager,
                            crashlyticsCore.dataCollectionArbiter,
                            crashlyticsCore.fileStore,
                            crashlyticsCore.crashMarker,
                            appData,
                            logFileManager,
                            userMetadata,
                            reportingCoordinator,
                            crashlyticsCore.nativeComponent,
                            crashlyticsCore.eventRegistrar
                    )
                    val initializationMarker = crashlyticsCore.initializationMarker
                    val initializationStore = initializationMarker.store as FileStore
                    val initializationName = initializationMarker.name as String
                    // Whether the initialization marker file exists is checked before the session
                    // is opened, and the result picks the branch further down.
                    val initializationMarkerExists = File(initializationStore.rootDir, initializationName).exists()

                    // Any failure while awaiting the crash-marker check is swallowed, so it cannot
                    // reach the outer catch and abort initialization.
                    val crashCheck = crashlyticsCore.backgroundWorker.submitCallable(CrashMarkerCheck(crashlyticsCore))
                    try {
                        val didCrashPreviously = TaskUtils.await(crashCheck) as Boolean?
                        java.lang.Boolean.TRUE.equals(didCrashPreviously)
                    } catch (e: Exception) {
                    }

                    val controller = crashlyticsCore.controller
                    // The current default handler is read before
                    // setDefaultUncaughtExceptionHandler replaces it and is passed into the new
                    // handler's constructor.
                    val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                    // Opening the session is queued on the controller's worker before the new
                    // handler is installed.
                    controller.e.submitRunnable(OpenSessionTask(controller, sessionId))
                    val crashListener = com.google.firebase.crashlytics.internal.common.a_2(controller)
                    val controllerNativeComponent = controller.j
                    val crashHandler = com.google.firebase.crashlytics.internal.common.c_2(
                            crashListener,
                            settingsController,
                            defaultUncaughtExceptionHandler,
                            controllerNativeComponent
                    )
                    controller.m = crashHandler
                    // Setting the default handler affects every thread in the process from this
                    // point on.
                    Thread.setDefaultUncaughtExceptionHandler(crashHandler)

                    // Without the marker, the rest of initialization is left to the background.
                    // With the marker and no network, the result is also true. With the marker and
                    // a reachable network, a synchronous initialization is attempted and the
                    // result is false.
                    if (!initializationMarkerExists) {
                        true
                    } else {
                        val appContext = crashlyticsCore.context
                        // Without the permission the network is assumed to be reachable
                        val networkAvailable = if (appContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                            val activeNetworkInfo = (appContext.getSystemService("connectivity") as ConnectivityManager)
                                    .activeNetworkInfo
                            activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                        } else {
                            true
                        }
                        if (!networkAvailable) {
                            true
                        } else {
                            val future: Future<*> = crashlyticsCore.executorService.submit(SyncInitTask(crashlyticsCore, settingsController))
                            try {
                                // Waits at most four seconds. Interruption, task failure and
                                // timeout are all swallowed, and false is passed on in every case,
                                // even if the task is still running.
                                future.get(4L, TimeUnit.SECONDS)
                            } catch (e: InterruptedException) {
                            } catch (e: ExecutionException) {
                            } catch (e: TimeoutException) {
                            }
                            false
                        }
                    }
                } catch (e: Exception) {
                    // Any exception during this setup clears the controller and yields false for
                    // the background task.
                    crashlyticsCore.controller = null
                    false
                }

                // BackgroundInitTask runs on the startup executor with the flag computed above.
                // create does not wait for it and returns the wrapping instance at once.
                Tasks.call(startupExecutor, BackgroundInitTask(initInBackground, crashlyticsCore, settingsController))
                CrashlyticsInstance(crashlyticsCore)
            }
        }
    }

    /**
     * Ignores positions with no item and items of the DISABLE type. Otherwise the clicked day is
     * marked SELECTED by matching time in milliseconds, and any previously selected day reverts to
     * receiver.getDayType. For example, clicking day 5 while day 3 is selected restores day 3's
     * normal type. All other items keep their type.
     */
    override fun onItemClick(position: Int) {
        val receiver = target as DanaCalendarView

        receiver.calendarAdapter.getItem(position)?.takeIf { it.type != CalendarType.DISABLE.type }
                ?.let { item ->
                    receiver.calendarAdapter.items?.onEach {
                        if (item.calendar.timeInMillis == it.calendar.timeInMillis) {
                            it.type = CalendarType.SELECTED.type
                        } else if (it.type == CalendarType.SELECTED.type) {
                            it.type = receiver.getDayType(it.calendar)
                        }
                    }
                    // A full refresh redraws both the old and the new selection.
                    receiver.calendarAdapter.notifyDataSetChanged()

                    (receiver.findCachedViewById(R.id.btnConfirm) as DanaButtonPrimaryView?)?.run {
                        visibility = View.VISIBLE
                    }
                }

    }

    /**
     * Casts the emitted value to UiState and passes it, together with the observer held as target,
     * to StateObserver.Handler.handle.
     */
    override fun accept(socket: Any) {
        StateObserver.Handler.handle(target as StateObserver<*>, socket as UiState)
    }

    /**
     * The result of cleanUp is returned as the critical section's result.
     */
    override fun execute(): Any? {
        val receiver = target as DataClearer
        return receiver.cleanUp()
    }
}
