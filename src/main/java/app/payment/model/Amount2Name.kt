package app.payment.model

/** The history rows and the amount mapper name Amount (Amount2.kt) Amount2. */
typealias Amount2 = Amount
