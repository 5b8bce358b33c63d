/*
 * Bridges the phone's media service over BLE to the watch. Incoming characteristic values are
 * parsed by entity and attribute into cached title, artist, duration, playback and volume state,
 * and each change is wrapped in a BleDataPack and posted to BleInfoManager's command handler. In
 * the other direction, watch requests arriving through sendBleDataPack, sendDmaCommand and
 * sendDmaVolCommand become one-byte Command writes queued on bleClientModule. Volume is kept on
 * two scales, iOS 0-16 and watch 0-10, converted by turn2WatchVol and turn2IosVol. The last
 * reported levels are shared between the incoming and outgoing volume paths.
 */
package com.tencent.tws.pipe.ios.media;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.tws.music.MusicCommand;
import com.tencent.tws.music.MusicConstant;
import com.tencent.tws.music.MusicTrackInfo;
import com.tencent.tws.music.VolumeInfo;
import com.tencent.tws.pipe.ios.BleInfoManager;
import com.tencent.tws.pipe.ios.BleTool;
import com.tencent.tws.pipe.ios.IosConstant;
import com.tencent.tws.pipe.ios.framework.BleDataPack;
import com.tencent.tws.pipe.ios.framework.ClientServiceHandler;
import com.tencent.tws.pipe.ios.framework.Command;
import com.tencent.tws.pipe.ios.framework.IBleClientModule;
import com.tencent.tws.pipe.ios.media.data.TrackInfoMsg;
import com.tencent.tws.pipe.ios.media.data.VolumeMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import qrom.component.log.QRomLog;

/**
 * Apple Media Service
 */
public class MediaServiceHandler extends ClientServiceHandler {

    private static final String TAG = MediaServiceHandler.class.getSimpleName();

    private String mediaTitle;
    private String mediaArtist;
    private int currentTime;
    /**
     * Starts true, so track updates that arrive before any playback info are reported as playing.
     */
    private boolean mediaPlaying = true;
    private int duration;

    public static final int NOTIFICATION_MEDIA = 1001;

    /**
     * One iOS volume step, in the 0.0-1.0 float the phone reports; dividing a reported volume by
     * it gives a 0-16 level.
     */
    public static final float VOLUME_UNIT = 1.0f / 16;

    //iOS最大音量等级
    private static final float VOL_MAX_LEVEL = 16;

    /**
     * Watch-side top level; turn2WatchVol maps iOS 0..16 onto 0..10.
     */
    private static final float VOL_WATCH_MAX_LEVEL = 10;

    /**
     * Last levels reported by the phone, both 0 until the first volume update; sendDmaVolCommand
     * measures its step count against them.
     */
    private int nowIosLevel;
    private int level;

    /**
     * Header layout read by the getters below: byte 0 entity id, byte 1 attribute id, byte 2
     * flags, with bit 0 meaning truncated; the attribute text starts after it.
     */
    public static final int PACK_HEADER_LENGTH = 3;

    public MediaServiceHandler(IBleClientModule bleClientModule) {
        super(bleClientModule);
    }

    @Override
    public void close() {
        // Only the cached text is cleared; duration, playback state and volume levels survive a
        // close.
        mediaTitle = null;
        mediaArtist = null;
    }

    @Override
    public UUID getServiceUUID() {
        return AMSConstants.SERVICE_UUID;
    }

    @Override
    public List<String> getCharacteristicsToSubscribe() {
        // Only one characteristic is subscribed, although canHandleCharacteristic accepts two.
        List<String> list = new ArrayList<>();
        list.add("2f7cabce-808d-411f-9a0c-bb92ba96c102");
        return list;
    }

    @Override
    public void handleDescriptorWrite(String uuid) {
    }

    @Override
    public boolean canHandleCharacteristic(BluetoothGattCharacteristic chara) {
        String uuid = chara.getUuid().toString().toLowerCase();
        // The second UUID is the one the title and artist fetch commands target, so values read
        // from it go through the same parsing as notifications.
        return uuid.equals("2f7cabce-808d-411f-9a0c-bb92ba96c102") ||
                uuid.equals("c6b2f38c-23ab-46d8-a6ab-a3a870bbd5d7");
    }

