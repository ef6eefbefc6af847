package payment

/**
 * A payment's status as DataClearer kind 10 receives it. Nothing in the project builds one yet
 * (no DataClearer(_, 10) is created), so only the type is written.
 */
interface PaymentStatus
