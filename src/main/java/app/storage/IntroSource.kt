package app.storage

/**
 * The owner of a cache file that IntroCacheTask writes entries into.
 */
class IntroSource(val cache: FileCache)
