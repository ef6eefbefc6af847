/*
 * Consumer that pushes each value into a MutableLiveData. Type 0 casts it to ShopSearchResultState
 * and uses setValue; any other type casts it to StoreIdsState and uses postValue.
 */
package ralrerio;

import androidx.lifecycle.MutableLiveData;

import shop.search.ShopSearchResultState;

import app.transaction.filter.StoreIdsState;

public final class ConsumerAdapter implements io.reactivex.functions.Consumer<Object> {
    public final int type;
    public final MutableLiveData updateStateFunc;

    public ConsumerAdapter(MutableLiveData updateStateFunc, int type) {
        this.type = type;
        this.updateStateFunc = updateStateFunc;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // setValue must run on the main thread, whereas postValue below may be called from
                // any thread and hands the value to the main thread.
                this.updateStateFunc.setValue((ShopSearchResultState) obj);
                return;
            default:
                this.updateStateFunc.postValue((StoreIdsState) obj);
                return;
        }
    }
}
