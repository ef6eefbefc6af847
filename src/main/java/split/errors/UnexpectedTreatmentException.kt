/*
 * Split error carrying the config name whose treatment was unexpected.
 */
package split.errors

class UnexpectedTreatmentException(
    configName: String
): SplitException("Unexpected Treatment, with config name : $configName")
