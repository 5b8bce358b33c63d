package com.alvalin.devicemanager.common.notification;

/**
 * Key of a phone notification forwarded to the watch: its package and id. The tag is kept but not
 * compared, as the watch answers with the tag it was sent ("null" for none) or without one.
 */
public class NotificationItemEntryId {
    private final String packageName;
    private final String tag;
    private final int id;

    public NotificationItemEntryId(String packageName, String tag, int id) {
        this.packageName = packageName;
        this.tag = tag;
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NotificationItemEntryId)) {
            return false;
        }
        NotificationItemEntryId other = (NotificationItemEntryId) o;
        return id == other.id && (packageName == null ? other.packageName == null : packageName.equals(other.packageName));
    }

    @Override
    public int hashCode() {
        return 31 * id + (packageName == null ? 0 : packageName.hashCode());
    }

    @Override
    public String toString() {
        return packageName + "/" + tag + "/" + id;
    }
}
