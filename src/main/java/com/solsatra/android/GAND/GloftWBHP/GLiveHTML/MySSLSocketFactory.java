/*
 * Apache HttpClient SSL socket factory whose sockets come from a javax SSLContext held in
 * sslContext. The KeyStore constructor builds a TLS context around PlatformTrustManager, which
 * checks server chains against the platform's default trust manager; the SSLContext constructor
 * uses the context it is given. Sockets layered over an existing connection have their host name
 * checked with the superclass's verifier before they are returned.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

class MySSLSocketFactory extends SSLSocketFactory
{

    @Override
    public Socket createSocket()
        throws IOException
    {
        // Unconnected socket for the connection manager to connect later; host-name checking is
        // done only on the layered path below.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
        throws IOException
    {
        Socket sslSocket = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // The verifier throws when the certificate does not match host, so the socket is returned
        // only after the check passes.
        getHostnameVerifier().verify(host, (SSLSocket)sslSocket);
        return sslSocket;
    }

    SSLContext sslContext;

    public MySSLSocketFactory(KeyStore keystore)
        throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
    {
        // The superclass is built from the keystore, but both createSocket overrides take their
        // sockets from sslContext.
        super(keystore);
        sslContext = SSLContext.getInstance("TLS");
        // Null key managers and random source let the installed providers supply defaults;
        // PlatformTrustManager decides which server chains are accepted.
        sslContext.init(null, new TrustManager[] {
            new PlatformTrustManager(this)
        }, null);
    }

    public MySSLSocketFactory(SSLContext context)
        throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
    {
        super((KeyStore)null);
        sslContext = SSLContext.getInstance("TLS");
        sslContext = context;
    }

    /**
     * Trust manager used by the KeyStore constructor; each server check fetches the platform's
     * default X509 trust manager again and delegates to it.
     */
    static class PlatformTrustManager
        implements X509TrustManager
    {

        @Override
        public void checkClientTrusted(X509Certificate certificates[], String authType)
        {
        }

        @Override
        public void checkServerTrusted(X509Certificate certificates[], String authType)
            throws CertificateException
        {
            // Validate the server chain against the platform's trusted roots
            getPlatformTrustManager().checkServerTrusted(certificates, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers()
        {
            return null;
        }

        private static X509TrustManager getPlatformTrustManager()
            throws CertificateException
        {
            try
            {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory fall back to the system trust store.
                trustManagerFactory.init((KeyStore)null);
                TrustManager trustManagers[] = trustManagerFactory.getTrustManagers();
                for(int i = 0; i < trustManagers.length; i++)
                    if(trustManagers[i] instanceof X509TrustManager)
                        return (X509TrustManager)trustManagers[i];
            }
            catch(GeneralSecurityException exception)
            {
                throw new CertificateException(exception);
            }
            // With no X509 manager available the check throws, so the handshake fails.
            throw new CertificateException("No platform X509TrustManager");
        }

        final MySSLSocketFactory factory;

        PlatformTrustManager(MySSLSocketFactory factory)
        {
            this.factory = factory;
        }
    }
}
