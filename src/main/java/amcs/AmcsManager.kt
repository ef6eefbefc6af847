/*
 * Brings up the app's RPC, sync and config SDK stack in one pass. init runs from the constructor
 * and can be run again, for example by AmcsInitializer while initialized is still false. It first
 * registers an RPC app profile and proxy factory. If a sync profile is found, it then starts the
 * sync client and lifecycle hooks. After that it configures the config SDK context and network
 * client, and finally registers sync callbacks and user listeners. Process-wide singletons and
 * flags keep repeat calls from recreating shared objects, while several registrations are added
 * again on every call.
 */
package amcs

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.rpc.ContextHolder
import app.rpc.RpcProxyFactory
import applifecycle.AppLifecycle
import applifecycle.SyncLifecycleListener
import common.util.CommonUtils2
import configsdk.ConfigContext
import configsync.ConfigSyncCallback
import configsync.NodeSyncCallback
import network.HeaderRegistry
import network.NetworkSdk
import network.OperationTypeHandler
import network.RequestHandler
import network.ResponseHandler
import network.RpcClient
import network.RpcInterceptor
import network.ServiceRegistry
import profile.DensityUtils
import profile.GlobalProfile
import profile.ProfileSelector
import profile.SyncProfile
import quake.ConfigQuakeLoader
import quake.QuakeConfig
import rpcsdk.RpcAppProfile
import rpcsdk.RpcConfig
import rpcsdk.RpcContextManager
import rpcsdk.RpcProxyRegistry
import sync.SyncClient
import sync.SyncConfig
import sync.SyncFlags
import sync.SyncManager
import sync.SyncStateListener
import user.MixpanelInstance
import utils.AppUtils

/**
 * 初始化AMCS
 */
