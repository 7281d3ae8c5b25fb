/*
 * Two static flags shared across the app; both are false until something sets them.
 */
package com.google.android.C85Cys;

/**
 * App-wide flags the drawer reads: d while it binds action rows, s as the state of its Proxy
 * row's switch, which LaunchActivity sets to whether a proxy is in force.
 */
public class g {
    public static boolean d;
    public static boolean s;
}
