package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

class GLLiveActivity$MySSLSocketFactory extends SSLSocketFactory
{

    @Override
    public Socket createSocket()
        throws IOException
    {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
        throws IOException
    {
        Socket sslSocket = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        getHostnameVerifier().verify(host, (SSLSocket)sslSocket);
        return sslSocket;
    }

    SSLContext sslContext;

    public GLLiveActivity$MySSLSocketFactory(KeyStore keystore)
        throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
    {
        super(keystore);
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[] {
            new GLLiveActivity$MySSLSocketFactory$1(this)
        }, null);
    }

    public GLLiveActivity$MySSLSocketFactory(SSLContext sslcontext)
        throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
    {
        super((KeyStore)null);
        sslContext = SSLContext.getInstance("TLS");
        sslContext = sslcontext;
    }
}
