// Stands in for the phone ROM's TwsActivity: an Activity whose content sits under the ROM's own action bar
// (title, back, custom views, menu) and which shows numbered dialogs built by onCreateTwsDialog.
package android.app;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.TwsDialog;
import com.tencent.tws.assistant.internal.view.menu.MenuBuilder;
import com.tencent.tws.assistant.internal.widget.ActionBarView;

public class TwsActivity extends Activity {

	private ActionBar mTwsActionBar;
	private FrameLayout mTwsContent;
	private MenuBuilder mTwsMenu;
	private boolean mTwsPostCreated;
	private final SparseArray<TwsDialog> mTwsDialogs = new SparseArray<TwsDialog>();

	/** The action bar above the content; builds the bar and the content frame on first use. */
	public ActionBar getTwsActionBar() {
		if (mTwsActionBar == null) {
			LinearLayout root = new LinearLayout(this);
			root.setOrientation(LinearLayout.VERTICAL);
			ActionBarView bar = new ActionBarView(this);
			root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			mTwsContent = new FrameLayout(this);
			root.addView(mTwsContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
			super.setContentView(root);
			mTwsActionBar = new ActionBar(this, bar);
			bar.setTitle(getTitle());
		}
		return mTwsActionBar;
	}

	@Override
	public void setContentView(int layoutResID) {
		getTwsActionBar();
		mTwsContent.removeAllViews();
		getLayoutInflater().inflate(layoutResID, mTwsContent);
		onContentChanged();
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		getTwsActionBar();
		mTwsContent.removeAllViews();
		mTwsContent.addView(view, params);
		onContentChanged();
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		// The first call, from onPostCreate, would undo a title the bar got in onCreate.
		if (mTwsActionBar != null && mTwsPostCreated) {
			mTwsActionBar.setTitle(title);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mTwsPostCreated = true;
		// the ROM's bar stands in place of the window's own, which would lie over it
		if (getActionBar() != null) {
			getActionBar().hide();
		}
		buildTwsMenu();
	}

	/** The options menu lives in the Tws action bar, not in the window's own panel. */
	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		if (featureId == Window.FEATURE_OPTIONS_PANEL && !(menu instanceof MenuBuilder)) {
			return false;
		}
		return super.onCreatePanelMenu(featureId, menu);
	}

	@Override
	public void invalidateOptionsMenu() {
		super.invalidateOptionsMenu();
		buildTwsMenu();
	}

	private void buildTwsMenu() {
		if (mTwsActionBar == null) {
			return;
		}
		mTwsMenu = new MenuBuilder(this, mTwsActionBar.getActionBarView());
		if (onCreateOptionsMenu(mTwsMenu)) {
			onPrepareOptionsMenu(mTwsMenu);
		} else {
			mTwsMenu.clear();
		}
		mTwsActionBar.getActionBarView().setMenu(mTwsMenu);
	}

	/** Height of the system status bar in pixels, 0 where the system has none. */
	public static int getStatusBarHeight() {
		android.content.res.Resources res = android.content.res.Resources.getSystem();
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	/** Builds the dialog for this id (once) through onCreateTwsDialog and shows it. */
	public void showTwsDialog(int id) {
		TwsDialog dialog = mTwsDialogs.get(id);
		if (dialog == null) {
			dialog = onCreateTwsDialog(id);
			if (dialog == null) {
				return;
			}
			mTwsDialogs.put(id, dialog);
		}
		dialog.show();
	}

	public void dismissTwsDialog(int id) {
		TwsDialog dialog = mTwsDialogs.get(id);
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	protected TwsDialog onCreateTwsDialog(int id) {
		return null;
	}

	@Override
	protected void onDestroy() {
		for (int i = 0; i < mTwsDialogs.size(); i++) {
			if (mTwsDialogs.valueAt(i).isShowing()) {
				mTwsDialogs.valueAt(i).dismiss();
			}
		}
		mTwsDialogs.clear();
		super.onDestroy();
	}
}
