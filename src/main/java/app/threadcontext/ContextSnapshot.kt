package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Old values of the [ThreadContextElement]s of [context], recorded in the order they were updated.
 */
internal class ContextSnapshot(
  @JvmField val context: CoroutineContext,
  count: Int
) {
  @JvmField var size = 0

  /**
   * Both arrays are sized to the count from countAll. Appending more than count entries throws.
   */
  @JvmField val values = arrayOfNulls<Any?>(count)

  @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>?>(count)

  fun restore(context: CoroutineContext) {
    // Restore in reverse order of the updates (LIFO)
    elements.indices.reversed().forEach {
      // Walks every slot rather than size, so all count slots must be appended before restore or
      // the `!!` throws.
      elements[it]!!.restoreThreadContext(context, values[it])
    }
  }

  fun append(element: ThreadContextElement<*>, oldValue: Any?) {
    values[size] = oldValue
    @Suppress("UNCHECKED_CAST")
    elements[size] = element as ThreadContextElement<Any?>
    size++
  }
}
