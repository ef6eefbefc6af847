package featureflag

/** A feature-flag value that could not be read. */
class FeatureFlagException(message: String? = null) : Exception(message)
