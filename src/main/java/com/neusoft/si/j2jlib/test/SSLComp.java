/*
 * Performs one mutually authenticated HTTPS GET. A server certificate file becomes the only trust
 * anchor, and a password-protected PKCS12 file supplies the client key. Both feed one SSLContext,
 * which configures an HttpClient. On a 2xx reply, the first line of the body is returned. Failures
 * at each stage surface as SyncException, and the client is closed on every exit path.
 */
package com.neusoft.si.j2jlib.test;

import com.neusoft.si.j2jlib.test.exception.SyncException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLContexts;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

public class SSLComp {


	private static final String ENCODING = "UTF-8";
	private static final String CONTENT_TYPE = "application/json";
	private static final String URL = "https://sync.example:27443/joint-azure/sync/sync/370000.action?version=v1.0&token=YOUR_TOKEN";
    private static final String SERVER_CRT_FILE = "/home/user/httpstest/server.crt";
    private static final String CLIENT_KEY_FILE = "/home/user/httpstest/client-shandong.p12";
    private static final String CLIENT_KEY_PATH = "YOUR_KEY_PASSWORD";
    /**
     * Returns null on a 2xx reply with no entity. Any non-2xx reply throws with the status code
     * and reason phrase. Unexpected exceptions become a generic SyncException that drops the
     * original message.
     */
    public String syncDemo() throws SyncException{
        String result = null;
        CloseableHttpClient httpClient = null;
        try {
            HttpClientBuilder builder = HttpClientBuilder.create();
            SSLContext context;
            KeyStore serverKeyStore = null;
            InputStream serverKey = null;
            try {
                Certificate certificate;
                CertificateFactory cFactory = CertificateFactory.getInstance("X509");
                serverKeyStore = KeyStore.getInstance("PKCS12");
                // Loading with null initializes an empty store; setCertificateEntry would throw
                // KeyStoreException on an uninitialized one.
                serverKeyStore.load(null);
                serverKey = new FileInputStream(new File(SERVER_CRT_FILE));
                // Reads a single X.509 certificate from the file and stores it under the alias
                // "server".
                certificate = cFactory.generateCertificate(serverKey);
                serverKeyStore.setCertificateEntry("server", certificate);
            } catch (Exception cE){
                throw new SyncException("Load Server Key Error: " + cE.getMessage());
            } finally {
                try {
                    if (serverKey != null) {
                        serverKey.close();
                    }
                } catch (IOException e) {
                    // An exception thrown from this finally block replaces any SyncException
                    // already propagating from the catch above.
                    throw new SyncException("Load Server Key Error: " + e.getMessage());
                }
            }
            KeyStore clientKeyStore = null;
            InputStream clientKey = null;
            try {
                clientKeyStore = KeyStore.getInstance("PKCS12");
                clientKey = new FileInputStream(new File(CLIENT_KEY_FILE));
                // The same password unlocks both the store and, in the context builder below, the
                // private key inside it.
                clientKeyStore.load(clientKey, CLIENT_KEY_PATH.toCharArray());
            } catch (Exception e) {
                throw new SyncException("Load Client Key Error: " + e.getMessage());
            } finally {
                try {
                    if (clientKey != null) {
                        clientKey.close();
                    }
                } catch (IOException e) {
                    throw new SyncException("Load Client Key Error: " + e.getMessage());
                }
            }
            try {
                // only the loaded server certificate is trusted
                context = SSLContexts.custom()
                        .loadTrustMaterial(serverKeyStore)
                        .loadKeyMaterial(clientKeyStore, CLIENT_KEY_PATH.toCharArray())
                        .build();
            } catch (Exception e){
                throw new SyncException("Load Client Key Error: " + e.getMessage());
            }
            // The socket factory wraps the same context, so both builder settings carry identical
            // key and trust material.
            SSLConnectionSocketFactory sslSf = new SSLConnectionSocketFactory(context);
            builder.setSslcontext(context);
            builder.setSSLSocketFactory(sslSf);
            httpClient = builder.build();
            HttpGet httpGet = new HttpGet(URL);
            httpGet.addHeader("Content-Type", CONTENT_TYPE);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            System.out.println("StatusCode: " + statusCode);
            // Only the 200–299 range counts as success; a 204 with no entity leaves result null.
            if(statusCode >= 200 && statusCode < 300){
                HttpEntity entity = httpResponse.getEntity();
                if(entity != null) {
                    String resEntityString = EntityUtils.toString(entity, ENCODING);
                    result = resEntityString;
                    // Only the text before the first newline is kept. For example, "abc\ndef"
                    // yields "abc", a body without newlines is returned whole, and an empty body
                    // yields "".
                    String[] resArray = resEntityString.split("\n");
                    result = resArray[0];
                }
            } else {
                // Consumes the error body before throwing so the connection can be released.
                EntityUtils.consumeQuietly(httpResponse.getEntity());
                throw new SyncException("HttpError: code-"
                        + statusCode + ", msg-"
                        + httpResponse.getStatusLine().getReasonPhrase());
            }
        } catch (SyncException e) {
            // SyncException is rethrown unchanged so the generic catch below does not rewrap it.
            throw e;
        } catch (Exception e) {
            throw new SyncException("Sync Unexcepted Error");
        } finally {
            // httpClient is still null if key loading failed, so closing is skipped. Close
            // failures are ignored so they cannot mask the result or an earlier exception.
            if (httpClient != null) {
                try {
                    httpClient.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }
}
