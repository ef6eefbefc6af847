/*
 * Stores only the core component. Each get() reads getContext() from it again and passes the
 * result through StyleableAttrs.checkNotNullFromComponent before returning it.
 */
package providers;

import app.di.CoreComponent;
import app.support.StyleableAttrs;
import android.content.Context;
import javax.inject.Provider;

/**
 * Hands a screen's graph the application context that the application's core component holds.
 */
public final class AnalyticsProvider implements Provider<Context> {
    public final CoreComponent component;

    public AnalyticsProvider(CoreComponent component) {
        this.component = component;
    }

    @Override
    public final Context get() {
        return StyleableAttrs.checkNotNullFromComponent(component.getContext());
    }
}
