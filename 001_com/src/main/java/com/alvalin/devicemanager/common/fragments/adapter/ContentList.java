package com.alvalin.devicemanager.common.fragments.adapter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The entries of the watch page. Each entry is held once; the shown ones are the enabled entries
 * in the order of their location.
 */
public class ContentList {

    private final ArrayList<ContentItem> items = new ArrayList<ContentItem>();

    public void add(ContentItem item) {
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public void remove(ContentItem item) {
        items.remove(item);
    }

    public void addItem(ContentItem item) {
        add(item);
    }

    public void removeItem(ContentItem item) {
        remove(item);
    }

    public ContentGroupItem findGroup(String groupId) {
        for (ContentItem item : items) {
            if (item instanceof ContentGroupItem && TextUtils.equals(groupId, ((ContentGroupItem) item).getGroupId())) {
                return (ContentGroupItem) item;
            }
        }
        return null;
    }

    /** A copy: callers remove entries while going through it. */
    public List<ContentItem> getAllItems() {
        return new ArrayList<ContentItem>(items);
    }

    public List<ContentItem> getDisplayItems() {
        ArrayList<ContentItem> shown = new ArrayList<ContentItem>();
        for (ContentItem item : items) {
            if (item.isEnabled()) {
                shown.add(item);
            }
        }
        Collections.sort(shown, new Comparator<ContentItem>() {
            @Override
            public int compare(ContentItem a, ContentItem b) {
                return Integer.compare(a.getLocation(), b.getLocation());
            }
        });
        return shown;
    }

    /** The shown entries, as the Lanjing home presenter names them. */
    public List<ContentItem> getItems() {
        return getDisplayItems();
    }
}
