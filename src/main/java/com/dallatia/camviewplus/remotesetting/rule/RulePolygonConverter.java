/*
 * Converts AI detection rules between the device's rule beans and Polygon objects from the custom
 * polygon widget, and back again. The constructor takes the drawing bounds from the first range
 * entry, then walks each rule in map order, reading line endpoints into line points and up to
 * eight rect corners into polygon points through reflective getX1..getX8 and getY1..getY8 calls.
 * The static getRuleInfoMap later writes the polygons back into the same RuleInfo objects by
 * position, so it expects the polygon list in the map's iteration order. A static apiModel value
 * is shared by every instance.
 */
package com.dallatia.camviewplus.remotesetting.rule;

import android.graphics.PointF;

import com.dallatia.camviewplus.customwidget.polygon.Polygon;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfo;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfoRange;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 规则多边形转换器
 */
public class RulePolygonConverter {

    /**
     * Holds one Polygon per rule entry, in the iteration order of the rule map given to the
     * constructor; getPolygons returns this same list, not a copy.
     */
    private ArrayList<Polygon> polygons;

    /**
     * Bounds come from the X1 and Y1 maxima of the first range entry; both stay 0 when the range
     * map is empty.
     */
    private int maxWidth;
    private int maxHeight;

    /**
     * Reset for each rule and overwritten by the next, so after construction it holds the count
     * for the last rule processed only.
     */
    private int sideCount = 0;

    /**
     * Static, so a value set through setApiModel is seen by every converter in the process.
     */
    private static String apiModel;

