/*
 * Stand-in for the Alibaba security guard SDK (com.alibaba.wireless.security, not on Maven
 * Central). The real SDK keeps its keys in a native library; here the data encryption component
 * is AES/GCM with a key made once per install and kept in the app's private preferences, and the
 * text form is Base64 of IV + cipher text.
 */
package com.alibaba.wireless.security.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SecurityGuardManager {
    private static volatile SecurityGuardManager instance;

    private final IDynamicDataEncryptComponent encryptComponent;

    private SecurityGuardManager(Context context) throws SecException {
        SharedPreferences prefs = context.getSharedPreferences("security_guard", Context.MODE_PRIVATE);
        String stored = prefs.getString("key", null);
        byte[] key;
        try {
            if (stored == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                key = generator.generateKey().getEncoded();
                prefs.edit().putString("key", Base64.encodeToString(key, Base64.NO_WRAP)).apply();
            } else {
                key = Base64.decode(stored, Base64.NO_WRAP);
            }
        } catch (Exception e) {
            throw new SecException("security guard init failed", e);
        }
        encryptComponent = new AesComponent(new SecretKeySpec(key, "AES"));
    }

    public static Initializer getInitializer() {
        return new Initializer();
    }

    public static SecurityGuardManager getInstance(Context context) throws SecException {
        if (instance == null) {
            synchronized (SecurityGuardManager.class) {
                if (instance == null) {
                    instance = new SecurityGuardManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public IDynamicDataEncryptComponent getDynamicDataEncryptComp() {
        return encryptComponent;
    }

    public static final class Initializer {
        /** Sets the manager up for this context; returns 0 on success. */
        public int initialize(Context context) throws SecException {
            getInstance(context);
            return 0;
        }
    }

    private static final class AesComponent implements IDynamicDataEncryptComponent {
        private final SecretKeySpec key;
        private final SecureRandom random = new SecureRandom();

        AesComponent(SecretKeySpec key) {
            this.key = key;
        }

        @Override
        public String dynamicEncryptDDp(String plain) {
            try {
                byte[] iv = new byte[12];
                random.nextBytes(iv);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
                byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
                byte[] out = new byte[iv.length + body.length];
                System.arraycopy(iv, 0, out, 0, iv.length);
                System.arraycopy(body, 0, out, iv.length, body.length);
                return Base64.encodeToString(out, Base64.NO_WRAP);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public String dynamicDecryptDDp(String encrypted) {
            try {
                byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, 12));
                return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
