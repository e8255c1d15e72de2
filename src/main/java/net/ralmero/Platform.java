package net.ralmero;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import buffer.Buffer;
import tls.BasicCertificateChainCleaner;
import tls.BasicTrustRootIndex;
import tls.CertificateChainCleaner;
import tls.TrustRootIndex;

/**
 * Access to platform-specific TLS and logging features.
 *
 * <p>The implementation is chosen once, when this class is loaded.
 */
public class Platform {
    public static final Platform PLATFORM = findPlatform();

    /**
     * Returns the configured platform.
     */
    public static Platform get() {
        return PLATFORM;
    }

    public static final Logger logger = Logger.getLogger(OkHttpClient.class.getName());

    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
    }

    public void afterHandshake(SSLSocket sslSocket) {
    }

    public String getSelectedProtocol(SSLSocket socket) {
        // null means no protocol was negotiated as far as this platform can tell.
        return null;
    }

    public void configureSslSocketFactory(SSLSocketFactory socketFactory) {
    }

    public void logCloseableLeak(String message, Object stackTrace) {
        if (stackTrace == null) {
            // A null trace means FINE logging was off in getStackTraceForCloseable, so the message
            // tells how to enable it.
            message = message + " To see where this was allocated, set the OkHttpClient logger level "
                    + "to FINE: Logger.getLogger(OkHttpClient.class.getName()).setLevel(Level.FINE);";
        }
        // 5 maps to WARNING in log.
        log(5, message, (Throwable) stackTrace);
    }

    /**
     * Attempt to match the host runtime to a capable Platform implementation.
     */
    public static Platform findPlatform() {
        // Checked in order Android, Conscrypt, JDK 9, Jetty boot. The first one that builds wins,
        // and a plain Platform with no TLS extensions is the fallback.
        Platform android = AndroidPlatformSupport.buildIfSupported();
        if (android != null) {
            return android;
        }

        if (isConscrypt()) {
            ConscryptSupport conscrypt = ConscryptSupport.buildIfSupported();
            if (conscrypt != null) {
                return conscrypt;
            }
        }

        Jdk9Support jdk9 = Jdk9Support.buildIfSupported();
        if (jdk9 != null) {
            return jdk9;
        }

        Platform jdkWithJettyBoot = JettyBootSupport.buildIfSupported();
        if (jdkWithJettyBoot != null) {
            return jdkWithJettyBoot;
        }

        return new Platform();
    }

    public void connectSocket(Socket socket, InetSocketAddress address, int connectTimeout)
            throws IOException {
        socket.connect(address, connectTimeout);
    }

    public Object getStackTraceForCloseable(String closer) {
        // Builds the Throwable only when FINE is enabled, which avoids capturing a stack for every
        // closeable.
        if (logger.isLoggable(Level.FINE)) {
            return new Throwable(closer);
        }
        return null;
    }

    /**
     * Returns a certificate chain cleaner backed by the trust roots of {@code trustManager}.
     */
    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        return new BasicCertificateChainCleaner(buildTrustRootIndex(trustManager));
    }

    /**
     * Returns an index of the issuers accepted by {@code trustManager}.
     */
    public TrustRootIndex buildTrustRootIndex(X509TrustManager trustManager) {
        return new BasicTrustRootIndex(trustManager.getAcceptedIssuers());
    }

    /**
     * Returns a TLSv1.2 context on Java 7 where available, otherwise the default TLS context.
     */
    public SSLContext newSSLContext() {
        if ("1.7".equals(System.getProperty("java.specification.version"))) {
            try {
                // On Java 7 this asks for TLSv1.2 by name. If it is unavailable, the code falls
                // back to the generic TLS context.
                return SSLContext.getInstance("TLSv1.2");
            } catch (NoSuchAlgorithmException e) {
                // fall through
            }
        }

        try {
            return SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            // Reaching this means the runtime has no TLS at all.
            throw new IllegalStateException("No TLS provider", e);
        }
    }

    /**
     * Returns whether cleartext traffic to {@code hostname} is allowed; always true here.
     */
    public boolean isCleartextTrafficPermitted(String hostname) {
        return true;
    }

    /**
     * Logs {@code message}; level 5 maps to WARNING, anything else to INFO.
     */
    public void log(int level, String message, Throwable throwable) {
        Level javaLevel = level == 5 ? Level.WARNING : Level.INFO;
        logger.log(javaLevel, message, throwable);
    }

    /**
     * Returns true if Conscrypt is requested through the okhttp.platform property or is the
     * highest-priority security provider.
     */
    public static boolean isConscrypt() {
        // The property overrides the provider check.
        if ("conscrypt".equals(System.getProperty("okhttp.platform"))) {
            return true;
        }
        Provider[] providers = Security.getProviders();
        return "Conscrypt".equals(providers[0].getName());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    /**
     * Returns the protocols as length-prefixed names, leaving out HTTP/1.0.
     */
    public static byte[] encodeProtocols(List<Protocol> protocols) {
        Buffer out = new Buffer();
        for (int i = 0, size = protocols.size(); i < size; i++) {
            Protocol protocol = protocols.get(i);
            if (protocol == Protocol.HTTP_1_0) continue;
            // Each name is prefixed by a single length byte. For example, [HTTP_1_1, HTTP_2]
            // encodes as 8 "http/1.1" 2 "h2", which is 12 bytes. Every name must fit in one byte.
            out.writeByte(protocol.toString().length());
            out.writeUtf8(protocol.toString());
        }
        return out.readByteArray();
    }

    /**
     * Returns the protocol names, leaving out HTTP/1.0.
     */
    public static List<String> protocolsToStrings(List<Protocol> protocols) {
        List<String> result = new ArrayList<>(protocols.size());
        for (int i = 0, size = protocols.size(); i < size; i++) {
            Protocol protocol = protocols.get(i);
            if (protocol == Protocol.HTTP_1_0) continue;
            result.add(protocol.toString());
        }
        return result;
    }
}
