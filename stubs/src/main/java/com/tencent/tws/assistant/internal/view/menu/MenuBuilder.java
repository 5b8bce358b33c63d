// Stands in for the phone ROM's action bar menu: holds MenuItemImpl items in order and shows them in the bar.
package com.tencent.tws.assistant.internal.view.menu;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.tencent.tws.assistant.internal.widget.ActionBarView;

import java.util.ArrayList;

public class MenuBuilder implements Menu {

	private final Activity mActivity;
	private final ActionBarView mBar;
	private final ArrayList<MenuItemImpl> mItems = new ArrayList<MenuItemImpl>();

	public MenuBuilder(Activity activity, ActionBarView bar) {
		mActivity = activity;
		mBar = bar;
	}

	CharSequence getContextText(int resId) {
		return mActivity.getText(resId);
	}

	android.graphics.drawable.Drawable getContextDrawable(int resId) {
		return mActivity.getDrawable(resId);
	}

	/** Shows the items again after one changed. */
	void onItemsChanged() {
		mBar.setMenu(this);
	}

	/** A click on an item: its own listener, else the activity's onOptionsItemSelected, else its intent. */
	public boolean performItemAction(MenuItem item) {
		MenuItemImpl impl = (MenuItemImpl) item;
		if (!impl.isEnabled()) {
			return false;
		}
		if (impl.mClickListener != null && impl.mClickListener.onMenuItemClick(item)) {
			return true;
		}
		if (mActivity.onOptionsItemSelected(item)) {
			return true;
		}
		if (impl.getIntent() != null) {
			mActivity.startActivity(impl.getIntent());
			return true;
		}
		return false;
	}

	@Override public MenuItem add(CharSequence title) { return add(0, 0, 0, title); }
	@Override public MenuItem add(int titleRes) { return add(0, 0, 0, titleRes); }
	@Override public MenuItem add(int groupId, int itemId, int order, int titleRes) { return add(groupId, itemId, order, mActivity.getText(titleRes)); }

	@Override
	public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
		MenuItemImpl item = new MenuItemImpl(this, groupId, itemId, order, title);
		int i = 0;
		while (i < mItems.size() && mItems.get(i).getOrder() <= order) {
			i++;
		}
		mItems.add(i, item);
		onItemsChanged();
		return item;
	}

	@Override public SubMenu addSubMenu(CharSequence title) { throw new UnsupportedOperationException("sub menus"); }
	@Override public SubMenu addSubMenu(int titleRes) { throw new UnsupportedOperationException("sub menus"); }
	@Override public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) { throw new UnsupportedOperationException("sub menus"); }
	@Override public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { throw new UnsupportedOperationException("sub menus"); }

	@Override
	public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
		return 0;
	}

	@Override
	public void removeItem(int id) {
		mItems.remove(findItem(id));
		onItemsChanged();
	}

	@Override
	public void removeGroup(int groupId) {
		for (int i = mItems.size() - 1; i >= 0; i--) {
			if (mItems.get(i).getGroupId() == groupId) mItems.remove(i);
		}
		onItemsChanged();
	}

	@Override
	public void clear() {
		mItems.clear();
		onItemsChanged();
	}

	@Override
	public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
		for (MenuItemImpl item : mItems) if (item.getGroupId() == group) item.setCheckable(checkable);
	}

	@Override
	public void setGroupVisible(int group, boolean visible) {
		for (MenuItemImpl item : mItems) if (item.getGroupId() == group) item.setVisible(visible);
	}

	@Override
	public void setGroupEnabled(int group, boolean enabled) {
		for (MenuItemImpl item : mItems) if (item.getGroupId() == group) item.setEnabled(enabled);
	}

	@Override
	public boolean hasVisibleItems() {
		for (MenuItemImpl item : mItems) if (item.isVisible()) return true;
		return false;
	}

	@Override
	public MenuItem findItem(int id) {
		for (MenuItemImpl item : mItems) if (item.getItemId() == id) return item;
		return null;
	}

	@Override public int size() { return mItems.size(); }
	@Override public MenuItem getItem(int index) { return mItems.get(index); }
	@Override public void close() { }
	@Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return false; }
	@Override public boolean isShortcutKey(int keyCode, KeyEvent event) { return false; }
	@Override public boolean performIdentifierAction(int id, int flags) { MenuItem item = findItem(id); return item != null && performItemAction(item); }
	@Override public void setQwertyMode(boolean isQwerty) { }
}
