/*
 * Holds a crop request with an aspect ratio and output size, and makes it Parcelable so it can be
 * passed through an Intent or Bundle as four ints.
 */
package crop

import android.os.Parcel
import android.os.Parcelable

public data class CropImageModel(
    public val aspectRatioX: Int, public val aspectRatioY: Int,
    public val width: Int, public val height: Int
) : Parcelable {

    /**
     * Writes the fields in constructor order; createFromParcel reads them back in that same order,
     * so the two must change together.
     */
    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(aspectRatioX)
        parcel.writeInt(aspectRatioY)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public override fun describeContents(): Int = 0

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CropImageModel> = object : Parcelable.Creator<CropImageModel> {
            override fun createFromParcel(parcel: Parcel): CropImageModel = CropImageModel(
                parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(),
            )
            override fun newArray(size: Int): Array<CropImageModel?> = arrayOfNulls(size)
        }
    }
}
