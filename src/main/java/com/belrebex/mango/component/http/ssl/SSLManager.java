/*
 * Builds and caches the SSLSocketFactory used for HTTPS, optionally presenting a client
 * certificate. getSocketFactory lazily builds a factory from the current environment's raw PKCS12
 * key store and BKS trust store resources. The cached factory stays until a ConfigChangeEvent
 * clears it on a background thread. Loading the key store also records its private key and
 * certificate chain, so getClientCertificates and getPrivateKey return null until a key store has
 * loaded. Most failures are logged and fall back to a factory built around
 * TrustAllX509TrustManager.
 */
package com.belrebex.mango.component.http.ssl;

import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;

import com.belrebex.mango.common.util.IOs;
import com.belrebex.mango.component.config.EnvConfig;
import com.belrebex.mango.component.event.ConfigChangeEvent;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.model.manager.FileManager;

import java.io.InputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

@SuppressWarnings("SpellCheckingInspection")
public final class SSLManager {

    /**
     * KEY_PASSWORD opens the PKCS12 store, initialises the key manager factory and unlocks each
     * key entry; TRUST_PASSWORD opens the BKS trust store.
     */
    private static final String KEY_PASSWORD = "<KEY_STORE_PASSWORD>";
    private static final String TRUST_PASSWORD = "<TRUST_STORE_PASSWORD>";
    private static final String PROTOCOL = "TLS";
    private static final String X509_ALGORITHM = "X509";
    private static final String X509_FACTORY_ALGORITHM = "X509";
    private static final String PKCS12_STORE_TYPE = "PKCS12";
    private static final String BKS_STORE_TYPE = "BKS";

    /**
     * Eagerly created singleton; its constructor registers it on the EventBus when the class
     * loads, so config changes reach it from then on.
     */
    private static final SSLManager INSTANCE = new SSLManager();

    /**
     * Written by extractKeyAndChain; volatile so readers on other threads see the latest key
     * without locking.
     */
    private volatile PrivateKey privateKey;

    private volatile X509Certificate[] certificateChain;

    /**
     * Guarded by the SSLManager class lock: getSocketFactory is static synchronized, and the event
     * handler locks the same monitor.
     */
    private SSLSocketFactory socketFactory = null;

