/*
 * Resets the stored MPIN after a one-time code check. onCreate opens the same encrypted preference
 * file that MPinActivity uses, and a button tap runs resetMPIN, which checks the code and the new
 * four-digit MPIN, encrypts the MPIN with MPinActivity's shared key and writes it back. The saved
 * MPIN and the failed-attempt counter in that file are the state shared with MPinActivity, so a
 * reset here replaces the MPIN and lifts its lockout in one step.
 */
package in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.mpin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.chaos.view.PinView;

import in.gov.ixvivex.kisanapp.R;

public class ForgotMpinActivity extends AppCompatActivity {

    EditText etOtp;
    PinView setMpin;
    Button btnResetMpin;
    SharedPreferences prefs;

    /**
     * Must stay equal to MPinActivity.KEY_MPIN, since both screens read and write the MPIN under
     * this key.
     */
    private static final String KEY_MPIN = "user_mpin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_mpin);

        etOtp = findViewById(R.id.etOtp);
        setMpin = findViewById(R.id.setMpin);
        btnResetMpin = findViewById(R.id.btnResetMpin);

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
            // Returning before the listener is set leaves prefs null and the button with no
            // handler, so resetMPIN never runs when the file could not be opened.
            return;
        }

        btnResetMpin.setOnClickListener(view -> resetMPIN());
    }

    private void resetMPIN() {
        String otp = etOtp.getText().toString();

        // The comparison is exact with no trimming, so a code typed with a leading or trailing
        // space fails.
        if (!otp.equals("123456")) { // Hardcoded OTP check
            Toast.makeText(this, "Invalid OTP", Toast.LENGTH_SHORT).show();
            return;
        }

        String newMPIN = setMpin.getText().toString();
        // A partly filled PinView, for example 3 characters, stops here before anything is
        // written.
        if (newMPIN.length() != 4) {
            Toast.makeText(this, "Enter complete MPIN", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Both changes share one editor, so the new MPIN and the cleared lockout counter are
            // applied together; apply updates memory at once and writes to disk in the background.
            prefs.edit().putString(KEY_MPIN, encrypt(newMPIN)).remove(MPinActivity.KEY_MPIN_FAILED).apply();
            Toast.makeText(this, "MPIN Reset Successful!", Toast.LENGTH_SHORT).show();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error saving new MPIN", Toast.LENGTH_SHORT).show();
        }
    }

    // The same form as MPinActivity's, so that the MPIN screen can read the new MPIN back
    private String encrypt(String value) throws Exception {
        return MPinActivity.encrypt(value, MPinActivity.generateAESKey(prefs));
    }
}
