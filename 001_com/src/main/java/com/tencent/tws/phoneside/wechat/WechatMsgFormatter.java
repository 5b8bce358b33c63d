/*
 * Cleans and classifies WeChat notification text. Both public methods run the same pipeline on a
 * WechatNotificationMsg. First they reject a null message or a blank nick name or content. Next
 * they strip a leading unread-count prefix, drop the message if the content or nick name contains
 * the dirty-message resource string, and replace the special space bytes. Finally they branch on
 * whether a prefix was found and where the first ASCII colon sits. formatNotificationMsg writes
 * the resulting content and sender type back into the message, while parseMsgSenderNickName leaves
 * the message untouched and returns the likely sender's name. All members are static and hold no
 * state.
 */
package com.tencent.tws.phoneside.wechat;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.sharelib.R;
import com.tencent.tws.util.StringUtils;
import com.tencent.tws.util.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

/**
 * 微信消息格式器
 *
 */
public class WechatMsgFormatter {

    private static final String TAG = "WechatMsgFormatter";

    /**
     * Matches a bracket, one or more digits, an optional 条 and a closing bracket, e.g. "[12条]" or
     * "[12]"; callers act on a match only when it starts at index 0.
     */
    private static final String UNREAD_HEADER_REGEX_OPT = "\\[[\\d]+条{0,1}\\]"; // 匹配未读消息条数前缀(可选)

    /**
     * Matches a leading count such as "[5条]" or "[5]".
     */
    private static final String UNREAD_HEADER_REGEX = "\\[\\d+条?\\]"; // 匹配未读消息条数前缀

    /**
     * Only the ASCII colon splits a sender name from the text; no other colon character does.
     */
    private static final String SEPARATOR = ":";
    
    /**
     * Largest index of the first colon at which a message without an unread prefix is still read
     * as "name:text". For "Bob:hi" the colon is at 3, so it qualifies; a first colon at 16 or
     * later is treated as part of ordinary text.
     */
    private static final int MAX_COLON_INDEX = 15;

    /**
     * Decoded as UTF-8 in removeSpecialCharacter; each occurrence of the decoded string in the
     * content is replaced by a plain space.
     */
    private static final byte[] FOUR_PER_EM_SPACE_BYTES = new byte[] { (byte) 0xe2, (byte) 0x80, (byte) 0x85 };// Unicode
                                                                                                               // 四分之一全角空格

    /**
     * 规整微信通知消息：去除未读条数前缀和特殊字符，过滤脏消息，并根据内容判断发送者类型。
     * 
     * @return 消息可用并已规整时返回 true
     */
    public static boolean formatNotificationMsg(WechatNotificationMsg msg) {
        // make msg sure is available
        boolean isFilted = true;
        // Ends up as SENDER_TYPE_PERSON, SENDER_TYPE_GROUP, SENDER_TYPE_GROUP_NOT_SURE or 3, the
        // value that WechatNotificationMsg.toString prints as PERSON_NOT_SURE.
        int filteredType;

        // Every false return in this method happens before the setters at the end, so a rejected
        // message is never modified.
        if (msg == null) {
            QRomLog.e(TAG, "formatNotificationMsg occur an issue , cause msg is null !!");
            return false;
        }

        String nickName = msg.getNickName();
        String content = msg.getContent();
        int rawSenderType = msg.getSenderType();

        // A blank nick name or blank content makes the message unusable.
        if (StringUtils.isBlank(nickName)) {
            QRomLog.w(TAG, "formatMsgContent occur an issue , cause title is blank !!");
            return false;
        } else if (StringUtils.isBlank(content)) {
            QRomLog.w(TAG, "formatMsgContent occur an issue , cause content is blank !!");
            return false;
        }
        
        QRomLog.i(TAG, "formatNotificationMsg , the origianl msg is : " + msg.toString());

        String formatContent = content;

        // The prefix is removed only when the first match begins at index 0: "[3条]Bob:hi" becomes
        // "Bob:hi", while "hi [3条]" is left as it is. Because the first match is at 0,
        // replaceFirst removes that same occurrence.
        Matcher unReadMsgMatcher = Pattern.compile(UNREAD_HEADER_REGEX_OPT).matcher(formatContent);
        boolean hasMoreThanOneUnReadMsg = false;
        if (unReadMsgMatcher.find() && unReadMsgMatcher.start() == 0) {
            formatContent = formatContent.replaceFirst(UNREAD_HEADER_REGEX_OPT, "");
            hasMoreThanOneUnReadMsg = true;
        }
        // A message that was only a prefix, e.g. "[3条]", is empty at this point and is rejected.
        if (StringUtils.isBlank(formatContent)) {
            QRomLog.w(TAG, "formatMsgContent occur an issue , cause formatContent is blank !!");
            return false;
        }

        // Both the stripped content and the nick name are checked against the dirty-message
        // string, and a hit in either drops the message. This check runs after prefix removal but
        // before the special-space replacement.
        isFilted = isDirtyMessage(formatContent);
        if (isFilted || isDirtyMessage(nickName)) {
            QRomLog.w(TAG, "content :" + content + ",is judge as dirty msg . drop it.");
            return false;
        }

        // Runs after the dirty check; its result is checked for blank again before classification.
        formatContent = removeSpecialCharacter(formatContent);

        if (StringUtils.isBlank(formatContent)) {
            QRomLog.w(TAG, "formatMsgContent occur an issue , cause formatContent is blank !!");
            return false;
        }

        String formatTitle = nickName;

        // Classification, with nick name "Alice". With a prefix, "Alice:hi" gives PERSON and
        // content "hi", while "Bob:hi" gives GROUP with the content kept. Without a prefix,
        // "hello" (no colon) gives 3, a first colon past index 15 also gives 3, and "Bob:hi"
        // (colon at 3) gives GROUP_NOT_SURE.
        String headerWithColon = formatTitle + SEPARATOR;
        if (hasMoreThanOneUnReadMsg && formatContent.startsWith(headerWithColon)) {
            filteredType = WechatNotificationMsg.SENDER_TYPE_PERSON;
            // Drops the "Alice:" header so only the message text remains.
            formatContent = formatContent.substring(headerWithColon.length());
        } else if (hasMoreThanOneUnReadMsg && !formatContent.startsWith(headerWithColon)) {
            filteredType = WechatNotificationMsg.SENDER_TYPE_GROUP;
        } else if (!hasMoreThanOneUnReadMsg && formatContent.indexOf(SEPARATOR) == -1) {
            filteredType = 3; // 可能是单人会话
        } else if (!hasMoreThanOneUnReadMsg && formatContent.indexOf(SEPARATOR) > MAX_COLON_INDEX) {
            filteredType = 3; // 可能是单人会话
        } else if (!hasMoreThanOneUnReadMsg && formatContent.indexOf(SEPARATOR) <= MAX_COLON_INDEX) {
            filteredType = WechatNotificationMsg.SENDER_TYPE_GROUP_NOT_SURE;
        } else {
            filteredType = WechatNotificationMsg.SENDER_TYPE_GROUP_NOT_SURE;
        }

        // The nick name is written back unchanged; only content and sender type can differ from
        // the input.
        msg.setNickName(formatTitle);
        msg.setContent(formatContent);
        msg.setSenderType(filteredType);

        QRomLog.e(TAG, "formatNotificationMsg , the formated msg is : " + msg.toString());

        return true;
    }

