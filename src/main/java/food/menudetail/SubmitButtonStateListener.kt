/*
 * Turns the submit button on only when an image is selected and the activity reports the whole
 * form valid; otherwise turns it off.
 */
package food.menudetail

import viewutil.findCachedViewById
import app.widgets.ImageUploadView.ImageSelectedListener
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.food.danafoodapp.managemenudetail.presentation.ManageMenuDetailActivity
import id.dana.kasir.R

class SubmitButtonStateListener(private val activity: ManageMenuDetailActivity) :
    ImageSelectedListener {
    override fun onImageSelectionChanged(hasSelected: Boolean) {
        // Both branches keep the same label, so only the button's enabled state changes with the
        // image selection or form validity.
        if (hasSelected && activity.isFormValid()) {
            (activity.findCachedViewById(R.id.btnMenuAjukan) as DanaButtonPrimaryView).setActiveButton(
                activity.getString(R.string.terapkan),
                null
            )
        } else {
            (activity.findCachedViewById(R.id.btnMenuAjukan) as DanaButtonPrimaryView).setDisabled(activity.getString(R.string.terapkan))
        }
    }
}
