/*
 * Relays clicks on fragment_done's back button to the fragment's one shared click handler.
 */
package app.crop;

import android.view.View;

import selvonor.cartoonphotoeditor.cartoonme.fragmentd.DoneFragment;
import selvonor.cartoonphotoeditor.cartoonme.fragmentd.DoneFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a bound view's click to DoneFragment.onClick. The binding argument is accepted but not
 * stored.
 */
public class DoneBackClickListener extends DebouncingOnClickListener {
	public final DoneFragment fragment;

	public DoneBackClickListener(DoneFragment_ViewBinding binding, DoneFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The debouncing base calls this only for the first click before the main thread re-enables
	 * clicks, so a double tap runs onClick once.
	 */
	@Override public void doClick(View view) {
		fragment.onClick(view);
	}
}
