/*
 * Wraps the platform's default TLS socket factory so that every socket it creates is limited to
 * TLSv1.2. The constructor builds an SSLContext from the default trust managers and keeps its
 * factory as the delegate. Each createSocket overload forwards to that delegate, then passes the
 * result through enableTLSForSocket. If setup fails, the delegate stays null, sockets come back
 * null and cipher-suite queries return empty arrays.
 */
package com.solraren.core.network

import com.solraren.core.util.CsqLogger
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class CsqSSLSocketFactory : SSLSocketFactory() {
    /**
     * Null until init succeeds, so every override reaches it through a safe call.
     */
    private var delegate: SSLSocketFactory? = null

    init {
        try {
            val context = SSLContext.getInstance("TLS")
            // No key managers means no client certificate is offered, and a null SecureRandom
            // leaves the choice to the provider.
            context.init(
                /* km = */ null,
                /* tm = */ getTrustManagers(),
                /* random = */ null,
            )
            delegate = context.socketFactory
        } catch (e: NoSuchAlgorithmException) {
            // Only NoSuchAlgorithmException is caught, so any other exception from setup leaves
            // the constructor.
            CsqLogger.e("TLS not supported on this device.", e)
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    private fun getTrustManagers(): Array<TrustManager> {
        val factory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted certificate
        // authorities.
        factory.init(
            /* ks = */ null as KeyStore?,
        )
        val trustManagers = factory.getTrustManagers()
        // The check only logs, and the array is returned unchanged either way.
        if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
            CsqLogger.e("Unexpected default trust managers: " + trustManagers.contentToString())
        }
        return trustManagers
    }

    // Restricts SSL sockets to TLSv1.2; other sockets are returned unchanged.
    private fun enableTLSForSocket(socket: Socket?): Socket? {
        val sslSocket = socket as? SSLSocket ?: return socket

        // Replaces the delegate's enabled list rather than adding to it, so the handshake can
        // negotiate only TLSv1.2.
        sslSocket.enabledProtocols = arrayOf("TLSv1.2")

        return sslSocket
    }

    @Throws(IOException::class)
    override fun createSocket(
        socket: Socket?,
        host: String?,
        port: Int,
        autoClose: Boolean,
    ): Socket? {
        // Layers TLS over an already-connected socket, and with autoClose true, closing the result
        // also closes the underlying socket.
        val createdSocket = delegate?.createSocket(
            /* s = */ socket,
            /* host = */ host,
            /* port = */ port,
            /* autoClose = */ autoClose,
        )

        return enableTLSForSocket(createdSocket)
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return delegate?.defaultCipherSuites ?: arrayOf()
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return delegate?.supportedCipherSuites ?: arrayOf()
    }

    @Throws(IOException::class)
    override fun createSocket(host: String?, port: Int): Socket? {
        val createdSocket = delegate?.createSocket(host, port)

        return enableTLSForSocket(createdSocket)
    }

    @Throws(IOException::class)
    override fun createSocket(
        host: String?,
        port: Int,
        localHost: InetAddress?,
        localPort: Int,
    ): Socket? {
        val createdSocket = delegate?.createSocket(host, port, localHost, localPort)

        return enableTLSForSocket(createdSocket)
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress?, port: Int): Socket? {
        val createdSocket = delegate?.createSocket(host, port)

        return enableTLSForSocket(createdSocket)
    }

    @Throws(IOException::class)
    override fun createSocket(
        host: InetAddress?,
        port: Int,
        localAddress: InetAddress?,
        localPort: Int,
    ): Socket? {
        val createdSocket = delegate?.createSocket(host, port, localAddress, localPort)

        return enableTLSForSocket(createdSocket)
    }

    @Throws(IOException::class)
    override fun createSocket(): Socket? {
        // The socket is not yet connected, and the protocol limit set now still applies when it
        // connects later.
        return enableTLSForSocket(delegate?.createSocket())
    }
}
