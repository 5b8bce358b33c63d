/*
 * Keeps the per-contact icon cache in step with incoming WeChat messages. syncContactFromMsg looks
 * the sender up by nick name through the shared WechatNotificationDao. When the contact is new, or
 * its icon file is missing or older than a day, it writes the icon bytes to a file under external
 * storage and stores the record. When the stored icon is current and marked synced, it clears the
 * message's icon bytes. The other public methods pass straight through to the DAO.
 */
package com.tencent.tws.phoneside.wechat;

import android.content.Context;
import android.os.Environment;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.StringUtils;

import java.io.File;

import qrom.component.log.QRomLog;

/**
 * 微信通知联系人业务处理
 * 
 *
 */
public class WechatNotificationContactBiz {

    public static final String ROOT_DIR_NAME = "tws";

    private static final String TAG = "WechatNotificationContactBiz";

    private static final String ICON_DIR_NAME = "dmWechatIcon";

    /**
     * One day: 24*60*60*1000 = 86,400,000 ms, which fits in an int before widening to long.
     */
    private static final long REFRESH_INTERVAL_MS = 24 * 60 * 60 * 1000;

    /**
     * One DAO instance shared by every static method here.
     */
    private static WechatNotificationDao dao = new WechatNotificationDao();

    public static void saveContact(Context context, WechatNotificationContact contact) {
        dao.insertContact(context, contact);
    }

    public static void updateContact(Context context, WechatNotificationContact contact) {
        dao.updateContact(context, contact);
    }

    /**
     * 修改通知头像对应的Path
     * 
     * @param context
     * @param nickName
     * @param iconPath
     */
    public static void updateIconPath(Context context, String nickName, String iconPath) {
        dao.updateIconPath(context, nickName, iconPath);
    }

    /**
     * 为通知头像对应的Path附加同步状态
     * 
     * @param context
     * @param nickName
     * @param isSyncSuccess
     */
    public static void updateSyncStatus(Context context, String nickName, boolean isSyncSuccess) {
        dao.updateSyncStatus(context, nickName, isSyncSuccess);
    }

    public static WechatNotificationContact queryContact(Context context, String nickName) {
        return dao.queryContact(context, nickName);
    }

    /**
     * Replaces the platform separator, '/', '\\' and NUL with '_' so a nick name becomes a single
     * file name; "a/b" becomes "a_b.png".
     */
    private static String getIconFileName(String nickName) {
        return nickName.replace(File.separatorChar, '_').replace('/', '_').replace('\\', '_').replace('\0', '_') + ".png";
    }

    /**
     * The path ends with a separator, so a name from getIconFileName can be appended directly; it
     * depends on the current external storage directory.
     */
    private static String getIconDirPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ROOT_DIR_NAME + File.separator + ICON_DIR_NAME + File.separator + ".nomedia"
                + File.separator;
    }

    /**
     * 根据微信消息保存或刷新联系人记录及头像文件；头像已同步时清除消息中的头像数据
     * 
     * @param msg
     */
    public static void syncContactFromMsg(WechatNotificationMsg msg) {
        if (msg == null)
            return;

        // A blank nick name makes queryContact throw NullPointerException, so the message needs a
        // non-blank nick name before this call.
        WechatNotificationContact contact = queryContact(GlobalObj.g_appContext, msg.getNickName());

        if (contact == null) {
            // 数据库中不存在该联系人，需要写入
            QRomLog.i(TAG, "equip contact data from msg , entity not exist , save icon , insert db , send msg with icon.");
            contact = new WechatNotificationContact();
            contact.setNickName(msg.getNickName());
            contact.setContactType(msg.getSenderType());
            contact.setSynced(false);

            // Without icon bytes, the contact is stored with an empty path and refresh time 0, and
            // no file is written.
            byte[] iconByte = msg.getIconBytes();
            if (iconByte == null || iconByte.length == 0) {
                QRomLog.w(TAG, "can not get notificaiton icon data from msg , byte[] is blank !");
                contact.setIconPath("");
                contact.setIconRefreshTime(0);
                saveContact(GlobalObj.g_appContext, contact);
                return;
            }

            // The file is written first, then its path is recorded together with the current time.
            FileUtils.getFile(iconByte, getIconDirPath(), getIconFileName(msg.getNickName()));
            contact.setIconPath(getIconDirPath() + getIconFileName(msg.getNickName()));
            contact.setIconRefreshTime(System.currentTimeMillis());
            saveContact(GlobalObj.g_appContext, contact);
        } else {

            // An existing contact is left untouched when the message carries no icon.
            byte[] iconByte = msg.getIconBytes();
            if (iconByte == null || iconByte.length == 0) {
                return;
            }

            // A refresh is needed when there is no stored path, the file is gone, or the last
            // refresh was at least REFRESH_INTERVAL_MS ago. For example, a refresh time 90,000,000
            // ms before now exceeds 86,400,000 and triggers a rewrite.
            boolean isNeedIconFile = StringUtils.isBlank(contact.getIconPath()) || !(new File(contact.getIconPath()).exists());

            long refreshInterval = System.currentTimeMillis() - contact.getIconRefreshTime();
            boolean isNeedRefresh = isNeedIconFile || refreshInterval >= REFRESH_INTERVAL_MS;

            if (isNeedRefresh) {
                // 联系人已存在，但头像已过期或icon文件已丢失，需要更新
                QRomLog.i(TAG, "equip contact data from msg , entity exist , but need refresh ,  save icon , update db , send msg with icon .");

                FileUtils.getFile(iconByte, getIconDirPath(), getIconFileName(msg.getNickName()));

                String iconPath = getIconDirPath() + getIconFileName(msg.getNickName());
                // A new object replaces the loaded one. saveContact finds the existing row by nick
                // name, and the DAO turns the insert into an update, which writes sync status 0
                // from setSynced(false).
                contact = new WechatNotificationContact();
                contact.setNickName(msg.getNickName());
                contact.setContactType(msg.getSenderType());
                contact.setIconPath(iconPath);
                contact.setIconRefreshTime(System.currentTimeMillis()); // 重置刷新时间
                contact.setSynced(false);
                saveContact(GlobalObj.g_appContext, contact);
            } else {
                // 联系人已存在，并不需要更新
                if (!contact.isSynced()) {
                    QRomLog.i(TAG, "equip contact data from msg , entity exist , but not sync success, " + "send msg with icon.");
                } else {
                    QRomLog.i(TAG, "equip contact data from msg , entity exist , and sync success, " + "send msg without icon.");
                    // The contact already holds a current, synced icon, so the message's icon
                    // bytes are set to null.
                    msg.setIconBytes(null);
                }
            }

        }
    }
}
