package app.dragdrop

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.o_2
import app.defaultamount.ui.DefaultAmountAdapter

class ItemTouchCallback(itemMoveRecyclerViewContract: DefaultAmountAdapter) : o_2.d_2() {

  val contract: ItemMoveContract = itemMoveRecyclerViewContract

  override fun a(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.b0_2,
  ) {
    super.a(recyclerView, viewHolder)
    contract.onItemDragEnd(viewHolder)
  }

  override fun e(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.b0_2,
      target: RecyclerView.b0_2,
  ) {
    contract.onItemMove(viewHolder.c(), target.c())
  }

  override fun b(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.b0_2,
  ) {
  }

  override fun g(viewHolder: RecyclerView.b0_2) {
  }

  override fun f(
      viewHolder: RecyclerView.b0_2?,
      direction: Int,
  ) {
    // 0 is the idle action state
    if (direction != 0 && viewHolder != null) {
      contract.onItemSwiped(viewHolder)
    }
  }
}
