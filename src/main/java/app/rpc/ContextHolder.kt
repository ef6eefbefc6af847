/*
 * Carries one Android Context, fixed at construction.
 */
package app.rpc

import android.content.Context

class ContextHolder(val context: Context)
