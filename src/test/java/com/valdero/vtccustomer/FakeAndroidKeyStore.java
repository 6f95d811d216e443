/*
 * Registers a JCA provider under the name "AndroidKeyStore" whose KeyStore and AES KeyGenerator
 * services share one static, in-memory map from alias to key. After install, a key generator from
 * this provider that is initialised with a key spec stores each generated key under the spec's
 * alias, and the KeyStore service later returns that same key object by alias. Both services lock
 * the map itself, and keys last only as long as the JVM.
 */
package com.valdero.vtccustomer;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The host's part of a device that Robolectric lacks: the "AndroidKeyStore" JCA provider, which
 * EncryptedSharedPreferences asks for its master key. Keys live in memory, made by the JDK's AES.
 */
public final class FakeAndroidKeyStore extends Provider {
    /**
     * Static and shared by every Store and AesGenerator instance, so a key from one generator is
     * seen by any keystore loaded afterwards, even after repeated install calls, which never clear
     * it.
     */
    private static final Map<String, Key> KEYS = new HashMap<>();

    /**
     * JCA builds the registered service classes by reflection from these class names, which is why
     * both nested classes are public with no-argument constructors.
     */
    private FakeAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for Robolectric");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /**
     * Removing by name first means a repeated call replaces the registered instance rather than
     * leaving addProvider to refuse a duplicate name.
     */
    public static synchronized void install() {
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new FakeAndroidKeyStore());
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { synchronized (KEYS) { return KEYS.get(alias); } }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { synchronized (KEYS) { KEYS.put(alias, key); } }
        /**
         * Only Key objects go in, through the other overload; raw bytes and certificate entries
         * are refused.
         */
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { synchronized (KEYS) { KEYS.remove(alias); } }
        @Override public Enumeration<String> engineAliases() { synchronized (KEYS) { return Collections.enumeration(KEYS.keySet()); } }
        @Override public boolean engineContainsAlias(String alias) { synchronized (KEYS) { return KEYS.containsKey(alias); } }
        @Override public int engineSize() { synchronized (KEYS) { return KEYS.size(); } }
        @Override public boolean engineIsKeyEntry(String alias) { return engineContainsAlias(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Both are no-ops: keystore load and store calls succeed without reading or writing the
         * stream.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        /**
         * Stays null unless a key spec initialised this generator; then generated keys are
         * returned but not recorded in KEYS.
         */
        private String alias;
        private int size = 256;

        @Override protected void engineInit(SecureRandom random) { }
        @Override protected void engineInit(int keysize, SecureRandom random) { size = keysize; }

        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // KeyGenParameterSpec, read by name: it comes from the sandbox's class loader.
            try {
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        /**
         * A size of zero or less, say from a spec reporting -1, falls back to 256 bits; any other
         * size goes to the JDK's AES as asked.
         */
        @Override protected SecretKey engineGenerateKey() {
            try {
                // Naming SunJCE keeps this lookup from resolving back to this provider's own
                // KeyGenerator.AES.
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                aes.init(size > 0 ? size : 256);
                SecretKey key = aes.generateKey();
                if (alias != null) synchronized (KEYS) { KEYS.put(alias, key); }
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
