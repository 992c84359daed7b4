package com.quasaza.chacha.app.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES file encryption for videos: AES/CBC/PKCS5Padding with a 256-bit key taken from the SHA-256
 * of a key string, the 16-byte IV stored at the head of the encrypted file.
 * <p>
 * A match video is decrypted with the key its sender hands out (the match key). Agora recordings
 * are encrypted with the key the upload server shares with the app; that key is not part of this
 * code, so encryptFile refuses (and the recording is not marked ready) until a build supplies one.
 */
public final class AESUtil {

    private static final Logger logger = LoggerFactory.getLogger(AESUtil.class);

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    /** The recording upload key; not in this code (see the class comment). */
    private static final String RECORDING_KEY = null;

    private AESUtil() {
    }

    /**
     * Encrypts the recording at srcPath into destPath with the recording upload key. Throws when
     * no such key is available or the files cannot be read or written; srcPath is left as it is.
     */
    public static void encryptFile(String srcPath, String destPath) throws GeneralSecurityException, IOException {
        if (RECORDING_KEY == null || RECORDING_KEY.isEmpty()) {
            throw new GeneralSecurityException("no recording upload key in this build");
        }
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(RECORDING_KEY), new IvParameterSpec(iv));
        try (InputStream in = new FileInputStream(srcPath);
             OutputStream out = new FileOutputStream(destPath)) {
            out.write(iv);
            try (OutputStream cipherOut = new CipherOutputStream(out, cipher)) {
                copy(in, cipherOut);
            }
        }
    }

    /**
     * Decrypts the downloaded video in place with the given key. On failure the file is left as
     * downloaded and the failure is logged with the url it came from.
     */
    public static void decryptFile(File file, String key, String url) {
        File temp = new File(file.getPath() + ".dec");
        try (InputStream in = new FileInputStream(file)) {
            byte[] iv = new byte[IV_LENGTH];
            int read = 0;
            while (read < IV_LENGTH) {
                int n = in.read(iv, read, IV_LENGTH - read);
                if (n < 0) {
                    throw new IOException("file shorter than its IV");
                }
                read += n;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key), new IvParameterSpec(iv));
            try (InputStream cipherIn = new CipherInputStream(in, cipher);
                 OutputStream out = new FileOutputStream(temp)) {
                copy(cipherIn, out);
            }
        } catch (GeneralSecurityException | IOException e) {
            logger.warn("decrypt failed, url:{}", url, e);
            temp.delete();
            return;
        }
        if (!file.delete() || !temp.renameTo(file)) {
            logger.warn("decrypted file could not replace the download, url:{}", url);
            temp.delete();
        }
    }

    private static SecretKeySpec keyOf(String key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
