package homeconfig

/** The home page's feature switches from the remote config. */
data class HomeConfig(
    val payForOtherFb: Boolean = false,
    val mergePinNooFbEnabled: Boolean = false,
    val reportEnabledFb: Boolean = false
)

/** The home page config with the tutorial and walkthrough switches read beside it. */
data class HomeConfigResult(
    val config: HomeConfig,
    val homepageTutorialEnabled: Boolean = false,
    val walkthroughFeatureEnabled: Boolean = false
)

/** The home page's state once its config is loaded. */
data class HomeConfigLoaded(
    val payForOther: Boolean,
    val mergePinEnabled: Boolean,
    val reportEnabled: Boolean,
    val homepageTutorialEnabled: Boolean,
    val walkthroughFeatureEnabled: Boolean
)
