/*
 * Wires fragment_done to a DoneFragment. It sets the fragment's image field and gives each of the
 * five buttons a listener that calls the fragment's onClick, keeping the views so unbind can
 * detach them later.
 */
package selvonor.cartoonphotoeditor.cartoonme.fragmentd;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selvonor.cartoonphotoeditor.cartoonme.R;

import app.crop.DoneBackClickListener;
import app.crop.DoneHomeClickListener;
import app.crop.DoneShareClickListener;
import app.crop.DoneDeleteClickListener;
import app.crop.DoneCreationsClickListener;

/**
 * Binds fragment_done: the image field, and each button's click to DoneFragment.onClick.
 */
public class DoneFragment_ViewBinding implements Unbinder {
    public DoneFragment target;
    public View backView, homeView, shareView, deleteView, creationsView;

    public DoneFragment_ViewBinding(DoneFragment target, View source) {
        this.target = target;
        // The required lookups throw, quoting the description, when an id is missing from the
        // layout, so a renamed view fails at bind time.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.doneImage, "field 'imageView'", ImageView.class);
        backView = Utils.findRequiredView(source, R.id.backButton, "method 'onClick'");
        backView.setOnClickListener(new DoneBackClickListener(this, target));
        homeView = Utils.findRequiredView(source, R.id.homeButton, "method 'onClick'");
        homeView.setOnClickListener(new DoneHomeClickListener(this, target));
        shareView = Utils.findRequiredView(source, R.id.shareButton, "method 'onClick'");
        shareView.setOnClickListener(new DoneShareClickListener(this, target));
        deleteView = Utils.findRequiredView(source, R.id.deleteButton, "method 'onClick'");
        deleteView.setOnClickListener(new DoneDeleteClickListener(this, target));
        creationsView = Utils.findRequiredView(source, R.id.creationsButton, "method 'onClick'");
        creationsView.setOnClickListener(new DoneCreationsClickListener(this, target));
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag, so a second unbind fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before target, because target is needed to reach the field.
        target.imageView = null;
        target = null;
        for (View view : new View[]{backView, homeView, shareView, deleteView, creationsView}) {
            // Detaching the listeners drops their references to the fragment.
            view.setOnClickListener(null);
        }
    }
}
