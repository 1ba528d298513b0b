/*
 * Routes clicks on fragment_done's delete button to the fragment's one click handler.
 */
package app.crop;

import android.view.View;

import selvonor.cartoonphotoeditor.cartoonme.fragmentd.DoneFragment;
import selvonor.cartoonphotoeditor.cartoonme.fragmentd.DoneFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Relays a bound view's click to DoneFragment.onClick with the clicked view. The binding is not
 * stored.
 */
public class DoneDeleteClickListener extends DebouncingOnClickListener {
	public final DoneFragment target;

	public DoneDeleteClickListener(DoneFragment_ViewBinding binding, DoneFragment target) {
		this.target = target;
	}

	/**
	 * Because of the debouncing base, a rapid second tap is dropped, so the file is not deleted
	 * twice in one burst.
	 */
	@Override public void doClick(View view) {
		target.onClick(view);
	}
}
