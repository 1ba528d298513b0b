/*
 * Forwards clicks on fragment_done's home button to the fragment's shared click handler.
 */
package app.crop;

import android.view.View;

import selvonor.cartoonphotoeditor.cartoonme.fragmentd.DoneFragment;
import selvonor.cartoonphotoeditor.cartoonme.fragmentd.DoneFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a bound view's click to DoneFragment.onClick, which tells the views apart. The binding
 * is not stored.
 */
public class DoneHomeClickListener extends DebouncingOnClickListener {
	public final DoneFragment fragment;

	public DoneHomeClickListener(DoneFragment_ViewBinding binding, DoneFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The debouncing base passes only the first click until the main thread re-enables clicks, so
	 * a double tap starts one home intent.
	 */
	@Override public void doClick(View view) {
		fragment.onClick(view);
	}
}
