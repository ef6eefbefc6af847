package pinvalidation

import pinrule.PinRule

/** A rule the typed PIN failed. */
class PinValidationError(val rule: PinRule)
