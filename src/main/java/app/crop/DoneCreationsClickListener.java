/*
 * Hands clicks on fragment_done's creations button to the fragment's shared click handler.
 */
package app.crop;

import android.view.View;

import selvonor.cartoonphotoeditor.cartoonme.fragmentd.DoneFragment;
import selvonor.cartoonphotoeditor.cartoonme.fragmentd.DoneFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a bound view's click to DoneFragment.onClick, which handles every bound button. The
 * binding is not stored.
 */
public class DoneCreationsClickListener extends DebouncingOnClickListener {
	public final DoneFragment target;

	public DoneCreationsClickListener(DoneFragment_ViewBinding binding, DoneFragment target) {
		this.target = target;
	}

	/**
	 * The debouncing base lets through only the first click before clicks are re-enabled on the
	 * main thread, so a double tap acts once.
	 */
	@Override public void doClick(View view) {
		target.onClick(view);
	}
}
