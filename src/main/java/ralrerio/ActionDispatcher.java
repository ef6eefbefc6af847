/*
 * SingleSource whose subscribe passes the observer to one of three static emitters chosen by type:
 * 0 for SaveRalreRioAction, 1 for HeartBeatLoader, and any other value for SyncPrilaNorAction.
 */
package ralrerio;

import prilanor.SyncPrilaNorAction;

import app.home.presenter.HeartBeatLoader;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

public final class ActionDispatcher implements SingleSource {
    public final int type;

    public ActionDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void subscribe(SingleObserver observer) {
        switch (this.type) {
            case 0:
                SaveRalreRioAction.notifySaveSuccess(observer);
                return;
            case 1:
                HeartBeatLoader.emitHeartBeatSuccess(observer);
                return;
            // Every other type, negatives included, ends up here.
            default:
                SyncPrilaNorAction.emitSuccess(observer);
                return;
        }
    }
}
