// Stand-in for the zxing camera scanner screen (not served by any registry): decodes a QR code from an image file instead of the camera.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;

/**
 * The image comes from the intent extra {@link #EXTRA_IMAGE_PATH}, or from a path typed on the screen.
 * The result extra "value" holds the decoded text, or "无法识别" when no code is found.
 */
public class CaptureActivity extends Activity {

    public static final String EXTRA_IMAGE_PATH = "image_path";
    static final String NOT_RECOGNISED = "无法识别";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        if (path != null) {
            finishWith(decode(path));
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText pathInput = new EditText(this);
        pathInput.setHint("二维码图片路径");
        root.addView(pathInput);
        Button scan = new Button(this);
        scan.setText("识别");
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(decode(pathInput.getText().toString().trim()));
            }
        });
        root.addView(scan);
        setContentView(root);
    }

    static String decode(String path) {
        byte[] bytes;
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            bytes = new byte[(int) file.length()];
            file.readFully(bytes);
        } catch (IOException e) {
            return NOT_RECOGNISED;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return NOT_RECOGNISED;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return NOT_RECOGNISED;
        }
    }

    private void finishWith(String value) {
        setResult(RESULT_OK, new Intent().putExtra("value", value));
        finish();
    }
}
