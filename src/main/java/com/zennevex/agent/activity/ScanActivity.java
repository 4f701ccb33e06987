/*
 * Runs a barcode-scanning screen. A CaptureManager drives the DecoratedBarcodeView: it is built
 * from the launch intent and any saved state and starts decoding in onCreate. It is then forwarded
 * the pause, resume, destroy and save-state callbacks. The title bar's right button toggles the
 * flashlight; it is hidden when the device reports no camera flash. torchOn follows the view's
 * torch callbacks, not the taps themselves.
 */
package com.zennevex.agent.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseTitleActivity;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * 扫一扫页面
 */

public class ScanActivity extends BaseTitleActivity implements DecoratedBarcodeView.TorchListener {
    DecoratedBarcodeView barcodeView;

    TextView flashlightButton;

    private CaptureManager captureManager;
    /**
     * Last torch state reported by the view; the click handler reads it to decide whether to
     * switch the torch off or on.
     */
    private boolean torchOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        setBackButtonVisible(true);
        setTitleText(getString(R.string.title_scan));

        flashlightButton = (TextView) findViewById(R.id.base_tv_right_btn);
        flashlightButton.setText(getString(R.string.title_flashlight));
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.dbv_custom);
        // Registered before any torch call, so onTorchOn and onTorchOff keep torchOn in step from
        // the first toggle.
        barcodeView.setTorchListener(this);

        if (!hasFlashlight()) {
            flashlightButton.setVisibility(View.GONE);
        }else{
            flashlightButton.setVisibility(View.VISIBLE);
        }

        captureManager = new CaptureManager(this, barcodeView);
        // Must be called before decode(); the manager reads its scan settings from the intent and
        // restores from savedInstanceState when present.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();


        flashlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only requests a change; torchOn flips later, when the view reports the
                // new state through the listener methods.
                if (torchOn) {
                    barcodeView.setTorchOff();
                } else {
                    barcodeView.setTorchOn();
                }
            }
        });

    }

    @Override
    public void onTorchOn() {
        Toast.makeText(this, "打开闪光灯", Toast.LENGTH_LONG).show();
        torchOn = true;
    }

    @Override
    public void onTorchOff() {
        Toast.makeText(this, "关闭闪光灯", Toast.LENGTH_LONG).show();
        torchOn = false;
    }

    /**
     * Asks the package manager for the FEATURE_CAMERA_FLASH system feature, which decides whether
     * the flashlight button is shown.
     */
    private boolean hasFlashlight() {
        return getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle call is passed on after the superclass call, so camera use by the manager
        // follows the activity's own state.
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the barcode view first; only keys it does not handle reach the default
        // activity handling.
        return  barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

}
