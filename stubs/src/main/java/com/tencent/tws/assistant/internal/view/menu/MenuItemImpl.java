// Stands in for the phone ROM's action bar menu item: holds what the menu XML and the code set, and shows
// again in the bar when its visibility, title, icon or enabled state changes.
package com.tencent.tws.assistant.internal.view.menu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public class MenuItemImpl implements MenuItem {

	private final MenuBuilder mMenu;
	private final int mGroup, mId, mOrder;
	private CharSequence mTitle, mTitleCondensed;
	private Drawable mIcon;
	private Intent mIntent;
	private char mNumericShortcut, mAlphaShortcut;
	private boolean mCheckable, mChecked, mVisible = true, mEnabled = true;
	private View mActionView;
	private ActionProvider mActionProvider;
	MenuItem.OnMenuItemClickListener mClickListener;

	MenuItemImpl(MenuBuilder menu, int group, int id, int order, CharSequence title) {
		mMenu = menu;
		mGroup = group;
		mId = id;
		mOrder = order;
		mTitle = title;
	}

	@Override public int getItemId() { return mId; }
	@Override public int getGroupId() { return mGroup; }
	@Override public int getOrder() { return mOrder; }
	@Override public MenuItem setTitle(CharSequence title) { mTitle = title; mMenu.onItemsChanged(); return this; }
	@Override public MenuItem setTitle(int title) { return setTitle(mMenu.getContextText(title)); }
	@Override public CharSequence getTitle() { return mTitle; }
	@Override public MenuItem setTitleCondensed(CharSequence title) { mTitleCondensed = title; return this; }
	@Override public CharSequence getTitleCondensed() { return mTitleCondensed != null ? mTitleCondensed : mTitle; }
	@Override public MenuItem setIcon(Drawable icon) { mIcon = icon; mMenu.onItemsChanged(); return this; }
	@Override public MenuItem setIcon(int iconRes) { return setIcon(iconRes == 0 ? null : mMenu.getContextDrawable(iconRes)); }
	@Override public Drawable getIcon() { return mIcon; }
	@Override public MenuItem setIntent(Intent intent) { mIntent = intent; return this; }
	@Override public Intent getIntent() { return mIntent; }
	@Override public MenuItem setShortcut(char numericChar, char alphaChar) { mNumericShortcut = numericChar; mAlphaShortcut = alphaChar; return this; }
	@Override public MenuItem setNumericShortcut(char numericChar) { mNumericShortcut = numericChar; return this; }
	@Override public char getNumericShortcut() { return mNumericShortcut; }
	@Override public MenuItem setAlphabeticShortcut(char alphaChar) { mAlphaShortcut = alphaChar; return this; }
	@Override public char getAlphabeticShortcut() { return mAlphaShortcut; }
	@Override public MenuItem setCheckable(boolean checkable) { mCheckable = checkable; return this; }
	@Override public boolean isCheckable() { return mCheckable; }
	@Override public MenuItem setChecked(boolean checked) { mChecked = checked; return this; }
	@Override public boolean isChecked() { return mChecked; }
	@Override public MenuItem setVisible(boolean visible) { mVisible = visible; mMenu.onItemsChanged(); return this; }
	@Override public boolean isVisible() { return mVisible; }
	@Override public MenuItem setEnabled(boolean enabled) { mEnabled = enabled; mMenu.onItemsChanged(); return this; }
	@Override public boolean isEnabled() { return mEnabled; }
	@Override public boolean hasSubMenu() { return false; }
	@Override public SubMenu getSubMenu() { return null; }
	@Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener l) { mClickListener = l; return this; }
	@Override public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
	@Override public void setShowAsAction(int actionEnum) { }
	@Override public MenuItem setShowAsActionFlags(int actionEnum) { return this; }
	@Override public MenuItem setActionView(View view) { mActionView = view; return this; }
	@Override public MenuItem setActionView(int resId) { return this; }
	@Override public View getActionView() { return mActionView; }
	@Override public MenuItem setActionProvider(ActionProvider provider) { mActionProvider = provider; return this; }
	@Override public ActionProvider getActionProvider() { return mActionProvider; }
	@Override public boolean expandActionView() { return false; }
	@Override public boolean collapseActionView() { return false; }
	@Override public boolean isActionViewExpanded() { return false; }
	@Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { return this; }
}
