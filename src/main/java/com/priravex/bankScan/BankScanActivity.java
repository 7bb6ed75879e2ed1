/*
 * Runs one scan round trip with no layout. onCreate launches the OCR camera with a fixed output
 * file, and onActivityResult passes that same file to bank-card recognition. The recognition
 * callback then sets the result for the caller and finishes the activity, so the caller always
 * gets exactly one answer.
 */
package com.priravex.bankScan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.priravex.utils.WidgetUtils.ToastUtils;

import java.io.File;

/**
 * Bank card scan with no screen of its own: takes a photo through the OCR camera, recognises it
 * and hands back RESULT_OK with bankCardNumber and bankName ("" where nothing was read).
 * A cancelled photo or a failed recognition hands back RESULT_CANCELED.
 */
public class BankScanActivity extends Activity {
    /**
     * Matched in onActivityResult; a result for any other request code is ignored and leaves the
     * activity open.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    /**
     * The same path goes to the camera and to the recognizer, so each scan overwrites the previous
     * bank.jpg in the app's files directory.
     */
    private File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageFile = new File(getFilesDir(), "bank.jpg");
        // A recreated activity is still waiting for the first camera's result, so the camera is
        // launched only on first creation.
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath", imageFile.getAbsolutePath());
            intent.putExtra("contentType", "bankCard");
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CAMERA) {
            return;
        }
        // Backing out of the camera, or any other non-OK code, cancels without running
        // recognition.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        BankCardParams params = new BankCardParams();
        params.setImageFile(imageFile);
        OCR.getInstance(this).recognizeBankCard(params, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                Intent intent = new Intent();
                // A null result or a null field becomes "", so RESULT_OK always carries both
                // extras as non-null strings.
                intent.putExtra("bankCardNumber", result == null || result.getBankCardNumber() == null ? "" : result.getBankCardNumber());
                intent.putExtra("bankName", result == null || result.getBankName() == null ? "" : result.getBankName());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(OCRError error) {
                // On failure the user sees a toast, and the caller gets RESULT_CANCELED with no
                // extras.
                ToastUtils.showShort(BankScanActivity.this, "银行卡识别失败");
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
