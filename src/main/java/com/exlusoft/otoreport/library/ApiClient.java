package com.exlusoft.otoreport.library;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * Runs a server request off the main thread and hands its reply to a callback on that thread.
 */
public class ApiClient {

    public interface Callback {
        void onComplete(JSONObject result);
    }

    /**
     * The callback gets null when the callable fails; moving to the UI thread is the caller's job.
     */
    public void executeAsync(Callable callable, Callback callback) {
        // Each request gets a new thread, and the callback runs on that thread.
        new Thread(() -> {
            JSONObject result = null;
            try {
                result = (JSONObject) callable.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Called exactly once per request, after a success or a failure.
            callback.onComplete(result);
        }).start();
    }
}
