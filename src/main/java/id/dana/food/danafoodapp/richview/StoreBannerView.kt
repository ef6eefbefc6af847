/*
 * Store banner picker built on ImageUploadView. It supplies the layout, image view, choose button,
 * label and request code. A picked image is checked against a 750 by 192 minimum, cropped to that
 * region and then size-checked, with an error text shown on any failure.
 */
package id.dana.food.danafoodapp.richview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import util.hide
import util.show
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.kasir.R
import kotlinx.android.synthetic.main.view_store_banner.view.*
import app.widgets.ImageUploadView

class StoreBannerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) : ImageUploadView(context, attributeSet, 0) {
    final override fun isImageReady(): Boolean {
        // With no picked image there is nothing to validate, so the view counts as ready.
        if (compressedImage == null) return true
        if (this.isLargeEnough(750, 192)) {
            // Crop the picked image to the banner dimensions
            val bitmap = compressedImage
            if (bitmap != null) {
                // Takes the top-left 750 by 192 region. createBitmap throws if the source is
                // smaller in either dimension, so this runs only after the isLargeEnough check.
                compressedImage = Bitmap.createBitmap(bitmap, 0, 0, 750, 192)
            }
            // The size check runs after the crop, so a file rejected here still leaves
            // compressedImage cropped.
            if (!this.isSizeAllowed()) {
                tvErrorMessageStorePicture?.show()
                tvErrorMessageStorePicture?.setText(resources.getString(R.string.image_file_size_max_alert))
                return false
            }
            tvErrorMessageStorePicture?.hide()
            return true
        }
        tvErrorMessageStorePicture?.show()
        tvErrorMessageStorePicture?.setText(resources.getString(R.string.banner_size_min_alert))
        return false
    }

    override fun getChooseImageButton(): DanaButtonSecondaryView = btnChangeStoreBanner

    override fun getImageView(): ImageView = ivStorePicture

    override fun getLayout(): Int = R.layout.view_store_banner

    override val textResourceButton: Int
        get() = R.string.change_banner

    override val requestCode: Int
        get() = 20

    fun setButtonEnabled(enableView: Boolean) {
        // Passes state 1 when enabled and 0 otherwise, with the same label either way.
        // Clickability is set separately to match.
        btnChangeStoreBanner?.applyState(if (enableView) 1 else 0, resources.getString(R.string.ubah_photo_menu), null, null)
        btnChangeStoreBanner?.setClickable(enableView)
    }

    fun setImageView(imageUrl: String) {
        loadImageFromUrl(imageUrl)
    }
}
