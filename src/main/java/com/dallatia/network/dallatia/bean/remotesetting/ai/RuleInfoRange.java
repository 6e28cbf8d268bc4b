package com.dallatia.network.dallatia.bean.remotesetting.ai;

import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SetupRange1Bean;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The rules a channel may have, by rule number, with the largest coordinates each shape may use.
 */
public class RuleInfoRange {
    @SerializedName("Items")
    private Map<String, RuleNumber> items;

    public Map<String, RuleNumber> getItems() {
        return items;
    }

    /**
     * The shapes one rule may take.
     */
    public static class RuleNumber {
        @SerializedName("Items")
        private RuleItems items;

        public RuleItems getItems() {
            return items;
        }
    }

    /**
     * The polygon and line ranges of a rule and the values of its switch, kind and type; what the
     * rule does not offer is null.
     */
    public static class RuleItems {
        @SerializedName("RuleSwitch")
        private SetupRange1Bean.Range ruleSwitch;
        @SerializedName("RuleKind")
        private SetupRange1Bean.Range ruleKind;
        @SerializedName("RuleType")
        private SetupRange1Bean.Range ruleType;
        @SerializedName("RuleRect")
        private Shape ruleRect;
        @SerializedName("RuleLine")
        private Shape ruleLine;

        public SetupRange1Bean.Range getRuleSwitch() {
            return ruleSwitch;
        }

        public SetupRange1Bean.Range getRuleKind() {
            return ruleKind;
        }

        public SetupRange1Bean.Range getRuleType() {
            return ruleType;
        }

        public Shape getRuleRect() {
            return ruleRect;
        }

        public Shape getRuleLine() {
            return ruleLine;
        }
    }

    /**
     * The coordinate ranges of one shape.
     */
    public static class Shape {
        @SerializedName("Items")
        private Corner items;

        public Corner getItems() {
            return items;
        }
    }

    /**
     * The ranges of the first corner, which bound the whole drawing area.
     */
    public static class Corner {
        @SerializedName("X1")
        private Limit x1;
        @SerializedName("Y1")
        private Limit y1;

        public Limit getX1() {
            return x1;
        }

        public Limit getY1() {
            return y1;
        }
    }

    /**
     * The largest value a coordinate may take.
     */
    public static class Limit {
        @SerializedName("Max")
        private int max;

        public int getMax() {
            return max;
        }
    }
}
