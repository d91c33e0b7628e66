/*
 * ZxingScanActivity supplies the frame size and the points; onDraw draws the points from a copy of
 * the list.
 */
package com.fennodor.outdoorexp.tools.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: a frame to aim with and the points the decoder has found, given in
 * the coordinates of a preview frame of frameWidth x frameHeight.
 */
public class ViewfinderView extends View {
    public final List<ResultPoint> resultPoints = new ArrayList<>();
    public int frameWidth;
    public int frameHeight;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The aiming square is two thirds of the shorter side, centred: a 1080x1920 view gets a
        // 720 square at left 180, top 600.
        int size = Math.min(width, height) * 2 / 3;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + size, top + size, paint);
        // Until the frame size is known no point is drawn, which also keeps the divisions below
        // off zero.
        if (frameWidth > 0 && frameHeight > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.YELLOW);
            for (ResultPoint point : new ArrayList<>(resultPoints)) {
                // Each axis scales on its own: x 320 in a 640-wide frame lands at 540 in a
                // 1080-wide view.
                canvas.drawCircle(point.getX() * width / frameWidth, point.getY() * height / frameHeight, 6, paint);
            }
        }
    }
}
