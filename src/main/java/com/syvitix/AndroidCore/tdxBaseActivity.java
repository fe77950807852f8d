package com.syvitix.AndroidCore;

import android.app.Activity;

/**
 * Activity基类: the base of the launcher activity tdxMainActivity.
 */
public class tdxBaseActivity extends Activity {
}
