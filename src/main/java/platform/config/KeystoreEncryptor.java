/*
 * Stores one secret string in a file encrypted with an RSA key pair held in the Android Keystore
 * under the alias appFamily. A SharedPreferences integer KEYSTORE_VERSION picks the scheme: 0,
 * also the default when unset, means PKCS#1 padding, and any other value means OAEP with SHA-256.
 * selectCipher, loadKey and generateKey all read that flag at call time, so the constructor must
 * commit the new version before it creates the replacement key. Construction either migrates a
 * legacy key (decrypt the file, switch the flag, regenerate the key, re-encrypt) or just ensures
 * the key exists.
 */
package platform.config;

import android.app.Application;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.spec.MGF1ParameterSpec;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.security.auth.x500.X500Principal;

import strings.StringUtils;

import kotlin.text.Charsets;

import kotlin.jvm.internal.Intrinsics;

public final class KeystoreEncryptor {

    public final String appFamily;
    public final KeyStore keyStore;
    /**
     * Two shared Cipher instances, each re-initialized with the right key and mode before use;
     * selectCipher chooses between them.
     */
    public final Cipher legacyCipher;
    public final Cipher currentCipher;
    public final SharedPreferences prefs;

    /**
     * Stays empty when the files directory or its parent is unavailable; loadKey then finds no
     * file and returns an empty string.
     */
    public String keyFilePath;
    public final OAEPParameterSpec oaepSpec;

