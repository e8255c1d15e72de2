package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Folds to 0 when there are no thread elements, to the element itself when there is one, or to a
 * count of at least 2. It is never null because the fold starts at 0.
 */
internal fun countAll(context: CoroutineContext): Any = context.fold<Any?>(0, countFolder)!!

@JvmField val noElementsMarker: Symbol
  = Symbol("NO_THREAD_ELEMENTS")

internal fun restoreAll(context: CoroutineContext, oldState: Any?) {
  // Nothing was updated, so there is nothing to restore.
  if (oldState === noElementsMarker) return
  if (oldState is ContextSnapshot) {
    oldState.restore(context)
    return
  }
  @Suppress("UNCHECKED_CAST")
  val element = context.fold<ThreadContextElement<*>?>(null, elementFinder) as ThreadContextElement<Any?>
  element.restoreThreadContext(context, oldState)
}

@Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS")
internal fun updateAll(context: CoroutineContext, oldState: Any?): Any? {
  // A count passed back in by the caller saves folding the context a second time.
  var oldState = oldState.let {
    if (it != null) return@let it
    // No state was passed in, so count the thread elements of the context first
    countAll(context)
  }
  return when {
    oldState === 0 -> {
      // There are no thread elements in this context
      noElementsMarker
    }
    // Any Int here is at least 2, because one element is returned as the element itself.
    oldState is Int -> {
      // Several thread elements: update each one and keep its old value in a snapshot
      context.fold(ContextSnapshot(context, oldState), stateUpdater)
    }
    else -> {
      // A single thread element, returned by the count itself
      @Suppress("UNCHECKED_CAST")
      val element = oldState as ThreadContextElement<Any?>
      element.updateThreadContext(context)
    }
  }
}
