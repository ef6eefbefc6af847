/*
 * Feeds a spinner-style list of store id strings, building a new styled TextView for every row
 * through createItemView instead of reusing convertView. The closed view adds a down arrow and a
 * bottom border, while drop-down rows get even padding instead. items can be replaced after
 * construction, and each call reads its current value.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import id.dana.kasir.R

class StoreIdAdapter(
    val context: Context,
    items: ArrayList<String>
) : BaseAdapter() {

    var items: List<String> = items

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any? {
        // A position outside items throws IndexOutOfBoundsException.
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val text = createItemView(items[position])
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
        text.setBackgroundResource(R.drawable.bg_border_bottom_grey_40)
        return text
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val text = createItemView(items[position])
        // setPadding takes raw pixels, so this replaces the (0, 16, 0, 16) set in createItemView
        // with 16 on all four sides.
        text.setPadding(16, 16, 16, 16)
        return text
    }

    fun createItemView(text: String): TextView {
        // The themed context wrapper lets the new view take its default attributes from the
        // Body16_Normal style.
        val textView = TextView(ContextThemeWrapper(context, R.style.Body16_Normal)).apply {
            setPadding(0, 16, 0, 16)
            this.text = text
            setTextColor(ContextCompat.getColor(context, R.color.grey_90))
        }
        return textView
    }
}
