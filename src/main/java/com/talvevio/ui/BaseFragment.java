/*
 * A base fragment that records a screen name and passes it to the tracker from Analytics in
 * onStart, then passes null in onStop. Subclasses call initWithScreenName from onCreate. Back
 * navigation is allowed unless a subclass overrides isBackAllowed.
 */
package com.talvevio.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.android.gms.b.g;
import com.talvevio.helper.Analytics;

public class BaseFragment extends Fragment {
    private String screenName;

    public boolean isBackAllowed() {
        return true;
    }

    /**
     * Stands in for the subclass's own super.onCreate call, so it must be called from onCreate.
     */
    protected void initWithScreenName(Bundle savedInstanceState, String screenName) {
        super.onCreate(savedInstanceState);
        this.screenName = screenName;
    }

    @Override
    public void onStart() {
        super.onStart();
        g t = Analytics.getTracker(getActivity());
        t.a(screenName);
        t.a(new com.google.android.gms.b.c().a());
    }

    @Override
    public void onStop() {
        g t = Analytics.getTracker(getActivity());
        // Passes null where onStart passed the screen name, before the superclass onStop runs.
        t.a((String)null);
        super.onStop();
    }
}
