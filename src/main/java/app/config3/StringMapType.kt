package app.config3

import z2.g_2

/**
 * Type token that describes a string-to-string map for parsing.
 */
class StringMapType : g_2<Map<String, String>>()