    public RulePolygonConverter(Map<String, RuleInfo> ruleInfoMap, Map<String, RuleInfoRange.RuleNumber> ruleInfo) {
        // only the first range entry defines the maximum size
        for (String key : ruleInfo.keySet()) {
            // A range entry with a line descriptor supplies the line's limits; otherwise its rect
            // descriptor is used, so one of the two must be present.
            if (ruleInfo.get(key).getItems().getRuleLine() != null) {
                maxWidth = ruleInfo.get(key).getItems().getRuleLine().getItems().getX1().getMax();
                maxHeight = ruleInfo.get(key).getItems().getRuleLine().getItems().getY1().getMax();
            } else {
                maxWidth = ruleInfo.get(key).getItems().getRuleRect().getItems().getX1().getMax();
                maxHeight = ruleInfo.get(key).getItems().getRuleRect().getItems().getY1().getMax();
            }
            break;
        }

        polygons = new ArrayList<>();
        for (String ruleKey : ruleInfoMap.keySet()) {
            sideCount = 0;
            List<PointF> points = new ArrayList<>();

            List<PointF> linePoints = new ArrayList<>();
            // Stays empty unless the rule reports a type; the corner-reading kind branch never
            // sets it.
            String ruleType="";
            // A known kind picks exactly one shape; with no kind, both the rect corners and the
            // line are read, since either may be present.
            if (ruleInfoMap.get(ruleKey).getRuleKind() != null) {
                switch (ruleInfoMap.get(ruleKey).getRuleKind()) {
                    case AiRuleConstants.lineKind:
                        // Each endpoint is added only when both of its coordinates are present, so
                        // a half-filled line can yield zero or one point while sideCount is still
                        // set to 2.
                        if (ruleInfoMap.get(ruleKey).getRuleLine().getX1() != null && ruleInfoMap.get(ruleKey).getRuleLine().getY1() != null
                                && ruleInfoMap.get(ruleKey).getRuleLine().getX1() != null && ruleInfoMap.get(ruleKey).getRuleLine().getY1() != null) {
                            PointF point = new PointF();
                            point.x = ruleInfoMap.get(ruleKey).getRuleLine().getX1();
                            point.y = ruleInfoMap.get(ruleKey).getRuleLine().getY1();
                            linePoints.add(point);
                        }

                        if (ruleInfoMap.get(ruleKey).getRuleLine().getX2() != null && ruleInfoMap.get(ruleKey).getRuleLine().getY2() != null) {
                            PointF point = new PointF();
                            point.x = ruleInfoMap.get(ruleKey).getRuleLine().getX2();
                            point.y = ruleInfoMap.get(ruleKey).getRuleLine().getY2();
                            linePoints.add(point);
                        }
                        sideCount = 2;

                        if (ruleInfoMap.get(ruleKey).getRuleType() != null) {
                            ruleType = ruleInfoMap.get(ruleKey).getRuleType();
                        }
                        break;
                    default:
                        // Corners are read by name through reflection, X1/Y1 up to X8/Y8, so the
                        // bean must expose getters following that pattern that return Integer.
                        for (int i = 1; i <= 8; i++) {
                            Method methodX;
                            Method methodY;
                            try {
                                methodX = RuleInfo.RuleRect.class.getMethod("getX" + i);
                                methodY = RuleInfo.RuleRect.class.getMethod("getY" + i);
                                Integer x = (Integer) methodX.invoke(ruleInfoMap.get(ruleKey).getRuleRect());
                                Integer y = (Integer) methodY.invoke(ruleInfoMap.get(ruleKey).getRuleRect());

                                // A corner with either coordinate missing is skipped without being
                                // counted.
                                if (x == null || y == null)
                                    continue;
                                // Counted before the duplicate check, so sideCount can exceed the
                                // stored points: corners (0,0), (100,0), (100,0), (100,100) give
                                // sideCount 4 but three points.
                                sideCount++;

                                PointF point = new PointF();
                                point.x = x;
                                point.y = y;

                                // Only a repeat of the immediately previous corner is dropped; the
                                // same point appearing again later, such as a last corner equal to
                                // the first, is kept.
                                if (points.size() > 0) {
                                    PointF tempPoint = points.get(points.size() - 1);
                                    if (tempPoint.x == x && tempPoint.y == y)
                                        continue;
                                }

                                points.add(point);
                            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                                // A reflection failure is printed and only that corner index is
                                // skipped; the loop goes on with the next one.
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            } else {
                // Without a kind, rect corners are gathered first by the same rules as above, with
                // repeats of the previous corner dropped.
                if (ruleInfoMap.get(ruleKey).getRuleRect() != null) {
                    for (int i = 1; i <= 8; i++) {
                        Method methodX;
                        Method methodY;
                        try {
                            methodX = RuleInfo.RuleRect.class.getMethod("getX" + i);
                            methodY = RuleInfo.RuleRect.class.getMethod("getY" + i);
                            Integer x = (Integer) methodX.invoke(ruleInfoMap.get(ruleKey).getRuleRect());
                            Integer y = (Integer) methodY.invoke(ruleInfoMap.get(ruleKey).getRuleRect());

                            if (x == null || y == null)
                                continue;
                            sideCount++;

                            PointF point = new PointF();
                            point.x = x;
                            point.y = y;

                            if (points.size() > 0) {
                                PointF tempPoint = points.get(points.size() - 1);
                                if (tempPoint.x == x && tempPoint.y == y)
                                    continue;
                            }

                            points.add(point);
                        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (ruleInfoMap.get(ruleKey).getRuleLine() != null) {

                    if (ruleInfoMap.get(ruleKey).getRuleLine().getX1() != null && ruleInfoMap.get(ruleKey).getRuleLine().getY1() != null
                            && ruleInfoMap.get(ruleKey).getRuleLine().getX1() != null && ruleInfoMap.get(ruleKey).getRuleLine().getY1() != null) {
                        PointF point = new PointF();
                        point.x = ruleInfoMap.get(ruleKey).getRuleLine().getX1();
                        point.y = ruleInfoMap.get(ruleKey).getRuleLine().getY1();
                        linePoints.add(point);
                    }

                    if (ruleInfoMap.get(ruleKey).getRuleLine().getX2() != null && ruleInfoMap.get(ruleKey).getRuleLine().getY2() != null) {
                        PointF point = new PointF();
                        point.x = ruleInfoMap.get(ruleKey).getRuleLine().getX2();
                        point.y = ruleInfoMap.get(ruleKey).getRuleLine().getY2();
                        linePoints.add(point);
                    }
                    // A line only sets the count when no corners were counted, so a rule carrying
                    // both keeps the corner count.
                    if (sideCount == 0) {
                        sideCount = 2;
                    }
                }
                if (ruleInfoMap.get(ruleKey).getRuleType() != null) {
                    ruleType = ruleInfoMap.get(ruleKey).getRuleType();
                }
            }

            // Built even when no points were found, so every rule entry gets a polygon and the
            // list stays aligned with the map by position.
            Polygon polygon = new Polygon(points, linePoints,ruleType);
            polygons.add(polygon);
        }
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    /**
     * Returns the internal list itself, so edits made through it are what getRuleInfoMap writes
     * back when this list is passed in.
     */
    public ArrayList<Polygon> getPolygons() {
        return polygons;
    }

    /**
     * Reflects only the last rule processed in the constructor, not each polygon.
     */
    public int getSideCount() {
        return sideCount;
    }

    /**
     * Writes polygon coordinates back into the RuleInfo beans and returns the same map, changed in
     * place. The i-th polygon is paired with the i-th key of the map's iteration, so the map must
     * iterate as it did when the polygons were built and hold no more entries than there are
     * polygons.
     */
    public static Map<String, RuleInfo> getRuleInfoMap(ArrayList<Polygon> polygons, Map<String, RuleInfo> ruleInfoMap) {
        int i = 0;
        for (String key : ruleInfoMap.keySet()) {
            Polygon polygon = polygons.get(i);
            String ruleKind = ruleInfoMap.get(key).getRuleKind();
            RuleInfo.RuleRect ruleRect = ruleInfoMap.get(key).getRuleRect();
            RuleInfo.RuleLine ruleLine = ruleInfoMap.get(key).getRuleLine();

            // One try covers the whole entry: a missing setter for some index stops writing the
            // rest of this entry, prints the error and moves on to the next key.
            try {
                // With no rect, both line points and polygon points go to the line setters by
                // index, so when both lists are filled, polygon points overwrite line points
                // written at the same indices.
                if (ruleRect == null) {
                    if (polygon.getLinePoints().size() > 0) {
                        for (int j = 0; j < polygon.getLinePoints().size(); j++) {
                            Method methodX = RuleInfo.RuleLine.class.getMethod("setX" + (j + 1), Integer.class);
                            Method methodY = RuleInfo.RuleLine.class.getMethod("setY" + (j + 1), Integer.class);
                            // Float coordinates are truncated toward zero by the int cast, so 12.9
                            // is stored as 12.
                            methodX.invoke(ruleLine, (int) polygon.getLinePoints().get(j).x);
                            methodY.invoke(ruleLine, (int) polygon.getLinePoints().get(j).y);
                        }
                    }

                    if (polygon.getPoints().size() > 0) {
                        for (int j = 0; j < polygon.getPoints().size(); j++) {
                            Method methodX = RuleInfo.RuleLine.class.getMethod("setX" + (j + 1), Integer.class);
                            Method methodY = RuleInfo.RuleLine.class.getMethod("setY" + (j + 1), Integer.class);
                            methodX.invoke(ruleLine, (int) polygon.getPoints().get(j).x);
                            methodY.invoke(ruleLine, (int) polygon.getPoints().get(j).y);
                        }
                    }
                } else {
                    // A rect-carrying rule marked as a line writes only its line points; its
                    // polygon points are not written back.
                    if (ruleKind != null && ruleKind.equals(AiRuleConstants.lineKind)) {
                        for (int j = 0; j < polygon.getLinePoints().size(); j++) {
                            Method methodX = RuleInfo.RuleLine.class.getMethod("setX" + (j + 1), Integer.class);
                            Method methodY = RuleInfo.RuleLine.class.getMethod("setY" + (j + 1), Integer.class);
                            methodX.invoke(ruleLine, (int) polygon.getLinePoints().get(j).x);
                            methodY.invoke(ruleLine, (int) polygon.getLinePoints().get(j).y);
                        }
                    } else {
                        if (polygon.getPoints().size() > 0) {
                            // Without a point count, only as many corners as there are points are
                            // written, and the remaining corners keep their old values.
                            if (ruleInfoMap.get(key).getPointNum() == null) {
                                for (int j = 0; j < polygon.getPoints().size(); j++) {
                                    Method methodX = RuleInfo.RuleRect.class.getMethod("setX" + (j + 1), Integer.class);
                                    Method methodY = RuleInfo.RuleRect.class.getMethod("setY" + (j + 1), Integer.class);
                                    methodX.invoke(ruleRect, (int) polygon.getPoints().get(j).x);
                                    methodY.invoke(ruleRect, (int) polygon.getPoints().get(j).y);
                                }
                            } else {
                                // fill all eight corners, repeating the last point when there are fewer
                                for (int j = 0; j < 8; j++) {
                                    Method methodX = RuleInfo.RuleRect.class.getMethod("setX" + (j + 1), Integer.class);
                                    Method methodY = RuleInfo.RuleRect.class.getMethod("setY" + (j + 1), Integer.class);
                                    List<PointF> points = polygon.getPoints();
                                    PointF pointF;
                                    // With five points, indices 5 to 7 reuse the fifth point, so
                                    // corners 6 to 8 equal corner 5 and all eight setters receive
                                    // a value.
                                    if (j >= polygon.getPoints().size()) {
                                        pointF = points.get(points.size() - 1);
                                    } else {
                                        pointF = polygon.getPoints().get(j);
                                    }
                                    methodX.invoke(ruleRect, (int) pointF.x);
                                    methodY.invoke(ruleRect, (int) pointF.y);
                                }
                            }
                        }

                        // Line points are written after the corners, so a rect rule can update
                        // both its shape and its line.
                        if (polygon.getLinePoints().size() > 0) {
                            for (int j = 0; j < polygon.getLinePoints().size(); j++) {
                                Method methodX = RuleInfo.RuleLine.class.getMethod("setX" + (j + 1), Integer.class);
                                Method methodY = RuleInfo.RuleLine.class.getMethod("setY" + (j + 1), Integer.class);
                                methodX.invoke(ruleLine, (int) polygon.getLinePoints().get(j).x);
                                methodY.invoke(ruleLine, (int) polygon.getLinePoints().get(j).y);
                            }
                        }
                    }
                }
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
            // Advances the polygon index in step with the map keys.
            if (i < polygons.size()) i++;
        }

        return ruleInfoMap;
    }

    /**
     * Replaces the static value shared by every instance and by later calls.
     */
    public static void setApiModel(String apiModel) {
        RulePolygonConverter.apiModel = apiModel;
    }
}
