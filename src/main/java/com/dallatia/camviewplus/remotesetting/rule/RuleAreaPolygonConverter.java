/*
 * Converts camera rule settings into drawable polygons and writes edited polygons back into those
 * settings. The constructor reads coordinate limits from the first range entry. It then walks
 * every rule, collecting rectangle corners and line endpoints through reflection on numbered
 * getters, and builds one TemptureAreaSettingPolygon per rule in the map's key order. The static
 * getRuleInfoMap reverses this, pairing polygons with rules by their position in that same key
 * order and writing points back through numbered setters. Both directions therefore rely on the
 * map iterating its keys in the same order each time.
 */
package com.dallatia.camviewplus.remotesetting.rule;

import android.graphics.PointF;

import com.dallatia.camviewplus.customwidget.polygon.Polygon;
import com.dallatia.camviewplus.customwidget.polygon.TemptureAreaSettingPolygon;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfo;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfoRange;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RuleAreaPolygonConverter {

    /**
     * One value for the whole converter, not one per rule: each rule that sets it overwrites the
     * previous value. It stays 0 when no rule sets it.
     */
    private int sideCount = 0;
    /**
     * Taken from the X1 maximum of the first range entry, and left at 0 when the range map is
     * empty, as is maxHeight.
     */
    private int maxWidth;
    private int maxHeight;

    private ArrayList<TemptureAreaSettingPolygon> polygons;

    /**
     * Each RuleInfo value must be non-null. A rule whose kind is "Line" must also carry a
     * RuleLine, because that branch calls it without a null check.
     */
    public RuleAreaPolygonConverter(Map<String, RuleInfo> ruleInfos, Map<String, RuleInfoRange.RuleNumber> ruleInfoRanges) {
        String ruleKind;
        // only the first range entry defines the maximum size
        for (String keyRangs : ruleInfoRanges.keySet()) {
            // The line range is preferred when present; otherwise the rect range must exist.
            if (ruleInfoRanges.get(keyRangs).getItems().getRuleLine() != null) {
                maxWidth = ruleInfoRanges.get(keyRangs).getItems().getRuleLine().getItems().getX1().getMax();
                maxHeight = ruleInfoRanges.get(keyRangs).getItems().getRuleLine().getItems().getY1().getMax();
            } else {
                maxWidth = ruleInfoRanges.get(keyRangs).getItems().getRuleRect().getItems().getX1().getMax();
                maxHeight = ruleInfoRanges.get(keyRangs).getItems().getRuleRect().getItems().getY1().getMax();
            }
            // Only one entry is read; which one counts as first follows the range map's iteration
            // order.
            break;
        }

        //矩形的点结合
        polygons = new ArrayList<>();
        // Every rule yields exactly one polygon, even when both of its point lists end up empty,
        // so polygon indexes line up with the map's key order.
        for (String keyRule : ruleInfos.keySet()) {
            List<PointF> listPoints = new ArrayList<>();
            List<PointF> listRuleLine = new ArrayList<>();
            String ruleType = "";
            if (ruleInfos.get(keyRule).getRuleKind() != null) {
                ruleKind = ruleInfos.get(keyRule).getRuleKind();
                switch (ruleKind) {
                    case "Line":
                        if (ruleInfos.get(keyRule).getRuleLine().getX1() != null && ruleInfos.get(keyRule).getRuleLine().getY1() != null) {
                            PointF lineStart = new PointF();
                            lineStart.x = ruleInfos.get(keyRule).getRuleLine().getX1();
                            lineStart.y = ruleInfos.get(keyRule).getRuleLine().getY1();
                            listRuleLine.add(lineStart);
                        }
                        if (ruleInfos.get(keyRule).getRuleLine().getX2() != null && ruleInfos.get(keyRule).getRuleLine().getY2() != null) {
                            PointF lineEnd = new PointF();
                            lineEnd.x = ruleInfos.get(keyRule).getRuleLine().getX2();
                            lineEnd.y = ruleInfos.get(keyRule).getRuleLine().getY2();
                            listRuleLine.add(lineEnd);
                        }
                        // Set to 2 even if one or both endpoints were null and skipped.
                        sideCount = 2;
                        if (ruleInfos.get(keyRule).getRuleType() != null) {
                            ruleType = ruleInfos.get(keyRule).getRuleType();
                        }
                        break;
                    case "Rect":
                    default:
                        // Probes getX1..getX8 and getY1..getY8 by name. A pair with either
                        // coordinate null is skipped, and a missing getter is caught and printed,
                        // so that index is skipped too. For example, corners
                        // (0,0),(10,0),(10,10),(10,10) … (10,10) collapse to three points, undoing
                        // the padding that getRuleInfoMap writes.
                        for (int i = 1; i <= 8; i++) {
                            Integer x = null;
                            Integer y = null;
                            try {
                                Method method_x = RuleInfo.RuleRect.class.getMethod("getX" + i);
                                Method method_y = RuleInfo.RuleRect.class.getMethod("getY" + i);
                                x = (Integer) method_x.invoke(ruleInfos.get(keyRule).getRuleRect());
                                y = (Integer) method_y.invoke(ruleInfos.get(keyRule).getRuleRect());

                                if (x != null && y != null) {
                                    PointF point = new PointF();
                                    point.x = x;
                                    point.y = y;
                                    // skip a point equal to the previous one
                                    if (listPoints.size() > 0 && listPoints.get(listPoints.size() - 1).x == x && listPoints.get(listPoints.size() - 1).y == y) {
                                    } else {
                                        listPoints.add(point);
                                    }
                                }

                            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reads index 1 of the list, so the list needs at least two elements.
                        if (ruleInfos.get(keyRule).getPointNum() != null) {
                            sideCount = ruleInfos.get(keyRule).getPointNum().get(1);
                        }
                        break;
                }
            } else {
                // With no kind, a rule may hold both a rect and a line, and both go into the same
                // polygon.
                if (ruleInfos.get(keyRule).getRuleRect() != null) {
                    int pointCount = 0;
                    for (int i = 1; i <= 8; i++) {
                        Integer x = null;
                        Integer y = null;
                        try {
                            Method method_x = RuleInfo.RuleRect.class.getMethod("getX" + i);
                            Method method_y = RuleInfo.RuleRect.class.getMethod("getY" + i);
                            x = (Integer) method_x.invoke(ruleInfos.get(keyRule).getRuleRect());
                            y = (Integer) method_y.invoke(ruleInfos.get(keyRule).getRuleRect());

                            if (x != null && y != null) {
                                PointF point = new PointF();
                                point.x = x;
                                point.y = y;
                                // Counts every non-null pair, including repeats that are not
                                // added. Four corners followed by four repeats give pointCount 8
                                // but only four stored points, so the fallback sideCount can
                                // exceed the points list size.
                                pointCount += 1;
                                // skip a point equal to the previous one
                                if (listPoints.size() > 0 && listPoints.get(listPoints.size() - 1).x == x && listPoints.get(listPoints.size() - 1).y == y) {
                                } else {
                                    listPoints.add(point);
                                }
                            }

                        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    if (ruleInfos.get(keyRule).getPointNum() != null) {
                        sideCount = ruleInfos.get(keyRule).getPointNum().get(1);
                    } else {
                        sideCount = pointCount;
                    }
                }
                if (ruleInfos.get(keyRule).getRuleLine() != null) {
                    if (ruleInfos.get(keyRule).getRuleLine().getX1() != null && ruleInfos.get(keyRule).getRuleLine().getY1() != null) {
                        PointF lineStart = new PointF();
                        lineStart.x = ruleInfos.get(keyRule).getRuleLine().getX1();
                        lineStart.y = ruleInfos.get(keyRule).getRuleLine().getY1();
                        listRuleLine.add(lineStart);
                    }
                    if (ruleInfos.get(keyRule).getRuleLine().getX2() != null && ruleInfos.get(keyRule).getRuleLine().getY2() != null) {
                        PointF lineEnd = new PointF();
                        lineEnd.x = ruleInfos.get(keyRule).getRuleLine().getX2();
                        lineEnd.y = ruleInfos.get(keyRule).getRuleLine().getY2();
                        listRuleLine.add(lineEnd);
                    }
                    // Only applies when sideCount is still 0 converter-wide, so a value set by an
                    // earlier rule blocks the 2.
                    if (sideCount == 0) {
                        sideCount = 2;
                    }
                    // ruleType stays empty unless a rule with a line supplies one.
                    if (ruleInfos.get(keyRule).getRuleType() != null) {
                        ruleType = ruleInfos.get(keyRule).getRuleType();
                    }
                }
            }
            // The polygon receives these lists directly.
            polygons.add(new TemptureAreaSettingPolygon(listPoints, listRuleLine, ruleType));
        }
    }

    /**
     * Returns whatever the last rule that set it left there, not a per-polygon count.
     */
    public int getSideCount() {
        return sideCount;
    }

    /**
     * Mutates the RuleInfo objects inside ruleInfos and returns the same map. The list needs one
     * polygon for each rule, indexed in the map's key order, which is the order the constructor
     * produced them in.
     */
    public static Map<String, RuleInfo> getRuleInfoMap(ArrayList<Polygon> polygons, Map<String, RuleInfo> ruleInfos) {
        int n = 0;
        for (String keyRule : ruleInfos.keySet()) {
            Polygon curPolygon = polygons.get(n);
            String ruleKind = ruleInfos.get(keyRule).getRuleKind();
            RuleInfo.RuleRect ruleRect = ruleInfos.get(keyRule).getRuleRect();
            RuleInfo.RuleLine ruleLine = ruleInfos.get(keyRule).getRuleLine();
            if (ruleRect != null) {
                try {
                    // A Line rule that also has a rect writes all polygon points into its RuleLine
                    // through setX1/setY1, setX2/setY2 and so on. If a setter is missing for some
                    // index, the exception is caught after the earlier pairs are already written.
                    if (ruleKind != null && ruleKind.equals("Line")) {
                        for (int j = 0; j < curPolygon.getPoints().size(); j++) {
                            Method method_x1 = RuleInfo.RuleLine.class.getMethod("setX" + (j + 1), Integer.class);
                            Method method_y1 = RuleInfo.RuleLine.class.getMethod("setY" + (j + 1), Integer.class);
                            // Casting truncates the float coordinate toward zero, so 12.7 becomes
                            // 12.
                            method_x1.invoke(ruleLine, (int) curPolygon.getPoints().get(j).x);
                            method_y1.invoke(ruleLine, (int) curPolygon.getPoints().get(j).y);
                        }
                    } else {
                        // An empty polygon leaves the rect's existing corners untouched.
                        if (curPolygon.getPoints().size() > 0) {
                            // fill all 8 corners, repeating the last point when the polygon has fewer
                            for (int j = 0; j < 8; j++) {
                                String x1 = "setX" + (j + 1);
                                String y1 = "setY" + (j + 1);
                                Method method_x1 = RuleInfo.RuleRect.class.getMethod(x1, Integer.class);
                                Method method_y1 = RuleInfo.RuleRect.class.getMethod(y1, Integer.class);
                                int x, y;
                                List<PointF> points = curPolygon.getPoints();
                                // Pads the remaining corners with the last point. With five
                                // points, corners 6, 7 and 8 all receive point 5; the constructor
                                // later drops these consecutive repeats when reading back.
                                if (j >= curPolygon.getPoints().size()) {
                                    x = (int) points.get(points.size() - 1).x;
                                    y = (int) points.get(points.size() - 1).y;
                                } else {
                                    x = (int) curPolygon.getPoints().get(j).x;
                                    y = (int) curPolygon.getPoints().get(j).y;
                                }
                                method_x1.invoke(ruleRect, x);
                                method_y1.invoke(ruleRect, y);
                            }
                        }
                        // Line points are written after the rect corners. The rule needs a
                        // RuleLine whenever the polygon carries line points.
                        if (curPolygon.getLinePoints().size() > 0) {
                            for (int j = 0; j < curPolygon.getLinePoints().size(); j++) {
                                Method method_x1 = RuleInfo.RuleLine.class.getMethod("setX" + (j + 1), Integer.class);
                                Method method_y1 = RuleInfo.RuleLine.class.getMethod("setY" + (j + 1), Integer.class);
                                method_x1.invoke(ruleLine, (int) curPolygon.getLinePoints().get(j).x);
                                method_y1.invoke(ruleLine, (int) curPolygon.getLinePoints().get(j).y);
                            }
                        }
                    }

                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            } else {
                // With no rect, all polygon points go into the RuleLine as its numbered endpoints.
                try {
                    for (int j = 0; j < curPolygon.getPoints().size(); j++) {
                        Method method_x1 = RuleInfo.RuleLine.class.getMethod("setX" + (j + 1), Integer.class);
                        Method method_y1 = RuleInfo.RuleLine.class.getMethod("setY" + (j + 1), Integer.class);
                        method_x1.invoke(ruleLine, (int) curPolygon.getPoints().get(j).x);
                        method_y1.invoke(ruleLine, (int) curPolygon.getPoints().get(j).y);
                    }
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            // Advances one polygon per rule but caps at polygons.size(). With three polygons, n
            // goes 0, 1, 2, 3 and then stays at 3.
            n = n < polygons.size() ? (n + 1) : polygons.size();

        }
        // The same map object that was passed in, now updated in place.
        return ruleInfos;
    }


    /**
     * Y1 maximum of the first range entry, or 0 when none was read.
     */
    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * X1 maximum of the first range entry, or 0 when none was read.
     */
    public int getMaxWidth() {
        return maxWidth;
    }

    /**
     * Returns the field itself, so changes made by a caller show up in this converter.
     */
    public ArrayList<TemptureAreaSettingPolygon> getPolygons() {
        return polygons;
    }


}
