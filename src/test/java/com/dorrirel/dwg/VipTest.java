/*
 * Checks that the membership page shows eight entries in its first list and three plans in list1
 * priced 29.9, 19.9 and 15.9, with the plan at index 0 highlighted at start and the highlight
 * moving to whichever plan is tapped.
 */
package com.dorrirel.dwg;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorrirel.dwg.ac.VipActivity;
import com.dorrirel.dwg.adapter.VipTypeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The membership page's benefits, plans and the highlighted plan. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    @Test
    public void tappedPlanIsHighlighted() {
        // setup() takes the activity through create, start and resume, so both RecyclerViews have
        // adapters and laid-out holders before the asserts read them.
        VipActivity page = Robolectric.buildActivity(VipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipActivity.class)).setup().get();
        AppDriver.idle(0);
        assertEquals(8, AppDriver.texts(page.binding.list).size());
        assertEquals("29.9", plan(page, 0).binding.price.getText().toString());
        assertEquals("19.9", plan(page, 1).binding.price.getText().toString());
        assertEquals("15.9", plan(page, 2).binding.price.getText().toString());
        // Colours are ARGB ints: 0xffffffff is opaque white on the plan chosen by default at index
        // 0, and 0xff373737 is opaque dark grey on a plan that is not chosen.
        assertEquals(0xffffffff, plan(page, 0).binding.price.getCurrentTextColor());
        assertEquals(0xff373737, plan(page, 2).binding.price.getCurrentTextColor());

        // After index 2 is tapped the title colours swap, which shows that index 0 lost its
        // highlight rather than both plans holding it.
        plan(page, 2).itemView.performClick();
        AppDriver.idle(0);
        assertEquals(0xff373737, plan(page, 0).binding.title.getCurrentTextColor());
        assertEquals(0xffffffff, plan(page, 2).binding.title.getCurrentTextColor());
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so index
     * must be on screen; the cast holds only while list1 uses VipTypeAdapter holders.
     */
    private static VipTypeAdapter.Holder plan(VipActivity page, int index) {
        return (VipTypeAdapter.Holder) page.binding.list1.findViewHolderForAdapterPosition(index);
    }
}
