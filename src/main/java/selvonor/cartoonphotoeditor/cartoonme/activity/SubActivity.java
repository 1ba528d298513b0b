/*
 * Hosts one fragment, whose class name arrives as the intent's action and whose arguments are the
 * intent extras. It reuses the activity_main layout, with the toolbar filled in by ButterKnife.
 * Back presses go first to a visible stylize fragment and then to a visible done fragment. The
 * options menu and title are chosen from the same action string.
 */
package selvonor.cartoonphotoeditor.cartoonme.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import selvonor.cartoonphotoeditor.cartoonme.R;
import selvonor.cartoonphotoeditor.cartoonme.baseclass.BaseActivity;
import selvonor.cartoonphotoeditor.cartoonme.fragmentd.DoneFragment;

import stylize.StylizeFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SubActivity extends BaseActivity  {
    /**
     * Fragment class name taken from the intent action; it drives both showFragment and the menu
     * setup in onPrepareOptionsMenu.
     */
    public String currentAction;


    public Toolbar toolbar;


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Both fragments are looked up by a tag equal to their class name.
        StylizeFragment localStylizeFragment = (StylizeFragment) getSupportFragmentManager().findFragmentByTag(StylizeFragment.class.getName());
        DoneFragment localDoneFragment = (DoneFragment) getSupportFragmentManager().findFragmentByTag(DoneFragment.class.getName());
        // The stylize fragment is checked first. When it is visible, its activity is finished with
        // RESULT_OK in place of normal back handling.
        if ((localStylizeFragment != null) && (localStylizeFragment.isVisible())) {
            localStylizeFragment.getActivity().setResult(RESULT_OK);
            localStylizeFragment.getActivity().finish();
            return;
        } else if ((localDoneFragment != null) && (localDoneFragment.isVisible())) {
            // The done fragment handles the back press itself, and the default back behaviour is
            // skipped.
            localDoneFragment.handleBackPressed();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Fills in toolbar through SubActivity_ViewBinding. It has to run after setContentView, so
        // the view exists, and before setSupportActionBar uses the field.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.currentAction = getIntent().getAction();

        showFragment(currentAction, null, getIntent().getExtras());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu paramMenu) {
        super.onPrepareOptionsMenu(paramMenu);
        if (StylizeFragment.class.getName().equals(this.currentAction)) {
            setFilterMenuVisible(true);
            setDoneMenuVisible(false);
            getSupportActionBar().setTitle(R.string.choose_filters);
        }
        if (DoneFragment.class.getName().equals(this.currentAction)) {
            setFilterMenuVisible(false);
            setDoneMenuVisible(true);
            getSupportActionBar().setTitle(R.string.slc_media_picker_done_btn_txt);
        }
        return true;
    }
}
