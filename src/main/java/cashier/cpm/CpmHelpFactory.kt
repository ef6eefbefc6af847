/*
 * Builds a fixed CpmHelpResult in code, with no lookup or input. It has an intro line and four
 * ordered help steps for the CPM cashier flow: enter the amount, scan the customer's QR, check the
 * payment status, and finish.
 */
package cashier.cpm

import id.dana.food.cashier.help.datasource.model.CpmHelpStep
import id.dana.food.cashier.help.datasource.model.CpmHelpResult

object CpmHelpFactory {
    /**
     * Returns a new result on every call; nothing is cached, so callers may keep or change the one
     * they get.
     */
    fun createCpmHelpResult(): CpmHelpResult {
        // Each step passes four strings in the same order: a title, a description, an "ic_" name
        // and an image URL. The list order is the order the steps appear in.
        return CpmHelpResult(
            "Cara mudah untuk transaksi. Cukup scan QR pelanggan!",
            listOf(
                CpmHelpStep(
                "Masukkan Jumlah Bayar",
                    "Masukkan jumlah nominal yang harus dibayarkan pelanggan.",
                    "ic_input_amount_request",
                    "https://cdn.example/promo/CashierHelp/input_amount_request.png"),
                CpmHelpStep(
                    "Scan QR Pelanggan",
                    "Minta pelanggan membuka QR pembayaran, lalu scan QR nya.",
                    "ic_scan_to_pay",
                    "https://cdn.example/promo/CashierHelp/scan_to_pay.png"
                ),
                CpmHelpStep(
                    "Cek Status Pembayaran",
                    "Cek status pembayaran transaksi. Pastikan transaksi sudah sukses.",
                    "ic_check_status",
                    "https://cdn.example/promo/CashierHelp/check_status.png"
                ),
                CpmHelpStep(
                    "Transaksi Selesai!",
                    "Transaksi mu selesai! Transaksi mu akan otomatis tercatat di riwayat transaksi.",
                    "ic_biller_paid",
                    "https://cdn.example/promo/CashierHelp/biller_paid.png"
                )
            )
        )
    }
}
