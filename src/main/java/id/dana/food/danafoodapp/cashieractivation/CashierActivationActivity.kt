/*
 * Screen that only inflates the cashier activation layout on creation and holds no other logic.
 */
package id.dana.food.danafoodapp.cashieractivation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import id.dana.kasir.R

class CashierActivationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cashier_activation)
    }
}
