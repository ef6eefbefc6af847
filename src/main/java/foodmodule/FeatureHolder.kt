package foodmodule

/**
 * The module that owns the food back end's service providers (menu, order history, order detail,
 * product, QRIS, shop info): AppComponentImpl builds one and hands it to the provider factories in
 * app/di3, which build each service from Retrofit.
 */
class FeatureHolder
