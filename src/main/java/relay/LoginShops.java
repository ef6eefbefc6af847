package relay;

import app.callbacks.PipelineCallback;
import app.home.factory.AuthRepositoryImpl;
import id.dana.food.cashier.session.datasource.network.model.LoginResult;
import io.reactivex.Completable;

/** The login's shop saving (PipelineCallback kind 4): looks the account's shops up and stores their internal ids. */
public final class LoginShops {
    private LoginShops() {
    }

    public static Completable save(AuthRepositoryImpl repository, LoginResult result) {
        return (Completable) new PipelineCallback(repository, 4).apply(result);
    }
}
