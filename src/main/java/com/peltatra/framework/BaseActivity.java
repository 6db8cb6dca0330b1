/*
 * Gives subclasses, from onCreate on, the application as a GameApplication and the activity itself
 * as a Context.
 */
package com.peltatra.framework;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class BaseActivity extends Activity {
    protected GameApplication app;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the running application object is not a GameApplication.
        app = (GameApplication) getApplication();
        mContext = this;
    }
}
