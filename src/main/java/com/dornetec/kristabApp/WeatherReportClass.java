package com.dornetec.kristabApp;

import android.app.Activity;

/**
 * Target of the home menu's weather entries (ids 41 and 38), which no tile offers; it has no
 * content.
 */
public class WeatherReportClass extends Activity {
}
