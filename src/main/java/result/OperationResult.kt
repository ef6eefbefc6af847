package result

/** The result of a finished operation, as handed to OutcomeState.ResultMapper; no member is read from it. */
interface OperationResult
