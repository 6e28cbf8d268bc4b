/*
 * Checks the channel picker that a copy opens, started directly with an Intent naming the current
 * channel and every channel. The test first checks that the current channel is not listed. It then
 * ticks "select all", unticks one row and presses OK. Finally it reads the result Intent that the
 * finishing activity leaves.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.component.copy;

import static com.dallatia.camviewplus.TestDevices.drawScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dallatia.camviewplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/** The channel picker that copy opens: the source is no target, "select all" picks the rest. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParameterCopyActivityTest {

    @Test
    public void returnsThePickedChannelsWithoutTheSource() throws Exception {
        // The picker reads the current channel and the full channel list from these two extras,
        // "CurrentChannel" and "Channels".
        Intent intent = new Intent()
                .putExtra("CurrentChannel", "CH2")
                .putExtra("Channels", new ArrayList<>(Arrays.asList("CH1", "CH2", "CH3", "CH4")));
        ParameterCopyActivity screen = Robolectric.buildActivity(ParameterCopyActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.channel_list);
        // The list holds three rows because CH2, the current channel, is dropped from the four:
        // the rows are CH1, CH3 and CH4.
        assertEquals(3, list.getAdapter().getCount());

        screen.findViewById(R.id.cb_select_all).performClick();
        // After "select all" ticks the three rows, clicking row 1 (CH3) unticks it, so the picker
        // is left with CH1 and CH4.
        shadowOf(list).performItemClick(1);
        drawScreen(screen.getWindow().getDecorView(), "parameter_copy");
        // Unticking any single row also clears the "select all" box, since the picker no longer
        // holds every row.
        assertFalse(((CheckBox) screen.findViewById(R.id.cb_select_all)).isChecked());
        screen.findViewById(R.id.ok_button).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("CH2", result.getStringExtra("CurrentChannel"));
        // The result carries the source back unchanged, plus only the channels still ticked, in
        // list order.
        assertEquals(Arrays.asList("CH1", "CH4"), result.getStringArrayListExtra("Channels"));
    }
}
