/*
 * Loads the client key and certificate chain for WebView two-way TLS from client.p12 in assets,
 * once per process. init opens the store as PKCS12 and takes the first alias that holds a key
 * entry, keeping its key and chain in static fields. getPrivateKey runs init first;
 * getX509CertificateChain does not, so it returns null until init or getPrivateKey has run. When
 * loading fails, both values stay null.
 */
package com.neusoft.si.j2jlib.webview;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/**
 * WebView双向认证的客户端证书：从assets中的PKCS12文件（无密码）读取私钥和证书链。
 * 没有证书文件时两者都为null，页面不带客户端证书继续访问。
 */
public class HttpsInitializer {

    private static final String TAG = "HttpsInitializer";
    /** assets中的客户端证书 */
    private static final String CLIENT_KEY_FILE = "client.p12";

    /**
     * Set before loading starts, so a missing or unreadable file is tried once and later calls
     * just return the null values.
     */
    private static boolean initialized;
    private static PrivateKey privateKey;
    private static X509Certificate[] certificateChain;

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        // The same password array opens the store and the key entry.
        char[] password = new char[0];
        InputStream in = null;
        try {
            in = context.getAssets().open(CLIENT_KEY_FILE);
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, password);
            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                // Aliases that hold only a certificate are skipped; the loop stops at the first
                // key entry.
                if (keyStore.isKeyEntry(alias)) {
                    privateKey = (PrivateKey) keyStore.getKey(alias, password);
                    Certificate[] chain = keyStore.getCertificateChain(alias);
                    // The chain is copied into an X509Certificate array because
                    // getCertificateChain returns the general Certificate type.
                    certificateChain = new X509Certificate[chain.length];
                    for (int i = 0; i < chain.length; i++) {
                        certificateChain[i] = (X509Certificate) chain[i];
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // A missing asset lands here as well; it is only logged at debug level.
            Log.d(TAG, "no client certificate: " + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static PrivateKey getPrivateKey(Context context) {
        init(context);
        return privateKey;
    }

    /**
     * Returns the static chain without loading it.
     */
    public static X509Certificate[] getX509CertificateChain() {
        return certificateChain;
    }
}
