package com.example.dcy.nanshenchuanda.activity.mine;

import android.app.Activity;

// The settings screen: its title comes from the manifest's label.
public class SettingActivity extends Activity {
}
