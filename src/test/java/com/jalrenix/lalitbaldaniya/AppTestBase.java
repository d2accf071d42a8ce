package com.jalrenix.lalitbaldaniya;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrenix.lalitbaldaniya.activity.MainActivity;
import com.jalrenix.lalitbaldaniya.singleton.VolleySingleton;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import backend.Backend;
import net.alhazmy13.mediagallery.library.views.MediaGalleryView;

/**
 * Runs each test against the backend stand-in on a fresh copy of its sample data, reached as the
 * app reaches it: BuildConfig.DOMAIN, mapped to 127.0.0.1 by stubs/hosts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static HttpServer server;
    protected Path data;

    /**
     * Robolectric drops what a test left queued on the main looper, Volley's deliveries among
     * them, so a request queue that a test used waits for ever on those requests: each test gets
     * new queues.
     */
    @Before
    public void startBackend() throws Exception {
        for (Field queue : new Field[]{VolleySingleton.class.getDeclaredField("mInstance"), MediaGalleryView.class.getDeclaredField("requestQueue")}) {
            queue.setAccessible(true);
            queue.set(null, null);
        }
        if (server != null) {
            server.stop(0);
        }
        data = copySampleData();
        server = Backend.start(data, 80);
    }

    public static Path copySampleData() throws IOException {
        Path sample = Paths.get("stubs/backend/data");
        Path copy = Files.createTempDirectory("coach-data");
        try (Stream<Path> paths = Files.walk(sample)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Files.copy(path, copy.resolve(sample.relativize(path).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return copy;
    }

    /** Idles the main looper, where Volley's answers arrive, until done; fails after 10 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Idles the main looper for that long, so what is under way can finish. */
    public static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    public static MainActivity launchMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Selects the tab and returns its fragment's view. */
    public static View tab(MainActivity activity, int position) {
        ViewPager viewPager = activity.findViewById(R.id.viewpager);
        viewPager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) viewPager.getAdapter().instantiateItem(viewPager, position)).getView();
    }

    public static int rows(View tab) {
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Lays the list out tall enough for every row to be bound. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    public static View row(View tab, int position) {
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public String backend(String list) throws IOException {
        return new String(Files.readAllBytes(data.resolve(list + ".json")), "UTF-8");
    }
}
