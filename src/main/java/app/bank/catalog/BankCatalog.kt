/*
 * Holds a fixed, ordered list of eighteen acquirers, each pairing an eight-digit code with a
 * display name.
 */
package app.bank.catalog

import app.payment.model.Acquirer

object BankCatalog {
    /**
     * listOf builds a read-only list once, when the object is first used; every code here is
     * unique, so a lookup by code matches at most one entry.
     */
    val banks = listOf(
        Acquirer("93600915", "DANA"),
        Acquirer("93600009", "BNI"),
        Acquirer("93600110", "Bank BJB"),
        Acquirer("93600013", "PermataMobile X"),
        Acquirer("93600911", "LinkAja"),
        Acquirer("93600914", "Gopay"),
        Acquirer("93600912", "OVO"),
        Acquirer("93600503", "Nobu Epay"),
        Acquirer("93600014", "Sakuku"),
        Acquirer("93600022", "Go Mobile"),
        Acquirer("93600111", "JakOne Mobile"),
        Acquirer("93600011", "Dwallet"),
        Acquirer("93600426", "Mega Mobile"),
        Acquirer("93600002", "MyQR"),
        Acquirer("93600898", "tMoney"),
        Acquirer("93600008", "MandiriPay"),
        Acquirer("93600016", "M2U"),
        Acquirer("93600153", "SiMobi+"),
    )
}
