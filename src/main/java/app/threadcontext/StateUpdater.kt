/*
 * Fold step that updates each ThreadContextElement for the snapshot's context and records its old
 * value in order.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val stateUpdater = { state: ContextSnapshot, element: CoroutineContext.Element ->
  if (element is ThreadContextElement<*>) {
    val oldValue = element.updateThreadContext(state.context)
    state.append(element, oldValue)
  }
  state
}
