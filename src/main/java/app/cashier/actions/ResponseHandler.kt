/*
 * Adapts one owner object to several RxJava and Play services callback shapes. subscribe bridges
 * an Observable into a Single emitter, and accept records the stored user's id. apply switches on
 * kind to parse JSON, reuse or refresh a cash-in token, zip guidance sections, or forward errors
 * and responses to handlers. then clears cached configs after a successful task. Each method casts
 * owner to the type it needs, so the owner must match the interface the instance is used through;
 * only apply reads kind.
 */
package app.cashier.actions

import transport.guard.SynchronizationGuard

import app.account2.AccountRepository

import app.callbacks.CountdownTick
import app.callbacks.BoundCallback

import cashin.CashInTokenRepository
import app.cashin.CashInToken

import food.menudetail.MenuDetailPresenter as FoodDetailViewModel
import app.cashier.actions.UpdateFoodDetailResults as UpdateFoodDetailCall

import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodResult

import java.util.Date

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.single.SingleMap

import menu.presenter2.MenuPresenter as UpdateMenuViewModel
import app.cashier.actions.UpdateMenuResults as UpdateMenuLoader

import okhttp3.ResponseBody

import org.json.JSONException
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

import parser.ResponseParserRepository

import app.cashier.scanner.CashInScannerViewModel as QrCodeViewModel
import app.cashier.actions.DecodeQrCodeErrors as DecodeQrCodeAction

import usage.guidance.SolreTecInteractor

import util.common.AppLocale as LocaleProvider
import util.common.UserSessionUpdater as UserIdLogger
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.format.DateTimeParseException

import io.reactivex.internal.operators.observable.ObservableZip

class ResponseHandler(
    val owner: Any,
    val kind: Int,
) : SynchronizationGuard.CriticalSection, com.google.android.gms.tasks.Continuation<Any?, Any>, SingleOnSubscribe<Any?>, Function<Any, Any?>, Consumer<Any> {

    /**
     * The first two callbacks both receive the emitter, while completion is an empty action and
     * subscription an empty consumer. The Single is therefore settled only by what those two
     * callbacks do.
     */
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        val observable = owner as Observable<Any?>

        observable.subscribe(
            LambdaObserver(
                zh.b_2(emitter, 0),
                BoundCallback(emitter, 1),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer(),
            )
        )
    }

    /**
     * When no user data or no id is stored, an empty string is set as the user id.
     */
    override fun accept(obj: Any) {
        val repository = owner as AccountRepository
        val responseBody = obj as ResponseBody

        val user = repository.accountStorage.getUserData()
        val shopId = user?.getId() ?: ""
        UserIdLogger.setUserId(shopId)
    }

    override fun apply(obj: Any): Any? {
        when (kind) {
            3 -> {
                val repository = owner as ResponseParserRepository
                val rawJson = obj as String

                return repository.parser.parse(rawJson)
            }

            4 -> {
                val repository = owner as CashInTokenRepository
                val tokenResult = obj as CashInToken

                // The pattern needs millisecond precision and a numeric offset such as +0700, so
                // an expiry string with a colon in the offset or without milliseconds fails to
                // parse and takes the catch branch.
                val expiredDateValue = tokenResult.expiryDate
                val currentTimeStamp = Date()
                var expiredTime: Date

                val format = DateTimeFormatter.ofPattern(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    LocaleProvider.locale,
                )

                try {
                    val expiredInstant = OffsetDateTime.parse(expiredDateValue, format).toInstant()
                    expiredTime = DateTimeUtils.toDate(expiredInstant)
                } catch (ex: DateTimeParseException) {
                    expiredTime = Date()
                }

                // reuse the cached token while it is still valid, otherwise request a new one
                return if (currentTimeStamp.before(
                        expiredTime,
                    )
                ) {
                    Single.just(tokenResult.token)
                } else {
                    // This branch is reached when the current time is at or after the expiry,
                    // since before is strict. The freshly fetched result passes through the
                    // yc.a_2(5) mapper.
                    SingleMap(repository.tokenSource.fetchToken(), yc.a_2(5))
                }
            }

            6 -> {
                val store = owner as SolreTecInteractor
                val listKey = obj as List<String>

                // One Observable is built per key, each section flat-mapped through
                // CountdownTick(3, store, key). They are zipped with yc.a_2(8), so an output needs
                // one item from every key, and an empty key list gives a zip with no sources. The
                // null array makes the list form of the sources the one used, errors are not
                // delayed, and the prefetch is Flowable's default buffer size.
                return ObservableZip(
                    null,
                    listKey.map { key -> store.solreTecRepository.getSection(key).flatMap(CountdownTick(3, store, key) as Function<id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult, io.reactivex.ObservableSource<Any>>) },
                    yc.a_2(8),
                    Flowable.bufferSize(),
                    false,
                )
            }

            7 -> {
                val viewModel = owner as QrCodeViewModel
                val throwable = obj as Throwable

                // Kinds 7 and 8 pass the owner and value to static handlers and return the handler
                // result unchanged.
                return DecodeQrCodeAction.onError(viewModel, throwable)
            }

            8 -> {
                val viewModel = owner as UpdateMenuViewModel
                val responseBody = obj as UpdateFoodResult

                return UpdateMenuLoader.onFoodUpdated(viewModel, responseBody)
            }

            else -> {
                // Any kind other than 3, 4, 6, 7 and 8 lands here and expects a
                // FoodDetailViewModel owner and a BaseResponse value.
                val viewModel = owner as FoodDetailViewModel
                val response = obj as BaseResponse<*>

                return UpdateFoodDetailCall.onResponse(viewModel, response)
            }
        }
    }

    /**
     * Returns the owner's d() result as the critical section's value.
     */
    override fun execute(): Any? {
        val task = owner as b9.c_2
        return task.d()
    }

    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any {
        val controller = owner as le.b_2

        // A failed task returns false and changes nothing. A successful one clears the caches
        // before the new result is parsed, so a parse failure still leaves them cleared and
        // returns true.
        return if (task.isSuccessful) {

            // drop the cached configs in memory and on disk
            val cache = controller.c
            // The in-memory entry is replaced with an already completed null task while holding
            // the cache's monitor; the file is deleted under the storage object's monitor.
            synchronized(cache) {
                cache.c = com.google.android.gms.tasks.Tasks.forResult(null)
            }
            val storage = cache.b
            synchronized(storage) {
                storage.a.deleteFile(storage.b)
            }

            // A null result skips parsing but still counts as success. With a listener present,
            // JSON or lc.a_2 errors while converting the array are swallowed, and the listener is
            // then not called.
            if ((task.result as me.f_2?) != null) {

                val array = (task.result as me.f_2).d
                if (controller.a != null) {

                    try {
                        val list = le.b_2.b(array)
                        controller.a.b(list)
                    } catch (ignored: JSONException) {
                    } catch (ignored: lc.a_2) {
                    }
                }
            }
            true
        } else false

    }
}
