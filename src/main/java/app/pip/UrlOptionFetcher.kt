/*
 * Runnable that holds a Callback for delivering loaded URL options and can prepare HTTP
 * connections for them. run does nothing here.
 */
package app.pip

import app.util2.UserAgentBuilder.buildUserAgent
import com.drabevel.common.base.AppContextHolder
import com.drabevel.common.bean.UrlOption
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

open class UrlOptionFetcher : Runnable {
    var callback: Callback? = null

    companion object {
        val TAG = UrlOptionFetcher::class.java.simpleName
    }

    /**
     * Returns a configured but unconnected connection, and the caller sends the request and reads
     * the input. The IOException comes from openConnection.
     */
    @Throws(IOException::class)
    fun createConnection(url: URL): HttpURLConnection {
        val conn = url.openConnection() as HttpURLConnection
        conn.setRequestProperty(
            "User-Agent",
            buildUserAgent(AppContextHolder.sInstance.applicationContext)
        )
        conn.setConnectTimeout(30000)
        conn.setReadTimeout(30000)
        conn.setUseCaches(false)
        conn.setDoInput(true)
        return conn
    }

    override fun run() { }

    interface Callback {
        /**
         * Both the list and its entries may be null.
         */
        fun onOptionsLoaded(options: List<UrlOption?>?)
    }
}
