package di.component

/**
 * The module the Split client settings are provided from (ServiceProvider's kind 1 takes it as its
 * source). It carries no state: the settings are built from fixed values.
 */
interface DiComponent
