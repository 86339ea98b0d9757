/*
 * Drives the offline data manager singleton against StubServer. A datastore record describing one
 * zipped file is published, and init loads the list. Calls to start, pause, start and remove then
 * move the record through its status values while the listener logs each callback. Each logged
 * event packs its type and error code with 100 times the record's status when a record is passed,
 * so one int checks both the event and the state at that moment. await idles the main looper
 * between polls so that callbacks posted to it run. A last test checks that FileUtils keeps no
 * partial file when the input stream fails.
 */
package com.talrirex.lantario.offline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.selverix.domain.FileUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.server.StubServer;
import stubs.server.StubServerRule;

/** The offline map-data downloader against the stand-in server, as CellMapDownload drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineDataManagerTest {
    @ClassRule
    public static StubServerRule server = new StubServerRule();

    /**
     * Each entry is {type, errCode + 100 * status}, with the status term present only when the
     * callback carries a record.
     */
    private final List<int[]> events = new ArrayList<>();
    private final OfflineDataListener listener = (type, errCode, data) -> {
        events.add(new int[]{type, errCode});
        if (data != null) {
            OfflineRecordInfo info = (OfflineRecordInfo) data; // the screen casts to this package's bean
            // For example, a downloading event with errCode 0 and status 1 is stored as {1, 100},
            // and a ready one with status 4 as {2, 400}.
            events.get(events.size() - 1)[1] += 100 * info.getStatus();
        }
    };

    private int[] await(int type) throws InterruptedException {
        // Up to 500 polls 20 ms apart, about ten seconds, before failing with the events seen so
        // far. The first event of the type is returned, not the latest.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int[] e : events) if (e[0] == type) return e;
            Thread.sleep(20);
        }
        throw new AssertionError("no event " + type + " in " + describe());
    }

    private String describe() {
        StringBuilder sb = new StringBuilder();
        for (int[] e : events) sb.append(Arrays.toString(e));
        return sb.toString();
    }

    private static OfflineRecordInfo info(String name) {
        for (OfflineRecord r : OfflineDataManager.getInstance().getOfflineRecords()) {
            // Returns only the first info of the matching record; each test record has one file.
            if (r.getName().equals(name)) return r.getOfflineRecordInfos()[0];
        }
        throw new AssertionError("no record " + name);
    }

    @Test
    public void listsDownloadsPausesResumesAndRemoves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] data = new byte[2_000_000];
        // Random bytes from a fixed seed barely compress, so the zip stays near 2 MB and the data
        // is the same on every run.
        new Random(7).nextBytes(data);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("base.db"));
            out.write(data);
        }
        // putFile serves the bytes and returns their path, which the record's url points at.
        String path = StubServer.putFile("base.zip", zip.toByteArray());
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("url", "http://" + StubServer.ADDRESS + path);
        file.put("name", "base");
        file.put("localPath", "mapdata/base");
        // size is the zip's byte count, checked below as the record's file size.
        file.put("size", zip.size());
        file.put("md5", "");
        // tables names where the unpacked base.db must land, which the later read of
        // mapdata/base.db under the external files dir checks.
        file.put("tables", Collections.singletonList("/mapdata/base.db"));
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("name", "万州区");
        record.put("dataId", "wanzhou");
        record.put("version", 1.0);
        record.put("updatePaths", Collections.singletonList(Collections.singletonMap("fileList", Collections.singletonList(file))));
        StubServer.add("datastore", record);

        OfflineDataManager manager = OfflineDataManager.getInstance();
        manager.init(app, listener, "http://" + StubServer.ADDRESS + "/download/datastore.json");
        await(0);
        // Type -1 is the error event, as serverDownIsANetworkError shows, so indexOf(-1) stays -1
        // only when none arrived.
        assertEquals("no error after a successful load", -1, indexOf(-1));
        OfflineRecordInfo info = info("万州区");
        assertEquals(zip.size(), info.getFileSize());
        assertEquals(0, info.getStatus());
        String dataId = info.getDataId();

        // Pause follows start at once. The expected events are downloading with status 1, then
        // paused with status 2.
        manager.start(dataId);
        manager.pause(dataId);
        assertEquals(100, await(1)[1]);     // downloading
        assertEquals(200, await(3)[1]);     // paused
        assertEquals(2, info("万州区").getStatus());

        manager.start(dataId);
        // Resuming reaches ready with status 4. Events 10 and 11 must also arrive before the
        // installed file is read.
        assertEquals(400, await(2)[1]);     // ready
        await(10);
        await(11);
        File installed = new File(app.getExternalFilesDir(null), "mapdata/base.db");
        assertArrayEquals(data, Files.readAllBytes(installed.toPath()));
        assertEquals(4, info("万州区").getStatus());
        // Once status is 4, downSize equals the full zip size.
        assertEquals(zip.size(), info("万州区").getDownSize());

        manager.remove(dataId);
        // Removal reports status 0 and deletes the unpacked file.
        assertEquals(0, await(4)[1]);
        assertFalse(installed.exists());
        assertEquals(0, info("万州区").getStatus());
    }

    private int indexOf(int type) {
        for (int i = 0; i < events.size(); i++) if (events.get(i)[0] == type) return i;
        return -1;
    }

    @Test
    public void serverDownIsANetworkError() throws Exception {
        OfflineDataManager.getInstance().init(RuntimeEnvironment.getApplication(), listener, "http://127.0.0.1:1/datastore.json");
        // Nothing listens on port 1, so the connection fails, and the error event carries code 1.
        assertEquals(1, await(-1)[1]);
    }

    @Test
    public void fileUtilsDropsTheFileWhenTheStreamBreaksMidDownload() throws Exception {
        File card = RuntimeEnvironment.getApplication().getCacheDir();
        FileUtils files = new FileUtils();
        // Setting SDPATH by reflection makes write2SDFromInput write under the cache dir.
        ReflectionHelpers.setField(files, "SDPATH", card.getPath() + "/"); // the phone's card
        InputStream broken = new InputStream() {
            private boolean sent;

            @Override
            public int read() throws IOException {
                return read(new byte[1], 0, 1);
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                // The first read reports a full buffer and the second throws, so the failure comes
                // after some bytes were written.
                if (sent) throw new IOException("connection reset");
                sent = true;
                return len;
            }
        };

        // After the failed read, write2SDFromInput must return null and leave no file behind.
        assertNull(files.write2SDFromInput("test/", "down.jpg", broken));
        assertFalse(new File(card, "test/down.jpg").exists());
    }
}
