/*
 * Defines a marker symbol and unwrapNode, which steps from a ListHead to its next node.
 */
package app.threadcontext

internal val CONDITION_FALSE: Any = Symbol("CONDITION_FALSE")

internal fun unwrapNode(node: Any?): ListNode {
  return (node as? ListHead)?.next ?: node as ListNode
}
