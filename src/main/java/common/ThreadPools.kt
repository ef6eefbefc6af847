package common

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The app's shared background pool. */
object ThreadPools {
    /**
     * Created on the first read of executor and shared after that; a cached pool adds threads as
     * needed and reuses idle ones.
     */
    @JvmStatic
    val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }
}
