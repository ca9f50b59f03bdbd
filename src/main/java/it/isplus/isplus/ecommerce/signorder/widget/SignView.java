/*
 * Captures a hand-drawn signature. Touch events build a smoothed Path, and each stroke is painted
 * into an offscreen square bitmap when the finger lifts; getSign hands that bitmap out. The
 * bitmap's side is the larger screen dimension, and its canvas is translated so the view sits
 * centered inside it. onDraw shifts the bitmap back by the same offset and then draws the stroke
 * still in progress on top. onSizeChanged or clean must run before the first finger lift, because
 * touch_up draws into the canvas they create.
 */
package it.isplus.isplus.ecommerce.signorder.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class SignView extends View {
    private Paint       mPaint;
    /**
     * Last point accepted into the path; touch_move measures movement from here and uses it as the
     * curve's control point.
     */
    private float       mX, mY;
    private Path        mPath;

    /**
     * These start at 1, so calling clean before the first layout makes a valid 1x1 bitmap, since
     * Bitmap.createBitmap rejects a zero size.
     */
    private int         mWidth  = 1;
    private int         mHeight = 1;
    private int         mSize   = 1;

    private Bitmap      mBitmap;
    private Canvas      mCanvas;
    private static final float  TOUCH_TOLERANCE = 4;

    private boolean sizeChanged = false;

    public SignView(Context context) {
        super(context);
        init();
    }

    public SignView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Replaces the bitmap rather than erasing it, so a Bitmap returned earlier by getSign keeps
     * its strokes. The offset math matches onSizeChanged.
     */
    public void clean(){
        mBitmap = Bitmap.createBitmap(mSize, mSize, Bitmap.Config.ARGB_8888);
        int w = (mSize - mWidth) / 2;
        int h = (mSize - mHeight) / 2;
        mCanvas = new Canvas(mBitmap);
        mCanvas.translate(w,h);
        mPath.reset();
        invalidate();
    }

    /**
     * Returns the live square bitmap itself: not a copy, and not cropped to the view's area.
     */
    public Bitmap getSign(){
        return mBitmap;
    }

    private void init() {
        mPath   = new Path();
        mPaint  = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(10f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth  = w;
        mHeight = h;


        mSize = Math.max(mWidth, mHeight);

        Display display = ((WindowManager)getContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        mSize = Math.max(width,height);

        // The single & means the flag is set only when width and height both change, as on a
        // rotation; onDraw then drops the unfinished stroke.
        sizeChanged = w != oldw & h != oldh;

        // The bitmap is created only once, so strokes survive later size changes. For example, a
        // 600x400 view on a 1080x1920 display gives a 1920 square with offsets 660 and 760.
        if(mBitmap == null)
            mBitmap = Bitmap.createBitmap(mSize, mSize, Bitmap.Config.ARGB_8888);
        int mW = (mSize - mWidth) / 2;
        int mH = (mSize - mHeight) / 2;


        mCanvas = new Canvas(mBitmap);
        mCanvas.translate(mW,mH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(sizeChanged) {
            sizeChanged = false;
            mPath.reset();
        }
        super.onDraw(mCanvas);
        int w = (mSize - mWidth) / 2;
        int h = (mSize - mHeight) / 2;
        // The negative offset undoes the canvas translation, so bitmap pixel (660,760) in that
        // example lands at view point (0,0).
        canvas.drawBitmap(mBitmap, -w, -h, mPaint);
        canvas.drawPath(mPath, mPaint);
    }

    private void touch_start(float x, float y) {
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // Moves under 4 pixels on both axes are ignored, which filters jitter and keeps the curve
        // smooth.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Curves toward the midpoint, using the previous point as control. Moving from (10,10)
            // to (20,14) ends the segment at (15,12).
            mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
            mX = x;
            mY = y;
        }
    }

    private void touch_up() {
        // Extends the path to the last accepted point, which the final curve reached only halfway.
        mPath.lineTo(mX, mY);
        // commit the path to our offscreen
        mCanvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                invalidate();
                break;
        }
        // Returning true claims the gesture so MOVE and UP events keep arriving. Any other action
        // is ignored.
        return true;
    }
}
