/*
 * Builds server URLs: IMAGE_URL appends public/images/ to the endpoint, and SHARE_URL expects a
 * news id appended.
 */
package com.dalvoto.irtvu.util;

import java.util.Locale;

public class EndPointUtils {

    private static final String ENDPOINT = "http://app-host.example/";
    public static final String IMAGE_URL = String.format(Locale.ENGLISH, "%simages/", ENDPOINT + "public/");
    public static final String SHARE_URL = ENDPOINT + "news.php?id=";
}
