// Stands in for Anko's startActivity extension (org.jetbrains.anko).
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.c.a

/**
 * Starts activity T with the pairs as extras.
 */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    a.c(this, T::class.java, params)
