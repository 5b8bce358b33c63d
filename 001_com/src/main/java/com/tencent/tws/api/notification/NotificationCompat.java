package com.tencent.tws.api.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * The watch SDK's notification builder: a phone notification that also says which watch card shows
 * it (card type, order) and, through the wearable extender, the card's picture.
 */
public class NotificationCompat {
    /** Extras keys of the card type and order. */
    public static final String EXTRA_CARD_TYPE = "com.tencent.tws.api.notification.cardType";
    public static final String EXTRA_ORDER_BY = "com.tencent.tws.api.notification.orderBy";

    public static class Builder {
        private final android.support.v4.app.NotificationCompat.Builder builder;
        private final Bundle extras = new Bundle();

        public Builder(Context context) {
            builder = new android.support.v4.app.NotificationCompat.Builder(context);
        }

        public Builder setCardType(int cardType) {
            extras.putInt(EXTRA_CARD_TYPE, cardType);
            return this;
        }

        public Builder setOrderBy(int orderBy) {
            extras.putInt(EXTRA_ORDER_BY, orderBy);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Builder extend(WearableExtender extender) {
            extras.putAll(extender.extras);
            return this;
        }

        public Notification build() {
            builder.addExtras(extras);
            return builder.build();
        }
    }

    /** The watch card's own parts: its picture goes where the phone's listeners read it (EXTRA_PICTURE). */
    public static class WearableExtender {
        private final Bundle extras = new Bundle();

        public WearableExtender setContentPicture(Bitmap picture) {
            extras.putParcelable(Notification.EXTRA_PICTURE, picture);
            return this;
        }
    }
}
