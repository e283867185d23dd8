/*
 * Draws a spinner: while its flag is set, it strokes a rounded 270 degree arc inside the padded
 * area and turns it six degrees each frame. spin and stopSpinning only flip the flag and
 * invalidate. onDraw draws only while the flag is set and asks for the next frame itself, so the
 * animation runs on the view's own redraws and ends with the first frame drawn after stopSpinning.
 */
package dalrerex.com.freebooks.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinner: while spinning it draws an arc that turns a little on every frame.
 */
public class ProgressBarWheel extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private boolean mSpinning = false;
    /**
     * Start angle of the arc in degrees; it is not reset on stop, so a new spin resumes where the
     * last one left off.
     */
    private float mAngle = 0;

    public ProgressBarWheel(Context context) {
        this(context, null);
    }

    public ProgressBarWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4 dp, for example 12 px on a screen of density 3.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#5AC1D2"));
    }

    public void spin() {
        mSpinning = true;
        invalidate();
    }

    public void stopSpinning() {
        mSpinning = false;
        invalidate();
    }

    public boolean isSpinning() {
        return mSpinning;
    }

    /**
     * Draws a 270 degree arc in the largest centred square, then asks for the next frame while
     * spinning.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mSpinning) {
            return;
        }
        // The stroke is centred on the path, so subtracting one full stroke width keeps half a
        // stroke inside each edge. For example, 100 by 80 px with no padding and a 4 px stroke
        // gives (80 - 4) / 2 = 38.
        float radius = (Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - mPaint.getStrokeWidth()) / 2;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(mBounds, mAngle, 270, false, mPaint);
        // The modulo keeps the angle in [0, 360): 354 + 6 wraps to 0.
        mAngle = (mAngle + 6) % 360;
        postInvalidateOnAnimation();
    }
}
