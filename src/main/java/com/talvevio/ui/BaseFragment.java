/*
 * A base fragment that records a screen name and passes it to the tracker from Analytics in
 * onStart, then passes null in onStop. Subclasses call initWithScreenName from onCreate. Back
 * navigation is allowed unless a subclass overrides isBackAllowed.
 */
package com.talvevio.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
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
        Tracker t = Analytics.getTracker(getActivity());
        t.setScreenName(screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onStop() {
        Tracker t = Analytics.getTracker(getActivity());
        // Passes null where onStart passed the screen name, before the superclass onStop runs.
        t.setScreenName(null);
        super.onStop();
    }
}
