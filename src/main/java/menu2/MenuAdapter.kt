/*
 * Binds food menu items into list rows that show name, description, price, an availability
 * checkbox and an image. The adapter passes its listener to each holder it creates. bind fills the
 * row from the MenuModel, attaches a MenuCheckListener to the checkbox, and loads the image
 * through a Glide manager created once per holder. The listener must be set before rows are
 * created, because each holder keeps the value it was given.
 */
package menu2

import android.graphics.Paint
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import food.menu.model.MenuModel
import id.dana.kasir.R
import java.math.BigDecimal
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import viewutil.ViewUtils
import util.common.CurrencyFormatter

/** Food menu list adapter */
class MenuAdapter : BaseRecyclerAdapter<MenuAdapter.MenuViewHolder, MenuModel>() {

    /** Told of a row's checkbox change (a row's tap goes to itemClickListener). */
    var listener: BaseViewHolder.DismissListener? = null

    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return MenuViewHolder(parent, listener)
    }

    class MenuViewHolder(
        val parent: RecyclerView,
        val listener: BaseViewHolder.DismissListener?
    ) : BaseViewHolder<MenuModel>(parent.context, R.layout.item_menu, parent) {

        /**
         * Built on the first bind and reused for this holder's lifetime.
         */
        private val glideRequest: RequestManager by lazy(GlideRequestLambda(this))

        @Suppress("UNCHECKED_CAST")
        override fun bind(data: MenuModel?) {
            val menu = data as MenuModel?
            itemView.run {
                // A null item leaves the texts, price and checkbox as any earlier bind left them,
                // and no image is loaded.
                if (menu != null) {
                    // Set menu details
                    findViewById<TextView>(R.id.tvName)?.text = menu.name
                    findViewById<TextView>(R.id.tvDetail)?.text = menu.description

                    val priceInfo = menu.discountInfo
                    val discountPrice = priceInfo.amount

                    // A discount is shown only when it is valid and above zero. For example, a
                    // price of 20000 with a valid discount amount of 15000 puts 15000 in tvPrice
                    // and a struck-through 20000 in tvDiscountPrice.
                    if (priceInfo.isValid && discountPrice.amount > BigDecimal.ZERO) {
                        findViewById<TextView>(R.id.tvPrice)?.text =
                            CurrencyFormatter.formatCurrency(
                                discountPrice.amount,
                                discountPrice.currency
                            )
                        findViewById<TextView>(R.id.tvDiscountPrice)?.run {
                            ViewUtils.show(this)
                            // The strike-through flag is OR-ed in, so the text view's other paint
                            // flags are kept.
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            text = CurrencyFormatter.formatCurrency(
                                menu.price.amount,
                                menu.price.currency
                            )
                        }
                    } else {
                        findViewById<TextView>(R.id.tvPrice)?.text =
                            CurrencyFormatter.formatCurrency(
                                menu.price.amount,
                                menu.price.currency
                            )
                        // Hiding matters when a recycled row showed a discount before.
                        findViewById<TextView>(R.id.tvDiscountPrice)?.run {
                            ViewUtils.hide(this)
                        }
                    }

                    // Set checkbox status
                    findViewById<AppCompatCheckBox>(R.id.cbManageMenu)?.run {
                        // The listener is cleared while isChecked is set from the model, then
                        // attached for this row.
                        setOnCheckedChangeListener(null)
                        // If the listener stayed attached, setting isChecked would fire it, so a
                        // bind would change the model and notify the list as if the user had
                        // tapped.
                        isChecked = menu.active
                        setOnCheckedChangeListener(
                            MenuCheckListener(
                                menu,
                                this@MenuViewHolder
                            )
                        )
                    }
                }

                // Set menu image
                val request = glideRequest
                if (menu != null) {
                    val options = RequestOptions()
                        .placeholder(R.drawable.ic_no_image_food)
                        .error(R.drawable.ic_no_image_food)
                    // A failed load shows the same no-image drawable as the placeholder, and the
                    // cross-fade runs from it to the loaded image.
                    request.load(menu.imageUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options)
                        .into(findViewById<ShapeableImageView>(R.id.ivMenu))
                }
            }
        }
    }
}
