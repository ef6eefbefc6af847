/*
 * Reactive reads of the user id, session id, tokens, user data, account ids and user name, writes
 * of the user id, and two clears.
 */
package app.account5;

import id.dana.food.baseutil.account.model.UserDataResult;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.List;

/**
 * The account store's contract: what app.account2.AccountRepository implements (it names it
 * app.account.domain.AccountRepository) and what the use cases and the component hold.
 */
public interface AccountRepository {
    Single<Boolean> getAccountValue(String userId);

    Completable saveUserId(String userId);

    /**
     * clearAll and clearSession return nothing, so unlike saveUserId's Completable their
     * completion cannot be observed.
     */
    void clearAll();

    Observable<String> getUserId();

    void setUserId(String phoneNumber);

    Observable<String> getUserIdSingle();

    Single<String> getToken();

    Observable<String> getSessionIdSingle();

    Observable<UserDataResult> observeUserData();

    Observable<List<String>> observeAccountIds();

    Single<String> getRefreshToken();

    Observable<String> observeUserName();

    void clearSession();
}
