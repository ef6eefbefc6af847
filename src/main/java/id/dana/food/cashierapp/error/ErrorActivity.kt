/*
 * Shows an error screen whose image, title, description and toolbar title all come from intent
 * extras under the companion keys. The try-again button is the only path that returns RESULT_OK
 * before closing, so the launching activity can tell a retry request apart from a plain back
 * press.
 */
package id.dana.food.cashierapp.error

import android.app.Activity
import id.dana.food.baseui.BaseActivity
import id.dana.food.baseui.richview.responseview.ResponseView
import id.dana.kasir.R

class ErrorActivity : BaseActivity() {
    override fun getLayoutResId(): Int = R.layout.activity_error

    override fun setupToolbar() {
        setToolbarTitle(intent?.getStringExtra(TOOLBAR_TITLE_MESSAGE).orEmpty())
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }

    override fun init() {
        findViewById<ResponseView>(R.id.rvError)?.apply {
            // Missing extras fall back to image id 0 and empty strings, so the view still renders
            // without any of them.
            setContent(
                imageDrawable = intent?.getIntExtra(ERROR_IMAGE, 0) ?: 0,
                title = intent?.getStringExtra(ERROR_TITLE).orEmpty(),
                description = intent?.getStringExtra(ERROR_DESCRIPTION).orEmpty(),
            )
            setOnClickButtonTryAgain {
                // Back navigation skips this line and leaves Android's default RESULT_CANCELED.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        const val ERROR_IMAGE = "error-image"
        const val ERROR_TITLE = "error-title"
        const val ERROR_DESCRIPTION = "error-description"
        const val TOOLBAR_TITLE_MESSAGE = "toolbar-title-message"
    }
}
