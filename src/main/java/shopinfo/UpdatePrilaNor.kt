package shopinfo

/** The use case that saves shop information, under the name the shop-hours callbacks use. */
typealias UpdatePrilaNor = app.shop.info.UpdateShopInfoUseCase
