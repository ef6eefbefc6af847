/*
 * Supplies a new PerfMonitor on each get(), resolving seven injected providers at call time. Field
 * names do not follow their types: flagsProvider holds the FirebaseApp, analyticsProvider the
 * InstallationsService, sessionManagerProvider the PerfConfigSource and transportFactoryProvider
 * the SessionManager. Read the declared types when rewiring.
 */
package app.perf.init;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import apps.CoreAppProvider;

import com.google.firebase.FirebaseApp;

import deferred.LazyProvider;

import javax.inject.Provider;

import installations.InstallationsService;

import installdeps.InstallationsProvider;

import perfconfig.PerfConfigSource;

import perfproviders.RemoteConfigManagerProvider;
import app.providers.ServiceProvider;
import perfproviders.SessionManagerProvider;

import app.concurrent.RemoteConfigProvider;

import remotedeps.RemoteConfigLazyProvider;

import app.account.ProviderFactory;

import transport.EventTransportFactory;

public final class PerfConfigFactory implements Provider {
    public final Provider<InstallationsService> analyticsProvider;
    public final Provider<LazyProvider<EventTransportFactory>> componentProvider;
    public final Provider<LazyProvider<RemoteConfigProvider>> configProvider;
    public final Provider<FirebaseApp> flagsProvider;
    public final Provider<RemoteConfigManager> remoteConfigManagerProvider;
    public final Provider<PerfConfigSource> sessionManagerProvider;
    public final Provider<SessionManager> transportFactoryProvider;

    /**
     * Each source parameter is stored in the field whose type it provides, even where the names
     * differ. For example, sessionSource lands in transportFactoryProvider.
     */
    public PerfConfigFactory(CoreAppProvider appSource, RemoteConfigLazyProvider remoteConfigSource, InstallationsProvider installationsSource, ServiceProvider serviceProvider, RemoteConfigManagerProvider configManagerSource, ProviderFactory providerFactory, SessionManagerProvider sessionSource) {
        this.flagsProvider = appSource;
        this.configProvider = remoteConfigSource;
        this.analyticsProvider = installationsSource;
        // The raw cast lets ServiceProvider fill the field typed for
        // LazyProvider<EventTransportFactory> without a compile-time check on its value type.
        this.componentProvider = (Provider) serviceProvider;
        this.remoteConfigManagerProvider = configManagerSource;
        this.sessionManagerProvider = providerFactory;
        this.transportFactoryProvider = sessionSource;
    }

    @Override // inject.Provider
    public final Object get() {
        // Argument order follows PerfMonitor's constructor: app, lazy remote config,
        // installations, lazy transport factory, remote config manager, config source, session
        // manager.
        return new PerfMonitor(this.flagsProvider.get(), this.configProvider.get(), this.analyticsProvider.get(), this.componentProvider.get(), this.remoteConfigManagerProvider.get(), this.sessionManagerProvider.get(), this.transportFactoryProvider.get());
    }
}
