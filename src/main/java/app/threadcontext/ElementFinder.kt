/*
 * Fold step that keeps the first ThreadContextElement met in a context; later elements are
 * ignored.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val elementFinder = { context: ThreadContextElement<*>?,
                              key: CoroutineContext.Element
  -> context ?: key as? ThreadContextElement<*> }
