// Stand-in for AppCompat's activity base class, which the app names by its obfuscated name a_2: a support-v4
// FragmentActivity whose a() gives the action bar, and b() of that hides it.
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;

public class a_2 extends FragmentActivity {

    public Bar a() {
        return new Bar();
    }

    public class Bar {
        public void b() {
            ActionBar bar = getActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
    }
}
