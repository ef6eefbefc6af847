package id.dana.food.danafoodapp.richview

/** The button's label text. */
internal var ButtonOrderStatusView.title: String
    get() = getTitleView()?.text?.toString().orEmpty()
    set(value) = setTitle(value)
