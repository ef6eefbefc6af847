/* Stand-in for the Alipay+ IAP common sync integration SDK (not served): the lifecycle watcher on
   androidx's ProcessLifecycleOwner (process started = foreground, stopped = background). */
package com.alipay.iap.android.common.syncintegration.lifecycle;

import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProcessOwnerLifecycleWatcher implements a_2, LifecycleEventObserver {
    private final List<a_3> listeners = new CopyOnWriteArrayList<>();

    public ProcessOwnerLifecycleWatcher() {
        // The process lifecycle may only be observed from the main thread.
        new Handler(Looper.getMainLooper()).post(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(this));
    }

    @Override public void register(a_3 listener) { listeners.add(listener); }

    @Override public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) for (a_3 l : listeners) l.a();
        else if (event == Lifecycle.Event.ON_STOP) for (a_3 l : listeners) l.b();
    }
}
