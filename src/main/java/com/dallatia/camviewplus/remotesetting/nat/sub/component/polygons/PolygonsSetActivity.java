package com.dallatia.camviewplus.remotesetting.nat.sub.component.polygons;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.widget.TextView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.customwidget.polygon.Polygon;
import com.dallatia.camviewplus.customwidget.polygon.PolygonView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the area of one detection rule over the channel's picture. The "data Info" bundle holds
 * the channel ("Current Channel"), the device ("DevicePrimaryKey"), the device's coordinate range
 * ("maxWidth", "maxHeight"), every rule's area ("polygons"), the number of corners a rule has
 * ("side_count") and the rule to edit ("ruleNum"). Save returns every rule's area as "polygons";
 * back leaves them as they were.
 */
public class PolygonsSetActivity extends BaseActivity {
    private ArrayList<Polygon> mPolygons;
    private PolygonView mPolygonView;
    private int mRuleNum;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_polygons_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle info = getIntent().getBundleExtra("data Info");
        mPolygons = info.getParcelableArrayList("polygons");
        mRuleNum = Math.min(info.getInt("ruleNum"), mPolygons.size() - 1);
        ((TextView) findViewById(R.id.tv_channel)).setText(info.getString("Current Channel"));
        mPolygonView = findViewById(R.id.polygon_view);
        List<Polygon> others = new ArrayList<>(mPolygons);
        if (mRuleNum >= 0) {
            others.remove(mRuleNum);
        }
        mPolygonView.initData(others, info.getInt("maxWidth"), info.getInt("maxHeight"));
        mPolygonView.setIntersect(true);
        if (mRuleNum >= 0) {
            List<PointF> shape = mPolygons.get(mRuleNum).getShape();
            if (shape.isEmpty()) {
                mPolygonView.addPolygonView(info.getInt("side_count"));
            } else {
                mPolygonView.addPolygonViewByParameter(shape);
            }
        }
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
        findViewById(R.id.save_button).setOnClickListener(v -> save());
    }

    private void save() {
        if (mRuleNum >= 0) {
            mPolygons.get(mRuleNum).setShape(mPolygonView.getShape());
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("polygons", mPolygons);
        setResult(RESULT_OK, data);
        finish();
    }
}
