/*
 * Runs the login's shop setup in two stages: a default shop is chosen synchronously, then a
 * Completable from PipelineCallback does the lookups and storage.
 */
package relay;

import app.callbacks.PipelineCallback;
import app.home.factory.AuthRepositoryImpl;
import id.dana.food.cashier.session.datasource.network.model.LoginResult;
import id.dana.food.baseutil.account.model.UserDataResult;
import io.reactivex.Completable;
import java.util.List;

/**
 * The login's shop saving: the first of the account's shops becomes its default when none is chosen
 * yet (as the first commit's login mapping, PaymentCallback kind 3, does), then PipelineCallback kind 4
 * looks the shops up and stores their internal ids.
 */
public final class LoginShops {
    private LoginShops() {
    }

    public static Completable save(AuthRepositoryImpl repository, LoginResult result) {
        UserDataResult user = result.getUserData();
        List<String> shops = user.getUserData() == null ? null : user.getUserData().getShopList();
        // The default shop is keyed by the user id, and an empty stored value counts as none.
        String chosen = repository.getAccountStorage().getRalreRio(user.getId());
        if ((chosen == null || chosen.isEmpty()) && shops != null && !shops.isEmpty()) {
            // This happens when save is called, not when the returned Completable is subscribed.
            // For example, no stored default and shops [A, B] stores A; an existing default is
            // left unchanged.
            repository.getAccountStorage().setRalreRio(shops.get(0), user.getId());
        }
        return (Completable) new PipelineCallback(repository, 4).apply(result);
    }
}
