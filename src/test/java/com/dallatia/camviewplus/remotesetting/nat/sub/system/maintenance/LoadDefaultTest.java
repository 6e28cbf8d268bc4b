/*
 * Robolectric tests of the restore-defaults screen, opened from its System menu row against a
 * DeviceStandIn server. The screen's data binding is taken from the content view and gives access
 * to the group list, the title bar's save button and the select-all layout. One test ticks the
 * system group and confirms the reset first with a wrong password, then the right one, watching
 * the General page's device name. The other covers saving with nothing ticked, the
 * network-parameter choice and how select-all follows single ticks.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.maintenance;

import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.Screens.answerDialog;
import static com.dallatia.camviewplus.remotesetting.nat.sub.Screens.row;
import static com.dallatia.camviewplus.remotesetting.nat.sub.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.TestDevices;
import com.dallatia.camviewplus.databinding.RemoteSettingActivitySystemDefaultBinding;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.device.DeviceStandIn;

/**
 * System > Restore defaults, opened from its menu row: the groups the device offers, and
 * a reset that the device password must confirm.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoadDefaultTest {
    /**
     * The General page is where a reset is observed, since it is restored along with the system
     * group.
     */
    private static final String GENERAL = "/API/SystemConfig/General";
    private DeviceStandIn standIn;
    private LoadDefaultActivity screen;
    private RemoteSettingActivitySystemDefaultBinding binding;
    private RecyclerView list;

    @Before
    public void openScreen() throws Exception {
        standIn = DeviceStandIn.start(0);
        RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
        screen = Robolectric.buildActivity(LoadDefaultActivity.class,
                ScheduleScreens.menuRow(device, "System", R.id.setting_item_maintain_default)).setup().get();
        // The binding belongs to the first child of android.R.id.content, the layout the activity
        // inflated.
        binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        list = binding.recyclerView;
        waitFor(() -> list.getChildCount() > 0);
    }

    @After
    public void stopDevice() {
        standIn.stop();
    }

    @Test
    public void restoresTheTickedGroupOnceThePasswordIsRight() throws Exception {
        // Renaming the device first makes a reset visible as the name going back to NVR.
        standIn.getPage(GENERAL).addProperty("device_name", "Front door");
        TestDevices.drawScreen(screen.getWindow().getDecorView(), "load_default");
        row(list, text(R.string.IDS_SETTINGS_CONTENT_SYSTEM)).performClick();
        binding.titleLayout.saveButton.performClick();

        // A wrong password gives the password-error toast, and the unchanged name shows that no
        // reset was sent.
        answerDialog("admin12", R.string.IDS_OK);
        assertEquals(text(R.string.IDS_PASSWORD_ERROR), latestToast());
        assertEquals("Front door", standIn.getPage(GENERAL).get("device_name").getAsString());

        answerDialog("admin123", R.string.IDS_OK);
        // The reset completes asynchronously, so the name is read only after the success toast.
        waitFor(() -> text(R.string.IDS_SETTINGS_SYS_LOAD_DEFAULT_RESET_SUCCESS).equals(latestToast()));
        assertEquals("NVR", standIn.getPage(GENERAL).get("device_name").getAsString());
    }

    @Test
    public void selectAllTicksEveryGroupAndResetsTheWholeNetwork() {
        // Saving with no group ticked is refused with a toast and no dialog.
        binding.titleLayout.saveButton.performClick();
        assertEquals(text(R.string.IDS_SETTINGS_SYS_LOAD_DEFAULT_RESET_ITEM_NOT_NONE), latestToast());

        // ticking network alone keeps its address ("except network parameters")
        row(list, text(R.string.IDS_SETTINGS_CONTENT_NETWORK)).performClick();
        // Ticking network adds a network-parameter row whose radio starts on except.
        waitFor(() -> row(list, text(R.string.IDS_SETTINGS_SYS_LOAD_DEFAUL_NET_PARAM)) != null);
        RadioGroup radio = row(list, text(R.string.IDS_SETTINGS_SYS_LOAD_DEFAUL_NET_PARAM)).findViewById(R.id.radio_group);
        assertEquals(R.id.radio_except, radio.getCheckedRadioButtonId());

        // The select-all tick is the selected state of the layout's second child; select-all also
        // moves the network radio to all and ticks record.
        binding.layoutSelectAll.performClick();
        waitFor(() -> binding.layoutSelectAll.getChildAt(1).isSelected());
        waitFor(() -> ((RadioGroup) row(list, text(R.string.IDS_SETTINGS_SYS_LOAD_DEFAUL_NET_PARAM))
                .findViewById(R.id.radio_group)).getCheckedRadioButtonId() == R.id.radio_all);
        assertTrue(row(list, text(R.string.IDS_SETTINGS_CONTENT_RECORD)).findViewById(R.id.iv_selection).isSelected());

        // a group ticked off again clears select-all
        row(list, text(R.string.IDS_SETTINGS_CONTENT_RECORD)).performClick();
        // Unticking any one group must clear the select-all tick.
        waitFor(() -> !row(list, text(R.string.IDS_SETTINGS_CONTENT_RECORD)).findViewById(R.id.iv_selection).isSelected());
        waitFor(() -> !binding.layoutSelectAll.getChildAt(1).isSelected());
    }
}
