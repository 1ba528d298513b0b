/*
 * Sends clicks on fragment_done's share button to the fragment's shared click handler.
 */
package app.crop;

import android.view.View;

import selvonor.cartoonphotoeditor.cartoonme.fragmentd.DoneFragment;
import selvonor.cartoonphotoeditor.cartoonme.fragmentd.DoneFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes a bound view's click on to DoneFragment.onClick. Only the target fragment is kept from
 * the constructor.
 */
public class DoneShareClickListener extends DebouncingOnClickListener {
	public final DoneFragment target;

	public DoneShareClickListener(DoneFragment_ViewBinding binding, DoneFragment target) {
		this.target = target;
	}

	/**
	 * Thanks to the debouncing base, only the first of several quick taps reaches onClick, so one
	 * chooser opens.
	 */
	@Override public void doClick(View view) {
		target.onClick(view);
	}
}
