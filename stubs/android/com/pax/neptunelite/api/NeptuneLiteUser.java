/* Stand-in for the PAX terminal SDK (com.pax.dal / neptunelite, device-only, not on Maven Central): only the members this app calls, written from its callers. */
package com.pax.neptunelite.api;

import android.content.Context;
import com.pax.dal.IDAL;
import com.pax.dal.IPrinter;
import com.pax.dal.LocalPrinter;

/** Hands out the one device access layer, whose printer is a LocalPrinter. */
public class NeptuneLiteUser {
    private static final NeptuneLiteUser INSTANCE = new NeptuneLiteUser();
    private final LocalPrinter printer = new LocalPrinter();
    private final IDAL dal = new IDAL() {
        @Override
        public IPrinter getPrinter() { return printer; }
    };

    public static NeptuneLiteUser getInstance() { return INSTANCE; }

    public IDAL getDal(Context context) { return dal; }
}
