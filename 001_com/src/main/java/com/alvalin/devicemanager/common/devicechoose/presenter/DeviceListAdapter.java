/*
 * List adapter that turns device names into rows. For each name it asks DeviceRepository for one
 * of two layouts, then fills the row icon from that device's model info.
 */
package com.alvalin.devicemanager.common.devicechoose.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.alvalin.devicemanager.common.devicechoose.util.DeviceImageUtil;
import com.alvalin.devicemanager.common.devicechoose.model.DeviceModelInfo;
import com.tencent.tws.gdevicemanager.R;

import java.util.List;

public class DeviceListAdapter extends ArrayAdapter<String> {

    private int layoutResId;

    public DeviceListAdapter(Context context, int resourceId, List<String> list) {
        super(context, resourceId, list);
        this.layoutResId = resourceId;
    }

    @Override
    public int getViewTypeCount() {
        // This must cover both values getDeviceViewType returns, 0 and 1. The list then hands a
        // recycled row only to a position of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return DeviceRepository.getInstance().getDeviceViewType(getItem(position));
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageView imageView=null;
        View viewItem = view;
        if (viewItem == null) {
            // The icon ImageView is kept as the view tag, so a recycled row skips findViewById.
            // Both layouts must contain R.id.device_list_item_icon, or the tag holds null.
            if (getItemViewType(position) == DeviceRepository.VIEW_TYPE_DEVICE) {
                viewItem = LayoutInflater.from(getContext()).inflate(layoutResId, null);
                imageView = (ImageView) viewItem.findViewById(R.id.device_list_item_icon);
                viewItem.setTag(imageView);
            } else {
                viewItem = LayoutInflater.from(getContext()).inflate(R.layout.item_choose_no_device, null);
                imageView = (ImageView) viewItem.findViewById(R.id.device_list_item_icon);
                viewItem.setTag(imageView);
            }
        } else {
            imageView = (ImageView) viewItem.getTag();
        }
        String deviceName = getItem(position);

        DeviceModelInfo dmi = DeviceRepository.getInstance().getDeviceModel(deviceName);
        // With no model info, or an image file that is missing or can't be decoded, the row keeps
        // the icon its inflated or recycled view already shows.
        if (null != dmi) {
            Bitmap bmp = DeviceImageUtil.loadBitmap(DeviceImageUtil.getDeviceImagePath(deviceName, dmi.getIconName()));
            if (null != bmp) {
                imageView.setImageBitmap(bmp);
            }
        }
        return viewItem;
    }
}