    public KeystoreEncryptor(Application application, String appFamily) {
        try {
            Intrinsics.checkNotNullParameter(application, "application");
            Intrinsics.checkNotNullParameter(appFamily, "appFamily");
            this.appFamily = appFamily;
            KeyStore store = KeyStore.getInstance("AndroidKeyStore");
            store.load((KeyStore.LoadStoreParameter) null);
            this.keyStore = store;
            this.legacyCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            this.currentCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            // Main digest SHA-256, MGF1 over SHA-1 and the default empty label; encryption and
            // decryption both pass this same spec, so they stay in agreement.
            this.oaepSpec = new OAEPParameterSpec("SHA-256", "MGF1", new MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT);
            this.prefs = application.getApplicationContext().getSharedPreferences(appFamily, 0);
            this.keyFilePath = "";
            File filesDir = application.getFilesDir();
            String path;
            if (filesDir != null) {
                path = filesDir.getParent();
            } else {
                path = null;
            }
            boolean pathEmpty;
            if (path != null && path.length() != 0) {
                pathEmpty = false;
            } else {
                pathEmpty = true;
            }
            if (!pathEmpty) {
                // The file sits in the parent of the files directory under the name core_key.
                this.keyFilePath = StringUtils.concat(path, File.separator, "core_key");
            }
            boolean migrated = false;
            // A missing preference also reads as version 0, so any instance that has never written
            // the version enters this branch.
            if (this.isLegacyKeystore()) {
                // Move the stored key from the legacy keystore entry to a new one
                String storedKey = this.loadKey();
                // commit writes synchronously, so version 1 is stored before the old key entry is
                // deleted.
                this.prefs.edit().putInt("KEYSTORE_VERSION", 1).commit();
                // generateKey does nothing while the alias exists, so the entry must be removed
                // before a key with OAEP padding can be created.
                this.keyStore.deleteEntry(appFamily);
                this.generateKey();
                if (storedKey.length() > 0) {
                    KeyPair keyPair = this.loadKeyPair();
                    // Version 1 was committed above, so this check is false here and the OAEP
                    // branch runs.
                    if (this.isLegacyKeystore()) {
                        Cipher selectCipher = selectCipher();
                        PublicKey publicKey;
                        if (keyPair != null) {
                            publicKey = keyPair.getPublic();
                        } else {
                            publicKey = null;
                        }
                        selectCipher.init(Cipher.ENCRYPT_MODE, publicKey);
                    } else {
                        Cipher selectCipher = selectCipher();
                        PublicKey publicKey;
                        if (keyPair != null) {
                            publicKey = keyPair.getPublic();
                        } else {
                            publicKey = null;
                        }
                        selectCipher.init(Cipher.ENCRYPT_MODE, publicKey, this.oaepSpec);
                    }

                    // Overwrites the key file; RSA encrypts the whole plaintext as one block when
                    // close runs doFinal, so with a 2048-bit key and OAEP SHA-256 the UTF-8 secret
                    // can be at most 256 - 2*32 - 2 = 190 bytes.
                    CipherOutputStream outputStream = new CipherOutputStream(new FileOutputStream(this.keyFilePath), selectCipher());
                    byte[] bytes = storedKey.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");

                    outputStream.write(bytes);
                    outputStream.close();
                }
                migrated = true;
            }
            // Without migration the key may already exist, in which case generateKey leaves it
            // untouched.
            if (!migrated) {
                this.generateKey();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Chooses by the current version flag, so its result changes as soon as the constructor
     * commits version 1.
     */
    public final Cipher selectCipher() {
        Cipher result;
        String resultName;
        if (isLegacyKeystore()) {
            result = this.legacyCipher;
            resultName = "legacyKeyStoreCipher";
        } else {
            result = this.currentCipher;
            resultName = "currentKeyStoreCipher";
        }
        Intrinsics.checkNotNullExpressionValue(result, resultName);
        return result;
    }

    /**
     * Decrypts the key file with the cipher for the current version and returns the text as UTF-8,
     * or an empty string if the file does not exist.
     */
    public final String loadKey() {
        try {
            if (!(new File(this.keyFilePath)).exists()) {
                return "";
            } else {
                KeyPair keyPair = this.loadKeyPair();
                PrivateKey privateKey;
                if (this.isLegacyKeystore()) {
                    Cipher cipher = this.selectCipher();
                    if (keyPair != null) {
                        privateKey = keyPair.getPrivate();
                    } else {
                        privateKey = null;
                    }
                    cipher.init(Cipher.DECRYPT_MODE, privateKey);
                } else {
                    Cipher cipher = this.selectCipher();
                    if (keyPair != null) {
                        privateKey = keyPair.getPrivate();
                    } else {
                        privateKey = null;
                    }
                    // Mode 2 is Cipher.DECRYPT_MODE, the same mode as the legacy branch, plus the
                    // OAEP spec used when encrypting.
                    cipher.init(2, privateKey, this.oaepSpec);
                }

                CipherInputStream inputStream = new CipherInputStream(new FileInputStream(this.keyFilePath), this.selectCipher());
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                // Reads one decrypted byte at a time until end of stream; the final RSA block is
                // produced only once the underlying file is exhausted.
                while (true) {
                    int read = inputStream.read();
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(read);
                }
                inputStream.close();
                byte[] bytes = outputStream.toByteArray();
                Intrinsics.checkNotNullExpressionValue(bytes, "bos.toByteArray()");

                return new String(bytes, Charsets.UTF_8);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Creates a 2048-bit RSA pair for appFamily only when the alias is missing; the padding, and
     * for OAEP also the digests, follow the version flag at the time of the call.
     */
    public final void generateKey() {
        try {
            if (!this.keyStore.containsAlias(this.appFamily)) {
                Calendar start = Calendar.getInstance();
                // The key is valid from one year ago until 50 years ahead.
                start.add(Calendar.YEAR, -1);
                Calendar end = Calendar.getInstance();
                end.add(1, 50);
                X500Principal principal = new X500Principal(StringUtils.concat("CN=", this.appFamily, " Certificate"));
                KeyGenParameterSpec.Builder specBuilder = (new KeyGenParameterSpec.Builder(this.appFamily, 3))
                        .setCertificateSubject(principal)
                        .setCertificateSerialNumber(BigInteger.ONE)
                        .setKeySize(2048)
                        .setKeyValidityStart(start.getTime())
                        .setKeyValidityEnd(end.getTime());
                Intrinsics.checkNotNullExpressionValue(specBuilder, "Builder(appFamily, KeyPr\u2026tKeyValidityEnd(end.time)");
                KeyGenParameterSpec spec;
                String expression;
                if (this.isLegacyKeystore()) {
                    spec = specBuilder.setEncryptionPaddings(new String[]{"PKCS1Padding"}).build();
                    expression = "{\n            specBuilde\u2026_PKCS1).build()\n        }";
                } else {
                    // SHA-256 must be among the allowed digests, because oaepSpec uses it as the
                    // main digest.
                    spec = specBuilder.setDigests(new String[]{"SHA-256", "SHA-512"}).setEncryptionPaddings(new String[]{"OAEPPadding"}).build();
                    expression = "{\n            specBuilde\u2026       .build()\n        }";
                }

                Intrinsics.checkNotNullExpressionValue(spec, expression);
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                generator.initialize(spec);
                generator.generateKeyPair();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns null unless the alias holds both a private key and a certificate carrying a public
     * key.
     */
    public final KeyPair loadKeyPair() {
        try {
            PrivateKey privateKey = (PrivateKey) this.keyStore.getKey(this.appFamily, (char[]) null);
            Certificate certificate = this.keyStore.getCertificate(this.appFamily);
            PublicKey publicKey;
            if (certificate != null) {
                publicKey = certificate.getPublicKey();
            } else {
                publicKey = null;
            }

            KeyPair keyPair;
            if (privateKey != null && publicKey != null) {
                keyPair = new KeyPair(publicKey, privateKey);
            } else {
                keyPair = null;
            }

            return keyPair;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * An unset KEYSTORE_VERSION reads as 0 and counts as legacy; the constructor writes 1 during
     * migration.
     */
    public final boolean isLegacyKeystore() {
        return this.prefs.getInt("KEYSTORE_VERSION", 0) == 0;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
