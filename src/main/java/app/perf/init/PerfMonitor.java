/*
 * Immutable holder of the performance monitor's collaborators. The constructor only stores the
 * seven references it is given, and all of them stay readable as public final fields.
 */
package app.perf.init;

import app.concurrent.RemoteConfigProvider;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import installations.InstallationsApi;
import logging.LogFactory;
import perfconfig.PerfConfigSource;
import transport.EventTransportFactory;

/**
 * The app's performance monitor: one per app, built by PerfConfigFactory from the app, its remote
 * config (resolved later), installations, transport factory (resolved later), remote-config
 * manager, config source and session manager, in that order.
 */
public final class PerfMonitor {
    /**
     * One logger shared by every instance, fetched once when the class loads.
     */
    public static final LogFactory logger = LogFactory.getLogger();

    public final FirebaseApp app;
    public final Provider<RemoteConfigProvider> remoteConfig;
    public final InstallationsApi installations;
    public final Provider<EventTransportFactory> transportFactory;
    public final RemoteConfigManager remoteConfigManager;
    public final PerfConfigSource config;
    public final SessionManager sessionManager;

    /**
     * No argument is checked, so a null passed here stays null in its field.
     */
    public PerfMonitor(FirebaseApp app, Provider<RemoteConfigProvider> remoteConfig, InstallationsApi installations,
                       Provider<EventTransportFactory> transportFactory, RemoteConfigManager remoteConfigManager,
                       PerfConfigSource config, SessionManager sessionManager) {
        this.app = app;
        this.remoteConfig = remoteConfig;
        this.installations = installations;
        this.transportFactory = transportFactory;
        this.remoteConfigManager = remoteConfigManager;
        this.config = config;
        this.sessionManager = sessionManager;
    }
}
