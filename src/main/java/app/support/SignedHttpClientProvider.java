/*
 * Builds the OkHttp client used by HttpRequestUtil and installs it, with certificate pinning for
 * one host. At construction it loads an RSA public key from a raw PEM resource. updateHttpClient
 * takes a pin hash and a Base64 signature and checks the signature with that key. It pins the
 * given hash only when the signature verifies; otherwise, or when either value is empty, it uses
 * the built-in pin. resetHttpClient installs a client with the built-in pin. Each install creates
 * a new Dispatcher over the shared executor and reuses the one injected builder.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;

import com.mapbox.mapboxsdk.module.http.HttpRequestUtil;

import ir.obredex.R;
import logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.ExecutorService;

import api.RequestConfig;

import okhttp3.CertificatePinner;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import com.google.common.base.Strings;

public class SignedHttpClientProvider {

    private String configKey;
    private Context context;
    private ExecutorService executor;
    private OkHttpClient.Builder clientBuilder;
    /**
     * Null when loading failed. verifySignature then returns false, so signed pins are never
     * accepted.
     */
    private PublicKey publicKey;

    public SignedHttpClientProvider(Context context, RequestConfig config, ExecutorService executor, OkHttpClient.Builder clientBuilder) {
        this.context = context;
        configKey = config.getToken();
        this.executor = executor;
        this.clientBuilder = clientBuilder;
        try {
            // raw resource holding the PEM encoded public key
            publicKey = this.loadPublicKey(R.raw.signing_public_key);
        } catch (Exception e) {
            // Any failure, from a missing resource to a malformed key, leaves the object usable,
            // but with signed pins refused.
            publicKey = null;
        }
    }

    private PublicKey loadPublicKey(int key) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] data = this.readRawResource(key);
        String pubKey = new String(data); // get encoded public key in string form
        // Strips the PEM markers and line breaks to leave bare Base64. The begin marker is removed
        // only together with a following \n, so the resource is expected to use \n line endings.
        pubKey = pubKey.replace("-----BEGIN PUBLIC KEY-----\n", "");
        pubKey = pubKey.replace("-----END PUBLIC KEY-----", "");
        pubKey = pubKey.replace("\n", "");

        // base64 decode
        byte[] encoded = Base64.decode(pubKey, Base64.DEFAULT);
        // create public key
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encoded);
        // The decoded bytes are parsed as an X.509 SubjectPublicKeyInfo for RSA. A key of another
        // algorithm throws InvalidKeySpecException.
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePublic(keySpec);
    }

    private byte[] readRawResource(int resId) throws IOException {
        Resources resources = context.getResources();
        InputStream inputStream = resources.openRawResource(resId);
        try {
            // Reads in 4000-byte chunks until read returns -1, so a file of any length is
            // collected whole.
            byte[] buffer = new byte[4000];
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

            int read = inputStream.read(buffer);
            while (read != -1) {
                byteBuffer.write(buffer, 0, read);
                read = inputStream.read(buffer);
            }
            return byteBuffer.toByteArray();
        } finally {
            // Closing in finally releases the stream even when a read throws.
            inputStream.close();
        }
    }

    private boolean verifySignature(String data, String signature) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        if (publicKey == null) return false;
        // A malformed Base64 signature throws IllegalArgumentException, which the catch in
        // updateHttpClient handles.
        byte[] dataBytes = Base64.decode(signature, Base64.DEFAULT);
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initVerify(publicKey);
        // getBytes uses the platform default charset, so the signature must cover the hash
        // string's bytes in that encoding.
        sig.update(data.getBytes());
        return sig.verify(dataBytes);
    }

    public void resetHttpClient() {
        // Passing nulls takes the empty branch of updateHttpClient and installs the built-in pin.
        this.updateHttpClient(null, null);
    }

    public void updateHttpClient(String pinHash, String pinSignature) {
        CertificatePinner certificates;

        // A null or empty value for either argument means no signed pin was supplied.
        if (Strings.isNullOrEmpty(pinHash) || Strings.isNullOrEmpty(pinSignature)) {
            // pin hash missing, no need to check signature
            certificates = new CertificatePinner.Builder()
                    .add("maps.example", "sha256/Oompia/9x1G9Bc1ewWlBA5wImpUmlKWho+b0pF/XUJI=")
                    .build();
        } else {
            try {
                // check hash signature
                if (!this.verifySignature(pinHash, pinSignature)) {
                    // A signature that fails to verify, or a missing key, swaps in the built-in
                    // hash instead of leaving the client unchanged.
                    pinHash = "sha256/Oompia/9x1G9Bc1ewWlBA5wImpUmlKWho+b0pF/XUJI=";
                }
                // The verified hash becomes the only pin for the host. A pin in the wrong format
                // makes CertificatePinner.Builder.add throw, which falls into the catch below.
                certificates = new CertificatePinner.Builder().add("maps.example", pinHash).build();
            } catch (Exception ex) {
                Logger.error(ex);
                certificates = new CertificatePinner.Builder()
                        .add("maps.example", "sha256/Oompia/9x1G9Bc1ewWlBA5wImpUmlKWho+b0pF/XUJI=")
                        .build();
            }
        }

        // The new client replaces the one the map library uses for its later requests.
        HttpRequestUtil.setOkHttpClient(this.buildClient(certificates));
    }

    private OkHttpClient buildClient(CertificatePinner certificatePinner) {
        // Every rebuild creates a fresh Dispatcher, and all of them run on the same injected
        // executor.
        Dispatcher dispatcher = new Dispatcher(executor);
        // Raises OkHttp's default per-host limit of 5 concurrent requests to 15.
        dispatcher.setMaxRequestsPerHost(15);
        // OkHttp builder methods modify the shared builder in place. Each update therefore
        // overwrites the previous dispatcher and pinner before build().
        return clientBuilder
                .dispatcher(dispatcher)
                .certificatePinner(certificatePinner)
                .build();
    }
}
