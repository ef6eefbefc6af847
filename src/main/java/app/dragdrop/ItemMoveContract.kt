package app.dragdrop

import androidx.recyclerview.widget.RecyclerView

interface ItemMoveContract {
  fun onItemMove(
      from: Int,
      to: Int,
  )

  fun onItemDragEnd(viewHolder: RecyclerView.b0_2)

  fun onItemSwiped(viewHolder: RecyclerView.b0_2)
}
