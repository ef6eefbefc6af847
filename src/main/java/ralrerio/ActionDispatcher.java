package ralrerio;

import prilanor.SyncPrilaNorAction;

import app.home.presenter.HeartBeatLoader;

import lx.r_2;
import lx.t_2;

/**
 * Sends a success notification to one of three handlers chosen by type; any type other than 0 or 1
 * goes to the last.
 */
public final class ActionDispatcher implements t_2 {
    public final int type;

    public ActionDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void b(r_2 observer) {
        switch (this.type) {
            case 0:
                SaveRalreRioAction.notifySaveSuccess(observer);
                return;
            case 1:
                HeartBeatLoader.emitHeartBeatSuccess(observer);
                return;
            default:
                SyncPrilaNorAction.emitSuccess(observer);
                return;
        }
    }
}
