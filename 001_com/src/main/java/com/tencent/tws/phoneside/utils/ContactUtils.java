/*
 * Looks up a contact by phone number through the PhoneLookup filter URI and reads contact photos
 * by contact id. getContactInfoEx2 and getContactInfoEx1 read id, photo id and name from the first
 * matching row. They then add a fourth value: the raw contact's VERSION in Ex2 and the photo row's
 * PHOTO_FILE_ID in Ex1. When no row matches or a query throws, both return a ContactInfo that
 * holds the number as the name and -1 for each numeric field. The photo helpers open either the
 * contact's thumbnail stream or its full display photo.
 */
package com.tencent.tws.phoneside.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tws.phoneside.notifications.db.ContactInfo;

import java.io.IOException;
import java.io.InputStream;

import qrom.component.log.QRomLog;

public class ContactUtils {
    public static final String TAG = "ContactUtils";
    /**
     * Example: a null number becomes "", no query runs, and the result is ContactInfo("", -1, -1,
     * -1).
     */
    public static ContactInfo getContactInfoEx2(Context context, String number) {
        ContactInfo contactInfo = null;
        number = null == number ? "" : number;
        if (!TextUtils.isEmpty(number)) {
            try {
                ContentResolver resolver = context.getContentResolver();
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, number);
                Cursor cursor = resolver.query(uri, null, null, null, null);
                if (cursor != null) {
                    if(cursor.moveToFirst()){
                        Long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
                        Long photoId = cursor.getLong(cursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_ID));
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        int verison = 0;
                        // Only the first raw-contact row for this contact id supplies the version,
                        // so for a contact built from several raw contacts, just one of their
                        // versions is reported.
                        Cursor versionCursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, null,
                                ContactsContract.RawContacts.CONTACT_ID + " =  ?", new String[] {
                                    String.valueOf(contactId)
                                }, null);
                        if (versionCursor != null) {
                            if (versionCursor.moveToFirst()) {
                                verison = versionCursor.getInt(versionCursor.getColumnIndex(ContactsContract.RawContacts.VERSION));
                            }
                            versionCursor.close();
                        }

                        QRomLog.v(TAG, "name ============ " + name + "  , contactId ========== " + contactId + " , photoId ============= " + photoId
                            + " , verison ========== " + verison);
                        contactInfo = new ContactInfo(name, contactId, photoId, verison);
                    }else{
                        contactInfo = null;
                    }
                    cursor.close();
                }else{
            		contactInfo = null; 
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            contactInfo = null; 
        }
        if (contactInfo == null) {
            contactInfo = new ContactInfo(number, -1L, -1L, -1);
        }
        return contactInfo;
	}
    
    public static ContactInfo getContactInfoEx1(Context context, String number) {
        ContactInfo contactInfo = null;
        number = null == number ? "" : number;
        if (!TextUtils.isEmpty(number)) {
            try {
                ContentResolver resolver = context.getContentResolver();
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, number);
                Cursor cursor = resolver.query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        Long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
                        Long photoId = cursor.getLong(cursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_ID));
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        // PHOTO_FILE_ID goes into the same ContactInfo slot that getContactInfoEx2
                        // fills with the raw contact version.
                        int photoFileId = getContactPhotoFileId(resolver, contactId);
                        Log.e(TAG, "name ============ " + name + "  , contactId ========== " + contactId + " , photoId ============= " + photoId
                            + " , photoFileId ========== " + photoFileId);
                        contactInfo = new ContactInfo(name, contactId, photoId, photoFileId);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (contactInfo == null) {
            contactInfo = new ContactInfo(number, -1L, -1L, -1);
        }
        return contactInfo;
    }
    
    
    /**
     * The contact's display name as getContactInfoEx2 finds it: the number itself when no contact
     * matches, "" for a null number.
     */
    public static String getContactNameEx(Context context, String number) {
        return getContactInfoEx2(context, number).mDisplayName;
    }

    /**
     * Drops the separators (spaces, dashes, brackets) from a number, keeping digits and '+';
     * null stays null.
     */
    public static String filterPhoneNumber(String number) {
        if (number == null) {
            return null;
        }
        return number.replaceAll("[^0-9+]", "");
    }

	/**
	 * Asks only for DISPLAY_NAME, so getContactName's cursor carries that single column.
	 */
	private static final String[] NAMES_PROJECTION = new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME };
    /**
     * Unlike the Ex variants, returns null when no contact matches, and exceptions from the query
     * are not caught here.
     */
    public static String getContactName(Context context, String number)  {  
        String name = null;  
  
        Uri phoneUri = Uri.withAppendedPath( ContactsContract.PhoneLookup.CONTENT_FILTER_URI,  number);  
        Cursor  cursor = context.getContentResolver().query(phoneUri, NAMES_PROJECTION, null,  null, null);  
        
        if (cursor != null) {  
            if (cursor.moveToFirst()) {  
                name =  cursor.getString( cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));  
            }  
          cursor.close();  
        }  
        return name;
    }

	/**
	 * Queries the Photo sub-directory of the contact and reads only the first row's PHOTO_FILE_ID.
	 * A null cursor or no row leaves -1.
	 */
	private static int getContactPhotoFileId(ContentResolver resolver, long contactId) {
		Uri tempPhotoIdUri = ContactsContract.Contacts.CONTENT_URI;
		tempPhotoIdUri = ContentUris.withAppendedId(tempPhotoIdUri, contactId);
		tempPhotoIdUri = Uri.withAppendedPath(tempPhotoIdUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
		if (tempPhotoIdUri == null) {
			return -1;
		}
		int photoFileId = -1;
		Cursor cursor = resolver.query(tempPhotoIdUri, new String[] { ContactsContract.CommonDataKinds.Photo.PHOTO_FILE_ID }, null, null, null);
		try {
			if (cursor != null && cursor.moveToNext()) {
				photoFileId = cursor.getInt(0);
				Log.e(TAG, "get photo file id : " + photoFileId);

			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return photoFileId;
	}

	/**
	 * openContactPhotoInputStream with two arguments opens the contact's thumbnail photo, not the
	 * full-size one.
	 */
	public static Bitmap getContactPhoto(Context context, long contactId) {
		Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
		return BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), uri));
	}

	/**
	 * Decodes the full-size display photo and closes the stream afterwards. It returns null when
	 * no stream can be opened.
	 */
	public static Bitmap getDisplayContactPhoto(Context context, long contactId) {
		InputStream is = openDisplayPhoto(contactId, context);
		if (is == null) {
			return null;
		}
		Bitmap b = BitmapFactory.decodeStream(is);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b;
	}

	public static InputStream openDisplayPhoto(long contactId, Context context) {
		try {
			Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
			Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
			// When the contact has no display photo, openAssetFileDescriptor throws. The catch
			// turns that and any other exception into a null stream.
			AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(photoUri, "r");
			if (fd == null) {
				return null;
			} else {
				return fd.createInputStream();
			}
		} catch (Exception e) {
			return null;
		}
	}

}
