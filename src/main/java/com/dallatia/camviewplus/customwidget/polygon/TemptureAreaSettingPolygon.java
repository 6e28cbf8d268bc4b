package com.dallatia.camviewplus.customwidget.polygon;

import android.graphics.PointF;

import java.util.List;

/**
 * The area of one temperature measurement rule (a point, a line or a rectangle), as the area view
 * draws it.
 */
public class TemptureAreaSettingPolygon extends Polygon {

    public TemptureAreaSettingPolygon(List<PointF> points, List<PointF> linePoints, String ruleType) {
        super(points, linePoints, ruleType);
    }
}
