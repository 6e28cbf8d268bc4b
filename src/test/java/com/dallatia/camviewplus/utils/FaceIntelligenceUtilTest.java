/*
 * Exercises the FaceIntelligenceUtil singleton over a real login to a DeviceStandIn: a session is
 * started on a channel, messages are sent through it, and each reply must reach the matching
 * DataCallback method. The listener field turns every callback into an entry of heard, so tests
 * wait on that list's size and compare it by position. The util's state carries over between
 * tests, which is why @After stops its session before the device goes down. Status reaches the
 * tests through statusMessage, which reads "success" while a session is up and is empty after the
 * live view pauses it.
 */
package com.dallatia.camviewplus.utils;

import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.databinding.DevChannelLayoutBinding;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIAddGroupCallback;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIGetGroupConfigCallback;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIGetSnapedObjectsCallback;
import com.dallatia.camviewplus.faceintelligence.facecallback.HumanFaceParamCallback;
import com.dallatia.camviewplus.live.LiveActivity;
import com.dallatia.camviewplus.model.data.RSChannel;
import com.dallatia.camviewplus.model.data.RSDefine.RSErrorCode;
import com.dallatia.camviewplus.model.data.RSDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.device.DeviceStandIn;

/**
 * Face-parameter messages: what the device SDK's session brings back reaches the registered
 * listeners; the live view holds the session of its AI channel.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceIntelligenceUtilTest {
    /**
     * INSTANCE is shared by every test and by the app's screens, so the session that LiveActivity
     * opens is the one the assertions read.
     */
    private final FaceIntelligenceUtil util = FaceIntelligenceUtil.INSTANCE;
    /** What the listener heard, in order. */
    private final List<Object> heard = new CopyOnWriteArrayList<>();
    /**
     * Each method records something that tells the callbacks apart: the parsed object for group
     * config and add, the result list for modify, the raw string for delete, a fixed label for
     * each snapped-object callback, and "result: reason" for failures, so failed and not supported
     * give "failed: not supported".
     */
    private final HumanFaceParamCallback.DataCallback listener = new HumanFaceParamCallback.DataCallback() {
        @Override
        public void aiGetGroupConfigCallback(AIGetGroupConfigCallback callback) {
            heard.add(callback);
        }

        @Override
        public void aiAddGroupCallback(AIAddGroupCallback callback) {
            heard.add(callback);
        }

        @Override
        public void aiModifyGroupCallback(Integer msgId, List<Integer> results) {
            heard.add(results);
        }

        @Override
        public void aiDeleteGroupCallback(String result) {
            heard.add(result);
        }

        @Override
        public void aiGetSnapedObjectsCallback(AIGetSnapedObjectsCallback callback) {
            heard.add("objects");
        }

        @Override
        public void aiGetSnapedObjectsByIdCallback(AIGetSnapedObjectsCallback callback) {
            heard.add("objects by id");
        }

        @Override
        public void aiParamFailedCallback(String result, String reason) {
            heard.add(result + ": " + reason);
        }
    };
    private DeviceStandIn device;

    @Before
    public void startDevice() throws Exception {
        device = DeviceStandIn.start(0);
    }

    @After
    public void stop() {
        // Stops the singleton's session first, so the next test starts with none open.
        util.stopHumanFaceParam();
        device.stop();
    }

    @Test
    public void aMessageOfTheSessionReachesTheListener() {
        List<String> statuses = new CopyOnWriteArrayList<>();
        // The status consumer gets the raw JSON of each status, while statusMessage holds only its
        // status value; the list check shows exactly one status arrived.
        assertEquals(RSErrorCode.rs_success, util.startHumanFaceParam(channel("media"), statuses::add));
        waitFor(() -> "success".equals(util.statusMessage.get()));
        assertEquals(Arrays.asList("{\"status\":\"success\"}"), statuses);

        // MsgId 7 comes back in the reply, and the first group is Family with alarm out 1 and
        // record channels 1 and 2.
        assertEquals(RSErrorCode.rs_success, util.sendHumanFaceParam("{\"msgType\":\"AI_getGroupConfig\",\"data\":{\"MsgId\":7}}", listener));
        waitFor(() -> heard.size() == 1);
        AIGetGroupConfigCallback.Data data = ((AIGetGroupConfigCallback) heard.get(0)).getData();
        assertEquals(7, (int) data.getMsgId());
        AIGetGroupConfigCallback.Group family = data.getGroup().get(0);
        assertEquals("Family", family.getName());
        assertEquals(Arrays.asList(1), family.getAlarmOut());
        assertEquals(Arrays.asList(1, 2), family.getRecordChannel());
    }

    @Test
    public void groupEditsAndRefusalsReachTheListener() {
        util.startHumanFaceParam(channel("media"), null);
        // Adding Friends returns it with Id 2, the id that is edited and deleted next.
        util.sendHumanFaceParam("{\"msgType\":\"AI_addGroup\",\"data\":{\"MsgId\":1,\"Group\":[{\"Name\":\"Friends\"}]}}", listener);
        waitFor(() -> heard.size() == 1);
        assertEquals(2, ((AIAddGroupCallback) heard.get(0)).getData().getGroup().get(0).getId());

        // Two groups in one request give two results in request order: 0 for Id 2 and 1 for Id 9.
        util.sendHumanFaceParam("{\"msgType\":\"AI_modifyGroup\",\"data\":{\"MsgId\":2,\"Group\":[{\"Id\":2,\"Name\":\"Friends 2\"},{\"Id\":9}]}}", listener);
        waitFor(() -> heard.size() == 2);
        assertEquals(Arrays.asList(0, 1), heard.get(1));

        util.sendHumanFaceParam("{\"msgType\":\"AI_deleteGroup\",\"data\":{\"MsgId\":3,\"Id\":[2]}}", listener);
        waitFor(() -> heard.size() == 3);
        assertTrue(((String) heard.get(2)).contains("\"result\":\"success\""));
        // Read under the device lock: deleting Id 2 leaves one group on the device.
        synchronized (device) {
            assertEquals(1, device.getDevice().getAsJsonArray("face_groups").size());
        }

        // A message type the device does not support reaches aiParamFailedCallback as failed with
        // reason not supported, and the util also shows a toast.
        util.sendHumanFaceParam("{\"msgType\":\"AI_getHeatMapStatistics\",\"data\":{\"MsgId\":4}}", listener);
        waitFor(() -> heard.size() == 4);
        assertEquals("failed: not supported", heard.get(3));
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.FACE_FACES_SEARCHADDEDFACES_ERROR).equals(latestToast()));
    }

    @Test
    public void groupsKeepOnlyTheLinkageTheDeviceOffers() {
        synchronized (device) {
            // Under the device lock, the device becomes an IPC without AI alarm output before the
            // session starts; with both edits the Family group comes back with both its alarm-out
            // and record-channel lists null.
            device.getDevice().addProperty("device_type", "IPC");
            device.getDevice().getAsJsonObject("capabilities").addProperty("ai_alarm_out", false);
        }
        util.startHumanFaceParam(channel("media"), null);
        util.sendHumanFaceParam("{\"msgType\":\"AI_getGroupConfig\",\"data\":{\"MsgId\":1}}", listener);
        waitFor(() -> heard.size() == 1);
        AIGetGroupConfigCallback.Group family = ((AIGetGroupConfigCallback) heard.get(0)).getData().getGroup().get(0);
        assertEquals("Family", family.getName());
        assertNull(family.getAlarmOut());
        assertNull(family.getRecordChannel());
    }

    @Test
    public void snappedObjectsReachOnlyTheirCallback() {
        util.startHumanFaceParam(channel("media"), null);
        waitFor(() -> "success".equals(util.statusMessage.get()));
        // The listener is registered without any send, and the message is fed into the data
        // callback as bytes.
        util.addFaceParamDataCallBack(listener);
        util.human_face_param_data_callback("{\"msgType\":\"AI_getSnapedObjects\",\"result\":\"success\",\"data\":{}}"
                .getBytes(StandardCharsets.UTF_8));
        // Checked without waiting, so dispatch happens before human_face_param_data_callback
        // returns, and only the plain snapped-objects callback runs, not the by-id one.
        assertEquals(Arrays.asList("objects"), heard);
    }

    @Test
    public void devicesWithTheHttpApiOpenNoSession() {
        // With the http protocol both calls report success at once and statusMessage is already
        // success without waiting, yet no reply reaches the listener.
        assertEquals(RSErrorCode.rs_success, util.startHumanFaceParam(channel("http"), null));
        assertEquals("success", util.statusMessage.get());
        assertEquals(RSErrorCode.rs_success, util.sendHumanFaceParam("{\"msgType\":\"AI_getGroupConfig\",\"data\":{}}", listener));
        assertTrue(heard.isEmpty());
    }

    @Test
    public void theLiveViewHoldsTheSessionOfItsAiChannel() {
        // No login() is called here, unlike in channel(); the session is expected to come from the
        // live view alone.
        RSDevice rsDevice = saveDevice(device.getPort(), "admin", "admin123");
        rsDevice.getModel().setProtocol("media");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("DevicePrimaryKey", rsDevice.getModel().getPrimaryKey());
        ActivityController<LiveActivity> screen = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        waitFor(() -> "success".equals(util.statusMessage.get()));
        // The session's channel is the very object at index 0 of the device's channel list.
        assertSame(rsDevice.getChannelList().get(0), util.getRsChannel());

        // paused while the app is in the background
        screen.pause().stop();
        // Stopping the screen empties statusMessage, and resuming brings success back.
        waitFor(() -> "".equals(util.statusMessage.get()));
        screen.start().resume();
        waitFor(() -> "success".equals(util.statusMessage.get()));
        // the SDK tells the session failed: the util's toast
        util.human_face_param_status_callback("{\"status\":\"failed\"}");
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.FACE_DATA_SESSION_ERROR).equals(latestToast()));

        // released as the channel closes (close all), none for a channel without AI
        DevChannelLayoutBinding header = DataBindingUtil.getBinding(screen.get().findViewById(R.id.dev_channel));
        ((ViewGroup) header.ivClose.getParent()).getChildAt(2).performClick();
        assertNull(util.getRsChannel());
        header.recyclerView.scrollToPosition(1);
        waitFor(() -> header.recyclerView.findViewHolderForAdapterPosition(1) != null);
        header.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(util.getRsChannel());
        header.recyclerView.scrollToPosition(0);
        waitFor(() -> header.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // Channel 0 is the AI channel, so choosing it opens the session again.
        header.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> "success".equals(util.statusMessage.get()));

        // and as the screen ends
        screen.pause().stop().destroy();
        assertNull(util.getRsChannel());
    }

    /** The first channel of a device saved with that protocol, logged in. */
    private RSChannel channel(String protocol) {
        // Each call saves a new device record, sets its protocol before login(), and returns the
        // first channel only once the device reports connected.
        RSDevice rsDevice = saveDevice(device.getPort(), "admin", "admin123");
        rsDevice.getModel().setProtocol(protocol);
        rsDevice.login();
        waitFor(rsDevice.isConnected::get);
        return rsDevice.getChannelList().get(0);
    }
}
