/*
 * Screen callbacks whose loading and refresh hooks do nothing unless overridden. showError builds
 * its toast with MyApplication.getApplication() as the context.
 */
package com.example.dcy.nanshenchuanda.base;

import android.widget.Toast;

import com.example.dcy.nanshenchuanda.common.MyApplication;

public interface BaseView {

    default void hideLoading() {
    }

    default void closeRefresh() {
    }

    // duration is Toast's: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
    default void showError(String msg, int duration) {
        Toast.makeText(MyApplication.getApplication(), msg, duration).show();
    }
}
