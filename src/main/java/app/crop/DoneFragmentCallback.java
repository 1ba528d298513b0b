/*
 * Ad listener that continues the done screen's flow through DoneFragment.proceed only when an ad
 * is closed; opened and loaded events do nothing.
 */
package app.crop;

import selvonor.cartoonphotoeditor.cartoonme.fragmentd.DoneFragment;

import callback.FragmentCallbackBase;

public class DoneFragmentCallback extends FragmentCallbackBase {
	public final DoneFragment fragment;

	public DoneFragmentCallback(DoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onAdClosed() {
		DoneFragment.proceed(this.fragment);
	}

	@Override public void onAdOpened() {
	}

	@Override public void onAdLoaded() {
	}
}
