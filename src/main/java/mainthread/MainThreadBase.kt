/*
 * Abstract base joining BaseDispatcher with the TimedTasks interface.
 */
package mainthread

import dispatcher.BaseDispatcher
import dispatcher.TimedTasks

abstract class MainThreadBase : BaseDispatcher(), TimedTasks
