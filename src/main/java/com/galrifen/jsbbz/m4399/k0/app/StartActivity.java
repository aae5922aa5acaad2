/*
 * Unpacks two zip archives bundled as assets, one into the app's data directory and one into
 * external storage, on first launch, then opens the SDK splash screen. onCreate goes straight to
 * the splash when neither archive is among the root assets or when the saved flag shows an earlier
 * run finished. Otherwise it shows a progress dialog that cannot be cancelled and runs ccplaydata
 * on a background thread. That thread then posts to mHandler, which saves the flag unless an
 * archive failed midway and starts the splash. The failed field is written by the worker thread
 * and read by the handler after the message is posted.
 */
package com.galrifen.jsbbz.m4399.k0.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.eagle.mixsdk.sdk.SplashActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class StartActivity extends Activity {

    private ProgressDialog localProgressDialog;
    /**
     * Name of the preferences file that holds the boolean under key, which records finished
     * extraction.
     */
    private String fileName = "ccdata";
    private String key = "state";
    private String noticeTitle = "游戏提示";
    private String noticeMsg = "第一次进入需要解压数据，请稍后...";
    /**
     * Copy of the saved flag, read once in onCreate.
     */
    private boolean once = false;
    /**
     * Set by copyfile when reading an archive's entries throws; it is never reset within one run.
     */
    private boolean failed = false;
    /**
     * Path placeholders that getPath swaps for real directories.
     */
    private String da = "$$Da";
    private String sd = "$$Sd";
    private String pack = "$$pack";
    /**
     * Asset names of the two archives; onCreate checks for them in the root asset folder.
     */
    private String assetsData = "data.cfbe";
    private String assetsObb = "obb.cfbe";

    /**
     * Runs on the main thread after extraction. The flag is set only when no archive failed
     * midway, so a failed run is tried again on the next start.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            SharedPreferences settings = getSharedPreferences(fileName, 0);

            if (!failed) {
                settings.edit().putBoolean(key, true).commit();
            }
            startWelcome();
        }
    };

    /**
     * finish removes this screen from the back stack, so leaving the splash does not come back
     * here.
     */
    private void startWelcome() {
        Intent localIntent = new Intent(this, SplashActivity.class);
        startActivity(localIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // If listing the assets throws, the error is only logged and startup goes on to the
            // flag check.
            String[] fs = getAssets().list("");
            List<String> s1 = Arrays.asList(fs);
            if (!s1.contains(assetsData) && !s1.contains(assetsObb)) {
                startWelcome();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        SharedPreferences preferences = getSharedPreferences(fileName, 0);

        once = preferences.getBoolean(key, false);

        if (once) {
            startWelcome();
        } else {
            localProgressDialog = new ProgressDialog(this);
            localProgressDialog.setProgress(0);
            localProgressDialog.setProgress(1);
            localProgressDialog.setTitle(noticeTitle);
            localProgressDialog.setMessage(noticeMsg);
            localProgressDialog.setCancelable(false);
            localProgressDialog.show();

            // Extraction runs off the main thread; starting the next activity goes back through
            // mHandler, which was created on the main thread.
            new Thread() {

                public void run() {
                    super.run();

                    ccplaydata();

                    Message localMessage = new Message();
                    StartActivity.this.mHandler.sendMessage(localMessage);

                }

            }.start();
        }
    }

    // 将路径中的占位符替换为实际目录
    public String getPath(String filename) {
        // For example, "$$Da/$$pack/" with package name p becomes "/data/data/p/", and "$$Sd/"
        // becomes the external storage root plus "/".
        String newpath = filename.replace(da, "/data/data");
        newpath = newpath.replace(sd, Environment.getExternalStorageDirectory().toString());
        return newpath.replace(pack, getPackageName());
    }

    private void ccplaydata() {
        // The data archive goes under the app's own directory and the obb archive goes to the root
        // of external storage; they are extracted in that order.
        copyfile(da + "/" + pack + "/", assetsData);
        copyfile(sd + "/", assetsObb);
    }

    private void copyfile(String path, String name) {
        ZipEntry localZipEntry;
        AssetManager am = getAssets();
        // The target directory is created first so entries can be written straight into it.
        String path1 = getPath(path);
        File localFile = new File(path1);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }

        try {
            InputStream localInputStream = am.open(name);
            ZipInputStream localZipInputStream = new ZipInputStream(localInputStream);
            try {
                while (true) {
                    if ((localZipEntry = localZipInputStream.getNextEntry()) == null) {
                        break;
                    }

                    // path1 already ends with "/", so the entry name is appended directly.
                    File localfile1 = new File(path1 + localZipEntry.getName());
                    // Existing files and directories are skipped and never overwritten. This lets
                    // a retry after a failure write only what is still missing.
                    if (localfile1.exists())
                        continue;

                    if (localZipEntry.isDirectory()) // 目录条目直接创建
                    {
                        localfile1.mkdirs();
                        continue;
                    }

                    int bufsize = 2048;
                    byte[] buffer = new byte[bufsize];

                    // Parent directories are made here because an archive may hold file entries
                    // without matching directory entries.
                    File parent = new File(localfile1.getParent());
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }

                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(localfile1), bufsize);
                    boolean copied = false;
                    try {
                        while (true) {
                            int read = 0;
                            // read returns -1 at the end of the current entry, not the whole
                            // archive, so the outer loop moves on to the next entry.
                            read = localZipInputStream.read(buffer, 0, bufsize);
                            if (read == -1)
                                break;

                            bos.write(buffer, 0, read);
                        }

                        bos.flush();
                        copied = true;
                    } finally {
                        bos.close();
                        // A partial file would be skipped as existing on the next run.
                        if (!copied)
                            localfile1.delete();
                    }
                }
            } catch (Exception e2) {
                // Leaving failed set keeps the flag unsaved, so extraction runs again on the next
                // launch.
                failed = true;
                e2.printStackTrace();
            } finally {
                localZipInputStream.close();
            }
        } catch (Exception e1) {
            // A failure to open the asset itself is only logged.
            e1.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here because finish() in startWelcome destroys the activity
        // while it is still showing.
        if (this.localProgressDialog != null) {
            this.localProgressDialog.dismiss();
            this.localProgressDialog = null;
        }
    }
}
