// Stand-in for the support library's text view under the name the code uses: a plain TextView.
package android.support.v7.widget;

import android.content.Context;
import android.widget.TextView;

public class ab extends TextView {

    public ab(Context context) { super(context); }
}