    @Override
    public void handleCharacteristic(BluetoothGattCharacteristic chara) {
        // Any exception from a malformed packet, such as a short array or an unparsable number, is
        // caught here and the update is dropped.
        try {
            byte[] packet = chara.getValue();
            QRomLog.d(TAG, "MediaServiceHandler handleCharacteristic:" + chara.getUuid());
            QRomLog.d(TAG, "MediaServiceHandler handleCharacteristic:" + BleTool.getString(packet));
            if (packet == null) {
                QRomLog.d(TAG, "handleCharacteristic packet == null return!");
                return;
            }

            // Reads the value as a string from offset 3, skipping the header.
            String attribute = chara.getStringValue(PACK_HEADER_LENGTH);
            QRomLog.d(TAG, "AMS ATTRIBUTE: " + attribute);
            byte entityID = getCharaEntityId(packet);
            switch (entityID) {
                case 0: // player
                    onEntityIDPlayer(packet, attribute);
                    break;
                case 2: // track
                    entityIDTrack(packet, attribute);
                    // Metadata is pushed after every track attribute, including duration, not only
                    // after title or artist.
                    updateMetadata();
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void entityIDTrack(byte[] packet, String attribute) {
        QRomLog.d(TAG, "EntityIDTrack:" + attribute);
        boolean isTrunked = isAttributeTrunked(packet);
        byte attriID = getCharAttributeId(packet);
        switch (attriID) {
            case 0: // artist
                mediaArtist = attribute;
                // A truncated value is shown with "..." at once, and the full value is requested;
                // its reply comes back through handleCharacteristic and overwrites this field.
                if (isTrunked) {
                    mediaArtist = mediaArtist + "...";
                    sendCommandGetArtist();
                }
                break;
            case 2: // title
                mediaTitle = attribute;
                if (isTrunked) {
                    mediaTitle = mediaTitle + "...";
                    sendCommandGetTitle();
                }
                break;
            case 3: // duration
                try {
                    // Parsed as a float and cut toward zero, e.g. "245.7" gives 245 seconds; on a
                    // parse error the previous duration is kept.
                    duration = (int) Float.valueOf(attribute).floatValue();
                } catch (Exception e) {
                    QRomLog.e(TAG, "handleCharacteristic:get duration exception!attribute:" + attribute);
                }
                break;

            default:
                break;
        }
    }

    private boolean isAttributeTrunked(byte[] data) {
        // Reads byte 2, so a packet shorter than 3 bytes throws here and is absorbed by the catch
        // in handleCharacteristic.
        return (data[2] & 0x01) != 0;
    }

    private void onEntityIDPlayer(byte[] packet, String strs) {
        QRomLog.d(TAG, "onEntityIDPlayer:" + strs);
        // Rejects both null and empty text, so header-only packets for the player entity are
        // ignored.
        if (TextUtils.isEmpty(strs)) {
            QRomLog.e(TAG, "MediaServiceHandler handleCharacteristic exception");
            return;
        }
        byte attriID = getCharAttributeId(packet);
        switch (attriID) {
            case 2: // volume
                try {
                    // Example: "0.5" / (1/16) = 8.0, so nowIosLevel is 8 and turn2WatchVol gives
                    // watch level 5. Parse failures are swallowed, leaving both levels unchanged.
                    nowIosLevel = (int) (Float.valueOf(strs) / VOLUME_UNIT);
                    level = turn2WatchVol(nowIosLevel);
                    onVolChange(level);
                } catch (Exception e) {
                }

                break;
            case 1: // playback info
                // Expects at least three comma-separated fields; the second is the rate and the
                // third the elapsed time, e.g. "1,1.0,42.5" gives playing and currentTime 42.
                String[] splits = Pattern.compile(",").split(strs);
                if (splits.length < 3) {
                    QRomLog.e(TAG, "MediaServiceHandler handleCharacteristic get wrong data return!");
                    return;
                }
                currentTime = (int) Float.valueOf(splits[2]).floatValue();
                // Any rate string other than exactly "0.0" counts as playing.
                mediaPlaying = !splits[1].equals("0.0");
                updateMetadata();
                break;

            default:
                break;
        }
    }

    /**
     * 将ios的音量转为手表上的音量
     */
    private int turn2WatchVol(int iosLevel) {
        // Levels outside 0..16 fall through every branch and return 0. Example: iOS 13 and 14 both
        // map to watch 8.
        int watchLeve = 0;
        if (iosLevel == 16) {
            watchLeve = 10;
        } else if (iosLevel == 15) {
            watchLeve = 9;
        } else if (iosLevel == 14 || iosLevel == 13) {
            watchLeve = 8;
        } else if (iosLevel == 12) {
            watchLeve = 7;
        } else if (iosLevel == 11 || iosLevel == 10) {
            watchLeve = 6;
        } else if (iosLevel == 9 || iosLevel == 8) {
            watchLeve = 5;
        } else if (iosLevel == 7) {
            watchLeve = 4;
        } else if (iosLevel == 6 || iosLevel == 5) {
            watchLeve = 3;
        } else if (iosLevel == 4 || iosLevel == 3) {
            watchLeve = 2;
        } else if (iosLevel == 2 || iosLevel == 1) {
            watchLeve = 1;
        } else if (iosLevel == 0) {
            watchLeve = 0;
        }
        return watchLeve;
    }

    private int turn2IosVol(int watchLevel) {
        // Inverse of turn2WatchVol that picks the lower iOS level where two share a watch level,
        // e.g. watch 8 gives iOS 13; turn2WatchVol(13) gives 8 again. Levels outside 0..10 return
        // 0.
        int iosLevel = 0;
        if (watchLevel == 10) {
            iosLevel = 16;
        } else if (watchLevel == 9) {
            iosLevel = 15;
        } else if (watchLevel == 8) {
            iosLevel = 13;
        } else if (watchLevel == 7) {
            iosLevel = 12;
        } else if (watchLevel == 6) {
            iosLevel = 10;
        } else if (watchLevel == 5) {
            iosLevel = 8;
        } else if (watchLevel == 4) {
            iosLevel = 7;
        } else if (watchLevel == 3) {
            iosLevel = 5;
        } else if (watchLevel == 2) {
            iosLevel = 3;
        } else if (watchLevel == 1) {
            iosLevel = 1;
        } else if (watchLevel == 0) {
            iosLevel = 0;
        }
        return iosLevel;
    }

    /**
     * 音量改变时，发送音量消息
     */
    private void onVolChange(int level) {
        QRomLog.e(TAG, "onVolChange:" + level);
        VolumeInfo volumeInfo = new VolumeInfo();
        volumeInfo.level = level;
        VolumeMsg volumeMsg = new VolumeMsg();
        volumeMsg.setVolumeInfo(volumeInfo);
        volumeMsg.setCmd(33);

        // What and arg1 use 20, the same id getHandleId returns.
        BleDataPack bleDataPack = new BleDataPack();
        bleDataPack.setWhat(20);
        bleDataPack.setType(211);
        bleDataPack.setBleTwsMsg(volumeMsg);

        Message msg = new Message();
        msg.what = IosConstant.C_ON_GET_DATA;
        msg.arg1 = 20;
        msg.obj = bleDataPack;

        // Delivered asynchronously through the command handler's message queue, not to the watch
        // directly.
        BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
    }


    private byte getCharAttributeId(byte[] packet) {
        // Attribute id from header byte 1; see PACK_HEADER_LENGTH.
        return packet[1];
    }

    private byte getCharaEntityId(byte[] packet) {
        return packet[0];
    }

    private void sendCommandGetTitle() {
        // The two payload bytes are an entity id and an attribute id matching the parsing
        // switches: track entity 2, title attribute 2.
        Command c = new Command(AMSConstants.SERVICE_UUID,
                "c6b2f38c-23ab-46d8-a6ab-a3a870bbd5d7",
                new byte[]{2, 2});
        // Fetch commands get importance 500, against 1 for the playback commands below.
        c.setImportance(500);
        bleClientModule.addCommandToQueue(c);
    }

    private void sendCommandGetArtist() {
        // Same fetch as sendCommandGetTitle, for track attribute 0 (artist).
        Command c = new Command(AMSConstants.SERVICE_UUID,
                "c6b2f38c-23ab-46d8-a6ab-a3a870bbd5d7",
                new byte[]{2, 0});
        c.setImportance(500);
        bleClientModule.addCommandToQueue(c);
    }

    public void sendPre() {
        // Each playback command writes a single command byte to this characteristic: 0 play, 1
        // pause, 2 toggle, 3 next, 4 previous, 5 volume up, 6 volume down.
        Command c = new Command(AMSConstants.SERVICE_UUID,
                "9b3c81d8-57b1-4a8a-b8df-0e56f7ca51c2",
                new byte[]{4});
        c.setImportance(1);
        bleClientModule.addCommandToQueue(c);
    }

    public void sendPlayOrPause() {
        Command c = new Command(AMSConstants.SERVICE_UUID,
                "9b3c81d8-57b1-4a8a-b8df-0e56f7ca51c2",
                new byte[]{2});
        c.setImportance(1);
        bleClientModule.addCommandToQueue(c);
    }

    public void sendPlay() {
        Command c = new Command(AMSConstants.SERVICE_UUID,
                "9b3c81d8-57b1-4a8a-b8df-0e56f7ca51c2",
                new byte[]{0});
        c.setImportance(1);
        bleClientModule.addCommandToQueue(c);
    }

    public void sendPause() {
        Command c = new Command(AMSConstants.SERVICE_UUID,
                "9b3c81d8-57b1-4a8a-b8df-0e56f7ca51c2",
                new byte[]{1});
        c.setImportance(1);
        bleClientModule.addCommandToQueue(c);
    }

    public void sendNext() {
        Command c = new Command(AMSConstants.SERVICE_UUID,
                "9b3c81d8-57b1-4a8a-b8df-0e56f7ca51c2",
                new byte[]{3});
        c.setImportance(1);
        bleClientModule.addCommandToQueue(c);
    }

    public void sendVolUp() {
        Command c = new Command(AMSConstants.SERVICE_UUID,
                "9b3c81d8-57b1-4a8a-b8df-0e56f7ca51c2",
                new byte[]{5});
        c.setImportance(1);
        bleClientModule.addCommandToQueue(c);
    }

    public void sendVolDown() {
        Command c = new Command(AMSConstants.SERVICE_UUID,
                "9b3c81d8-57b1-4a8a-b8df-0e56f7ca51c2",
                new byte[]{6});
        c.setImportance(1);
        bleClientModule.addCommandToQueue(c);
    }


    private void updateMetadata() {
        QRomLog.e(TAG, "updateMetadata mediaTitle:" + mediaTitle + ",mediaArtist:" + mediaArtist);
        MusicTrackInfo info;
        // With no title the watch is told the player exited, with empty names and zero values;
        // otherwise the cached artist, title and duration are sent with play or pause chosen from
        // mediaPlaying.
        if (TextUtils.isEmpty(mediaTitle)) {
            info = new MusicTrackInfo("", "", MusicConstant.exitMusicPlayer, 0, 0);
            sendUpdateInfo(info);
        } else {
            info = new MusicTrackInfo();
            info.artistName = mediaArtist;
            info.trackName = mediaTitle;
            info.duration = duration;
            if (mediaPlaying) {
                info.command = MusicConstant.playMusic;
            } else {
                info.command = MusicConstant.pauseMusic;
            }
        }
        sendUpdateInfo(info);
    }

    private void sendUpdateInfo(MusicTrackInfo musicTrackInfo) {
        TrackInfoMsg trackInfoMsg = new TrackInfoMsg();
        trackInfoMsg.setMusicTrackInfo(musicTrackInfo);
        trackInfoMsg.setCmd(40);

        BleDataPack bleDataPack = new BleDataPack();
        bleDataPack.setWhat(20);
        bleDataPack.setType(211);
        bleDataPack.setBleTwsMsg(trackInfoMsg);

        Message msg = new Message();
        msg.what = IosConstant.C_ON_GET_DATA;
        msg.arg1 = 20;
        msg.obj = bleDataPack;

        BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
    }

    @Override
    public int getHandleId() {
        // Returns 20, the id also stamped on every BleDataPack and Message this handler posts.
        return 20;
    }

    @Override
    public void sendBleDataPack(BleDataPack dataPack) {
        QRomLog.d(TAG, "handleBleDataPack");
        switch (dataPack.getType()) {
            case 201:
                sendPre();
                break;
            case 202:
                sendNext();
                break;
            // Types 203 and 204 both map to the play/pause toggle, not to separate play and pause
            // writes.
            case 203:
                sendPlayOrPause();
                break;
            case 204:
                sendPlayOrPause();
                break;
            case 205:
                sendVolUp();
                break;
            case 206:
                sendVolDown();
                break;
            default:
                break;
        }
    }

    public void sendDmaCommand(MusicCommand command) {
        QRomLog.d(TAG, "sendDmaCommand");
        // Byte arrays are compared by content; commands matching none of the four constants are
        // ignored.
        if (Arrays.equals(command.command, MusicConstant.pauseMusic)) {
            sendPause();
        } else if (Arrays.equals(command.command, MusicConstant.playMusic)) {
            sendPlay();
        } else if (Arrays.equals(command.command, MusicConstant.nextTrack)) {
            sendNext();
        } else if (Arrays.equals(command.command, MusicConstant.previousTrack)) {
            sendPre();
        }
    }

    public void sendDmaVolCommand(VolumeInfo volumeInfo) {
        QRomLog.d(TAG, "sendDmaVolCommand:" + volumeInfo.getLevel() + "," + volumeInfo.getMaxLevel() + "," + volumeInfo.getVolume() + "," + volumeInfo.getIsIncrease());
        // Compared against the watch level last reported by the phone, so a request for the
        // current level sends nothing.
        if (volumeInfo.getLevel() == level) {
            QRomLog.d(TAG, "sendDmaVolCommand same level return!");
            return;
        }
        int volLevel = turn2IosVol(volumeInfo.getLevel());
        QRomLog.d(TAG, "sendDmaVolCommand ios vol:" + volLevel);
        // Steps one volume command per iOS level of difference. Example: nowIosLevel 8 and
        // requested watch 8 (iOS 13) queue five volume-up writes. nowIosLevel is not changed here;
        // it changes when the phone reports the new volume.
        if (volLevel > nowIosLevel) {
            for (int i = 0; i < volLevel - nowIosLevel; i++) {
                sendVolUp();
            }
        } else if (volLevel < nowIosLevel) {
            for (int i = 0; i < nowIosLevel - volLevel; i++) {
                sendVolDown();
            }
        }
    }
}
