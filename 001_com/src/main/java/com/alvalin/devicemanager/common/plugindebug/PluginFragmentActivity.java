/*
 * Hosts one fragment supplied by a plugin. onCreate reads the plugin id and the fragment id from
 * the launching intent, falling back to the saved state bundle for the fragment id, then hands the
 * id to loadFragment. loadFragment asks PluginLoader for the class, instantiates it and puts it in
 * the container. The plugin id is exposed through the PluginContainer method pluginId().
 */
package com.alvalin.devicemanager.common.plugindebug;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.tencent.tws.gdevicemanager.R;
import com.calvirio.plugin.core.PluginLoader;
import com.calvirio.plugin.core.annotation.PluginContainer;

import java.lang.annotation.Annotation;

public class PluginFragmentActivity extends Activity implements PluginContainer {

    private static final String TAG = PluginFragmentActivity.class.getSimpleName();
    private String pluginId = "";
    private String fragmentId = "";

    public static final String FRAGMENT_ID_IN_PLUGIN = "PluginDispatcher.fragmentId";
    static final String FRAGMENT_STATE_KEY = "android:fragments";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_fragment_activity);
        // Stored unchecked, so it is null when the extra is missing, and pluginId() returns it as
        // is.
        pluginId = getIntent().getStringExtra("PluginDispatcher.fragment.PluginId");
        String fragmentId = getIntent().getStringExtra(FRAGMENT_ID_IN_PLUGIN);
        // The intent extra wins; the saved bundle is read only when the intent carries no fragment
        // id.
        if (fragmentId == null && savedInstanceState != null) {
            fragmentId = savedInstanceState.getString(FRAGMENT_ID_IN_PLUGIN);
        }
        loadFragment(fragmentId);
    }

    private void loadFragment(String fragmentId) {

        try {
            // A null id shows a short toast naming the missing extra key and leaves the container
            // empty.
            if (fragmentId == null) {
                Toast.makeText(this, "缺少参数:" + FRAGMENT_ID_IN_PLUGIN, Toast.LENGTH_SHORT).show();
            } else {
                Log.d(TAG, "loadPluginFragment, classId is " + fragmentId);
                Class<?> cls = PluginLoader.loadPluginFragmentClassById(fragmentId);
                // A null class from the loader shows nothing and gives no message.
                if (cls != null) {
                    // Needs an accessible no-argument constructor; a failing constructor or a
                    // class that is not a Fragment ends in the catch blocks below.
                    Fragment fragment = (Fragment) cls.newInstance();
                    // replace clears whatever the container already holds, so only this fragment
                    // is shown.
                    getFragmentManager().beginTransaction()
                            .replace(com.tencent.tws.sharelib.R.id.fragment_container, fragment).commit();
                }
            }

        } catch (InstantiationException e) {
            // Every failure is only printed, so the activity stays open with an empty container.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the activity rather than navigating to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Drop the saved fragment state; the fragment is loaded again by its id
            outState.remove(FRAGMENT_STATE_KEY);
            // An empty or null id is not saved.
            if (!TextUtils.isEmpty(fragmentId)) {
                outState.putString(FRAGMENT_ID_IN_PLUGIN, fragmentId);
            }
        }
    }


    @Override
    public Class<? extends Annotation> annotationType() {
        return null;
    }

    @Override
    public String pluginId() {
        return pluginId;
    }
}
