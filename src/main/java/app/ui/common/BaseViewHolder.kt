/*
 * Base RecyclerView holder that inflates layoutRes into parent without attaching it. It keeps a
 * lazily made CompositeDisposable, which the adapter clears on recycle, and takes each item
 * through bind, which may receive null.
 */
package app.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewHolder<in T>(
    var context: Context?,
    @LayoutRes layoutRes: Int,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(context).inflate(layoutRes, parent, false)
) {

    val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    var view: View? = itemView

    abstract fun bind(model: T?)

    fun interface DismissListener {
        fun onItemClick(position: Int)
    }
}
