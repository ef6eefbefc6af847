/*
 * Type token that lets fastjson parse JSON into a Map of String to String.
 */
package app.config3

import com.alibaba.fastjson.TypeReference

class StringMapType : TypeReference<Map<String, String>>()
