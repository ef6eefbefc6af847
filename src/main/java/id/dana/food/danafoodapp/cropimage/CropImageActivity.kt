/*
 * Shows a picked image in a crop view locked to the aspect ratio the caller sends and returns the
 * cropped image's URI to that caller. The crop runs asynchronously: the done button starts it, and
 * the finished result arrives through onCropImageComplete, which is only hooked up between onStart
 * and onStop.
 */
package id.dana.food.danafoodapp.cropimage

import android.app.Activity
import android.content.Intent

import com.theartofdev.edmodo.cropper.CropImageView

import crop.CropImageModel
import id.dana.food.baseui.BaseActivity
import id.dana.kasir.R
import kotlinx.android.synthetic.main.activity_crop_image.*

class CropImageActivity : BaseActivity(), CropImageView.OnCropImageCompleteListener {

  private val defaultModel by lazy { CropImageModel(1, 1, 300, 300) }
  private lateinit var cropImageModel: CropImageModel

  override fun getLayoutResId(): Int = R.layout.activity_crop_image

  override fun init() {
    // Without the extra, the default model gives a 1:1 crop.
    cropImageModel = intent.getParcelableExtra("cropModelKey") ?: defaultModel
    cropImageView.setImageUriAsync(intent.data)
    with(cropImageModel) { cropImageView.setAspectRatio(aspectRatioX, aspectRatioY) }
    btnCropSelesai.setOnClickListener { cropImageView.getCroppedImageAsync() }
    // Cancel finishes without calling setResult, so the caller gets RESULT_CANCELED and no data.
    btnCropBatal.setOnClickListener { finish() }
  }

  override fun setupToolbar() {
    setToolbarTitle(getString(R.string.atur_gambar))
    setLeftButtonIcon(R.drawable.ic_arrow_left)
    tvLeftButton?.setOnClickListener { finish() }
  }

  override fun onStart() {
    super.onStart()
    cropImageView.setOnCropImageCompleteListener(this)
  }

  override fun onStop() {
    super.onStop()
    cropImageView.setOnCropImageCompleteListener(null)
  }

  // Throws if the cropper passes a null result.
  override fun onCropImageComplete(view: CropImageView?, result: CropImageView.CropResult?) {
    val resultIntent = Intent()
    resultIntent.data = result!!.uri
    setResult(Activity.RESULT_OK, resultIntent)
    finish()
  }

  companion object {
    const val DEFAULT_FLAG = 0
  }
}
