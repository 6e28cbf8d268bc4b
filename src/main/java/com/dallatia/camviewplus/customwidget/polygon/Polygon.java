package com.dallatia.camviewplus.customwidget.polygon;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The area of one detection rule in the device's coordinates: its corners, the two ends of its
 * line for a line rule, and the rule type (the line's direction). Handed to and back from the
 * polygon editor.
 */
public class Polygon implements Parcelable {
    private final List<PointF> points;
    private final List<PointF> linePoints;
    private final String ruleType;

    public Polygon(List<PointF> points, List<PointF> linePoints, String ruleType) {
        this.points = points;
        this.linePoints = linePoints;
        this.ruleType = ruleType;
    }

    protected Polygon(Parcel in) {
        points = in.createTypedArrayList(PointF.CREATOR);
        linePoints = in.createTypedArrayList(PointF.CREATOR);
        ruleType = in.readString();
    }

    public static final Creator<Polygon> CREATOR = new Creator<Polygon>() {
        @Override
        public Polygon createFromParcel(Parcel in) {
            return new Polygon(in);
        }

        @Override
        public Polygon[] newArray(int size) {
            return new Polygon[size];
        }
    };

    public List<PointF> getPoints() {
        return points;
    }

    public List<PointF> getLinePoints() {
        return linePoints;
    }

    public String getRuleType() {
        return ruleType;
    }

    /**
     * The corners of an area rule, or the ends of a line rule when it has no corners.
     */
    public List<PointF> getShape() {
        return points.isEmpty() ? linePoints : points;
    }

    /**
     * Replaces the shape with a copy of shape: two ends go to the line of a rule without corners,
     * anything else to the corners.
     */
    public void setShape(List<PointF> shape) {
        List<PointF> target = shape.size() == 2 && points.isEmpty() ? linePoints : points;
        target.clear();
        target.addAll(copy(shape));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(points);
        dest.writeTypedList(linePoints);
        dest.writeString(ruleType);
    }

    static List<PointF> copy(List<PointF> shape) {
        List<PointF> copy = new ArrayList<>();
        for (PointF point : shape) {
            copy.add(new PointF(point.x, point.y));
        }
        return copy;
    }
}
