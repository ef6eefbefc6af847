package app.storage

import android.content.Context

/**
 * One private app file holding a cached entry: CacheReadTask reads it and IntroCacheTask writes
 * it, both locking on this object.
 */
class FileCache(val context: Context, val path: String)
