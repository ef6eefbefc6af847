package di.component

/**
 * The application graph's view for shared helpers; the application component implements it.
 */
interface UtilComponent
