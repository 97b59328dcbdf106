/*
 * Holds the provider names that WebAppInterface compares against strings passed from the page.
 */
package com.welsaria.vdict;

public class AdProvider {
    public static String PROVIDER_AIRPUSH = "airpush";
    public static String PROVIDER_ADMOB = "admob";
}
