/*
 * Shows a one-time unpacking step before handing off to SplashActivity. onCreate skips straight to
 * SplashActivity when neither archive is among the asset root, or when the saved flag says a run
 * already completed. Otherwise it shows a non-cancelable progress dialog and runs ccplaydata on a
 * worker thread. ccplaydata unzips the two asset archives into directories built by getPath. The
 * worker then posts to mHandler, which may record the flag and launches the next screen. The
 * failed field is the only state shared between the worker and the handler.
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
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class StartActivity extends Activity {

    private ProgressDialog progressDialog;
    private String fileName = "ccdata";
    private String key = "state";
    private String noticeTitle = "游戏提示";
    private String noticeMsg = "第一次进入需要解压数据，请稍后...";
    private boolean once = false;
    /**
     * Written by the worker thread and read by mHandler. A missing archive fails at open and is
     * only logged, so it leaves this false.
     */
    private boolean failed = false;
    private String da = "$$Da";
    private String sd = "$$Sd";
    private String pack = "$$pack";
    private String assetsData = "data.cfbe";
    private String assetsObb = "obb.cfbe";

    /**
     * Runs on the main thread after extraction. The flag is set only when no archive failed
     * midway, so a failed run is tried again on the next start.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            SharedPreferences settings = getSharedPreferences(fileName, MODE_PRIVATE);

            if (!failed) {
                settings.edit().putBoolean(key, true).commit();
            }
            startWelcome();
        }
    };

    private void startWelcome() {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // If listing throws, the check is skipped and extraction is attempted anyway.
            List<String> assetNames = Arrays.asList(getAssets().list(""));
            if (!assetNames.contains(assetsData) && !assetNames.contains(assetsObb)) {
                startWelcome();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        SharedPreferences preferences = getSharedPreferences(fileName, MODE_PRIVATE);

        once = preferences.getBoolean(key, false);

        if (once) {
            startWelcome();
        } else {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgress(0);
            progressDialog.setProgress(1);
            progressDialog.setTitle(noticeTitle);
            progressDialog.setMessage(noticeMsg);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Unzipping off the main thread keeps the dialog responsive; the empty message is only
            // a completion signal.
            new Thread() {

                public void run() {
                    super.run();

                    ccplaydata();

                    mHandler.sendMessage(new Message());

                }

            }.start();
        }
    }

    // 将路径中的占位符替换为实际目录
    public String getPath(String filename) {
        // For example, "$$Da/$$pack/" becomes "/data/data/" followed by the package name and "/",
        // while "$$Sd/" becomes the external storage root plus "/".
        String newpath = filename.replace(da, "/data/data");
        newpath = newpath.replace(sd, Environment.getExternalStorageDirectory().toString());
        return newpath.replace(pack, getPackageName());
    }

    /**
     * The two archives are extracted in sequence, and a failure in the first does not stop the
     * second.
     */
    private void ccplaydata() {
        copyfile(da + "/" + pack + "/", assetsData);
        copyfile(sd + "/", assetsObb);
    }

    private void copyfile(String path, String name) {
        ZipEntry entry;
        AssetManager am = getAssets();
        String dirPath = getPath(path);
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        try {
            ZipInputStream zipInputStream = new ZipInputStream(am.open(name));
            try {
                while (true) {
                    if ((entry = zipInputStream.getNextEntry()) == null) {
                        break;
                    }

                    File file = new File(dirPath + entry.getName());
                    // Existing entries are left untouched, so a rerun after a failure resumes
                    // rather than overwriting.
                    if (file.exists())
                        continue;

                    if (entry.isDirectory()) // 目录条目直接创建
                    {
                        file.mkdirs();
                        continue;
                    }

                    int bufsize = 2048;
                    byte[] buffer = new byte[bufsize];

                    File parent = new File(file.getParent());
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }

                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file), bufsize);
                    boolean copied = false;
                    try {
                        while (true) {
                            int read = zipInputStream.read(buffer, 0, bufsize);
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
                            file.delete();
                    }
                }
            } catch (Exception e2) {
                // Only errors after the archive opened set this, which keeps the flag unset so the
                // next launch retries.
                failed = true;
                e2.printStackTrace();
            } finally {
                zipInputStream.close();
            }
        } catch (Exception e1) {
            // Reached when the asset cannot be opened, or when closing the stream fails.
            e1.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // startWelcome calls finish, which brings the activity here, so the dialog is closed along
        // with the activity.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }
}
