/* Stand-in for the USDK device service (com.usdk.apiservice, device-only, not on Maven Central): only the members this app calls, written from its callers. */
package com.usdk.apiservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import com.usdk.apiservice.aidl.printer.UPrinter;

/** The device service the app binds to; it hands out the printer. */
public interface UDeviceService {
    void register(IBinder client);
    void debugLog(Bundle options);
    String getVersion();
    IBinder getPrinter();

    /** The service of this machine: one printer (a UPrinter.Stub); registering and logging are kept as given. */
    class Stub extends Binder implements UDeviceService {
        private final UPrinter.Stub printer = new UPrinter.Stub();
        private IBinder client;
        private final Bundle logOptions = new Bundle();

        public static UDeviceService asInterface(IBinder binder) {
            return binder instanceof UDeviceService ? (UDeviceService) binder : new Stub();
        }

        @Override public void register(IBinder client) { this.client = client; }
        @Override public void debugLog(Bundle options) { if (options != null) logOptions.putAll(options); }
        @Override public String getVersion() { return "local"; }
        @Override public IBinder getPrinter() { return printer; }
    }
}