    /**
     * 解析消息来源的昵称
     */
    public static String parseMsgSenderNickName(WechatNotificationMsg msg) {
        // make msg sure is available
        boolean isFilted = true;
        String sessionName;
        String content;

        // Every early exit returns null, and this method never modifies the message.
        if (msg == null) {
            QRomLog.e(TAG, "[parseMsgSenderNickName] occur an issue , cause msg is null !!");
            return null;
        }

        String nickName = msg.getNickName();
        content = msg.getContent();

        if (StringUtils.isBlank(nickName)) {
            QRomLog.w(TAG, "[parseMsgSenderNickName] occur an issue , cause title is blank !!");
            return null;
        } else if (StringUtils.isBlank(content)) {
            QRomLog.w(TAG, "[parseMsgSenderNickName] occur an issue , cause content is blank !!");
            return null;
        }

        QRomLog.i(TAG, "[parseMsgSenderNickName] , the origianl msg is : " + msg.toString());

        String formatContent = content;
        boolean hasMoreThanOneUnReadMsg = false;
        // The same prefix test as in formatNotificationMsg decides which branch below applies.
        Matcher unReadMsgMatcher = Pattern.compile(UNREAD_HEADER_REGEX).matcher(formatContent);
        if (unReadMsgMatcher.find() && unReadMsgMatcher.start() == 0) {
            // 注意正则不同
            formatContent = formatContent.replaceFirst(UNREAD_HEADER_REGEX, "");
            hasMoreThanOneUnReadMsg = true;
            QRomLog.i(TAG, "[parseMsgSenderNickName] remove unread msg header");
        }

        if (StringUtils.isBlank(formatContent)) {
            QRomLog.w(TAG, "[parseMsgSenderNickName] after remove unread msg header, content is empty !!");
            return null;
        }
        
        // The dirty check and special-space replacement run in the same order as in
        // formatNotificationMsg.
        isFilted = isDirtyMessage(formatContent);
        if (isFilted || isDirtyMessage(nickName)) {
            QRomLog.w(TAG, "[parseMsgSenderNickName] content :" + content + ",is judge as dirty msg . drop it.");
            return null;
        }

        formatContent = removeSpecialCharacter(formatContent);

        if (StringUtils.isBlank(formatContent)) {
            QRomLog.w(TAG, "[parseMsgSenderNickName] after specical characters, content is empty !!");
            return null;
        }

        String headerWithColon = nickName + SEPARATOR;

        // With a prefix and content starting with the nick name plus a colon, the nick name itself
        // is the sender: nick name "Alice" with "Alice:hi" returns "Alice".
        if (hasMoreThanOneUnReadMsg && formatContent.startsWith(headerWithColon)) {
            TwsLog.d(TAG, "[parseMsgSenderNickName] current session is single msg, return nickname");
            sessionName = nickName;
        } else if (hasMoreThanOneUnReadMsg && !formatContent.startsWith(headerWithColon)) {
            // For "[2条]Bob:hi" under the group nick name "Team" this returns "Bob"; content with
            // no colon falls back to "Team".
            if (extractNickName(formatContent) == null) {
                TwsLog.d(TAG, "[parseMsgSenderNickName] current session is group msg that has more than one unread msg, but not find colon in content , return group name");
                sessionName = nickName;
            } else {
                TwsLog.d(TAG, "[parseMsgSenderNickName] current session is group msg that has more than one unread msg, return msg sender nickname");
                sessionName = extractNickName(formatContent);
            }
        } else if (!hasMoreThanOneUnReadMsg && formatContent.indexOf(SEPARATOR) == -1) {
            sessionName = nickName;
            TwsLog.d(TAG, "[parseMsgSenderNickName] current session maybe single chat that has only one unread msg " + "return nickname");
        } else if (!hasMoreThanOneUnReadMsg && formatContent.indexOf(SEPARATOR) > MAX_COLON_INDEX) {
            sessionName = nickName;
            TwsLog.d(TAG, "[parseMsgSenderNickName] current session maybe single chat that only one unread msg, return nickname");
        } else if (!hasMoreThanOneUnReadMsg && formatContent.indexOf(SEPARATOR) <= MAX_COLON_INDEX) {
            TwsLog.d(TAG, "[parseMsgSenderNickName] current session maybe group chat that only one unread msg, return msg sender nickname");
            // A colon exists here at index 0 to 15, so extractNickName returns a non-null string,
            // which is empty when the content starts with a colon.
            sessionName = extractNickName(formatContent);

        } else {
            sessionName = nickName;
            TwsLog.d(TAG, "[parseMsgSenderNickName] default return nickname");
        }

        return sessionName;
    }

