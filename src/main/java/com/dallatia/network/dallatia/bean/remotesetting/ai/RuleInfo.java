/*
 * Maps one detection rule between the device's JSON and Java through Gson: a rule carries its
 * switch, kind and type plus a shape held as RuleRect, RuleLine or RulePoint, each a nested class
 * of boxed coordinates. Every field is a wrapper type, so a key missing from the JSON leaves null
 * rather than 0 or false, and a reader can tell an absent value from a real zero. The getters and
 * setters let a caller read a rule, change it and hand it back for writing.
 */
package com.dallatia.network.dallatia.bean.remotesetting.ai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One detection rule of a channel: its kind and type and its area as a polygon (RuleRect), a line
 * or a point.
 */
public class RuleInfo {
    /**
     * Boolean, not boolean: getRuleSwitch can return null, so unboxing it in an if without a null
     * check throws NullPointerException.
     */
    @SerializedName("RuleSwitch")
    private Boolean ruleSwitch;
    /**
     * Kind and type are kept as the raw strings of the JSON; nothing here limits them to the
     * values RuleInfoRange lists for the rule.
     */
    @SerializedName("RuleKind")
    private String ruleKind;
    @SerializedName("RuleType")
    private String ruleType;
    /**
     * Shape fields stay null when the JSON lacks them; with Gson's default settings a null shape
     * is also left out when the rule is written, so only the non-null shapes are sent.
     */
    @SerializedName("RuleRect")
    private RuleRect ruleRect;
    @SerializedName("RuleLine")
    private RuleLine ruleLine;
    @SerializedName("RulePoint")
    private RulePoint rulePoint;
    /**
     * PointNum has a getter but no setter, so it comes only from parsed JSON and cannot be changed
     * through this class before writing.
     */
    @SerializedName("PointNum")
    private List<Integer> pointNum;

    public Boolean getRuleSwitch() {
        return ruleSwitch;
    }

    public void setRuleSwitch(Boolean ruleSwitch) {
        this.ruleSwitch = ruleSwitch;
    }

    public String getRuleKind() {
        return ruleKind;
    }

