package com.alvalin.devicemanager.common.plugindebug;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calvirio.plugin.content.PluginDescriptor;
import com.calvirio.plugin.core.PluginLauncher;
import com.calvirio.plugin.manager.PluginManagerHelper;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

/**
 * Debug screen of the plug-ins: each installed plug-in (package, version, file); a tap starts it.
 */
public class DebugPluginActivity extends TwsActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "DebugPluginActivity";

    private final ArrayList<PluginDescriptor> plugins = new ArrayList<PluginDescriptor>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plugins.addAll(PluginManagerHelper.getPlugins());
        ArrayList<String> rows = new ArrayList<String>();
        for (PluginDescriptor pd : plugins) {
            rows.add(pd.getPackageName() + " " + pd.getVersionName() + "\n" + pd.getInstalledPath());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PluginDescriptor pd = plugins.get(position);
        QRomLog.d(TAG, "start plugin " + pd.getPackageName());
        PluginLauncher.instance().startPlugin(pd);
    }
}
