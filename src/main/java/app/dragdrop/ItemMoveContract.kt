/*
 * Callbacks a list adapter implements to receive row moves and drag events.
 */
package app.dragdrop

import androidx.recyclerview.widget.RecyclerView

interface ItemMoveContract {
  fun onItemMove(
      from: Int,
      to: Int,
  )

  fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder)

  fun onItemSwiped(viewHolder: RecyclerView.ViewHolder)
}
