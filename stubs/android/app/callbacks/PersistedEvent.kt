// Stand-in for Google's datatransport runtime (com.google.android.datatransport, not served): a stored event as
// the SQLite event store loads it (row id, transport context, event), the event with its metadata, and the reader
// turning rows of the events table into stored events. Only what CountdownTick's event loading uses.
package app.callbacks

import android.database.Cursor
import b9.b0_2 as EventStore
import transport.TransportContext

/** An event as sent: transport name, wall and uptime clocks, encoded payload, optional code and metadata. */
class EventData(
    val transportName: String,
    val eventMillis: Long,
    val uptimeMillis: Long,
    val payloadEncoding: String,
    val payload: ByteArray,
    val code: Int?,
    val metadata: Map<String, String>,
) {
    fun toBuilder(): Builder = Builder(this)

    class Builder(private val from: EventData) {
        private val metadata = LinkedHashMap(from.metadata)

        fun addMetadata(name: String, value: String): Builder {
            metadata[name] = value
            return this
        }

        fun build(): EventData = EventData(
            from.transportName, from.eventMillis, from.uptimeMillis, from.payloadEncoding, from.payload, from.code,
            LinkedHashMap(metadata),
        )
    }
}

/** An event stored under row [id] for [transportContext]. */
abstract class PersistedEvent {
    abstract val id: Long
    abstract val transportContext: TransportContext
    abstract val event: EventData
}

/** The stored event as the store makes it. */
class StoredEvent(
    override val id: Long,
    override val transportContext: TransportContext,
    override val event: EventData,
) : PersistedEvent()

/**
 * Reads rows of the events table (columns _id, transport_name, timestamp_ms, uptime_ms, payload_encoding,
 * payload, code, inline, in that order) into [events]. An event whose payload is not inline has it in
 * event_payloads, in parts joined in sequence_num order.
 */
class EventRowReader(
    private val store: EventStore,
    private val events: MutableList<PersistedEvent>,
    private val transportContext: TransportContext,
) : EventStore.a_2<Cursor, Any?> {
    override fun apply(cursor: Cursor): Any? {
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            val inline = cursor.getInt(7) != 0
            val payload = if (inline) cursor.getBlob(5) ?: ByteArray(0) else readPayload(id)
            val event = EventData(
                cursor.getString(1),
                cursor.getLong(2),
                cursor.getLong(3),
                cursor.getString(4) ?: "",
                payload,
                if (cursor.isNull(6)) null else cursor.getInt(6),
                emptyMap(),
            )
            events.add(StoredEvent(id, transportContext, event))
        }
        return null
    }

    private fun readPayload(eventId: Long): ByteArray {
        val db = store.database ?: throw IllegalStateException("The event store has no database open")
        val out = java.io.ByteArrayOutputStream()
        db.query("event_payloads", arrayOf("bytes"), "event_id = ?", arrayOf(eventId.toString()),
            null, null, "sequence_num").use { c ->
            while (c.moveToNext()) out.write(c.getBlob(0))
        }
        return out.toByteArray()
    }
}
