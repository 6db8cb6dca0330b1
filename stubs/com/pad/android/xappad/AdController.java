// Stand-in for the LeadBolt ad SDK, which can't be had here: it logs each notification request.
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

public class AdController {
    private final String sectionId;

    public AdController(Context context, String sectionId) {
        this.sectionId = sectionId;
    }

    public void loadNotification() {
        Log.i("AdController", "loadNotification " + sectionId);
    }
}
