/*
 * Measures AES speed on an asset file: at creation it makes one random AES key and an encrypt and
 * a decrypt cipher on it, reads aes_test.txt into plainText, and encrypts it once so cipherText is
 * ready. The View-taking methods are UI handlers. encode and deCode run one Base64-wrapped encrypt
 * or decrypt, and the two timing handlers repeat the work `iterations` times and show the elapsed
 * milliseconds. All handlers share the cipher fields, so they depend on initCiphers having
 * completed.
 */
package com.zennevex.agent.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.zennevex.agent.R;
import com.zennevex.agent.utils.AesHelper;

import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Debug page that times AES encryption and decryption of an asset file.
 */
public class AESActivity extends AppCompatActivity{
    private boolean busyFlag = false;
    private boolean cancelFlag = false;

    private SecretKey secretKey;
    private Cipher decryptCipher;
    private Cipher encryptCipher;

    private byte[] plainText;
    private byte[] cipherText;

    /**
     * Loop count for both timing handlers; starts at 100 and becomes 10000 after yaoshi runs.
     */
    private int iterations=100;
    private EditText inputField;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aes);
        this.initCiphers();
        inputField = (EditText) findViewById(R.id.asx_action_et);

    }

    /**
     * Any exception ends setup without notice: fields assigned before it keep their values and the
     * rest stay null.
     */
    private void initCiphers() {
            AssetManager assetMgr;
        try {
              final KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            this.secretKey = keyGenerator.generateKey();

            this.encryptCipher = Cipher.getInstance("AES");
            this.decryptCipher = Cipher.getInstance("AES");
            this.encryptCipher.init(Cipher.ENCRYPT_MODE, this.secretKey);
            this.decryptCipher.init(Cipher.DECRYPT_MODE, this.secretKey);

            assetMgr = getAssets();
             InputStream is = assetMgr.open("aes_test.txt");
            try {
                // The buffer is sized from available(), and that whole buffer becomes plainText.
                byte[] b =new byte[is.available()];
                is.read(b);
                plainText = b;
            } finally {
                is.close();
            }
            // Fills cipherText up front so deCode works before any encode click; the View argument
            // is unused, so null is accepted.
            this.encode(null);
        }
        catch (final Exception ex) {
        }
    }

    public void yaoshi(final View view) throws Exception {
        iterations=10000;
    }
   public void encode(final View view) throws Exception{
        this.cipherText = this.encryptPlainText();
   }
    private byte[] encryptPlainText() throws Exception {
        // Holds Base64 text of the ciphertext; decryptToString reverses both steps in the opposite
        // order. doFinal resets the cipher, so the same instance can be reused on every call.
        return Base64.encode(this.encryptCipher.doFinal(this.plainText), Base64.DEFAULT);
    }
    public void deCode(final View view) throws Exception {
        this.inputField.setText(decryptToString());
    }

    private String decryptToString()throws Exception{
        byte[] base64data=Base64.decode(this.cipherText, Base64.DEFAULT);

        byte[] decodeText=this.decryptCipher.doFinal(base64data);

        // Uses the platform default charset to turn the decrypted bytes back into text.
        String decode=new String(decodeText);
        return decode;
    }
    public void encode10000(final View view) throws Exception{
        final long startTime = System.currentTimeMillis();
        Log.d("aes","encode: start " +startTime);
        // The ciphertext is discarded; only the elapsed time matters, shown with an "e " prefix.
        for(int i=0;i<iterations;i++){
             this.encryptPlainText();
        }
        final long endTime = System.currentTimeMillis();
        Log.d("aes","encode: end " +endTime);

        this.inputField.setText("e " + (endTime - startTime));
    }

    public void deCode10000(final View view) throws Exception {
        final long startTime = System.currentTimeMillis();
        // The logged start and end times are read separately from startTime and endTime, so they can differ
        // slightly from the duration shown.
        Log.d("aes","decode: start " + System.currentTimeMillis());
        for(int i=0;i<iterations;i++){
              this.decryptToString();
        }
        final long endTime = System.currentTimeMillis();
        Log.d("aes","decode: end " + System.currentTimeMillis());

        this.inputField.setText("d " + (endTime  - startTime));
    }

    public void aes17(final View view) {
        AesHelper.main((String[]) null);
    }
}
