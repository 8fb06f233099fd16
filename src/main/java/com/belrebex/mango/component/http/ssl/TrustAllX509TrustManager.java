/*
 * X509TrustManager that hands both client and server chain checks to the platform's default trust
 * manager, fetched fresh on each call. Lookup errors are turned into CertificateException, so a
 * chain is rejected rather than accepted when no system manager is available. getAcceptedIssuers
 * reports an empty array.
 */
package com.belrebex.mango.component.http.ssl;

import android.util.Log;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Class Desc: 证书信任管理器（用于https请求）
 */
public final class TrustAllX509TrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Empty issuer list; the checks above never consult it.
        return new X509Certificate[0];
    }

    // 使用系统默认的证书校验
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's installed CA certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is the one returned.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No system X509TrustManager");
    }

    /**
     * Writes a certificate's version, signature algorithm, type, key algorithm, serial number and
     * issuer to the debug log under the tag mango.
     */
    private void logCertificate(X509Certificate x509certificate) {
        int version = x509certificate.getVersion();
        String sinname = x509certificate.getSigAlgName();
        String type = x509certificate.getType();

        String algorname = x509certificate.getPublicKey().getAlgorithm();
        BigInteger serialnum = x509certificate.getSerialNumber();

        String principalname = x509certificate.getIssuerDN().getName();
        Log.d("mango", "version=" + version + ", sinname=" + sinname + ", type=" + type
            + ", algorname=" + algorname + ", serialnum=" + serialnum + ", principalname=" + principalname);
    }

}