    public void setRuleKind(String ruleKind) {
        this.ruleKind = ruleKind;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public RuleRect getRuleRect() {
        return ruleRect;
    }

    /**
     * The setter stores the passed object itself, so later changes to a RuleRect already set show
     * up in this rule.
     */
    public void setRuleRect(RuleRect ruleRect) {
        this.ruleRect = ruleRect;
    }

    public RuleLine getRuleLine() {
        return ruleLine;
    }

    public void setRuleLine(RuleLine ruleLine) {
        this.ruleLine = ruleLine;
    }

    public RulePoint getRulePoint() {
        return rulePoint;
    }

    public void setRulePoint(RulePoint rulePoint) {
        this.rulePoint = rulePoint;
    }

    public List<Integer> getPointNum() {
        return pointNum;
    }

    /**
     * A rectangle (Left, Top, Width, Height) or a polygon of up to eight corners (X1, Y1 ... X8,
     * Y8).
     */
    public static class RuleRect {
        /**
         * Left, Top, Width and Height describe the rectangle form; for example Left 10, Top 20,
         * Width 100 and Height 50 span x 10 to 110 and y 20 to 70.
         */
        @SerializedName("Left")
        private Integer left;
        @SerializedName("Top")
        private Integer top;
        @SerializedName("Width")
        private Integer width;
        @SerializedName("Height")
        private Integer height;
        /**
         * X1 to Y8 hold polygon corners in pairs; corners the device did not send stay null, so
         * JSON with four corners leaves X5 through Y8 null.
         */
        @SerializedName("X1")
        private Integer x1;
        @SerializedName("Y1")
        private Integer y1;
        @SerializedName("X2")
        private Integer x2;
        @SerializedName("Y2")
        private Integer y2;
        @SerializedName("X3")
        private Integer x3;
        @SerializedName("Y3")
        private Integer y3;
        @SerializedName("X4")
        private Integer x4;
        @SerializedName("Y4")
        private Integer y4;
        @SerializedName("X5")
        private Integer x5;
        @SerializedName("Y5")
        private Integer y5;
        @SerializedName("X6")
        private Integer x6;
        @SerializedName("Y6")
        private Integer y6;
        @SerializedName("X7")
        private Integer x7;
        @SerializedName("Y7")
        private Integer y7;
        @SerializedName("X8")
        private Integer x8;
        @SerializedName("Y8")
        private Integer y8;

        /**
         * Getters return Integer, so reading a coordinate into an int unboxes it and throws when
         * the key was absent.
         */
        public Integer getLeft() {
            return left;
        }

        public void setLeft(Integer left) {
            this.left = left;
        }

        public Integer getTop() {
            return top;
        }

        public void setTop(Integer top) {
            this.top = top;
        }

        public Integer getWidth() {
            return width;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        /**
         * RuleInfoRange gives a Max only for X1 and Y1, and its comment says that range bounds the
         * whole drawing area, so it is the limit for every corner.
         */
        public Integer getX1() {
            return x1;
        }

        public void setX1(Integer x1) {
            this.x1 = x1;
        }

        public Integer getY1() {
            return y1;
        }

        public void setY1(Integer y1) {
            this.y1 = y1;
        }

        public Integer getX2() {
            return x2;
        }

        public void setX2(Integer x2) {
            this.x2 = x2;
        }

        public Integer getY2() {
            return y2;
        }

        public void setY2(Integer y2) {
            this.y2 = y2;
        }

        public Integer getX3() {
            return x3;
        }

        public void setX3(Integer x3) {
            this.x3 = x3;
        }

        public Integer getY3() {
            return y3;
        }

        public void setY3(Integer y3) {
            this.y3 = y3;
        }

        public Integer getX4() {
            return x4;
        }

        public void setX4(Integer x4) {
            this.x4 = x4;
        }

        public Integer getY4() {
            return y4;
        }

        public void setY4(Integer y4) {
            this.y4 = y4;
        }

        public Integer getX5() {
            return x5;
        }

        public void setX5(Integer x5) {
            this.x5 = x5;
        }

        public Integer getY5() {
            return y5;
        }

        public void setY5(Integer y5) {
            this.y5 = y5;
        }

        public Integer getX6() {
            return x6;
        }

        public void setX6(Integer x6) {
            this.x6 = x6;
        }

        public Integer getY6() {
            return y6;
        }

        public void setY6(Integer y6) {
            this.y6 = y6;
        }

        public Integer getX7() {
            return x7;
        }

        public void setX7(Integer x7) {
            this.x7 = x7;
        }

        public Integer getY7() {
            return y7;
        }

        public void setY7(Integer y7) {
            this.y7 = y7;
        }

        public Integer getX8() {
            return x8;
        }

        public void setX8(Integer x8) {
            this.x8 = x8;
        }

        public Integer getY8() {
            return y8;
        }

        public void setY8(Integer y8) {
            this.y8 = y8;
        }
    }

    /**
     * A line from (X1, Y1) to (X2, Y2).
     */
    public static class RuleLine {
        /**
         * Line ends are boxed like the polygon corners, so an unset end reads as null and not as
         * the origin.
         */
        @SerializedName("X1")
        private Integer x1;
        @SerializedName("Y1")
        private Integer y1;
        @SerializedName("X2")
        private Integer x2;
        @SerializedName("Y2")
        private Integer y2;

        public Integer getX1() {
            return x1;
        }

        public void setX1(Integer x1) {
            this.x1 = x1;
        }

        public Integer getY1() {
            return y1;
        }

        public void setY1(Integer y1) {
            this.y1 = y1;
        }

        public Integer getX2() {
            return x2;
        }

        public void setX2(Integer x2) {
            this.x2 = x2;
        }

        public Integer getY2() {
            return y2;
        }

        public void setY2(Integer y2) {
            this.y2 = y2;
        }
    }

    /**
     * A single point.
     */
    public static class RulePoint {
        /**
         * The point's X and Y also stay null when absent from the JSON.
         */
        @SerializedName("X")
        private Integer x;
        @SerializedName("Y")
        private Integer y;

        public Integer getX() {
            return x;
        }

        public void setX(Integer x) {
            this.x = x;
        }

        public Integer getY() {
            return y;
        }

        public void setY(Integer y) {
            this.y = y;
        }
    }
}