    public SSLManager() {
        EventBus.register(this);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEventBackgroundThread(ConfigChangeEvent event) {
        synchronized (SSLManager.class) {
            socketFactory = null;
        }
    }

    public static X509Certificate[] getClientCertificates() {
        return INSTANCE.certificateChain;
    }

    public static PrivateKey getPrivateKey() {
        return INSTANCE.privateKey;
    }

    /**
     * 创建使用 {@link TrustAllX509TrustManager} 的 {@link javax.net.ssl.SSLSocketFactory}
     *
     * @return {@link javax.net.ssl.SSLSocketFactory}
     */
    public static SSLSocketFactory createTrustAllSocketFactory() {
        SSLSocketFactory factory = null;
        try {
            SSLContext ctx = SSLContext.getInstance(PROTOCOL);
            // Null key managers mean that no client certificate is offered.
            ctx.init(
                null,
                new TrustManager[]{new TrustAllX509TrustManager()},
                new SecureRandom()
            );
            // Stays null if the TLS context cannot be created or initialised, because every
            // exception is swallowed.
            factory = ctx.getSocketFactory();
        } catch (Exception ignore) {
        }
        return factory;
    }

    public static synchronized SSLSocketFactory getSocketFactory() {
        if (INSTANCE.socketFactory == null) {
            INSTANCE.socketFactory = createSelfCertSocketFactory();
        }
        return INSTANCE.socketFactory;
    }

    /**
     * 根据当前环境配置的证书资源创建 SSLSocketFactory，失败时回退到
     * {@link #createTrustAllSocketFactory()}
     *
     * @return SSLSocketFactory
     */
    public static SSLSocketFactory createSelfCertSocketFactory() {
        EnvConfig.Env env = EnvConfig.current();
        InputStream key = null;
        InputStream trust = null;
        try {
            // A raw id of zero leaves that stream null: a null key yields no key managers, and a
            // null trust stream yields the platform default trust.
            if (env.keyStoreRawId != 0) {
                key = App.getInstance().getResources().openRawResource(env.keyStoreRawId);
            }
            if (env.trustStoreRawId != 0) {
                trust = App.getInstance().getResources().openRawResource(env.trustStoreRawId);
            }
            return createSocketFactory(key, trust);
        } catch (Exception ex) {
            Tags.API.error(ex, "getSelfCertFactory ex");
        } finally {
            IOs.closeQuietly(trust, key);
        }
        // Reached only when opening a raw resource throws, because createSocketFactory catches its
        // own exceptions.
        return createTrustAllSocketFactory();
    }

    private static KeyManager[] createKeyManagers(InputStream key) {
        KeyManager[] keyManagers = null;
        if (key != null) {
            try {
                KeyManagerFactory keyFactory = KeyManagerFactory.getInstance(X509_ALGORITHM);
                KeyStore keyStore = KeyStore.getInstance(PKCS12_STORE_TYPE);
                keyStore.load(key, KEY_PASSWORD.toCharArray());
                keyFactory.init(keyStore, KEY_PASSWORD.toCharArray());
                // Runs before getKeyManagers, so a failure here is logged and null key managers
                // are returned even though the factory was initialised.
                extractKeyAndChain(keyStore);
                keyManagers = keyFactory.getKeyManagers();
            } catch (Exception ex) {
                Tags.API.error(ex, "getKeyManagers ex");
            }
        }
        return keyManagers;
    }

    private static TrustManager[] createTrustManagers(InputStream trust) {
        TrustManager[] trustManagers;
        if (trust == null) {
            // null trust managers: use the platform's default certificate validation
            trustManagers = null;
        } else {
            try {
                TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(X509_FACTORY_ALGORITHM);
                KeyStore trustStore = KeyStore.getInstance(BKS_STORE_TYPE);
                trustStore.load(trust, TRUST_PASSWORD.toCharArray());
                trustFactory.init(trustStore);
                trustManagers = trustFactory.getTrustManagers();
            } catch (Exception ex) {
                Tags.API.error(ex, "getTrustManagers ex");
                // A trust store that fails to load is replaced by TrustAllX509TrustManager, which
                // defers to the system trust store.
                trustManagers = new TrustManager[]{new TrustAllX509TrustManager()};
            }
        }
        return trustManagers;
    }

    public static SSLSocketFactory createSocketFactory(InputStream key, InputStream trust) {
        SSLSocketFactory factory;
        try {
            KeyManager[] keyManagers = createKeyManagers(key);
            TrustManager[] trustManagers = createTrustManagers(trust);
            // The platform SSLCertificateSocketFactory with a session cache is preferred; a plain
            // SSLContext factory is built only when that returns null.
            factory = createCertificateSocketFactory(keyManagers, trustManagers);
            if (factory != null) {
                return factory;
            }
            SSLContext context = SSLContext.getInstance(PROTOCOL);
            // A null random source lets the provider choose its default.
            context.init(keyManagers, trustManagers, null);
            return context.getSocketFactory();
        } catch (Exception ex) {
            Tags.API.error(ex, "getSelfCertFactory ex");
        } finally {
            IOs.closeQuietly(key, trust);
        }
        return createTrustAllSocketFactory();
    }

    /**
     * create SSLCertificateSocketFactory
     *
     * @param keyManagers   key managers
     * @param trustManagers trust managers
     * @return sslCertificateSocketFactory, or null on failure
     */
    private static SSLSocketFactory createCertificateSocketFactory(KeyManager[] keyManagers,
                                                                   TrustManager[] trustManagers) {
        SSLCertificateSocketFactory sslCertificateSocketFactory;
        try {
            // Uses a handshake timeout of 1000 milliseconds, with sessions cached on disk in the
            // directory that FileManager supplies.
            sslCertificateSocketFactory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(
                1000,
                new SSLSessionCache(FileManager.getSslSessionCacheDir())
            );
            sslCertificateSocketFactory.setKeyManagers(keyManagers);
            sslCertificateSocketFactory.setTrustManagers(trustManagers);
        } catch (Exception ignore) {
            // Any failure, including a failed cast or a problem with the cache directory, returns
            // null so that the caller falls back to SSLContext.
            sslCertificateSocketFactory = null;
        }
        return sslCertificateSocketFactory;
    }

    /**
     * 获取 Private Key 和它对应的 Certificate Chain。
     *
     * @param keyStore 生成的p12文件
     * @throws Exception if any exception occurred
     */
    private static void extractKeyAndChain(KeyStore keyStore) throws Exception {
        Enumeration<String> aliases = keyStore.aliases();
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            Key key = keyStore.getKey(alias, KEY_PASSWORD.toCharArray());
            // Aliases without a key, such as certificate-only entries, are skipped; the loop keeps
            // only the first alias that has a key.
            if (key == null) {
                continue;
            }
            INSTANCE.privateKey = (PrivateKey) key;
            Certificate[] certificateChain = keyStore.getCertificateChain(alias);
            // Copied one element at a time so that each entry is cast to X509Certificate; a
            // non-X509 entry throws out to createKeyManagers, which logs it.
            INSTANCE.certificateChain = new X509Certificate[certificateChain.length];
            for (int i = 0; i < certificateChain.length; i++) {
                INSTANCE.certificateChain[i] = (X509Certificate) certificateChain[i];
            }
            break;
        }
    }

    /**
     * Parses one X.509 certificate from the stream into a default-type keystore under the alias
     * ca. It returns null only if that keystore type is unavailable; other errors are printed, and
     * the store is returned as far as it was built.
     */
    public static KeyStore loadCertificateKeyStore(InputStream raw) {
        Certificate ca;
        try {
            // 把那个证书的二进制流转换成java的证书
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            ca = cf.generateCertificate(raw);
        } catch (Exception ex) {
            ex.printStackTrace();
            ca = null;
        }
        KeyStore keyStore = null;
        try {
            // 创建一个KeyStore，并加载进之前读入的证书，相当于我们信任的证书
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Create an empty keystore (first parameter is InputStream)
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return keyStore;
    }

}
