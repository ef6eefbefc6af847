/*
 * Extensions for the rejection reasons list: a bounds-safe item lookup, a full redraw, and a
 * selection property backed by each item's selected field.
 */
package app.merchant

import id.dana.food.danafoodapp.order.model.RejectionItem
import order.view.RejectionAdapter

/** The item at this position, or null when the position is outside the list. */
fun RejectionAdapter.getItemOrNull(position: Int): RejectionItem? = items?.getOrNull(position)

/** Redraws every row after selections changed. */
fun RejectionAdapter.refresh() = notifyDataSetChanged()

/** Whether this reason is the selected one. */
var RejectionItem.isSelected: Boolean
    get() = selected
    set(value) {
        // Setting this does not redraw the list; call refresh afterwards.
        selected = value
    }
