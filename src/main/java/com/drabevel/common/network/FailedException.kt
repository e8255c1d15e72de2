/*
 * IOException that carries a parsed ErrorResponse from an interceptor to the call's failure
 * callback.
 */
package com.drabevel.common.network

import java.io.IOException

class FailedException(val res: ErrorResponse) : IOException()
