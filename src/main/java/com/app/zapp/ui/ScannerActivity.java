/*
 * Hosts a ZXing camera preview that decodes a QR code and passes its text, with the TYPE extra, to
 * ScannerPresenterImpl. The presenter reports back through the ScannerView callbacks: progress,
 * top-up success, general error or payment error. The isScanned flag is shared by handleResult and
 * every callback, so only one decoded code is sent to the presenter until it is cleared. Camera
 * permission is requested with request code 35, and onRequestPermissionsResult either starts the
 * camera or shows the permission dialog again.
 */
package com.app.zapp.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.databinding.ActivityZxingScannerBinding;
import com.app.zapp.models.WalletModel;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.scannerVP.ScannerPresenterImpl;
import com.app.zapp.ui.scannerVP.ScannerView;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.google.zxing.Result;

import java.lang.ref.WeakReference;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler, ScannerView {
    public ZXingScannerView mScannerView;
    /**
     * Every context argument in this class comes from this reference, which is filled in onCreate
     * before any other use.
     */
    public WeakReference<ScannerActivity> weakReference;
    /**
     * Set after a code is sent to the presenter and cleared by onResume, a success, an error or
     * the rescan listener.
     */
    public boolean isScanned = false;
    public ScannerPresenterImpl scannerPresenter;
    /**
     * Passed to the presenter with each scanned text; it stays "TopUp" unless the launching intent
     * carries a TYPE extra.
     */
    public String type = "TopUp";
    public ActivityZxingScannerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_zxing_scanner, null, false);
        setContentView(binding.getRoot());
        weakReference = new WeakReference<>(this);
        // The activity is passed both as the callback view and as the context.
        scannerPresenter = new ScannerPresenterImpl(this, weakReference.get());
        mScannerView = new ZXingScannerView(weakReference.get());
        // Every method here uses the scanner view from the inflated layout, not the instance built
        // on the line above.
        mScannerView = binding.zxscan;
        binding.btnCross.setOnClickListener(view -> {
            Intent intent = new Intent(ScannerActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("TYPE")) {
                // getString returns the default "TopUp" when the key maps to null as well.
                type = getIntent().getExtras().getString("TYPE", "TopUp");
            }
        }
        boolean cameraPermissionMissing = false;
        // This block runs only on API 23 and up, and only while the app may not write system
        // settings. Otherwise nothing starts the camera here, and onResume, which always follows
        // onCreate, starts it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(weakReference.get())) {
            cameraPermissionMissing =
                    ContextCompat.checkSelfPermission(weakReference.get(), android.Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED;


            // The dialog appears when the camera permission is missing; the storage permissions
            // are not needed to scan, so with the camera granted it is started directly.
            if (cameraPermissionMissing) {
                // The single & evaluates all three rationale checks. Both branches build the same
                // dialog and request code 35.
                if (ActivityCompat.shouldShowRequestPermissionRationale(weakReference.get(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        & ActivityCompat.shouldShowRequestPermissionRationale(weakReference.get(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        & ActivityCompat.shouldShowRequestPermissionRationale(weakReference.get(), android.Manifest.permission.CAMERA)
                ) {
                    CustomDialog customDialog = new CustomDialog(this, getString(R.string.set_permissions), "", getString(R.string.enable_camera), getString(R.string.enable_camera_permission_to_scan_qr_code));
                    customDialog.mConfirmClickListener = sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        requestPermissions(FrontEngine.permissionsCameraOnly, 35);
                    };
                    customDialog.show();
                } else {
                    CustomDialog customDialog = new CustomDialog(this, getString(R.string.set_permissions), "", getString(R.string.enable_camera), getString(R.string.enable_camera_permission_to_scan_qr_code));
                    customDialog.mConfirmClickListener = sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        requestPermissions(FrontEngine.permissionsCameraOnly, 35);
                    };
                    customDialog.show();
                }
            } else {
                startScannerCamera();
            }
        }


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the activity starts finishing, so the shared menu selection is reset to
        // "Home" on every back press.
        FrontEngine.SelectedMenuPosition = "Home";
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera while the activity is not in front. onResume opens it again.
        mScannerView.stopCamera();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any scan left pending from before the pause, so the next decoded code is sent.
        isScanned = false;
        startScannerCamera();

    }

    @Override
    public void handleResult(Result rawResult) {
        String message = rawResult.getText();

        // The flag toggles. The first result is sent and sets it. A result that arrives while it
        // is set is dropped and clears it, so with results A, B and C, A is sent, B is dropped and
        // C is sent.
        if (!isScanned) {
            scannerPresenter.checkInternet(type, message);
            isScanned = true;
        } else {
            isScanned = false;
        }
    }

    @Override
    public void showProgress() {
        // Uses the helper object held by the base activity; "show" and "dismiss" select the
        // action.
        helper.AlertProgressDialogue(weakReference.get(), "show");
    }

    @Override
    public void hideProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "dismiss");
    }

    @Override
    public void onResponseSuccesTopUp(WalletModel body, String message) {
        // Clears the flag so a later return to this screen can scan again.
        isScanned = false;
        Intent intent = new Intent(ScannerActivity.this, ThankYouActivity.class);
        // With NO_HISTORY, the thank-you screen is not kept on the back stack once the user leaves
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("message", message);
        // TYPE is an int here, unlike the String TYPE extra this activity reads.
        intent.putExtra("TYPE", 2);
        intent.putExtra("STATUS", "Success");
        // WalletModel is put as an extra, so it must be Parcelable or Serializable for this call
        // to compile.
        intent.putExtra("MODEL", body);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onResponseError(String message) {
        isScanned = false;
        // The camera restarts before the dialog is shown, so the preview is live again behind it.
        startScannerCamera();

        CustomDialog customDialog = new CustomDialog(weakReference.get(),
                getString(R.string.close),
                getString(R.string.rescan), getString(R.string.alert), message);

        // Clears the flag and restarts the camera so the user can scan another code.
        customDialog.mCancelClickListener = sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            isScanned = false;
            startScannerCamera();
        };

        // Leaves the scanner through onBackPressed, which also resets the shared menu selection.
        customDialog.mConfirmClickListener = sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            onBackPressed();
        };
        customDialog.show();


    }

    /**
     * Unlike onResponseError, this leaves isScanned set and does not restart the camera, so its
     * only action leads back out of the screen.
     */
    @Override public void onResponsePaymentError(String errorMessage) {


        CustomDialog customDialog = new CustomDialog(weakReference.get(),
                getString(R.string.close),
                "", getString(R.string.alert), errorMessage);

        customDialog.mConfirmClickListener = sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            onBackPressed();
        };
        customDialog.show();

    }

    public void startScannerCamera() {
        // The handler is set before the camera starts, so every decoded frame reaches
        // handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
        // Autofocus is enabled after startCamera.
        mScannerView.setAutoFocus(true);
    }


    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 35:
                // An empty result array, returned when the request is interrupted, takes the else
                // branch below.
                if (grantResults.length > 0) {
                    int count = 0;
                    for (int grantResult : grantResults) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            count++;
                        }
                    }
                    // Every requested permission must be granted. For a one-entry camera-only
                    // array, one grant makes count 1 and the camera starts.
                    if (count == permissions.length) {
                        startScannerCamera();
                    } else {
                        // shouldShowRequestPermissionRationale is false when a permission was
                        // never asked for or was denied for good. If any of the three checks is
                        // false, the dialog's confirm action goes to Helper.permissionRequest
                        // instead of asking again.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(weakReference.get(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                & ActivityCompat.shouldShowRequestPermissionRationale(weakReference.get(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                & ActivityCompat.shouldShowRequestPermissionRationale(weakReference.get(), android.Manifest.permission.CAMERA)
                        ) {
                            CustomDialog customDialog = new CustomDialog(this, getString(R.string.set_permissions), "", getString(R.string.enable_camera), getString(R.string.enable_camera_permission_to_scan_qr_code));
                            customDialog.mConfirmClickListener = sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                requestPermissions(FrontEngine.permissionsCameraOnly, 35);

                            };
                            customDialog.show();
                        } else {
                            CustomDialog customDialog = new CustomDialog(this, getString(R.string.set_permissions), "", getString(R.string.enable_camera), getString(R.string.enable_camera_permission_to_scan_qr_code));
                            customDialog.mConfirmClickListener = sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                // Helper.permissionRequest gets request code 0, which this switch
                                // does not handle.
                                Helper.permissionRequest(0, ScannerActivity.this, ScannerActivity.this);

                            };
                            customDialog.show();
                        }


                    }
                    // Logged whenever any result arrived, granted or denied.
                    Log.e("Permission", "Granted");
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(weakReference.get(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            & ActivityCompat.shouldShowRequestPermissionRationale(weakReference.get(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            & ActivityCompat.shouldShowRequestPermissionRationale(weakReference.get(), android.Manifest.permission.CAMERA)
                    ) {
                        CustomDialog customDialog = new CustomDialog(this, getString(R.string.set_permissions), "", getString(R.string.enable_camera), getString(R.string.enable_camera_permission_to_scan_qr_code));
                        customDialog.mConfirmClickListener = sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            requestPermissions(FrontEngine.permissionsCameraOnly, 35);

                        };
                        customDialog.show();
                    } else {
                        CustomDialog customDialog = new CustomDialog(this, getString(R.string.set_permissions), "", getString(R.string.enable_camera), getString(R.string.enable_camera_permission_to_scan_qr_code));
                        customDialog.mConfirmClickListener = sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            Helper.permissionRequest(0, this, this);

                        };
                        customDialog.show();
                    }

                }
                // Other request codes fall through the switch without any action.
                break;
        }
    }


}
