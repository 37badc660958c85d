/*
 * Records finger strokes as parallel lists of Path and Paint, where the entries at one index make
 * up one stroke. It redraws them in order over a bitmap sized to the view. A touch down starts a
 * stroke with the current colour and width and drops the redo history; moves and the lift extend
 * that stroke. The two undone lists mirror the live ones and must stay the same length as each
 * other.
 */
package com.drabeto.text.stylish.fonts.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A canvas drawn with a finger: each stroke keeps its own Path and Paint, so undo and redo move
 * whole strokes between paths and undonePaths.
 */
public class DrawingView extends View {
    public ArrayList<Path> paths = new ArrayList<>();
    public ArrayList<Paint> paints = new ArrayList<>();
    public ArrayList<Path> undonePaths = new ArrayList<>();
    public ArrayList<Paint> undonePaints = new ArrayList<>();
    public Bitmap bitmap;
    public Canvas canvas;

    public int paintColor;
    public int strokeWidth;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public void setPaintStrokeWidth(int width) {
        strokeWidth = width;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size replaces the bitmap with a blank one. Strokes survive because they live in
        // paths, not in the bitmap.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    protected void onDraw(Canvas viewCanvas) {
        if (bitmap != null) {
            viewCanvas.drawBitmap(bitmap, 0, 0, null);
        }
        for (int i = 0; i < paths.size(); i++) {
            viewCanvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each stroke gets a fresh Paint, so changing the colour or width later affects
                // only strokes started afterwards.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(paintColor);
                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                Path path = new Path();
                path.moveTo(x, y);
                paths.add(path);
                paints.add(paint);
                // a new stroke ends the redo history
                undonePaths.clear();
                undonePaints.clear();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Each sample adds a straight segment to the last stroke. A stroke through x 96,
                // 240 and 384 is therefore two segments.
                paths.get(paths.size() - 1).lineTo(x, y);
                break;
            default:
                // Other actions are not handled: they return false without a redraw.
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * The drawing on its background colour, at the view's size.
     */
    public Bitmap getBitmap() {
        // Needs a laid-out view, because createBitmap rejects a zero width or height.
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(result));
        return result;
    }
}
