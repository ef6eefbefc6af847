/*
 * Adapts event-store reads, intro and section-config saves, countdown ticks and cashier-session
 * recording to the RxJava callback interfaces the class implements, with `owner` and `payload`
 * cast to whatever each operation needs. Only `apply` branches on `kind`, while `accept` and `run`
 * always use the single cast each one makes. In the `kind` 0 path, events for one transport
 * context are loaded first, then all their metadata rows in one query, and the two are merged in
 * memory. A mismatched `owner`, `payload` or input type fails with a `ClassCastException` at the
 * cast.
 */
package app.callbacks

import android.database.sqlite.SQLiteDatabase
import b9.b0_2 as EventStore
import app.callbacks.MetadataRowCallback as MetadataReader
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import usage.guidance.SolreTecInteractor
import id.dana.food.baseutil.account.model.UserDataResult
import id.dana.food.cashier.intro.datasource.model.IntroContent
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import app.intro2.IntroRepositoryWrapper as IntroSync
import kotlin.jvm.internal.Ref
import mapping.SectionResultMapper
import io.reactivex.internal.operators.observable.ObservableMap
import shop.ShopRepository
import transport.TransportContext

/**
 * Shared callback; [kind] selects which operation [apply] performs.
 */
class CountdownTick(val kind: Int, val owner: Any, val payload: Any) :
    EventStore.StoreCallback<Any?, Any?>, Function<Any?, Any?>, Action, Consumer<Any?> {

  /**
   * Branches on `kind` as 0, 1 or anything else, so every value other than 0 and 1 takes the
   * section-config path.
   */
  override fun apply(input: Any): Any? {
    when (kind) {
      0 -> {
        val store = owner as EventStore
        val transportContext = payload as TransportContext
        val database = input as SQLiteDatabase
        val events = ArrayList<PersistedEvent>()
        // If no context id is found, `events` stays empty and no event rows are read.
        val contextId = EventStore.getTransportContextId(database, transportContext)
        if (contextId != null) {
          // The limit argument is `batchSize()` as a string, so one call loads at most that many
          // events.
          EventStore.tryWithCursor(
            database.query(
              "events",
              arrayOf("_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"),
              "context_id = ?",
              arrayOf(contextId.toString()),
              null,
              null,
              null,
              store.config.batchSize().toString()
            ),
            EventRowReader(store, events, transportContext)
          )
        }
        // `MetadataReader(metadata, 0)` fills this map, keyed by event id, from the
        // `event_metadata` cursor.
        val metadata = HashMap<Long, Set<EventStore.Metadata>>()
        // Selection of the form "event_id IN (id1,id2,...)" over the loaded events
        val selection = StringBuilder("event_id IN (")
        // Commas go between ids only, so loaded ids 3, 7 and 9 give "event_id IN (3,7,9)".
        for (i in events.indices) {
          selection.append(events[i].id)
          if (i < events.size - 1) {
            selection.append(',')
          }
        }
        selection.append(')')
        EventStore.tryWithCursor(
          database.query("event_metadata", arrayOf("event_id", "name", "value"), selection.toString(), null, null, null, null),
          MetadataReader(metadata, 0)
        )
        // A list iterator is used so that `set` replaces each enriched event in place and keeps
        // the original order.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
          val event = iterator.next()
          // Events with no metadata rows are left in the list unchanged.
          if (!metadata.containsKey(event.id)) {
            continue
          }
          val builder = event.event.toBuilder()
          for (entry in metadata[event.id] as Set<EventStore.Metadata>) {
            builder.addMetadata(entry.name, entry.value)
          }
          iterator.set(StoredEvent(event.id, event.transportContext, builder.build()))
        }
        return events
      }
      1 -> {
        val introSync = owner as IntroSync
        val key = payload as String
        val content = input as IntroContent
        // Returns whatever `saveIntro` returns for the payload key and the incoming content.
        return introSync.introRepository.saveIntro(key, content)
      }
      else -> {
        val interactor = owner as SolreTecInteractor
        val sectionName = payload as String
        val result = input as SolreTecSectionConfigResult
        // The else branch updates the named section, then maps each emission through
        // `SectionResultMapper`, which keeps the original `result`.
        val source = interactor.solreTecRepository.updateSectionConfig(sectionName, result)
        return ObservableMap(source, SectionResultMapper(result, 5))
      }
    }
  }

  override fun accept(arg0: Any?) {
    // Ignores its argument and passes the view and the shared `IntRef` counter to
    // `onCountdownTick`.
    PaymentDialogActionView.onCountdownTick(owner as PaymentDialogActionView, payload as Ref.IntRef)
  }

  override fun run() {
    val repository = owner as ShopRepository
    val shopId = payload as String
    val result: UserDataResult? = repository.sessionStore.getUserData()
    // The session id is recorded only when user data is present; otherwise nothing is stored.
    if (result != null) {
      repository.sessionStore.addCashierSessionId(shopId, result.id)
    }
  }
}
