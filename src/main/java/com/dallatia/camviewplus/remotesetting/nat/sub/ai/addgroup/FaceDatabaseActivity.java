/*
 * Lists the groups of one device's face database and starts adding a face. onCreate resolves the
 * device from "DevicePrimaryKey", shows the title and binds an empty adapter. Each onResume runs a
 * fresh query, which onPause disposes: for an IPC a single group query with an empty id list,
 * otherwise an id query whose ids are fed into the group query. "Add" picks a picture, copies it
 * into app storage and hands its path to AddFaceActivity. queryGroupIds, queryGroups and add are
 * the points LicensePlateManagementActivity overrides.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.addgroup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.network.aisetting.AiRemoteSettingApi;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.dallatia.bean.ai.GroupBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AiUploadFunctionGetIdResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AiUploadFunctionGetResponseBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * The face database of a device (menu row ai_database_management): its face groups, and "Add",
 * which lets the user pick a picture and opens AddFaceActivity with it ("imagePath").
 */
public class FaceDatabaseActivity extends BaseActivity {
    /**
     * Request code of the picture picker, matched again in onActivityResult.
     */
    private static final int PICK_PICTURE = 1;
    protected RSDevice mDevice;
    private ArrayAdapter<String> mGroupAdapter;
    private Disposable mGroupDisposable;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ai_group_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives the key -1; the lookup result is used as it is.
        mDevice = DeviceRepostiory.INSTANCE.getDeviceByPrimaryKey(getIntent().getLongExtra("DevicePrimaryKey", -1));
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("AIRemoteSettingTitle"));
        mGroupAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.group_list)).setAdapter(mGroupAdapter);
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
        findViewById(R.id.add_button).setOnClickListener(v -> add());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A camera answers for all its groups; a recorder names the ids of its groups first.
        Observable<List<Integer>> ids = mDevice.getmDeviceType() == RSDefine.RSDeviceType.IPC
                ? Observable.just(new ArrayList<>())
                : queryGroupIds().map(response -> response.getData() == null ? new ArrayList<>() : response.getData().getGroupsId());
        // flatMap chains the id list into the group query; a failure in either call ends in the
        // same toast.
        mGroupDisposable = ids.flatMap(this::queryGroups).subscribe(this::showGroups,
                throwable -> ToastUtils.showShort(R.string.ALERT_QUERY_DATA_FAILED));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposing here drops results that arrive after the screen leaves the foreground;
        // onResume queries again.
        mGroupDisposable.dispose();
    }

    protected Observable<ApiResponse<AiUploadFunctionGetIdResponseBean>> queryGroupIds() {
        return AiRemoteSettingApi.getFDGroupId(getApplicationContext(), mDevice.getApiLoginInfo());
    }

    protected Observable<ApiResponse<AiUploadFunctionGetResponseBean>> queryGroups(List<Integer> ids) {
        return AiRemoteSettingApi.getFDGroup(getApplicationContext(), mDevice.getApiLoginInfo(), ids);
    }

    /**
     * Picks the picture of the face to add.
     */
    protected void add() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
    }

    private void showGroups(ApiResponse<AiUploadFunctionGetResponseBean> response) {
        // The list is cleared first so that each query replaces the rows; null data or null groups
        // leave it empty.
        mGroupAdapter.clear();
        if (response.getData() != null && response.getData().getGroups() != null) {
            for (GroupBean group : response.getData().getGroups()) {
                mGroupAdapter.add(group.getName());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or an empty result does nothing.
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The form reads the picture from a file: a copy of what was picked.
        File picture = new File(getFilesDir(), "face_to_add");
        // A null stream from openInputStream fails in the read loop with a NullPointerException,
        // which this catch turns into the same toast as an I/O error.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(picture)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | NullPointerException e) {
            ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
            return;
        }
        // The key is taken from the device model, not from the incoming extra.
        startActivity(new Intent(this, AddFaceActivity.class)
                .putExtra("DevicePrimaryKey", mDevice.getModel().getPrimaryKey())
                .putExtra("imagePath", picture.getPath()));
    }
}
