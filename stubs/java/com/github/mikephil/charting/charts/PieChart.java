/* Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (the library is not served): a View that draws, animates, rotates and highlights pie slices. */
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;
import java.util.List;

public class PieChart extends android.view.View {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final DecimalFormat percentFormat = new DecimalFormat("###,###,##0.0");
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final float density;

    private PieData data;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean rotationEnabled = true;
    private boolean usePercentValues = false;
    private boolean highlightPerTapEnabled = true;
    private boolean dragDecelerationEnabled = true;
    private float rotationAngle = 270f;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private int highlighted = -1;

    private float touchStartX, touchStartY, lastTouchAngle, angularVelocity;
    private long lastTouchTime;
    private boolean rotating;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDecelerationEnabled = enabled;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animateXY(durationMillisX, durationMillisY, new LinearInterpolator(), new LinearInterpolator());
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX, Easing.EasingOption easingY) {
        animateXY(durationMillisX, durationMillisY, (TimeInterpolator) easingX, (TimeInterpolator) easingY);
    }

    private void animateXY(int durationX, int durationY, TimeInterpolator easingX, TimeInterpolator easingY) {
        ValueAnimator animX = ValueAnimator.ofFloat(0f, 1f).setDuration(durationX);
        animX.setInterpolator(easingX);
        animX.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        ValueAnimator animY = ValueAnimator.ofFloat(0f, 1f).setDuration(durationY);
        animY.setInterpolator(easingY);
        animY.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        phaseX = 0f;
        phaseY = 0f;
        animX.start();
        animY.start();
    }

    private float dp(float value) {
        return value * density;
    }

    private float radius() {
        float shift = highlightPerTapEnabled ? dp(12f) : 0f;
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - shift;
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = centerX(), cy = centerY(), r = radius();
        float total = data == null ? 0f : data.getYValueSum();
        if (total <= 0f || r <= 0f) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12f));
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        int visible = 0;
        for (PieEntry e : entries) {
            if (Math.abs(e.getValue()) > 0f) visible++;
        }
        float spaceAngle = visible > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / r) : 0f;

        float angle = 0f;
        for (int i = 0; i < entries.size(); i++) {
            float sliceAngle = Math.abs(entries.get(i).getValue()) / total * 360f;
            if (sliceAngle > 0f) {
                float start = rotationAngle + angle * phaseX + spaceAngle / 2f * phaseY;
                float sweep = Math.max(0f, sliceAngle - spaceAngle) * phaseY;
                float shift = i == highlighted ? dp(12f) : 0f;
                double mid = Math.toRadians(start + sweep / 2f);
                float ox = (float) Math.cos(mid) * shift, oy = (float) Math.sin(mid) * shift;
                oval.set(cx - r + ox, cy - r + oy, cx + r + ox, cy + r + oy);
                slicePaint.setColor(set.getColor(i));
                canvas.drawArc(oval, start, sweep, true, slicePaint);
            }
            angle += sliceAngle;
        }

        if (holeRadiusPercent > 0f) {
            if (transparentCircleRadiusPercent > holeRadiusPercent) {
                holePaint.setColor(Color.argb(Math.round(100 * phaseY), 255, 255, 255));
                canvas.drawCircle(cx, cy, r * transparentCircleRadiusPercent / 100f, holePaint);
            }
            holePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r * holeRadiusPercent / 100f, holePaint);
        }

        // Only numbers are written on the slices. MPAndroidChart also draws each entry's label on
        // its slice by default, in white, which this stub never does.
        if (set.isDrawValuesEnabled()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(data.getValueTextSize()));
            float labelRadius = holeRadiusPercent > 0f ? r * (1f + holeRadiusPercent / 100f) / 2f : r * 0.75f;
            angle = 0f;
            for (PieEntry e : entries) {
                float sliceAngle = Math.abs(e.getValue()) / total * 360f;
                if (sliceAngle > 0f) {
                    double mid = Math.toRadians(rotationAngle + angle * phaseX + sliceAngle / 2f * phaseY);
                    String text = usePercentValues
                            ? percentFormat.format(Math.abs(e.getValue()) / total * 100f) + " %"
                            : percentFormat.format(e.getValue());
                    canvas.drawText(text, cx + (float) Math.cos(mid) * labelRadius,
                            cy + (float) Math.sin(mid) * labelRadius + textPaint.getTextSize() / 3f, textPaint);
                }
                angle += sliceAngle;
            }
        }

        if (legend.isEnabled()) {
            float box = dp(8f), x = getPaddingLeft() + dp(5f), y = getHeight() - getPaddingBottom() - dp(5f);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(10f));
            textPaint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < entries.size(); i++) {
                slicePaint.setColor(set.getColor(i));
                canvas.drawRect(x, y - box, x + box, y, slicePaint);
                x += box + dp(4f);
                String label = entries.get(i).getLabel();
                if (label != null && !label.isEmpty()) {
                    canvas.drawText(label, x, y, textPaint);
                    x += textPaint.measureText(label) + dp(6f);
                }
            }
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        if (description.isEnabled()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(8f));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5f),
                    getHeight() - getPaddingBottom() - dp(5f), textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    private float touchAngle(float x, float y) {
        float a = (float) Math.toDegrees(Math.atan2(y - centerY(), x - centerX()));
        return a < 0f ? a + 360f : a;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!rotationEnabled && !highlightPerTapEnabled) {
            return super.onTouchEvent(event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                angularVelocity = 0f;
                rotating = false;
                touchStartX = x;
                touchStartY = y;
                lastTouchAngle = touchAngle(x, y);
                lastTouchTime = event.getEventTime();
                return true;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!rotating && Math.hypot(x - touchStartX, y - touchStartY) > slop && rotationEnabled) {
                    rotating = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (rotating) {
                    float a = touchAngle(x, y);
                    float delta = a - lastTouchAngle;
                    if (delta > 180f) delta -= 360f;
                    if (delta < -180f) delta += 360f;
                    long dt = Math.max(1L, event.getEventTime() - lastTouchTime);
                    angularVelocity = delta / dt * 16f;
                    rotationAngle = (rotationAngle + delta) % 360f;
                    lastTouchAngle = a;
                    lastTouchTime = event.getEventTime();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (rotating) {
                    if (dragDecelerationEnabled) {
                        postOnAnimation(this::decelerate);
                    }
                } else if (highlightPerTapEnabled) {
                    int index = sliceAt(x, y);
                    highlighted = index == highlighted ? -1 : index;
                    invalidate();
                    performClick();
                }
                rotating = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                rotating = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void decelerate() {
        angularVelocity *= 0.9f;
        if (Math.abs(angularVelocity) < 0.05f) {
            return;
        }
        rotationAngle = (rotationAngle + angularVelocity) % 360f;
        invalidate();
        postOnAnimation(this::decelerate);
    }

    private int sliceAt(float x, float y) {
        float total = data == null ? 0f : data.getYValueSum();
        float r = radius();
        float dist = (float) Math.hypot(x - centerX(), y - centerY());
        if (total <= 0f || dist > r || dist < r * holeRadiusPercent / 100f) {
            return -1;
        }
        float a = touchAngle(x, y) - rotationAngle;
        a = ((a % 360f) + 360f) % 360f;
        float angle = 0f;
        List<PieEntry> entries = data.getDataSet().getEntries();
        for (int i = 0; i < entries.size(); i++) {
            angle += Math.abs(entries.get(i).getValue()) / total * 360f;
            if (a < angle) {
                return i;
            }
        }
        return -1;
    }
}
