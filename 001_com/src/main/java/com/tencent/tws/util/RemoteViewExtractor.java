/*
 * Pulls the visible text out of a notification's content view by inflating its RemoteViews into a
 * throwaway FrameLayout and walking the resulting view tree depth-first. Every plain text view
 * feeds a title/body pair: the first short text becomes the title and the rest join the body, one
 * per line. The two strings are cached in the notification's extras under a fixed key, so later
 * calls for the same notification skip inflation. The discard variant depends on that cache being
 * filled before contentView is cleared.
 */
package com.tencent.tws.util;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

/**
 * extract text from notification remoteviews content view
 */
public final class RemoteViewExtractor {

	private static final String TAG = "RemoteViewExtractor";

	/**
	 * Returns {title, body}. A notification whose extras already hold the key is never
	 * re-inflated, even if its contentView has since been set to null.
	 */
	public static CharSequence[] extractRemoteViewText(Context context, Notification n) {
		Bundle bundle = NotificationCompat.getExtras(n);
		CharSequence[] result = bundle.getCharSequenceArray("com.google.android.wearable.app.extra.extra_cache_extracted_text");
		if (result == null) {
			result = extractRemoteViewText(context, n.toString(), n.contentView);
			bundle.putCharSequenceArray("com.google.android.wearable.app.extra.extra_cache_extracted_text", result);
		}
		return result;
	}

	static class MutableStringPair {
		StringBuilder title = new StringBuilder();
		StringBuilder text = new StringBuilder();

		public CharSequence[] toArray() {
			return new CharSequence[] { title.toString().trim(), new SpannableString(text.toString().trim()) };
		}
	}

	/**
	 * A null RemoteViews or a failure inside apply or the tree walk is caught as a
	 * RuntimeException. Whatever text was gathered before the failure is still returned, so
	 * callers get a two-element array rather than an exception.
	 */
	static CharSequence[] extractRemoteViewText(Context context, final String desc,
			final RemoteViews remoteViews) {
		final MutableStringPair textPair = new MutableStringPair();
		final FrameLayout root = new FrameLayout(context);
		View contentView;
		try {
			contentView = remoteViews.apply(context, root);
			extractViewText(contentView, textPair);
			return textPair.toArray();
		} catch (RuntimeException e) {
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Log.d(TAG, "Could not inflate content view for notification " + desc, e);
			} else {
				Log.w(TAG, "Could not inflate content view for notification " + desc + ": " + e);
			}
			
			return textPair.toArray();
		}
	}

	public static void extractRemoteViewTextAndDiscardRemoteViews(Context context, Notification notification) {
		extractRemoteViewText(context, notification);
		// The extraction must come first because it stores the text in extras. Clearing first
		// would hand the helper a null view and cache two empty strings.
		notification.contentView = null;
	}

	private static void extractViewGroupText(ViewGroup rootView, MutableStringPair textPair) {
		int childCount = rootView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = rootView.getChildAt(i);
			extractViewText(child, textPair);
		}
	}

	/**
	 * Children are visited before the view itself is tested, so their text is collected ahead of
	 * the view's own text.
	 */
	private static void extractViewText(View view, MutableStringPair textPair) {
		if (view instanceof ViewGroup) {
			extractViewGroupText((ViewGroup) view, textPair);
		}

		if (isTextView(view)) {
			String text = ((TextView) view).getText().toString();

			// the first short text becomes the title, everything else goes to the body text
			if (TextUtils.isEmpty(textPair.title) && isTitleAppropriateLength(text)) {
				textPair.title.append(text);
			} else {
				// Once the title builder is non-empty, each later text adds a space to it. A long
				// first text therefore leaves the title as " ", which blocks any later short text
				// from becoming the title. For example, a 25-char text followed by "Hi" gives
				// title "" after trimming and body "<25 chars>\nHi".
				textPair.title.append(" ");
				if (textPair.text.length() != 0) {
					textPair.text.append("\n");
				}
				textPair.text.append(text);
			}
		}
	}

	/**
	 * DateTimeView is matched by its class name rather than by instanceof.
	 */
	private static boolean isTextView(View view) {
		return view instanceof TextView && !(view instanceof Button)
				&& !view.getClass().getName().equals("android.widget.DateTimeView");
	}

	/**
	 * The bound is strict: a 19-char text can be a title, a 20-char one cannot.
	 */
	public static boolean isTitleAppropriateLength(final CharSequence title) {
		return title.length() < 20;
	}
}
