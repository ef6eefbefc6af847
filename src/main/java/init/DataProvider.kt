/*
 * Declares one method that returns the AppComponentImpl configuration object.
 */
package init

import app.di2.AppComponentImpl

interface DataProvider {

    fun provideConfig(): AppComponentImpl
}
