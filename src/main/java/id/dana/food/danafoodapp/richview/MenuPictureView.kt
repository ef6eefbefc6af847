/*
 * Specialises the image-upload widget for a menu photo, supplying its layout, choose-image button,
 * preview image and button label, and adding its own readiness check. isImageReady gates the
 * chosen picture by minimum dimensions, squareness and file size, rescaling it to 300x300 between
 * those checks. It shows or hides a single error text to match. setImageView fills the preview
 * from a URL and re-enables the button.
 */
package id.dana.food.danafoodapp.richview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import extensions.hideView
import extensions.showView
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.kasir.R
import kotlinx.android.synthetic.main.view_menu_picture.view.*
import app.widgets.ImageUploadView

class MenuPictureView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) : ImageUploadView(context, set) {

    companion object {
        /**
         * Used both as the minimum width and height an image must have and as the side length it
         * is scaled to.
         */
        private const val IMAGE_MENU_MIN_SIZE = 300
    }

    override fun getLayout(): Int = R.layout.view_menu_picture

    override fun isImageReady(): Boolean {
        // With no picture chosen the check passes and the error text is left as it is.
        if (compressedImage == null) return true

        return when {
            !isLargeEnough(IMAGE_MENU_MIN_SIZE, IMAGE_MENU_MIN_SIZE) -> {
                tvErrorMessagePicture?.apply {
                    showView()
                    text = resources.getString(R.string.image_size_min_alert)
                }
                false
            }
            // the picture has to be square
            !(compressedImage?.width == compressedImage?.height && (compressedImage?.height ?: 0) > 0) -> {
                // A 500x400 picture clears the size check but fails here, gets the same
                // minimum-size message as a too-small one, and compressedImage is left unscaled.
                tvErrorMessagePicture?.apply {
                    showView()
                    text = resources.getString(R.string.image_size_min_alert)
                }
                false
            }
            else -> {
                // Scales the whole image to 300x300 pixels. For example, a 1000x1000 image becomes
                // a scaled copy of the full picture.
                compressedImage = compressedImage?.let {
                    Bitmap.createScaledBitmap(it, IMAGE_MENU_MIN_SIZE, IMAGE_MENU_MIN_SIZE, true)
                }
                // The file size is checked only after the dimension checks pass and the resize is
                // done.
                if (!isSizeAllowed()) {
                    tvErrorMessagePicture?.apply {
                        showView()
                        text = resources.getString(R.string.image_file_size_max_alert)
                    }
                    false
                } else {
                    // The error text is hidden only on full success, so a failure message stays
                    // visible until a picture passes.
                    tvErrorMessagePicture?.hideView()
                    true
                }
            }
        }
    }

    override val textResourceButton: Int
        get() = R.string.ubah_photo_menu

    override fun getChooseImageButton(): DanaButtonSecondaryView =  btnPictureMenu

    override fun getImageView(): ImageView = ivPhotoMenu

    /**
     * Both the button's visual state, 1 or 0 passed to applyState, and its clickability follow
     * enableView, so a disabled button also ignores taps.
     */
    fun setButtonEnabled(enableView: Boolean) {
        btnPictureMenu?.applyState(
            if (enableView) 1 else 0,
            resources.getString(R.string.ubah_photo_menu),
            null,
            null
        )
        btnPictureMenu?.isClickable = enableView
    }

    fun setImageView(imageUrl: String) {
        loadImageFromUrl(imageUrl)
        setButtonEnabled(true)
    }
}
