/*
 * The camera is opened in onResume and released in onPause, while the surface callback attaches
 * the preview display; each frame then reaches onPreviewFrame, which tries a QR decode and lets
 * the decoder report the points it finds to the viewfinder.
 */
package com.fennodor.outdoorexp.tools.qr_codescan;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.tools.zxing.view.ViewfinderView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.scan.viewfinder.ViewfinderResultCallback;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans the QR code of a camera's ID: every preview frame of the device camera is decoded until one
 * holds a code, which goes back to the caller as "scanResult".
 */
public class ZxingScanActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    public Camera camera;
    public SurfaceView surfaceView;
    public ViewfinderView viewfinderView;
    public final QRCodeReader reader = new QRCodeReader();
    public final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing_scan);
        surfaceView = findViewById(R.id.zxing_preview);
        viewfinderView = findViewById(R.id.zxing_viewfinder);
        findViewById(R.id.zxing_back).setOnClickListener(v -> finish());
        // NEED_RESULT_POINT_CALLBACK makes ZXing call this object with each point it locates
        // during a decode; it gets the viewfinder to report them to.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultCallback(viewfinderView));
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Camera.open() takes the first back-facing camera; its preview size is also the size of
        // each frame, so the viewfinder can scale points from frame to view.
        camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        viewfinderView.frameWidth = size.width;
        viewfinderView.frameHeight = size.height;
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The callback is cleared before release so no frame arrives for a released camera;
        // nulling the field makes surfaceCreated skip it.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Preview frames default to NV21, whose first width times height bytes are the luminance
        // plane read here; a 640x480 frame uses its first 307200 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        // The previous frame's points are dropped first, so the view shows only this frame's.
        viewfinderView.resultPoints.clear();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            // The first frame that decodes ends the screen; leaving through zxing_back keeps the
            // default canceled result.
            setResult(RESULT_OK, new Intent().putExtra("scanResult", result.getText()));
            finish();
        } catch (ReaderException e) {
            // No code in this frame: show what was found and wait for the next one
            viewfinderView.postInvalidate();
        } finally {
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
