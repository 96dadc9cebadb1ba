// Stand-in for the support library's AppCompatActivity, which no reachable registry serves:
// the platform Activity, with the support action bar handed on to the platform one.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
