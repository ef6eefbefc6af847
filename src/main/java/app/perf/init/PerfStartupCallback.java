package app.perf.init;

import appstate.AppStateTracker;

import com.google.firebase.FirebaseApp;

import logging.LogFactory;

/**
 * Its only effect is forcing PerfMonitor's static logger and its app-scoped instance into
 * existence once the app reports ready.
 */
public final class PerfStartupCallback implements AppStateTracker.ReadyCallback {
    @Override // appstate.AppStateTracker.ReadyCallback
    public final void onReady() {
        // Reading the logger and fetching the instance makes sure the monitor is created
        LogFactory logger = PerfMonitor.logger;
        PerfMonitor monitor = FirebaseApp.getInstance().get(PerfMonitor.class);
    }
}
