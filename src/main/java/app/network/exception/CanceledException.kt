package app.network.exception

import java.io.IOException

/**
 * The failure a canceled call reports to its callback instead of its result.
 */
class CanceledException(message: String) : IOException(message)
