/*
 * Only holds the parser, and callers invoke parser.parse themselves; since ResponseParser is a fun
 * interface, a lambda can supply it.
 */
package parser

/** Holds the parser a raw JSON response is turned into its model with. */
class ResponseParserRepository(val parser: ResponseParser) {
    /** Parses one raw JSON response. */
    fun interface ResponseParser {
        fun parse(json: String): Any?
    }
}
