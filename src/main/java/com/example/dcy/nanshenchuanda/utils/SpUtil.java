/*
 * A single shared holder for the app's private SharedPreferences file, which stays null until init
 * is called with a context.
 */
package com.example.dcy.nanshenchuanda.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static final SpUtil INSTANCE = new SpUtil();
    private SharedPreferences sp;

    public static SpUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sp = context.getSharedPreferences("nanshenchuanda", Context.MODE_PRIVATE);
    }
}
