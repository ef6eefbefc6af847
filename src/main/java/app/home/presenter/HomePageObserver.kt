/*
 * One androidx lifecycle Observer class serves several screens, and the constructor's integer type
 * decides which branch of onChanged runs and what the target and value are cast to. Type 0 drives
 * connectivity snackbars on the home page, and 1 drives the introduction screen's loading, success
 * and error layout. Type 2 drives the payment result text, 3 the daily transaction total, and any
 * other number drives order history rendering. The branches read and write state kept on their
 * target, such as skeleton screens and flags. A Loading state must therefore arrive before later
 * states can hide what it showed.
 */
package app.home.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import app.order.ui.OrderHistoryFragment
import app.snackbar.CustomSnackbar
import com.google.android.material.snackbar.Snackbar
import dailytotal.DailyTotalState
import id.dana.food.baseui.richview.introduction.IntroductionView
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.introduction.IntroductionActivity
import id.dana.food.cashierapp.welrino.presentation.CreatePaymentActivity
import id.dana.food.cashierapp.transaction.richview.dailytransactions.DailyTransactionSummaryView
import id.dana.kasir.R
import intro.IntroViewState
import presentation.ViewState as OrderViewState
import payment.CreatePaymentResult
import com.ethanhua.skeleton.ViewSkeletonScreen
import util.DensityUtils

/**
 * The type and target must match the pairing used in onChanged, or the unchecked cast fails with a
 * ClassCastException on the first emission.
 */