    /**
     * 过滤脏消息
     * 
     * @param content
     * @return 内容为空或包含脏消息标识时返回 true
     */
    private static final boolean isDirtyMessage(String content) {
        boolean isContains;

        // Blank input counts as dirty, so callers always drop a blank nick name or content.
        if (StringUtils.isBlank(content)) {
            QRomLog.w(TAG, "isDirtyMessage , content is blank , tread as dirty message . ");
            return true;
        }

        // The marker text comes from the app's string resources through GlobalObj.g_appContext, so
        // that context must be set before this runs. The test is a plain substring match.
        String dirtyMsgFlagStr = GlobalObj.g_appContext.getString(R.string.wechat_dirty_msg_wechat_running);

        QRomLog.i(TAG, dirtyMsgFlagStr);

        isContains = content.contains(dirtyMsgFlagStr);

        if (isContains) {
            QRomLog.w(TAG, "content :" + content + " is judge as a dirty msg .");
        }

        return isContains;
    }

    /**
     * 过滤特殊字符。
     * 
     * 将 Unicode four-per-em space 替换为空格
     */
    private static final String removeSpecialCharacter(String content) {
        // Blank input is returned as it is, without decoding the bytes.
        if (StringUtils.isBlank(content)) {
            QRomLog.w(TAG, "removeSpecialCharacter , content is blank , return . ");
            return content;
        }

        try {
            // The bytes are decoded on every call. UTF-8 is a charset every Java platform must
            // support, and if the catch branch is ever reached it only logs and returns the
            // content unchanged.
            String fourPerSpance = new String(FOUR_PER_EM_SPACE_BYTES, "UTF-8");
            if (content.indexOf(fourPerSpance) >= 0) {
                // replace swaps every occurrence, not just the first.
                content = content.replace(fourPerSpance, " ");
                QRomLog.i(TAG, "fourPerSpace replaced to space .");
            }
        } catch (UnsupportedEncodingException ex) {
            QRomLog.i(TAG, "del special character occur an exception  :" + ex);
        }
        return content;
    }

    /**
     * 获取消息来源中的昵称
     */
    private static String getNickName(String nickName, String content) {
        String sessionName;

        // Returns the text before the first colon of content when there is one, otherwise the
        // given nick name: ("Team", "Bob:hi") gives "Bob" and ("Team", "hi") gives "Team".
        if (extractNickName(content) == null) {
            sessionName = nickName;
            TwsLog.d(TAG, "[getNickName] current session content has not colon, return nickname");
        } else {
            sessionName = extractNickName(content);
            TwsLog.d(TAG, "[getNickName] current session has colon, return msg sender nickname of content");
        }

        return sessionName;
    }

    /**
     * 解析昵称名。以“:”作为分割符，并拆分出昵称。
     */
    private static String extractNickName(String content) {
        String nickName = null;
        // Null or empty content and content without a colon both give null; otherwise the result
        // is the substring before the first colon, so "Bob:a:b" gives "Bob" and ":hi" gives "".
        if (!TextUtils.isEmpty(content)) {
            int splitIndex = content.indexOf(SEPARATOR);
            if (splitIndex != -1) {
                nickName = content.substring(0, splitIndex);
            }
        }
        return nickName;
    }
}
