/*
 * Set isLenient before build(); each build creates its own Gson, so later changes leave parsers
 * already built as they were.
 */
package json

import com.google.gson.GsonBuilder

/**
 * Builds a JsonParser; with isLenient it also reads loosely formatted JSON (Gson's lenient mode).
 */
class JsonParserBuilder {
    var isLenient: Boolean = false

    fun build(): JsonParser = JsonParser(GsonBuilder().apply { if (isLenient) setLenient() }.create())
}
