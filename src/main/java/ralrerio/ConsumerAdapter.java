package ralrerio;

import androidx.lifecycle.n;

import shop.search.ShopSearchResultState;

import app.transaction.filter.StoreIdsState;

/**
 * Passes each accepted value to the state updater; type 0 expects a ShopSearchResultState and any
 * other type a StoreIdsState, so a mismatch throws ClassCastException.
 */
public final class ConsumerAdapter implements qx.d_2 {
    public final int type;
    public final n updateStateFunc;

    public ConsumerAdapter(n updateStateFunc, int type) {
        this.type = type;
        this.updateStateFunc = updateStateFunc;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                this.updateStateFunc.j((ShopSearchResultState) obj);
                return;
            default:
                this.updateStateFunc.h((StoreIdsState) obj);
                return;
        }
    }
}
