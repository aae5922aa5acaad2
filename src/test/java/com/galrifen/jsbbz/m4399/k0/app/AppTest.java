/*
 * Robolectric tests of StartActivity's first-run unpacking. Host.bundle puts data.cfbe and
 * obb.cfbe zips into the app's assets. While a progress dialog shows, the activity unpacks
 * data.cfbe into the app's data folder and obb.cfbe into external storage, then starts
 * SplashActivity and finishes. A completed run sets the boolean state in the ccdata preferences,
 * and either a set state or no bundled assets skips unpacking. removeUnpacked clears the data
 * folder after each test, since that folder lies outside the temporary folder. The last test
 * checks the install FileProvider's URI and contents.
 */
package com.galrifen.jsbbz.m4399.k0.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.eagle.mixsdk.sdk.SplashActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /** Where the launcher unpacks data.cfbe, as on a device. */
    private static final File DATA = new File("/data/data/com.galrifen.jsbbz.m4399.k0.app");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void removeUnpacked() throws Exception {
        if (DATA.exists()) {
            try (Stream<java.nio.file.Path> files = Files.walk(DATA.toPath())) {
                // Deepest paths come first because the reverse order puts children before their
                // folder, and File.delete does nothing on a folder that is not empty.
                files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        // Removes the /data/data and /data parents too, which delete leaves alone if anything else
        // still lies in them.
        DATA.getParentFile().delete();
        DATA.getParentFile().getParentFile().delete();
    }

    /** Writes an archive whose entries hold their own names. */
    private void archive(String name, String... entries) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(folder.newFile(name)))) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                // The content is the entry's own path, so the asserts compare an unpacked file
                // with its path; for example, lib/arm/game.so holds the text lib/arm/game.so.
                zip.write(entry.getBytes());
            }
        }
    }

    private static String read(File file) throws Exception {
        // Decodes with the platform charset, as getBytes used when the archive was written.
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void firstRunUnpacksBothArchivesThenHandsOver() throws Exception {
        archive("data.cfbe", "top.txt", "lib/arm/game.so");
        archive("obb.cfbe", "Android/obb/main.obb");
        // Bundled before the activity is built, so StartActivity finds the archives among its
        // assets.
        Host.bundle(folder.getRoot());

        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // Right after setup the dialog still shows; the hand-over only comes once the worker's
        // message reaches the main looper, which nextStartedActivity runs.
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        Intent next = Host.nextStartedActivity();

        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.get().isFinishing());
        assertEquals("top.txt", read(new File(DATA, "top.txt")));
        assertEquals("lib/arm/game.so", read(new File(DATA, "lib/arm/game.so")));
        // The obb archive goes under external storage instead of DATA, keeping its inner path.
        assertEquals("Android/obb/main.obb",
                read(new File(Environment.getExternalStorageDirectory(), "Android/obb/main.obb")));
        // The completed run leaves state true in ccdata, the flag that the skip test below sets by
        // hand.
        assertTrue(app.getSharedPreferences("ccdata", 0).getBoolean("state", false));
    }

    @Test
    public void aRunThatFailsMidwayIsTriedAgain() throws Exception {
        archive("data.cfbe", "top.txt", "lib/arm/game.so");
        File data = new File(folder.getRoot(), "data.cfbe");
        // ISO-8859-1 below maps each byte to one char, so indexOf of the zip central directory
        // signature PK\1\2 gives a byte offset; the file is cut 20 bytes before it, which also
        // drops the whole directory.
        byte[] whole = Files.readAllBytes(data.toPath());
        // Cut into the last entry's compressed bytes, as in a corrupt asset.
        Files.write(data.toPath(), Arrays.copyOf(whole, new String(whole, "ISO-8859-1").indexOf("PK\1\2") - 20));
        Host.bundle(folder.getRoot());

        Robolectric.buildActivity(StartActivity.class).setup();
        // The hand-over still comes after the failure; top.txt, the first entry, was unpacked, but
        // state stays false, so the next start unpacks again.
        Host.nextStartedActivity();
        assertEquals("top.txt", read(new File(DATA, "top.txt")));
        assertFalse(app.getSharedPreferences("ccdata", 0).getBoolean("state", false));
    }

    /**
     * Reads the next activity straight after setup, without nextStartedActivity's polling, so the
     * hand-over must not wait on a worker; nothing is unpacked.
     */
    private void assertHandsOverAtOnce() {
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(new File(DATA, "top.txt").exists());
    }

    @Test
    public void handsOverAtOnceWithNothingBundledOrAfterTheFirstRun() throws Exception {
        // First case: no assets are bundled at all.
        assertHandsOverAtOnce();

        archive("data.cfbe", "top.txt");
        Host.bundle(folder.getRoot());
        // Second case: archives are present but state is already true, as after a completed run;
        // commit writes at once.
        app.getSharedPreferences("ccdata", 0).edit().putBoolean("state", true).commit();
        assertHandsOverAtOnce();
    }

    @Test
    public void installProviderServesTheAppsFiles() throws Exception {
        File apk = new File(app.getFilesDir(), "update.apk");
        Files.write(apk.toPath(), "apk".getBytes());
        // The authority must match the provider's declaration; the expected URI shows the provider
        // naming the app's files folder as files.
        Uri uri = FileProvider.getUriForFile(app, "com.galrifen.jsbbz.m4399.k0.app.installprovider", apk);

        assertEquals("content://com.galrifen.jsbbz.m4399.k0.app.installprovider/files/update.apk", uri.toString());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals("apk", new String(in.readAllBytes()));
        }
    }
}