class HomePageObserver(
    private val target: Any,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val homePage = target as HomePageActivity
                val isConnected = value as Boolean?

                if (isConnected != null) {
                    // wasDisconnected makes the connected snackbar appear only after a drop. For
                    // emissions true, false, true: the first shows nothing, the second shows the
                    // disconnected bar and sets the flag, and the third shows the connected bar
                    // and clears the flag.
                    if (isConnected && homePage.wasDisconnected) {
                        homePage.wasDisconnected = false
                        // Both snackbars use the activity's android.R.id.content frame as parent.
                        // Their layout is inflated without attaching to it and is then handed to
                        // CustomSnackbar.
                        val contentView: ViewGroup = homePage.window.decorView.findViewById(
                            android.R.id.content,
                        )
                        val customSnackBarView: View = LayoutInflater.from(contentView.context)
                            .inflate(R.layout.view_connected_snackbar, contentView, false)
                        val customSnackbar = CustomSnackbar(
                            contentView,
                            customSnackBarView,
                            CustomSnackbar.AnimationCallback(customSnackBarView),
                            Snackbar.LENGTH_SHORT,
                        )
                        customSnackbar.show()
                    } else if (!isConnected) {
                        homePage.wasDisconnected = true
                        val contentView: ViewGroup = homePage.window.decorView.findViewById(
                            android.R.id.content,
                        )
                        val customSnackBarView: View = LayoutInflater.from(contentView.context)
                            .inflate(R.layout.view_disconnected_snackbar, contentView, false)
                        val customSnackbar = CustomSnackbar(
                            contentView,
                            customSnackBarView,
                            CustomSnackbar.AnimationCallback(customSnackBarView),
                            Snackbar.LENGTH_INDEFINITE,
                        )
                        customSnackbar.show()
                    }
                }
            }
            1 -> {
                val introActivity = target as IntroductionActivity
                val it = value as IntroViewState?

                when (it) {
                    is IntroViewState.Loading -> {
                        // Loading first resets the layout through applyConstraints. It then
                        // overlays a shimmer on the logo, but only if the ivDanaBlue view is
                        // found.
                        introActivity.applyConstraints()
                        val anchor = introActivity.findViewById<ImageView>(R.id.ivDanaBlue)
                        if (anchor != null) {
                            val builder = ViewSkeletonScreen.Builder(anchor)
                            builder.layoutResId = R.layout.view_introduction_kasir_logo_shimmer
                            builder.shimmerDuration = 1500
                            builder.shimmerEnabled = true
                            builder.color(R.color.shimmeringWhite)
                            builder.shimmerAngle = 20
                            // The skeleton is kept on the activity so the Success and Error
                            // branches can hide it later.
                            introActivity.skeletonScreen = builder.show()
                        }

                        val introView =
                            introActivity.findViewById<IntroductionView>(R.id.introduction)
                        introView?.startShimmer()
                    }

                    is IntroViewState.Success -> {
                        // Both shimmers are hidden and the error state is cleared before the list
                        // is shown.
                        introActivity.skeletonScreen?.hide()
                        introActivity.findViewById<IntroductionView>(R.id.introduction)?.shimmer?.hide()
                        introActivity.findViewById<IntroductionView>(R.id.introduction)
                            ?.showError(isError = false)

                        // The constraints are rebuilt from the root layout's current ones, moving
                        // the introduction view's top to 31 dp below the logo. dpToPx converts the
                        // margin because ConstraintSet takes pixels.
                        ConstraintSet().apply {
                            clone(introActivity.rootLayout)
                            clear(R.id.introduction, ConstraintSet.TOP)
                            connect(
                                R.id.introduction,
                                ConstraintSet.TOP,
                                R.id.ivDanaBlue,
                                ConstraintSet.BOTTOM,
                                DensityUtils.dpToPx(31),
                            )
                            applyTo(introActivity.rootLayout)
                        }

                        // The items are set after the layout change, from the Success state's own
                        // list.
                        introActivity.findViewById<IntroductionView>(R.id.introduction)
                            ?.setItems(it.items)
                    }

                    is IntroViewState.Error -> {
                        introActivity.skeletonScreen?.hide()
                        introActivity.findViewById<IntroductionView>(R.id.introduction)?.shimmer?.hide()

                        introActivity.findViewById<IntroductionView>(R.id.introduction)
                            ?.showError(isError = true)
                        // Error returns to the layout that applyConstraints produces, the same one
                        // Loading starts from.
                        introActivity.applyConstraints()
                    }
                    else -> {}
                }
            }
            2 -> {
                // Type 2 writes every result into the same text field, so each state replaces the
                // previous text.
                val createPaymentActivity = target as CreatePaymentActivity
                val it = value as CreatePaymentResult?

                if (it != null) {
                    when (it) {
                        is CreatePaymentResult.Pending -> {
                            createPaymentActivity.etResult.editText.setText("Loading")
                        }
                        is CreatePaymentResult.Success -> {
                            // Success shows the result serialized to JSON by configLazy.
                            createPaymentActivity.etResult.editText.setText(
                                createPaymentActivity.configLazy.toJson(
                                    it.result,
                                ),
                            )
                        }
                        is CreatePaymentResult.Error -> {
                            // Error shows the full stack trace of the cause, not just its message.
                            createPaymentActivity.etResult.editText.setText(
                                it.cause.stackTraceToString(),
                            )
                        }
                    }
                }
            }
            3 -> {
                val transactionSummary = target as DailyTransactionSummaryView
                val it = value as DailyTotalState?

                when (it) {
                    is DailyTotalState.Loading -> {
                        // Loading reuses the skeleton stored on the view if there is one, so
                        // repeated Loading states do not build a second overlay. Otherwise it
                        // builds one over clDailyTransactions and stores it.
                        val amountDisposable = transactionSummary.amountDisposable
                        if (amountDisposable != null) {
                            amountDisposable.show()
                        } else {
                            val builder = ViewSkeletonScreen.Builder(
                                transactionSummary.findViewById<LinearLayout>(R.id.clDailyTransactions),
                            )
                            builder.layoutResId =
                                R.layout.view_transaction_history_daily_transactions_shimmering
                            builder.shimmerDuration = 1500
                            builder.shimmerEnabled = true
                            builder.color(R.color.shimmeringWhite)
                            builder.shimmerAngle = 20
                            transactionSummary.amountDisposable = builder.show()
                        }
                    }
                    else -> {
                        // Null and any other state fall through both whens and change nothing.
                        when (it) {
                            is DailyTotalState.Success -> {
                                // The amount is shown in its toString form, with no formatting
                                // applied here.
                                transactionSummary.showAmount(
                                    it.dailyTransactionsAmount.toString(),
                                )
                                transactionSummary.findViewById<TextView>(R.id.tvDailyTransactionError).visibility =
                                    View.GONE
                            }

                            is DailyTotalState.Failure -> {
                                // Failure shows a dash in place of the amount and reveals the
                                // error text, which Success hides again.
                                transactionSummary.showAmount("-")
                                transactionSummary.findViewById<TextView>(R.id.tvDailyTransactionError).visibility =
                                    View.VISIBLE
                            }
                            else -> {}
                        }
                    }
                }
            }
            else -> {
                // Every type other than 0 to 3 ends up here and casts the target to
                // OrderHistoryFragment; null states are skipped.
                val orderHistoryFragment = target as OrderHistoryFragment
                val it = value as OrderViewState?

                if (it != null) {
                    orderHistoryFragment.renderState(it)
                }
            }
        }
    }
}
