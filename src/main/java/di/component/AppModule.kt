package di.component

/**
 * A module the application hands to the component builder; it binds nothing the graph reads.
 */
class AppModule
