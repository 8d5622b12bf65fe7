package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for appcompat-v7's ActionBarActivity, which no reachable registry serves: hands the
 * Toolbar to the framework's own action bar, so its title, up arrow and menu work.
 */
public class ActionBarActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Returns the framework ActionBar, unlike appcompat, whose version returns its own ActionBar
     * class.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
