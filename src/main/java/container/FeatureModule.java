package container;

/**
 * The module of the split (feature tier) clients; the builder makes one when none is set.
 */
public class FeatureModule {
}
