package container;

/**
 * The module of the H5 (web) container's plugins; the builder makes one when none is set.
 */
public final class AppContainerModule {
}
