/*
 * Title bar plugin that adds nothing to BaseTitleBarPlugin beyond its Context constructor.
 */
package app.titlebar;

import android.content.Context;

import com.alipay.mobile.h5container.api.BaseTitleBarPlugin;

public final class TitleBarPlugin extends BaseTitleBarPlugin {
    public TitleBarPlugin(Context context) {
        super(context);
    }
}
