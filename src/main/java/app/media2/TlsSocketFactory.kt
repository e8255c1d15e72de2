/*
 * Supplies SSL sockets from a TLS context that uses the platform's default key and trust managers.
 * Every socket it creates gets a protocol list that is worked out once, when the object is first
 * used. Each createSocket overload asks the delegate for a socket and passes it through
 * applyProtocols before returning it, while cipher suite queries go straight to the delegate.
 */
package app.media2

import app.util2.LogUtils
import java.net.InetAddress
import java.net.Socket
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Socket factory that wraps a TLS context's factory and turns on the context's default protocols,
 * plus TLSv1.2 and TLSv1.3 where supported, for each SSL socket it creates.
 */
object TlsSocketFactory : SSLSocketFactory() {

    var enabledProtocols: Array<String>? = null
    var delegate: SSLSocketFactory?

    init {
        delegate = null
        try {
            val sslContext = SSLContext.getInstance("TLS")
            // Default key managers and trust managers.
            sslContext.init(null, null, SecureRandom())

            // Get the TLS protocols and SSLSocketFactory.
            val defaultProtocols = sslContext.defaultSSLParameters.protocols.toSet()
            // Keeps the supported protocols that are on by default or are TLSv1.2 or TLSv1.3; for
            // example, supported [TLSv1, TLSv1.1, TLSv1.2, TLSv1.3] with default [TLSv1.2] gives
            // [TLSv1.2, TLSv1.3], so older versions that are supported but off by default stay
            // off.
            enabledProtocols = sslContext.supportedSSLParameters.protocols
                .filter { it in defaultProtocols || it == "TLSv1.2" || it == "TLSv1.3" }
                .toTypedArray()
            delegate = sslContext.socketFactory
        } catch (err: java.lang.UnsupportedOperationException) {
            LogUtils.instance.logDebug("TLSSocketFactory", "getSupportedSSLParameters unSupport ${err.message}")
        } catch (e: GeneralSecurityException) {
            LogUtils.instance.logDebug("TLSSocketFactory", "TLSSocketFactory: generate delegate error")
        } finally {
            LogUtils.instance.logDebug("TLSSocketFactory", "TLSSocketFactory: init TLSocketFactory finally $delegate")
            // However setup ends, a delegate that is still null is replaced by the default HTTPS
            // factory, which the !! uses below depend on.
            if (delegate == null) {
                delegate = HttpsURLConnection.getDefaultSSLSocketFactory()
            }
        }
    }

    override fun getDefaultCipherSuites(): Array<String> = delegate!!.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate!!.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        val socket = delegate!!.createSocket(s, host, port, autoClose)
        applyProtocols(socket)
        return socket
    }

    fun applyProtocols(socket: Socket) {
        if (socket is SSLSocket && enabledProtocols != null) {
            socket.enabledProtocols = enabledProtocols
        }
    }

    override fun createSocket(host: String, port: Int): Socket {
        val socket = delegate!!.createSocket(host, port)
        applyProtocols(socket)
        return socket
    }

    override fun createSocket(
        host: String, port: Int, localHost: InetAddress,
        localPort: Int
    ): Socket {
        val socket = delegate!!.createSocket(host, port, localHost, localPort)
        applyProtocols(socket)
        return socket
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        val socket = delegate!!.createSocket(host, port)
        applyProtocols(socket)
        return socket
    }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        val socket = delegate!!.createSocket(address, port, localAddress, localPort)
        applyProtocols(socket)
        return socket
    }

    /**
     * This unconnected socket gets its protocols before the caller connects it, so they apply to
     * the handshake that happens later.
     */
    override fun createSocket(): Socket {
        val socket = delegate!!.createSocket()
        applyProtocols(socket)
        return socket
    }
}
