/*
 * Keeps every shape in device coordinates and converts to view pixels only to draw or hit-test,
 * scaling each axis by the view size over maxWidth or maxHeight. initData supplies the reference
 * areas and the range. addPolygonView or addPolygonViewByParameter then starts editing one shape,
 * touches drag its corners, and getShape reads back a copy. Only the edited shape takes touches;
 * when there is none, touches pass through.
 */
package com.dallatia.camviewplus.customwidget.polygon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws rule areas over the video in the device's coordinates (maxWidth x maxHeight, kept in
 * proportion) and lets the user drag the corners of the one shape being edited: a point, a line
 * or a polygon. The other rules' areas are drawn faintly for reference.
 */
public class PolygonView extends View {
    private static final int EDIT_COLOR = Color.rgb(255, 214, 0);
    private static final int OTHER_COLOR = Color.argb(160, 120, 200, 255);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius in pixels within which a touch grabs a corner; corner dots are drawn at a third of
     * it, and a single point's ring at half.
     */
    private final float mTouchRadius;
    private List<Polygon> mPolygons = new ArrayList<>();
    private List<PointF> mShape;
    /**
     * Kept at 1 or more, because onMeasure and the view conversions divide by these.
     */
    private int mMaxWidth = 1;
    private int mMaxHeight = 1;
    /**
     * When true, a move that would make two edges of the shape cross is refused.
     */
    private boolean mIntersect;
    private int mDragged = -1;

