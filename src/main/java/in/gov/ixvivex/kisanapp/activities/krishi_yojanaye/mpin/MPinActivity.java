/*
 * Guards entry to KrishiDashboardActivity with a four-digit MPIN kept encrypted in
 * EncryptedSharedPreferences. On the first submit, when no MPIN is stored, the entry is encrypted
 * with AES-GCM under the key from generateAESKey and saved. On later submits the stored value is
 * decrypted with that same key and compared. Wrong entries raise a counter kept in the same file,
 * and at three the screen refuses further checks until ForgotMpinActivity writes a new MPIN and
 * clears the counter; encrypt and generateAESKey are static so that screen can produce the same
 * stored form.
 */
package in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.mpin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.chaos.view.PinView;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.tabs.KrishiDashboardActivity;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MPinActivity extends AppCompatActivity {

    PinView mpinview;
    Button btnSubmit;
    TextView tvForgotMpin;
    SharedPreferences prefs;
    /**
     * This is a working copy only: handleMPIN reloads it from prefs before each check, so the
     * count survives restarts.
     */
    int failedAttempts = 0;

    private static final String KEY_MPIN = "user_mpin";
    private static final String KEY_MPIN_AES = "user_mpin_key";
    /**
     * Package-visible so that ForgotMpinActivity can remove the counter when it sets a new MPIN.
     */
    static final String KEY_MPIN_FAILED = "user_mpin_failed";
    private static final String AES_MODE = "AES/GCM/NoPadding";
    private static final int TAG_SIZE = 128;
    private static final int IV_SIZE = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpin);

        mpinview = findViewById(R.id.mpinview);
        btnSubmit = findViewById(R.id.btnSubmit);
        tvForgotMpin = findViewById(R.id.tvForgotMpin);

        // This is wired before storage is opened, so the reset screen stays reachable even if the
        // open below fails.
        tvForgotMpin.setOnClickListener(view -> startActivity(new Intent(MPinActivity.this, ForgotMpinActivity.class)));
        try {
            MasterKey masterKey = new MasterKey.Builder(this)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            prefs = EncryptedSharedPreferences.create(
                    this,
                    "secure_prefs",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error initializing secure storage", Toast.LENGTH_SHORT).show();
            return;
        }
        btnSubmit.setOnClickListener(view -> handleMPIN());
    }

    private void handleMPIN() {
        String enteredMPIN = mpinview.getText().toString();
        if (enteredMPIN.length() != 4) {
            Toast.makeText(this, "4 अंको का सही MPIN डालें", Toast.LENGTH_SHORT).show();
            return;
        }

        // There is no separate confirm step, so whatever four characters are submitted first
        // become the MPIN.
        if (isFirstTime()) {
            //save encrypted
            try {
                SecretKey key = generateAESKey(prefs);
                String encryptedMPIN = encrypt(enteredMPIN, key);
                prefs.edit().putString(KEY_MPIN, encryptedMPIN).apply();
                startActivity(new Intent(MPinActivity.this, KrishiDashboardActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Error saving MPIN", Toast.LENGTH_SHORT).show();
            }

        } else {
            //read the encrypted value; three failed attempts lock the MPIN until it is reset
            failedAttempts = prefs.getInt(KEY_MPIN_FAILED, 0);
            // This is checked before any decryption, so once the stored count reaches 3 every
            // later submit stops here, even after the app restarts.
            if (failedAttempts >= 3) {
                Toast.makeText(this, "Too many failed attempts!", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                SecretKey key = generateAESKey(prefs);
                // Outside the first run an MPIN string is present; the empty default would fail
                // inside decrypt and end in the catch below.
                String storedMPIN = prefs.getString(KEY_MPIN, "");

                // Decrypt and compare
                if (enteredMPIN.equals(decrypt(storedMPIN, key))) {
                    // A correct entry clears the counter, so earlier misses don't carry over to
                    // the next login.
                    prefs.edit().remove(KEY_MPIN_FAILED).apply();
                    startActivity(new Intent(MPinActivity.this, KrishiDashboardActivity.class));
                } else {
                    // Example: with a stored count of 2, a wrong entry makes it 3, which is saved
                    // and shows the lockout message; the next submit returns at the check above.
                    failedAttempts++;
                    prefs.edit().putInt(KEY_MPIN_FAILED, failedAttempts).apply();
                    if (failedAttempts >= 3) {
                        Toast.makeText(this, "Too many failed attempts!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "MPIN गलत हैं, 4 अंको का सही MPIN डालें", Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Exception e) {
                // Any exception, including a GCM tag failure from decrypt, shows this message and
                // leaves the failure count unchanged.
                e.printStackTrace();
                Toast.makeText(this, "Error verifying MPIN", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private boolean isFirstTime() {
        return prefs.getString(KEY_MPIN, null) == null;
    }

    // AES-GCM Encryption
    public static String encrypt(String data, SecretKey key) throws Exception {
        // A fresh random 12-byte IV per call makes the same MPIN encrypt to a different string
        // each time, so stored values can only be compared after decryption.
        byte[] iv = new byte[IV_SIZE];
        new SecureRandom().nextBytes(iv);

        Cipher cipher = Cipher.getInstance(AES_MODE);
        GCMParameterSpec spec = new GCMParameterSpec(TAG_SIZE, iv);
        cipher.init(Cipher.ENCRYPT_MODE, key, spec);
        byte[] encryptedData = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));

        // The layout is IV then ciphertext with tag; for a 4-digit MPIN that is 12 + 4 + 16 = 32
        // bytes, which Base64 turns into 44 characters.
        ByteBuffer byteBuffer = ByteBuffer.allocate(iv.length + encryptedData.length);
        byteBuffer.put(iv);
        byteBuffer.put(encryptedData);
        return Base64.encodeToString(byteBuffer.array(), Base64.NO_WRAP);
    }

    // AES-GCM Decryption
    public String decrypt(String encryptedData, SecretKey key) throws Exception {
        byte[] decoded = Base64.decode(encryptedData, Base64.NO_WRAP);
        ByteBuffer byteBuffer = ByteBuffer.wrap(decoded);

        // Reads back the layout written by encrypt: the first 12 bytes are the IV and all the rest
        // is ciphertext plus tag; input shorter than 12 bytes throws here.
        byte[] iv = new byte[IV_SIZE];
        byteBuffer.get(iv);
        byte[] cipherText = new byte[byteBuffer.remaining()];
        byteBuffer.get(cipherText);

        Cipher cipher = Cipher.getInstance(AES_MODE);
        GCMParameterSpec spec = new GCMParameterSpec(TAG_SIZE, iv);
        cipher.init(Cipher.DECRYPT_MODE, key, spec);

        // doFinal checks the tag and throws if the key or the stored bytes differ from those used
        // by encrypt.
        byte[] decryptedData = cipher.doFinal(cipherText);
        return new String(decryptedData, StandardCharsets.UTF_8);
    }

    // The AES key, made once and kept in the encrypted prefs so that a saved MPIN can be read back
    public static SecretKey generateAESKey(SharedPreferences prefs) throws Exception {
        String saved = prefs.getString(KEY_MPIN_AES, null);
        // Reusing the saved key means every encrypt and decrypt against these prefs uses the same
        // 256-bit key.
        if (saved != null) return new SecretKeySpec(Base64.decode(saved, Base64.NO_WRAP), "AES");
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        keyGen.init(256);
        SecretKey key = keyGen.generateKey();
        // apply updates the in-memory prefs at once, so a second call in the same process finds
        // this key instead of making a new one.
        prefs.edit().putString(KEY_MPIN_AES, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).apply();
        return key;
    }
}
