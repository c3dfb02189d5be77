/*
 * X509 trust manager that hands every client and server chain check to the platform's default X509
 * trust manager. That manager is looked up again on each call from a TrustManagerFactory using the
 * default algorithm, and lookup failures come out as CertificateException, so the check throws
 * instead of passing.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class DefaultTrustManager
  implements X509TrustManager
{
  // Certificates are checked by the platform's default trust manager
  private static X509TrustManager defaultTrustManager() throws CertificateException
  {
    try
    {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory use the system's installed trust anchors.
      factory.init((KeyStore) null);
      for (TrustManager manager : factory.getTrustManagers()) {
        if (manager instanceof X509TrustManager) {
          return (X509TrustManager) manager;
        }
      }
    }
    catch (GeneralSecurityException e)
    {
      throw new CertificateException(e);
    }
    // Reached when the factory offers no X509TrustManager; the check that asked for it then
    // throws.
    throw new CertificateException("No default X509TrustManager available");
  }
  
  public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
  {
    defaultTrustManager().checkClientTrusted(chain, authType);
  }
  
  public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
  {
    defaultTrustManager().checkServerTrusted(chain, authType);
  }
  
  public final X509Certificate[] getAcceptedIssuers()
  {
    try
    {
      return defaultTrustManager().getAcceptedIssuers();
    }
    catch (CertificateException e)
    {
      // getAcceptedIssuers cannot throw a checked exception, so a failed lookup gives an empty
      // array.
      return new X509Certificate[0];
    }
  }
}
