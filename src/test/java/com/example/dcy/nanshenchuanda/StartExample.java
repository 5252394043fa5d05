/*
 * Starts MainActivity on an 800dp-tall screen and waits for the footer to get its text. It then
 * prints the text of every shown TextView, walking the view tree depth first from the decor view.
 * With no mock server, requests go to the system property BASE_URL when it is set, and otherwise
 * to BuildConfig.BASE_URL.
 */
package com.example.dcy.nanshenchuanda;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dcy.nanshenchuanda.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The README's start example, not part of the test run: opens the launcher and prints the screen's text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class StartExample {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        TextView footer = (TextView) activity.findViewById(R.id.tv_load_more);
        // The footer is filled only after a page of goods has arrived, so await fails the run if
        // none comes within its limit.
        ApiTestBase.await(() -> footer.length() > 0);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown leaves out views hidden themselves or through any ancestor.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // A view that is not a ViewGroup fails the instanceof test, so the loop never runs for it.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
