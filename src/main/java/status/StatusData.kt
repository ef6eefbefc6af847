package status

/** The status answer the home page pairs with a flag: the same thing as [StatusHolder]. */
typealias StatusData = StatusHolder
