/*
 * Holds one TextToSpeech engine for the app, created by the first getInstance call with the
 * application context. The engine reports readiness later through onInit. setParam either applies
 * language, rate and pitch at once or marks them pending, and onInit applies pending settings once
 * initialisation succeeds. ready and paramPending are only touched while holding the TTSUtility
 * class lock, which is the same lock the static synchronized getInstance uses.
 */
package com.quatetix.mysystem.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * The app's text-to-speech engine (Android TextToSpeech), started once for the application.
 * setParam sets Chinese, normal speed and pitch; settings given before the engine is ready are
 * applied when it is.
 */
public class TTSUtility {
    private static final String TAG = "TTSUtility";
    private static TTSUtility instance;
    private final TextToSpeech textToSpeech;
    private boolean ready;
    private boolean paramPending;

    private TTSUtility(Context context) {
        // The application context keeps the long-lived engine from holding an activity.
        textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                synchronized (TTSUtility.class) {
                    // On failure, ready stays false and nothing retries, so later setParam calls
                    // only mark the settings pending.
                    ready = status == TextToSpeech.SUCCESS;
                    if (!ready) {
                        Log.e(TAG, "TextToSpeech init failed: " + status);
                    } else if (paramPending) {
                        applyParam();
                    }
                }
            }
        });
    }

    public static synchronized TTSUtility getInstance(Context context) {
        if (instance == null) {
            instance = new TTSUtility(context);
        }
        return instance;
    }

    /**
     * 设置语音参数：中文、正常语速和音调
     */
    public static void setParam() {
        synchronized (TTSUtility.class) {
            if (instance == null) {
                // Before getInstance has run, the call does nothing and is not remembered.
                return;
            }
            if (instance.ready) {
                instance.applyParam();
            } else {
                instance.paramPending = true;
            }
        }
    }

    private void applyParam() {
        // The pending flag is cleared before the settings are applied, so a setting is applied
        // once per request.
        paramPending = false;
        int result = textToSpeech.setLanguage(Locale.CHINA);
        // Missing or unsupported Chinese data is only logged; rate and pitch are still set.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            Log.e(TAG, "Chinese speech is not available");
        }
        textToSpeech.setSpeechRate(1.0f);
        textToSpeech.setPitch(1.0f);
    }
}
