/*
 * Binds LogItem rows into a list that is expected to hold local logs (type 0) before remote logs
 * (type 1). It draws a labelled section header and bar above the first row of each group, and
 * paints a row blue when the ListView reports it checked. setListView must be called before any
 * row is bound, because convert reads the list view for every row.
 */
package com.alvalin.devicemanager.common.logshare;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;

import com.alvalin.devicemanager.common.ui.adapter.CommonAdapter;
import com.alvalin.devicemanager.common.ui.adapter.ViewHolder;
import com.tencent.tws.gdevicemanager.R;

import java.util.List;

public class LogListAdapter extends CommonAdapter<LogItem> {
    ListView listView;

    public LogListAdapter(Context context, List<LogItem> list, int i) {
        super(context, list, i);
    }

    @Override
    public void convert(ViewHolder holder, LogItem item) {
        // Position 0 gets the blue local header only when that row is local; a remote first row is
        // handled by the branch below.
        if (holder.getPosition() == 0 && item.logInfo.type == 0) {
            holder.setText(R.id.type, "本地文件");
            holder.setColor(R.id.type, Color.BLUE);
            holder.setVisible(R.id.type, true);
            holder.setVisible(R.id.bar, true);
        } else {
            holder.setVisible(R.id.type, false);
            holder.setVisible(R.id.bar, false);
        }
        if (item.logInfo.type == 1) {
            int position = holder.getPosition();
            // The remote header is shown only on the first remote item
            if (position != 0 && (position <= 0 || this.data.get(position - 1).logInfo.type != 0)) {
                holder.setVisible(R.id.type, false);
                holder.setVisible(R.id.bar, false);
            } else {
                holder.setText(R.id.type, "远程文件");
                holder.setColor(R.id.type, Color.CYAN);
                holder.setVisible(R.id.type, true);
                holder.setVisible(R.id.bar, true);
            }
        }
        holder.setText(R.id.name, "log名称:" + item.getLogName());
        holder.setText(R.id.createTime, "创建时间:" + item.formatCreateTime());
        holder.setText(R.id.size, "文件大小:" + item.formatSize());
        // The checked state comes from the ListView and not from LogItem, so highlighting follows
        // the list's own choice mode.
        if (this.listView.isItemChecked(holder.getPosition())) {
            holder.setColor(R.id.log_list_item_layout, Color.BLUE);
        } else {
            holder.setColor(R.id.log_list_item_layout, Color.WHITE);
        }
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }
}