    public PolygonView(Context context) {
        this(context, null);
    }

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchRadius = 24 * density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * density);
        mFillPaint.setStyle(Paint.Style.FILL);
        mCornerPaint.setStyle(Paint.Style.FILL);
        mCornerPaint.setColor(EDIT_COLOR);
    }

    /**
     * Sets the rules' areas and the device's coordinate range, and drops the edited shape.
     */
    public void initData(List<? extends Polygon> polygons, int maxWidth, int maxHeight) {
        mPolygons = new ArrayList<>(polygons);
        mMaxWidth = Math.max(1, maxWidth);
        mMaxHeight = Math.max(1, maxHeight);
        mShape = null;
        // The height follows the range's aspect ratio, so a new range needs a new measure pass.
        requestLayout();
        invalidate();
    }

    public void setIntersect(boolean intersect) {
        mIntersect = intersect;
    }

    /**
     * Starts editing a copy of the given corners.
     */
    public void addPolygonViewByParameter(List<PointF> points) {
        // Edits a copy, so the caller's points stay unchanged until it reads getShape.
        mShape = Polygon.copy(points);
        invalidate();
    }

    /**
     * Starts editing a new shape with the given number of corners: a point in the middle, a line
     * across it, or a polygon around it.
     */
    public void addPolygonView(int vertices) {
        List<PointF> shape = new ArrayList<>();
        float cx = mMaxWidth / 2f;
        float cy = mMaxHeight / 2f;
        if (vertices == 1) {
            shape.add(new PointF(cx, cy));
        } else if (vertices == 2) {
            // A line spans the middle half of the width at mid height: 480 to 1440 for a width
            // range of 1920.
            shape.add(new PointF(mMaxWidth / 4f, cy));
            shape.add(new PointF(mMaxWidth * 3 / 4f, cy));
        } else {
            for (int i = 0; i < vertices; i++) {
                // Corners go round an ellipse whose radii are a quarter of each range, starting at
                // -135 degrees, which is the upper left since y grows downward. With 1920x1080 and
                // 4 corners, the first lands near (621, 349) and the rest follow clockwise on
                // screen.
                double angle = Math.PI * 2 * i / vertices - Math.PI * 3 / 4;
                shape.add(new PointF((float) (cx + Math.cos(angle) * mMaxWidth / 4),
                        (float) (cy + Math.sin(angle) * mMaxHeight / 4)));
            }
        }
        addPolygonViewByParameter(shape);
    }

    public void deletePolygonView() {
        mShape = null;
        invalidate();
    }

    /**
     * The edited shape in device coordinates, or null when there is none.
     */
    public List<PointF> getShape() {
        // A copy, so changes the caller makes don't move the drawn corners.
        return mShape == null ? null : Polygon.copy(mShape);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Keeps the device's aspect ratio: a width of 1000 with a 1920x1080 range gives
        // 1000*1080/1920 = 562 in integer division, then capped by the parent's limit if it sets
        // one.
        int height = width * mMaxHeight / mMaxWidth;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reference areas are drawn first, so the edited shape lies on top.
        for (Polygon polygon : mPolygons) {
            drawShape(canvas, polygon.getShape(), OTHER_COLOR);
        }
        if (mShape != null) {
            drawShape(canvas, mShape, EDIT_COLOR);
            for (PointF point : mShape) {
                canvas.drawCircle(toViewX(point.x), toViewY(point.y), mTouchRadius / 3, mCornerPaint);
            }
        }
    }

    private void drawShape(Canvas canvas, List<PointF> shape, int color) {
        if (shape.isEmpty()) {
            return;
        }
        Path path = new Path();
        path.moveTo(toViewX(shape.get(0).x), toViewY(shape.get(0).y));
        for (int i = 1; i < shape.size(); i++) {
            path.lineTo(toViewX(shape.get(i).x), toViewY(shape.get(i).y));
        }
        mLinePaint.setColor(color);
        // Three or more points close into a polygon filled at alpha 60; a two-point line is only
        // stroked; a single point has no length, so a ring marks it.
        if (shape.size() > 2) {
            path.close();
            mFillPaint.setColor(color);
            mFillPaint.setAlpha(60);
            canvas.drawPath(path, mFillPaint);
        }
        canvas.drawPath(path, mLinePaint);
        if (shape.size() == 1) {
            canvas.drawCircle(toViewX(shape.get(0).x), toViewY(shape.get(0).y), mTouchRadius / 2, mLinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mShape == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragged = nearestCorner(event.getX(), event.getY());
                // A touch-down away from every corner returns false, so the rest of that gesture
                // doesn't come here.
                return mDragged >= 0;
            case MotionEvent.ACTION_MOVE:
                if (mDragged >= 0) {
                    moveCorner(mDragged, toDeviceX(event.getX()), toDeviceY(event.getY()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragged = -1;
                return true;
            default:
                return false;
        }
    }

    private int nearestCorner(float x, float y) {
        int nearest = -1;
        double best = mTouchRadius;
        for (int i = 0; i < mShape.size(); i++) {
            double distance = Math.hypot(toViewX(mShape.get(i).x) - x, toViewY(mShape.get(i).y) - y);
            // Using <= with a shrinking limit picks the closest corner within reach; on an exact
            // tie the later index wins.
            if (distance <= best) {
                best = distance;
                nearest = i;
            }
        }
        return nearest;
    }

    private void moveCorner(int index, float x, float y) {
        PointF corner = mShape.get(index);
        float oldX = corner.x;
        float oldY = corner.y;
        corner.set(Math.max(0, Math.min(mMaxWidth, x)), Math.max(0, Math.min(mMaxHeight, y)));
        // The corner is first clamped to the device range; a move that makes edges cross is
        // undone, leaving the corner where it was for that event.
        if (mIntersect && selfIntersects(mShape)) {
            corner.set(oldX, oldY);
        }
        invalidate();
    }

    /**
     * Whether two edges of the closed polygon that share no corner cross.
     */
    static boolean selfIntersects(List<PointF> shape) {
        int n = shape.size();
        // With fewer than four corners no two edges are non-adjacent, so none can cross.
        if (n < 4) {
            return false;
        }
        for (int i = 0; i < n; i++) {
            // Starting j at i + 2 skips the edge that shares corner i+1; edge 0 paired with edge
            // n-1 is skipped because they share corner 0.
            for (int j = i + 2; j < n; j++) {
                if (i == 0 && j == n - 1) {
                    continue;
                }
                if (cross(shape.get(i), shape.get((i + 1) % n), shape.get(j), shape.get((j + 1) % n))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean cross(PointF a, PointF b, PointF c, PointF d) {
        // Each segment's ends must lie strictly on opposite sides of the other; touching or
        // collinear segments give a zero product and don't count.
        return side(a, b, c) * side(a, b, d) < 0 && side(c, d, a) * side(c, d, b) < 0;
    }

    private static float side(PointF a, PointF b, PointF p) {
        // Sign of the cross product of a->b and a->p, telling which side of line ab the point p
        // lies on, or 0 when it is on the line.
        return Math.signum((b.x - a.x) * (p.y - a.y) - (b.y - a.y) * (p.x - a.x));
    }

    private float toViewX(float x) {
        return x * getWidth() / mMaxWidth;
    }

    private float toViewY(float y) {
        return y * getHeight() / mMaxHeight;
    }

    private float toDeviceX(float x) {
        // Before layout the width is 0, so every position maps to 0 instead of dividing by zero.
        return getWidth() == 0 ? 0 : x * mMaxWidth / getWidth();
    }

    private float toDeviceY(float y) {
        return getHeight() == 0 ? 0 : y * mMaxHeight / getHeight();
    }
}
