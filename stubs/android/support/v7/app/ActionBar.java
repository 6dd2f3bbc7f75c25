// Stand-in for the support library's ActionBar: hands on to android.app.ActionBar.
package android.support.v7.app;

public class ActionBar {

    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) { this.bar = bar; }

    public void setTitle(CharSequence title) { bar.setTitle(title); }

    public void setDisplayHomeAsUpEnabled(boolean showUp) { bar.setDisplayHomeAsUpEnabled(showUp); }
}
