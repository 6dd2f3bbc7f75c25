// Stand-in for the support library's action bar under the name the code uses: hands on to
// android.app.ActionBar.
package android.support.v7.a;

import android.app.ActionBar;

public class a {

    private final ActionBar bar;

    public a(ActionBar bar) { this.bar = bar; }

    /** Sets the title. */
    public void a(CharSequence title) { bar.setTitle(title); }

    /** Shows Up in the action bar. */
    public void a(boolean showUp) { bar.setDisplayHomeAsUpEnabled(showUp); }
}
