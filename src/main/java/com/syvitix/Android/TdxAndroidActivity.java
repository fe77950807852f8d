package com.syvitix.Android;

import com.syvitix.AndroidCore.tdxMainActivity;

/**
 * The app's launcher activity (named by push messages, downloads and restarts): the main
 * activity of the core.
 */
public class TdxAndroidActivity extends tdxMainActivity {
}