class AmcsManager(
    private val quakeManager: ContextHolder,
    context: Context,
) {

    /**
     * Listeners added after construction only hear later init calls, because the first init runs
     * inside the constructor.
     */
    val listeners = mutableListOf<InitListener>()

    /**
     * Set to true only after the config context is handed to the SDK; nothing here resets it.
     */
    var initialized = false

    init {
        init(context)
    }

    fun init(context: Context) {
        // Creates the RpcContextManager singleton lazily under a class lock, so concurrent callers
        // share one instance.
        val rpcContextManager = synchronized(RpcContextManager::class.java) {
            if (RpcContextManager.instance == null) {
                RpcContextManager.instance = RpcContextManager(quakeManager.context)
            }
            RpcContextManager.instance
        }
        val tMSContext = synchronized(rpcContextManager) { rpcContextManager.rpcConfig }
        val signContext = quakeManager.context
        // Takes the MD5 of the first signing certificate. Any failure gives null, which never
        // equals the fixed hash, so the second auth code is chosen.
        val serialKey = try {
            AppUtils.md5Hex(
                signContext.packageManager.getPackageInfo(signContext.packageName, PackageManager.GET_SIGNATURES)
                    .signatures[0].toByteArray()
            )
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
        val profile = RpcAppProfile(
            "<APP_ID>",
            "<APP_ID>_ANDROID",
            if ("861d4dd28461268b3288f87aefdf275d".equals(serialKey, ignoreCase = true)) {
                "<RPC_AUTH_CODE>"
            } else {
                "<RPC_AUTH_CODE>_1"
            },
            "",
            4
        )
        // The profile is added on every init call, under a lock because the config comes from the
        // shared singleton.
        synchronized(tMSContext) {
            tMSContext.profileStore.add(profile)
        }
        RpcProxyRegistry.proxyFactory = RpcProxyFactory(rpcContextManager)

        // Runs the same check on the context passed to init rather than the holder's context. The
        // result picks the auth code used for both sync and the config SDK.
        val serialKey2 = try {
            AppUtils.md5Hex(
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                    .signatures[0].toByteArray()
            )
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
        val authCode = if ("861d4dd28461268b3288f87aefdf275d".equals(serialKey2, ignoreCase = true)) {
            "<CONFIG_AUTH_CODE>"
        } else {
            "<CONFIG_AUTH_CODE>_1"
        }

        // 0. Init sync profile
        var profile2 =
            sync(
                context,
                authCode
            )

        // 1. Init globalProfile
        if (profile2 != null) {
            // A null profile skips global profile, sync client and lifecycle setup, but the config
            // SDK steps below still run.
            GlobalProfile.init(profile2)

            val appInfo = SyncManager.getInstance()
            // The sync client is built only once; later calls reuse the one stored in SyncManager
            // and skip this listener wiring.
            if (appInfo.syncClient == null) {
                val tool = SyncClient.getInstance()
                appInfo.syncClient = tool
                val appLogger = SyncConfig()
                appLogger.productId = profile2.productId
                appLogger.productVersion = profile2.productVersion
                appLogger.appId = profile2.appId
                appLogger.appKey = profile2.appKey
                appLogger.authCode = profile2.authCode
                appLogger.workspaceId = profile2.workspaceId
                appLogger.syncServerAddress = profile2.syncServerAddress
                appLogger.syncServerPort = profile2.syncServerPort
                tool.init(context, appLogger)
                MixpanelInstance.getInstance().addUserListener(appInfo)
                // Process-wide flag that keeps the state listener from being added to the shared
                // SyncClient more than once.
                if (!SyncFlags.listenerRegistered) {
                    SyncFlags.listenerRegistered = true

                    SyncClient.getInstance().addListener(SyncStateListener())
                }
            }

            val lifecycleTracker = AppLifecycle.tracker
            lifecycleTracker.a.add(SyncLifecycleListener())
            lifecycleTracker.d(context)
            // Connects only when the tracker's a() check passes; the safe call skips a missing
            // client.
            if (lifecycleTracker.a()) {
                SyncManager.getInstance().syncClient?.connect()
            }
        }

        // 2. Init ConfigSDK
        val instance =
            com.alipay.plus.android.config.sdk.a_2.n

        val configContext = ConfigContext(context, authCode)
        configContext.eventLogger = AmcsEventLogger()
        configContext.enabled = true
        configContext.identityProvider = DeviceIdProvider()

        // AppId and workspaceId are copied from the profile extras into headers only when the
        // extras are present and non-empty.
        val httpComponent = configContext.rpcProfile
        val extras: Map<String, String>? = httpComponent.extras
        if (extras != null) {
            if (!extras.isEmpty()) {
                httpComponent.addHeader("AppId", httpComponent.extras.get("AppId"))
                httpComponent.addHeader(
                    "workspaceId",
                    httpComponent.extras.get("workspaceId")
                )
            }
        }

        var networkClient = NetworkSdk.client
        // The client, interceptor, handlers and header registry are set up only when NetworkSdk
        // has no client yet; otherwise the existing client is reused.
        if (networkClient == null) {
            NetworkSdk.client = RpcClient()
            val interceptor = RpcInterceptor()
            RpcConfig.getInstance().interceptors.add(interceptor)
            val client = NetworkSdk.client
            client.interceptor = interceptor
            client.requestHandler = RequestHandler()
            client.responseHandler = ResponseHandler()
            val operationTypeHandler = OperationTypeHandler()
            // Double-checked locking, so only one HeaderRegistry is created even if two threads
            // arrive together.
            if (HeaderRegistry.instance == null) {
                synchronized(HeaderRegistry::class.java) {
                    if (HeaderRegistry.instance == null) {
                        HeaderRegistry.instance = HeaderRegistry()
                    }
                }
            }
            HeaderRegistry.instance.handlers.put("OperationType", operationTypeHandler)
            networkClient = NetworkSdk.client
        }
        // Registers mdsService on every call, with either the new client or the existing one.
        ServiceRegistry.register(networkClient, httpComponent, "mdsService")

        // 3. Init InitializeContext
        synchronized(instance) {
            instance.o(configContext)
        }

        QuakeConfig.instance.loader = ConfigQuakeLoader()

        // The flag is raised before notifying, so listeners see true. They run before the sync
        // callbacks and user listener below are registered.
        initialized = true
        listeners.forEach {
            it.onInitialized()
        }

        // 5. 调试模式
        synchronized(NetworkSdk::class.java) {
            try {
                context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
            } catch (e: Exception) {
            }
        }

        val configSdk = com.alipay.plus.android.config.sdk.a_2.n
        // Callbacks are registered only when the config SDK reports initialized, its m flag is set
        // and a sync bridge exists.
        if (configSdk.a.isInitialized() && configSdk.m) {
            val syncContext = configSdk.j
            val bridge = syncContext.syncBridge
            if (bridge != null) {
                val configCallback = ConfigSyncCallback(bridge, syncContext)
                val nodeCallback = NodeSyncCallback(bridge, syncContext)
                // The config and user-config topics share one callback; node updates use their
                // own.
                bridge.syncService.registerBiz("APLUS-CONFIG", configCallback)
                bridge.syncService.registerBiz("APLUS-CONFIG-USER", configCallback)
                bridge.syncService.registerBiz("APLUS-CONFIG-NODE", nodeCallback)
            }
        }
        // Process-wide flag that attaches ErrorReportThrottler to the sync client only once.
        if (!CommonUtils2.enabled) {
            CommonUtils2.enabled = true
            SyncClient.getInstance().addListener(ErrorReportThrottler())
        }
        // Added on every init call; each instance calls q() again on login, logout and user
        // change.
        MixpanelInstance.getInstance().addUserListener(ConfigUserListener())

        configSdk.q()
    }

    interface InitListener {
        fun onInitialized()
    }

    /**
     * Builds a SyncProfile from the syncProfiles entry that ProfileSelector picks for authCode. It
     * returns null when there is none, and init then skips its sync setup.
     */
    private fun sync(
        context: Context,
        authCode: String
    ): SyncProfile? {
        val uc = DensityUtils.loadProfile(
            context,
            ProfileSelector(authCode),
            "syncProfiles"
        )
        if (uc == null) {
            return null
        }
        val syncProfile = SyncProfile()
        syncProfile.authCode = authCode
        // The environment is fixed to prod, and the version comes from the installed app rather
        // than the stored entry.
        syncProfile.environment = "prod"
        syncProfile.productVersion = AppUtils.getAppVersion(context)
        syncProfile.extras = DensityUtils.readExtras(uc)

        // If a read throws, the exception is swallowed, later fields stay unset and the partly
        // filled profile is still returned.
        try {
            syncProfile.productId = uc.optString("productId")
            syncProfile.appId = uc.optString("appId")
            syncProfile.appKey = uc.optString("appKey")
            syncProfile.workspaceId = uc.optString("workspaceId")
            syncProfile.syncServerAddress = uc.optString("server")
            syncProfile.syncServerPort = uc.optString("port")
        } catch (e: Exception) {
        }
        return syncProfile
    }
}
