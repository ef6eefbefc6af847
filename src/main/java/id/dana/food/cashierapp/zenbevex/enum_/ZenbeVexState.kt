/*
 * The scanner activity reads this to decide whether scanning resumes, codes are accepted and back
 * leaves directly.
 */
package id.dana.food.cashierapp.zenbevex.enum_

/**
 * Where the CPM scanner screen is in a payment: waiting for a code (IDLE), paying it, paid, waiting
 * before the status query, and querying the status.
 */
enum class ZenbeVexState {
    IDLE,
    PAYMENT_PROCESS,
    PAYMENT_FINISHED,
    DELAY_GET_STATUS,
    GET_STATUS_PROCESS,
}
