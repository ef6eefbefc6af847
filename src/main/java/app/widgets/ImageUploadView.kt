/*
 * A base view for choosing, holding and exporting one image. On devices where isIngenicoDevice is
 * true, initViews only applies state 0 and the button text to the button. On other devices, a
 * click requests permissions, and full approval starts a gallery pick with requestCode. setImage
 * stores a downscaled bitmap, which the size checks and the Base64 export then read. Subclasses
 * supply the image view, the button, its text and the readiness rule.
 */
package app.widgets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.AttributeSet
import android.util.Base64
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.view.base.BaseRichView
import bitmap.BitmapUtils
import com.bumptech.glide.Glide
import device2.ConfigProvider
import di.component.UtilComponents
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.kasir.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import permission.PermissionManager
import com.bumptech.glide.request.RequestOptions

abstract class ImageUploadView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
    defStyle: Int = 0
) : BaseRichView(context, attr, defStyle) {
    /**
     * Downscaled copy of the last bitmap passed to setImage. It is null until then, and both size
     * checks return true while it is null.
     */
    var compressedImage: Bitmap? = null
    /**
     * Keeps the value returned by requestPermission on the latest button click.
     */
    var picker: PermissionManager? = null
    /**
     * Assigned in initViews. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var deviceInfo: ConfigProvider
    /**
     * lateinit and assigned only through setImageSelectedListener. Reading it before that throws.
     */
    lateinit var listener: ImageSelectedListener

    val permissionResultListener = object :
        PermissionManager.PermissionResultListener {
        override fun onResult(results: ArrayList<PermissionManager.PermissionResult>?) {
            // Starts true and is ANDed with every result, so a single denial blocks the picker. A
            // null or empty list counts as granted.
            var isPermissionGranted = true
            results?.let {
                for (result in results) {
                    isPermissionGranted =
                        isPermissionGranted && result.grantResult == PackageManager.PERMISSION_GRANTED
                }
            }

            if (isPermissionGranted) {
                val galleryIntent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                galleryIntent.type = "image/*"
                // If context is neither a Fragment nor an Activity, no intent is started.
                when (val target: Any = context) {
                    is Fragment -> target.startActivityForResult(
                        galleryIntent,
                        requestCode
                    )
                    is Activity -> target.startActivityForResult(
                        galleryIntent,
                        requestCode
                    )
                }
            }
        }
    }

    final override fun initViews() {
        deviceInfo = UtilComponents.getUtilComponent(context).getConfigProvider()

        // blockingGet waits for the device check on the calling thread before the button is
        // configured.
        if (deviceInfo.isIngenicoDevice().blockingGet()) {
            getChooseImageButton().applyState(0, context.getString(textResourceButton), null, null)
        } else {
            getChooseImageButton().setOnClickListener {

                picker = Dana.get()
                    .getPermissionManager()
                    .requestPermission(
                        context,
                        permissionResultListener,
                        context.getString(R.string.permission_update_permission_rationale_message)
                    )
            }
        }
    }

    /**
     * True when no image is set. For example, a 640x480 image checked against 800x600 fails on
     * width.
     */
    fun isLargeEnough(minwidth: Int, minHeight: Int): Boolean {
        return compressedImage?.let { image ->
            image.width >= minwidth && image.height >= minHeight

        } ?: true
    }

    fun isSizeAllowed(): Boolean {
        return compressedImage?.let { image ->
            val widthInPixels: Int = image.width
            val heightInPixels: Int = image.height
            // Pixel-count cap of 5,242,880. For example, 2048x2048 = 4,194,304 passes and
            // 3000x2000 = 6,000,000 fails.
            widthInPixels * heightInPixels <= 5 * 1024 * 1024
        } ?: true
    }

    fun loadImageFromUrl(imageUrl: String) {
        Glide.with(context).load(imageUrl).transition(DrawableTransitionOptions()).apply(
            RequestOptions().placeholder(
                R.drawable.ic_no_image_food
            ).error(R.drawable.ic_no_image_food)
        ).into(getImageView())
    }

    fun getImageInBase64(): String? {
        // Returns null unless the subclass reports ready and a bitmap is set. Otherwise it returns
        // the bitmap as a quality-100 JPEG, Base64-encoded with no line breaks.
        return if (isImageReady()) {
            compressedImage?.let {
                val byteArrayOutputStream = ByteArrayOutputStream()
                it.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
                val byteArray = byteArrayOutputStream.toByteArray()
                try {
                    byteArrayOutputStream.close()
                } catch (e: IOException) {
                    e.message
                }
                Base64.encodeToString(byteArray, Base64.NO_WRAP)
            }
        } else null
    }

    fun setImage(bitmap: Bitmap) {
        // Only the downscaled result is kept. This view does not hold on to the bitmap passed in.
        compressedImage = BitmapUtils.downscaleBitmap(bitmap)
    }

    fun setImageSelectedListener(listener: ImageSelectedListener) {
        this.listener = listener
    }

    interface ImageSelectedListener {
        fun onImageSelectionChanged(isReady: Boolean)
    }

    /**
     * Request code sent with the gallery intent. Subclasses may override the default of 10.
     */
    open val requestCode: Int
        get() = 10

    abstract fun isImageReady(): Boolean

    abstract fun getImageView(): ImageView

    abstract fun getChooseImageButton(): DanaButtonSecondaryView

    abstract val textResourceButton: Int

    companion object {
        const val NONE = 0
    }
}
