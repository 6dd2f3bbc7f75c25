// Stand-in for the support library's AppCompatActivity: a plain android.app.Activity whose
// getSupportActionBar() hands on the framework's action bar.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    /** The action bar, or null when the theme has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
