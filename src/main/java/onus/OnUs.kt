/*
 * Tells whether a decoded QRIS result's scenario is exactly "onUs".
 */
package onus

import app.payment.result.DecodeQrisInfo

fun DecodeQrisInfo.isOnUs(): Boolean {
    return scenario == "onUs"
}
