// Stand-in for Google's datatransport runtime (not served): the event store's callback and metadata types under
// the shorter compiled names some files use; the same types as b9.b0_2's.
package b0_2

typealias a_2<T, U> = b9.b0_2.a_2<T, U>
typealias b_2 = b9.b0_2.b_2
