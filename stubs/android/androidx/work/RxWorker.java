/*
 * Stand-in for androidx.work.RxWorker (artifact androidx.work:work-rxjava2, not served on Maven Central):
 * a ListenableWorker whose work is the RxJava 2 Single from createWork(), subscribed on the worker's
 * background executor when WorkManager starts it; its result (or failure) completes the future.
 */
package androidx.work;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.work.impl.utils.futures.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {

    private Disposable running;

    public RxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    public abstract Single<Result> createWork();

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        // Subscribes on the worker's background executor directly, where androidx's RxWorker goes
        // through its overridable getBackgroundScheduler(), which wraps that same executor by
        // default.
        running = createWork()
                .subscribeOn(Schedulers.from(getBackgroundExecutor()))
                .subscribe(future::set, future::setException);
        return future;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        if (running != null) running.dispose();
    }
}
