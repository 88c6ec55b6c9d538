/*
 * Drives the drawing history page under Robolectric and checks its list, open and delete
 * behaviour. Three history rows are seeded through StorageTest.save: two under Dwg.tempDir() and
 * one under another owner. The page must list only the two, newest first, and a row tap must start
 * AdCadActivity with the row's path. Deleting through each row's popup must remove the row from
 * both the list and storage. StorageTest.drain is called before relying on database state, because
 * DocDao work runs on TaskEngine's executor.
 */
package com.dorrirel.dwg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrirel.dwg.ac.AdCadActivity;
import com.dorrirel.dwg.ac.ManageActivity;
import com.dorrirel.dwg.adapter.FileAdapter;
import com.dorrirel.dwg.bean.Doc;
import com.dorrirel.dwg.db.DocDao;
import com.dorrirel.dwg.utils.Dwg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The file management page lists, reopens and deletes the drawing history. */
@RunWith(RobolectricTestRunner.class)
public class ManageTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    @Test
    public void listsOpensAndDeletes() throws Exception {
        StorageTest.save("/sd/a.dwg", Dwg.tempDir());
        StorageTest.save("/sd/b.dwg", Dwg.tempDir());
        // This row belongs to a different owner, so it must not appear on the page and must
        // survive both deletes.
        StorageTest.save("/sd/c.dwg", "other");
        App app = (App) RuntimeEnvironment.getApplication();
        ManageActivity page = Robolectric.buildActivity(ManageActivity.class,
                new Intent(app, ManageActivity.class)).setup().get();
        // Rows load asynchronously, and waiting for exactly two also shows that the other owner's
        // row was filtered out.
        AppDriver.waitFor(() -> page.adapter.getItemCount() == 2);
        AppDriver.idle(0);
        // Each row contributes its file name and its more button's text. b.dwg comes first because
        // it was saved last, and save waits for the clock to move, so the two times differ.
        assertEquals(Arrays.asList("b.dwg", "⋮", "a.dwg", "⋮"), AppDriver.texts(page.binding.list));

        page.binding.list.getChildAt(0).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(AdCadActivity.class.getName(), open.getComponent().getClassName());
        // The row click passes the stored name, which is the full path, in the file extra.
        assertEquals("/sd/b.dwg", open.getStringExtra("file"));
        // Lets background work started by the click finish before any row is deleted.
        StorageTest.drain();

        // The second row moves up when the first goes; its delete must still hit the right row.
        FileAdapter.Holder first = (FileAdapter.Holder) page.binding.list.findViewHolderForAdapterPosition(0);
        // Both holders are captured while the list still has two rows, so second is the holder
        // that was at position 1 before the first delete.
        FileAdapter.Holder second = (FileAdapter.Holder) page.binding.list.findViewHolderForAdapterPosition(1);
        delete(first);
        assertEquals(Arrays.asList("a.dwg", "⋮"), AppDriver.texts(page.binding.list));
        delete(second);
        assertEquals(0, page.adapter.getItemCount());
        StorageTest.drain();
        // Both deletes reached the database, not only the adapter.
        assertEquals(0, StorageTest.query(Dwg.tempDir()).size());
        assertEquals(1, StorageTest.query("other").size());
    }

    /** The row's "more" button, then the popup's delete item. */
    private static void delete(FileAdapter.Holder row) {
        row.binding.right.performClick();
        // Clicking the popup's content view stands for choosing its delete item.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        // Runs the main looper so the delete's list update is applied before the caller reads the
        // rows.
        AppDriver.idle(0);
    }
}
