package app.text

/** Callers import the amount rules as app.text.AmountUtil; they stand in AmountTextWatcher. */
typealias AmountUtil = AmountTextWatcher.AmountUtil
