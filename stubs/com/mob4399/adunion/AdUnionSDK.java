/*
 * Stand-in for the ad network's SDK, which no registry serves: it answers later on the main
 * thread as a network would, and shows a plain placeholder. The listener is kept where a run or
 * a test can report what only the person at the screen does.
 */
package com.mob4399.adunion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuInitListener;

import java.util.function.Consumer;

public class AdUnionSDK {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context, String appId, OnAuInitListener listener) {
        answer("appId", appId, listener::onSucceed, listener::onFailed);
    }

    /** Posts ok when the id is given, else failed with a message. */
    static void answer(String name, String id, Runnable ok, Consumer<String> failed) {
        MAIN.post(() -> {
            if (id != null && !id.isEmpty()) {
                ok.run();
            } else {
                failed.accept(name + " is empty");
            }
        });
    }

    static View placeholder(Context context, int color, int height) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
