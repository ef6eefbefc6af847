/*
 * Split error that names the toggle config found to be null.
 */
package split.errors

class NullToggleConfigException(configName: String):
    SplitException("Toggle config $configName is/are null")
