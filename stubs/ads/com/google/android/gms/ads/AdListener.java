/*
 * Stand-in for the ad service's listener, with only the callbacks the app overrides, under the
 * names it calls them. Ad services are not rebuilt here: see AdView.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** No ad came for the request. */
    public void c() { }

    /** The ad was closed. */
    public void d() { }
}
