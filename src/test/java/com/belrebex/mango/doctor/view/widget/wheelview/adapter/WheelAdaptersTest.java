/*
 * Checks the wheel adapters' item counts, the item views they create under a dummy parent, null
 * past the last index, and text formatting.
 */
package com.belrebex.mango.doctor.view.widget.wheelview.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The items the wheels show, e.g. on the reminder time screen (mode and period 1 to 100). */
@RunWith(RobolectricTestRunner.class)
public class WheelAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A parent used only for inflating item views; it is not attached to any window here.
     */
    private final FrameLayout parent = new FrameLayout(context);

    @Test
    public void aNumericWheelShowsMinToMaxFormatted() {
        NumericWheelAdapter periods = new NumericWheelAdapter(context, 1, 100);
        // Min 1 to max 100 inclusive gives 100 items: index 0 shows 1 and index 99 shows 100.
        assertEquals(100, periods.getItemsCount());
        assertEquals("1", ((TextView) periods.getItem(0, null, parent)).getText().toString());
        assertEquals("100", ((TextView) periods.getItem(99, null, parent)).getText().toString());
        // Index 100 is past the end, so no view is returned.
        assertNull(periods.getItem(100, null, parent));
        // With the format %02d, index 5 of the range 0 to 59 reads 05.
        assertEquals("05", new NumericWheelAdapter(context, 0, 59, "%02d").getItemText(5));
    }

    @Test
    public void anArrayWheelShowsItsElementsInTheItemLayout() {
        ArrayWheelAdapter<String> modes = new ArrayWheelAdapter<String>(context, new String[]{"每隔", "请在"});
        // The item layout and the id of its text view are set before any item is created.
        modes.setItemResource(R.layout.item_remind_wheel_text);
        modes.setItemTextResource(R.id.text);
        assertEquals(2, modes.getItemsCount());
        View item = modes.getItem(1, null, parent);
        assertEquals("请在", ((TextView) item.findViewById(R.id.text)).getText().toString());
        assertNull(modes.getItem(2, null, parent));
    }
}
