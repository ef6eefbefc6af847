package splitvalues

/** A flag's treatment and configuration text; without an answer the treatment is "control" and there is no config. */
class SplitValue(val treatment: String? = "control", val config: String? = null)
