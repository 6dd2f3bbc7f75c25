// Stand-in for the support library's activity base under the name the code uses: a plain
// android.app.Activity whose f() hands on the framework's action bar.
package android.support.v7.a;

import android.app.Activity;

public class d extends Activity {

    /** The action bar, or null when the theme has none. */
    public a f() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new a(bar);
    }
}
