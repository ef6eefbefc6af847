// Stand-in for Firebase Crashlytics' report model (not served): one binary image (a loaded library)
// of a native crash, built field by field while its JSON is read.
package reportmodel

data class BinaryImage(
    val baseAddress: Long,
    val size: Long,
    val name: String,
    val uuid: String?
) {
    class Builder {
        var baseAddress: Long? = null
        var size: Long? = null
        var name: String? = null
        var uuid: String? = null

        /** Builds the image; baseAddress, size and name are required, as the report needs them. */
        fun build(): BinaryImage {
            var missing = ""
            if (baseAddress == null) missing += " baseAddress"
            if (size == null) missing += " size"
            if (name == null) missing += " name"
            if (missing.isNotEmpty()) {
                throw IllegalStateException("Missing required properties:$missing")
            }
            return BinaryImage(baseAddress!!, size!!, name!!, uuid)
        }
    }
}
