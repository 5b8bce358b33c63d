// Stands in for the phone ROM's support FragmentManager: hands every call to the platform's manager.
package com.tencent.tws.assistant.support.v4.app;

public class FragmentManager extends android.app.FragmentManager {

	private final android.app.FragmentManager mManager;

	public FragmentManager(android.app.FragmentManager manager) {
		mManager = manager;
	}

	@Override public FragmentTransaction beginTransaction() { return new FragmentTransaction(mManager.beginTransaction()); }
	@Override public boolean executePendingTransactions() { return mManager.executePendingTransactions(); }
	@Override public Fragment findFragmentById(int p0) { return (Fragment) mManager.findFragmentById(p0); }
	@Override public Fragment findFragmentByTag(String p0) { return (Fragment) mManager.findFragmentByTag(p0); }
	@Override public void popBackStack() { mManager.popBackStack(); }
	@Override public boolean popBackStackImmediate() { return mManager.popBackStackImmediate(); }
	@Override public void popBackStack(String p0, int p1) { mManager.popBackStack(p0, p1); }
	@Override public boolean popBackStackImmediate(String p0, int p1) { return mManager.popBackStackImmediate(p0, p1); }
	@Override public void popBackStack(int p0, int p1) { mManager.popBackStack(p0, p1); }
	@Override public boolean popBackStackImmediate(int p0, int p1) { return mManager.popBackStackImmediate(p0, p1); }
	@Override public int getBackStackEntryCount() { return mManager.getBackStackEntryCount(); }
	@Override public FragmentManager.BackStackEntry getBackStackEntryAt(int p0) { return mManager.getBackStackEntryAt(p0); }
	@Override public void addOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener p0) { mManager.addOnBackStackChangedListener(p0); }
	@Override public void removeOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener p0) { mManager.removeOnBackStackChangedListener(p0); }
	@Override public void putFragment(android.os.Bundle p0, String p1, android.app.Fragment p2) { mManager.putFragment(p0, p1, p2); }
	@Override public android.app.Fragment getFragment(android.os.Bundle p0, String p1) { return mManager.getFragment(p0, p1); }
	@Override public java.util.List getFragments() { return mManager.getFragments(); }
	@Override public android.app.Fragment.SavedState saveFragmentInstanceState(android.app.Fragment p0) { return mManager.saveFragmentInstanceState(p0); }
	@Override public boolean isDestroyed() { return mManager.isDestroyed(); }
	@Override public void registerFragmentLifecycleCallbacks(FragmentManager.FragmentLifecycleCallbacks p0, boolean p1) { mManager.registerFragmentLifecycleCallbacks(p0, p1); }
	@Override public void unregisterFragmentLifecycleCallbacks(FragmentManager.FragmentLifecycleCallbacks p0) { mManager.unregisterFragmentLifecycleCallbacks(p0); }
	@Override public android.app.Fragment getPrimaryNavigationFragment() { return mManager.getPrimaryNavigationFragment(); }
	@Override public void dump(String p0, java.io.FileDescriptor p1, java.io.PrintWriter p2, String[] p3) { mManager.dump(p0, p1, p2, p3); }
	@Override public boolean isStateSaved() { return mManager.isStateSaved(); }
}
