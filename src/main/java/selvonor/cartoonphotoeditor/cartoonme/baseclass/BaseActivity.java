/*
 * Gives hosting screens two ways to show a fragment: in place inside fragmentContainer, or in a
 * new SubActivity started for a result. The menu visibility helpers act on the menu captured in
 * onCreateOptionsMenu, so they work only after that menu exists.
 */
package selvonor.cartoonphotoeditor.cartoonme.baseclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import selvonor.cartoonphotoeditor.cartoonme.R;
import selvonor.cartoonphotoeditor.cartoonme.activity.SubActivity;

/**
 * Shared base of the screens that host fragments in activity_main. It owns the options menu, whose
 * filter and done items the hosted screens show or hide, and treats the home (up) button as back.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * The request code for the SubActivity launch, which comes back to onActivityResult with the
     * result.
     */
    public static final int SUB_ACTIVITY_REQUEST = 301;

    /**
     * Null until onCreateOptionsMenu runs, and the visibility setters dereference it without a
     * check.
     */
    public Menu menu;

    /**
     * Puts a new instance of the named fragment class, with args, into the container. A null tag
     * tags it with its class name, under which SubActivity finds it.
     */
    public void showFragment(String name, String tag, Bundle args) {
        Fragment fragment = Fragment.instantiate(this, name, args);
        // replace drops whatever fragment the container held, and commit schedules the change
        // rather than applying it at once.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment, tag == null ? name : tag)
                .commit();
    }

    /** Opens the named fragment in a SubActivity, started for a result, with bundle as its arguments. */
    public void openFragment(String name, Bundle bundle) {
        // The fragment class name travels as the intent action, and the bundle's entries become
        // the intent's extras.
        Intent intent = new Intent(this, SubActivity.class).setAction(name).putExtras(bundle);
        startActivityForResult(intent, SUB_ACTIVITY_REQUEST);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        this.menu = menu;
        return true;
    }

    public void setFilterMenuVisible(boolean visible) {
        menu.findItem(R.id.filter).setVisible(visible);
    }

    public void setDoneMenuVisible(boolean visible) {
        menu.findItem(R.id.done).setVisible(visible);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
