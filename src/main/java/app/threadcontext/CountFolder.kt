package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Folds to 0 when there are no thread elements, to the element itself when there is one,
// and to their count when there are more
internal val countFolder = { count: Any?, element: CoroutineContext.Element ->
  if (element is ThreadContextElement<*>) {
    (count as? Int ?: 1).let {
      // A single element seen earlier counts as 1, so the second element makes 2.
      if (it == 0) element else it + 1
    }
  } else {
    count
  }
}
