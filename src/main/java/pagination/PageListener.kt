/*
 * Callback contract receiving the page number a user selected.
 */
package pagination

interface PageListener {
    fun onPageSelected(value: Int)
}
