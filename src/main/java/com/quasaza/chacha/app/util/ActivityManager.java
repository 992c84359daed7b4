/*
 * Holds a static logger and a static activity list that starts out empty.
 */
package com.quasaza.chacha.app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityManager {

    private static final Logger logger = LoggerFactory.getLogger(ActivityManager.class);

    private static List<Activity> activities = new ArrayList<Activity>();
}
