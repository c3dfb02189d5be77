package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class GLLiveActivity$MySSLSocketFactory$1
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
        throw new CertificateException("No platform X509TrustManager");
    }

    final GLLiveActivity$MySSLSocketFactory factory;

    GLLiveActivity$MySSLSocketFactory$1(GLLiveActivity$MySSLSocketFactory factory)
    {
        this.factory = factory;
    }
}
