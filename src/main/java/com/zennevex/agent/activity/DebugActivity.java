/*
 * A debug menu with three entries: the QR scanner, the network debug page and the AES timing page.
 * The activity itself is the click listener for all three. A scanner result comes back in
 * onActivityResult and is opened as a web URL.
 */
package com.zennevex.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.utils.Navigator;
import com.google.zxing.integration.android.IntentResult;

public class DebugActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        setBackButtonVisible(true);
        setTitleText(getString(R.string.title_debug));

        findViewById(R.id.siv_debug_scan).setOnClickListener(this);
        findViewById(R.id.siv_debug_net).setOnClickListener(this);
        findViewById(R.id.siv_debug_aes).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.siv_debug_scan) {
            Navigator.openScanner(this);
        } else if (id == R.id.siv_debug_net) {
            Navigator.openNetDebugPage(this);
        } else if (id == R.id.siv_debug_aes) {
            startActivity(new Intent(this, AESActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns null when the result does not belong to the scanner's request. getContents is
        // null when no code was read, so only an actual scan opens a page.
        IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            Navigator.openWebUrl(this, result.getContents());
        }
    }
}
