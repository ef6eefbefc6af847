/*
 * Connects an ItemTouchHelper to the default-amount adapter, which is held as an ItemMoveContract.
 * The helper calls onMove for each position change, onSelectedChanged when a row is picked up and
 * clearView when it is released. Each of these is forwarded to the contract.
 */
package app.dragdrop

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.defaultamount.ui.DefaultAmountAdapter

class ItemTouchCallback(itemMoveRecyclerViewContract: DefaultAmountAdapter) : ItemTouchHelper.Callback() {

  val contract: ItemMoveContract = itemMoveRecyclerViewContract

  override fun clearView(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder,
  ) {
    super.clearView(recyclerView, viewHolder)
    contract.onItemDragEnd(viewHolder)
  }

  override fun onMove(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder,
      target: RecyclerView.ViewHolder,
  ): Boolean {
    // Returning true accepts the move, so each step is passed on with the current adapter
    // positions.
    contract.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
    return true
  }

  // Rows are dragged up and down only; there is no swipe.
  override fun getMovementFlags(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder,
  ): Int = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
  }

  override fun onSelectedChanged(
      viewHolder: RecyclerView.ViewHolder?,
      direction: Int,
  ) {
    // 0 is the idle action state
    if (direction != 0 && viewHolder != null) {
      // The start of a drag is reported through onItemSwiped.
      contract.onItemSwiped(viewHolder)
    }
  }
}
