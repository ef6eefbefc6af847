/*
 * Contract for reading and replacing the stored list of PrilaNor values.
 */
package app.peldetix

import delivery.PrilaNor

interface PeldeTixDataSource {

    fun getPeldeTix(): List<PrilaNor>

    fun setPeldeTix(peldeTix: List<PrilaNor>)
}
