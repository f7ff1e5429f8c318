package com.tornevio.rabbit.print.index;

import android.app.Activity;

/**
 * Preview and print of a saved page (extras imagePath, width, height, type); the print path
 * fills it in.
 */
public class PreviewActivity extends Activity {
}
