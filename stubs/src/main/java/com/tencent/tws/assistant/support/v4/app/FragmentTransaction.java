// Stands in for the phone ROM's support FragmentTransaction: hands every step to the platform's transaction.
package com.tencent.tws.assistant.support.v4.app;

import android.view.View;

public class FragmentTransaction extends android.app.FragmentTransaction {

	private final android.app.FragmentTransaction mTransaction;

	FragmentTransaction(android.app.FragmentTransaction transaction) {
		mTransaction = transaction;
	}

	@Override public FragmentTransaction add(android.app.Fragment p0, String p1) { mTransaction.add(p0, p1); return this; }
	@Override public FragmentTransaction add(int p0, android.app.Fragment p1) { mTransaction.add(p0, p1); return this; }
	@Override public FragmentTransaction add(int p0, android.app.Fragment p1, String p2) { mTransaction.add(p0, p1, p2); return this; }
	@Override public FragmentTransaction replace(int p0, android.app.Fragment p1) { mTransaction.replace(p0, p1); return this; }
	@Override public FragmentTransaction replace(int p0, android.app.Fragment p1, String p2) { mTransaction.replace(p0, p1, p2); return this; }
	@Override public FragmentTransaction remove(android.app.Fragment p0) { mTransaction.remove(p0); return this; }
	@Override public FragmentTransaction hide(android.app.Fragment p0) { mTransaction.hide(p0); return this; }
	@Override public FragmentTransaction show(android.app.Fragment p0) { mTransaction.show(p0); return this; }
	@Override public FragmentTransaction detach(android.app.Fragment p0) { mTransaction.detach(p0); return this; }
	@Override public FragmentTransaction attach(android.app.Fragment p0) { mTransaction.attach(p0); return this; }
	@Override public FragmentTransaction setPrimaryNavigationFragment(android.app.Fragment p0) { mTransaction.setPrimaryNavigationFragment(p0); return this; }
	@Override public boolean isEmpty() { return mTransaction.isEmpty(); }
	@Override public FragmentTransaction setCustomAnimations(int p0, int p1) { mTransaction.setCustomAnimations(p0, p1); return this; }
	@Override public FragmentTransaction setCustomAnimations(int p0, int p1, int p2, int p3) { mTransaction.setCustomAnimations(p0, p1, p2, p3); return this; }
	@Override public FragmentTransaction setTransition(int p0) { mTransaction.setTransition(p0); return this; }
	@Override public FragmentTransaction addSharedElement(View p0, String p1) { mTransaction.addSharedElement(p0, p1); return this; }
	@Override public FragmentTransaction setTransitionStyle(int p0) { mTransaction.setTransitionStyle(p0); return this; }
	@Override public FragmentTransaction addToBackStack(String p0) { mTransaction.addToBackStack(p0); return this; }
	@Override public boolean isAddToBackStackAllowed() { return mTransaction.isAddToBackStackAllowed(); }
	@Override public FragmentTransaction disallowAddToBackStack() { mTransaction.disallowAddToBackStack(); return this; }
	@Override public FragmentTransaction setBreadCrumbTitle(int p0) { mTransaction.setBreadCrumbTitle(p0); return this; }
	@Override public FragmentTransaction setBreadCrumbTitle(CharSequence p0) { mTransaction.setBreadCrumbTitle(p0); return this; }
	@Override public FragmentTransaction setBreadCrumbShortTitle(int p0) { mTransaction.setBreadCrumbShortTitle(p0); return this; }
	@Override public FragmentTransaction setBreadCrumbShortTitle(CharSequence p0) { mTransaction.setBreadCrumbShortTitle(p0); return this; }
	@Override public FragmentTransaction setReorderingAllowed(boolean p0) { mTransaction.setReorderingAllowed(p0); return this; }
	@Override public FragmentTransaction runOnCommit(Runnable p0) { mTransaction.runOnCommit(p0); return this; }
	@Override public int commit() { return mTransaction.commit(); }
	@Override public int commitAllowingStateLoss() { return mTransaction.commitAllowingStateLoss(); }
	@Override public void commitNow() { mTransaction.commitNow(); }
	@Override public void commitNowAllowingStateLoss() { mTransaction.commitNowAllowingStateLoss(); }
}
