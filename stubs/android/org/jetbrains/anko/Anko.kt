/*
 * Stand-in for the Anko library (org.jetbrains.anko), which no package registry serves:
 * only the two members this app calls, written from their callers.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.ImageView
import android.widget.Toast

/** Shows [message] in a short toast. */
fun Context.toast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

/** Sets the image from a resource id; it can only be written. */
var ImageView.imageResource: Int
    @Deprecated("write only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(v) = setImageResource(v)
