package com.example.testactivity;

import com.syvitix.AndroidCore.tdxResourceUtil;

/**
 * The taapi test screens' resource lookup by name: the app's own tdxResourceUtil under the name
 * these screens use.
 */
public class tdxTestTaapiXMLResourceUtil extends tdxResourceUtil {
}
