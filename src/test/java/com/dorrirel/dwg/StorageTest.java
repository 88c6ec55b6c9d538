/*
 * Tests storage and utility code against the shared database and task pool, and provides helpers
 * that other tests call. save, query and drain wrap DocDao's callback API in blocking waits. save
 * returns only after the clock passes the save time, so successive rows get distinct times; query
 * waits for the result list; drain waits until TaskEngine's executor has completed the tasks it
 * was given. The other tests cover DatabaseManager's shared connection, SilentTask cancel and
 * threading, MyRecyclerView's deferred notify, CpuUtils' ABI choice, DeviceUtils' cached android
 * id, and a per-URL file cache.
 */
package com.dorrirel.dwg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrirel.dwg.bean.Doc;
import com.dorrirel.dwg.db.DatabaseManager;
import com.dorrirel.dwg.db.DocDao;
import com.telnotix.base.aclr.common.ITask;
import com.telnotix.base.aclr.common.SilentTask;
import com.telnotix.base.aclr.common.TaskEngine;
import com.telnotix.base.aclr.utils.CpuUtils;
import com.telnotix.base.aclr.utils.DeviceUtils;
import com.telnotix.base.ui.MyRecyclerView;
import com.tencent.klevin.e.j.c;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/** DocDao on DatabaseManager's shared connection, SilentTask / TaskEngine, MyRecyclerView, CpuUtils, DeviceUtils, the ad cache config. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    /** Saves a history row and waits until the clock has moved past its time. */
    static Doc save(String name, String owner) throws InterruptedException {
        Doc doc = new Doc();
        doc.name = name;
        doc.path = owner;
        AtomicLong at = new AtomicLong();
        // The callback records the time at which the save finished.
        new DocDao().save(doc, (ok, msg, o) -> at.set(System.currentTimeMillis()));
        // Waiting until currentTimeMillis passes that time makes the next save's time later, which
        // keeps newest-first order stable; the zero check covers a callback that has not run yet.
        AppDriver.waitFor(() -> at.get() != 0 && System.currentTimeMillis() > at.get());
        return doc;
    }

    @SuppressWarnings("unchecked")
    static List<Doc> query(String owner) throws InterruptedException {
        AtomicReference<List<Doc>> out = new AtomicReference<>();
        // The callback may run on another thread, and AtomicReference makes the list visible to
        // the waiting test thread.
        new DocDao().queryByOwner(owner, (ok, msg, o) -> out.set((List<Doc>) o));
        AppDriver.waitFor(() -> out.get() != null);
        return out.get();
    }

    /** Waits until every task handed to TaskEngine has run. */
    static void drain() throws InterruptedException {
        ThreadPoolExecutor ex = (ThreadPoolExecutor) TaskEngine.getInstance().executor;
        // Compares completed with scheduled task counts; a submitted task that has not finished
        // keeps them apart.
        AppDriver.waitFor(() -> ex.getCompletedTaskCount() == ex.getTaskCount());
    }

    private static List<String> names(List<Doc> docs) {
        List<String> out = new ArrayList<>();
        for (Doc doc : docs) out.add(doc.name);
        return out;
    }

    @Test
    public void docDaoKeysOnNameAndOwner() throws Exception {
        Doc a = save("a.dwg", "me");
        Doc b = save("b.dwg", "me");
        save("a.dwg", "other");
        // Results come newest first and only for the given owner, so the other owner's a.dwg is
        // absent.
        assertEquals(List.of("b.dwg", "a.dwg"), names(query("me")));

        // Saving the same name and owner again updates the existing row: the same docId comes
        // back, and a.dwg moves to the front with its newer time.
        Doc again = save("a.dwg", "me");
        assertEquals(a.docId, again.docId);
        List<Doc> mine = query("me");
        assertEquals(List.of("a.dwg", "b.dwg"), names(mine));
        // path holds the owner the row was saved under.
        assertEquals("me", mine.get(0).path);

        // deleteById takes no callback, so drain waits for it.
        new DocDao().deleteById(b.docId);
        drain();
        assertEquals(List.of("a.dwg"), names(query("me")));
        // Only the row with that id goes; the other owner's row of the same name stays.
        assertEquals(List.of("a.dwg"), names(query("other")));
    }

    @Test
    public void databaseClosesAtLastRelease() {
        DatabaseManager manager = DatabaseManager.getInstance();
        // open returns the one shared connection, and each open is paired with a release.
        SQLiteDatabase first = manager.open();
        assertSame(first, manager.open());
        manager.release();
        // After the first of two releases the connection stays open; the second closes it.
        assertTrue(first.isOpen());
        manager.release();
        assertFalse(first.isOpen());
    }

    @Test
    public void silentTaskCancelledAndOffThread() throws Exception {
        AtomicReference<Thread> ran = new AtomicReference<>();
        SilentTask cancelled = new SilentTask("cancelled") {
            @Override
            public void execute() {
                ran.set(Thread.currentThread());
            }
        };
        // A task cancelled before submit never runs execute, yet still ends FINISHED.
        cancelled.cancel();
        TaskEngine.getInstance().submit(cancelled);
        drain();
        assertNull(ran.get());
        assertEquals(ITask.Status.FINISHED, cancelled.getStatus());

        SilentTask task = new SilentTask("run") {
            @Override
            public void execute() {
                ran.set(Thread.currentThread());
            }
        };
        TaskEngine.getInstance().submit(task);
        AppDriver.waitFor(() -> task.getStatus() == ITask.Status.FINISHED);
        assertNotNull(ran.get());
        // execute runs on an executor thread, not on the main looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), ran.get());
    }

    @Test
    public void recyclerDefersNotifyDuringLayout() {
        Context context = RuntimeEnvironment.getApplication();
        MyRecyclerView list = new MyRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        AtomicInteger binds = new AtomicInteger();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setMinimumHeight(10);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Only the first bind calls safeNotifyDataSetChanged, while the list is in layout;
                // later binds do not, so the test cannot loop.
                if (binds.getAndIncrement() == 0) list.safeNotifyDataSetChanged();
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        };
        list.setAdapter(adapter);
        AtomicInteger changes = new AtomicInteger();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes.incrementAndGet();
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);
        assertEquals(1, binds.get());
        // The notify is deferred during layout, so no change is seen until the main looper runs.
        assertEquals(0, changes.get());
        AppDriver.idle(50);
        // Exactly one change arrives once the looper is idled.
        assertEquals(1, changes.get());
    }

    @Test
    public void cpuAbiBranches() {
        // Each case is CPU_ABI, CPU_ABI2 and the expected result. Two empty values give arm, and
        // x86_64 paired with armeabi gives arm64. Otherwise the first ABI selects x86, mips64 or
        // arm64.
        String[][] cases = {
                {"", "", "arm"},
                {"x86_64", "armeabi", "arm64"},
                {"x86", "", "x86"},
                {"mips64", "", "mips64"},
                {"arm64-v8a", "", "arm64"},
        };
        for (String[] c : cases) {
            ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", c[0]);
            ReflectionHelpers.setStaticField(Build.class, "CPU_ABI2", c[1]);
            CpuUtils.initCpuAbi();
            // The assertion message names the failing case as CPU_ABI/CPU_ABI2.
            assertEquals(c[0] + "/" + c[1], c[2], CpuUtils.getAbi());
        }
    }

    @Test
    public void androidIdCachedAndBadIdDropped() {
        Context context = RuntimeEnvironment.getApplication();
        // The cached static is cleared before each read that must reach Settings, and again at the
        // end so later tests start uncached.
        DeviceUtils.androidId = null;
        Settings.Secure.putString(context.getContentResolver(), "android_id", "9774d56d682e549c");
        // This id is dropped and reported as an empty string.
        assertEquals("", DeviceUtils.getAndroidId(context));
        DeviceUtils.androidId = null;
        Settings.Secure.putString(context.getContentResolver(), "android_id", "abc");
        assertEquals("abc", DeviceUtils.getAndroidId(context));
        Settings.Secure.putString(context.getContentResolver(), "android_id", "def");
        // Once a usable id is cached, later changes in Settings are not seen.
        assertEquals("abc", DeviceUtils.getAndroidId(context));
        DeviceUtils.androidId = null;
    }

    @Test
    public void adCacheGivesOneFilePerUrl() {
        c cache = new c.b(RuntimeEnvironment.getApplication()).a();
        File first = cache.a("https://cdn.example/v/a.mp4");
        assertEquals(first, cache.a("https://cdn.example/v/a.mp4"));
        File other = cache.a("https://cdn.example/v/b.mp4");
        assertNotEquals(first, other);
        assertEquals(cache.a, first.getParentFile());
        assertEquals(cache.a, other.getParentFile());
        assertTrue(cache.a.isDirectory());
    }
}
