/*
 * Test helper that plays the host. bundle makes the archives in a folder into the Robolectric
 * application's assets. nextStartedActivity pumps the main looper until StartActivity's worker has
 * handed over.
 */
package com.galrifen.jsbbz.m4399.k0.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The host's part: bundles a folder's archives as the app's assets, and waits for the hand-over.
 */
public class Host {

    public static void bundle(File folder) throws IOException {
        // Laid out like an APK, with files under assets/, so addAssetPath serves them by name.
        File assets = File.createTempFile("assets", ".zip");
        assets.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(assets))) {
            for (String name : new String[]{"data.cfbe", "obb.cfbe"}) {
                File archive = new File(folder, name);
                // Absent archives are skipped, so a test can bundle only data.cfbe, or neither.
                if (archive.exists()) {
                    zip.putNextEntry(new ZipEntry("assets/" + name));
                    zip.write(Files.readAllBytes(archive.toPath()));
                }
            }
        }
        RuntimeEnvironment.getApplication().getAssets().addAssetPath(assets.getPath());
    }

    /**
     * Runs the main looper until the worker thread's message has started the next activity.
     */
    public static Intent nextStartedActivity() throws InterruptedException {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        Intent next;
        // Sleeps between rounds to give the worker thread time, then runs the messages posted to
        // the main thread; there is no time limit, so a worker that never posts keeps the test
        // waiting.
        while ((next = application.getNextStartedActivity()) == null) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }
}
