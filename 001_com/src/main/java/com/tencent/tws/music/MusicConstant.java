/*
 * Gathers the string and byte constants of the music feature: music intent action strings, player
 * package names, and the metadata, play-state and completion broadcast actions of several players.
 * It also holds key strings, volume actions and one-byte command arrays. It has no methods or
 * state.
 */
package com.tencent.tws.music;

public class MusicConstant {
    public static final String MusicStartAction = "com.tencent.tws.music.active";
    public static final String MusicExitAction = "com.tencent.tws.music.exit";
    public static final String MusicPlayOrPause = "com.tencent.tws.music.playstatechanged";

    public static final String MusicSendSong = "com.tencent.tws.music.song";
    public static final String MusicSendPhoneCommand = "com.tencent.tws.music.command";
    public static final String MusicAlbumPath = "com.tencent.tws.music.albumpath";

    public static final String SendMessageToWear = "com.tencent.tws.music.messagesend";
    /**
     * Holds the same string as actionCommand, so both constants name one and the same action.
     */
    public static final String SendMessageToPhone = "com.tencent.tws.music.messagerecv";

    /**
     * Its value is the stock player's queue-changed action string.
     */
    public static final String Default = "com.android.music.queuechanged";

    /**
     * Twelve player package names, followed by LauncherPackage.
     */
    public static final String PACKAGE_MUSIC_QQ = "com.tencent.qqmusic";
    public static final String PACKAGE_MUSIC_XIAOMI = "com.miui.player";
    public static final String PACKAGE_MUSIC_MEIZU = "com.meizu.media.music";
    public static final String PACKAGE_MUSIC_COOLPAD = "com.coolpad.music";
    public static final String PACKAGE_MUSIC_SAMSUNG = "com.sec.android.app.music";
    public static final String PACKAGE_MUSIC_TIANTIANDONGTING = "com.sds.android.ttpod";
    public static final String PACKAGE_MUSIC_KUGOU = "com.kugou.android";
    public static final String PACKAGE_MUSIC_BAIDU = "com.ting.mp3.android";
    public static final String PACKAGE_MUSIC_KUWO = "cn.kuwo.player";
    public static final String PACKAGE_MUSIC_NETEASY = "com.netease.cloudmusic";
    public static final String PACKAGE_MUSIC_XIAMI = "fm.xiami.main";
    public static final String PACKAGE_MUSIC_DOUBAN = "com.douban.radio";
    public static final String LauncherPackage = "com.tencent.tws.launcher";


    //XIAOMI
    public static final String MiuiMusicMetaChangeAction = "com.miui.player.metachanged";
    public static final String MiuiMusicPlayStateChangeAction = "com.miui.player.playstatechanged";
    public static final String MiuiMusicPlaybackCompleteAction = "com.miui.player.playbackcomplete";

    /**
     * Actions of the stock platform player. Each player group repeats this pattern of a
     * metadata-changed, a play-state-changed and a playback-complete action under its own package
     * prefix.
     */
    public static final String DefaultMusicMetaChangeAction = "com.android.music.metachanged";
    public static final String DefaultMusicPlayStateChangeAction = "com.android.music.playstatechanged";
    public static final String DefaultMusicPlayCompleteAction = "com.android.music.playbackcomplete";

    //SAMSUNG
    public static final String SumsungMusicMetaChangeAction = "com.sec.android.app.music.metachanged";
    public static final String SumsungMusicPlayStateChangeAction = "com.sec.android.app.music.playstatechanged";
    public static final String SumsungMusicPlayCompleteAction = "com.sec.android.app.music.playbackcomplete";

    /**
     * A second set in the same group, with its own package prefix.
     */
    public static final String Sumsung1MusicMetaChangeAction = "com.samsung.sec.android.MusicPlayer.metachanged";
    public static final String Sumsung1MusicPlayStateChangeAction = "com.samsung.sec.android.MusicPlayer.playstatechanged";
    public static final String Sumsung1MusicPlayCompleteAction = "com.samsung.sec.android.MusicPlayer.playbackcomplete";

    //KuGou
    public static final String KuGouMusicMetaChangeAction = "com.kugou.android.music.metachanged";
    public static final String KuGouMusicPlayStateChangeAction = "com.kugou.android.music.playstatechanged";
    public static final String KuGouMusicPlaybackCompleAction = "com.kugou.android.music.playbackcomplete";

    //BaiDu
    public static final String BaiduMusicMetaChangeAction = "com.ting.mp3.playinfo_changed";
    public static final String BaiduPlayStateChangeAction = "com.ting.mp3.playing_state_changed";

    /**
     * A directory name, followed by key strings for artist, album, track, volume level and playing
     * state.
     */
    public static final String Music_FILE_DIR = "music";
    public static final String ARTIST_NAME = "artist";
    public static final String ALBUM_NAME = "album";
    public static final String TRACK_NAME = "track";
    public static final String VOLUME_LEVEL = "volume_level";
    public static final String PLAYING = "playing";

    /**
     * The first value is the platform's volume-changed broadcast string; the others are this
     * feature's own actions.
     */
    public static final String actionVolumeChanged = "android.media.VOLUME_CHANGED_ACTION";
    public static final String actionVolumeSetting = "com.tencent.tws.volume.setting";
    public static final String actionCommand = "com.tencent.tws.music.messagerecv";
    public static final String actionNext = "com.tencent.tws.music.next";
    public static final String actionPrevious = "com.tencent.tws.music.previous";
    public static final String actionAlbumOver = "com.tencent.tws.album.over";

    public static final String Music_Album_Path_name = "com.tencent.tws.music.path.name";
    public static final String Music_Track_Info = "com.tencent.tws.music.trackinfo";

    /**
     * Commands are single-byte arrays, so they fit the byte[] command field of MusicCommand and
     * MusicAttribute. The values 101 to 106 here and 10 to 17 below never overlap, so the single
     * byte alone tells any two commands apart.
     */
    public static final byte[] playOrPause = new byte[]{101};
    public static final byte[] sendCommandToAlbum = new byte[]{102};

    public static final byte[] playMusic = new byte[]{103};
    public static final byte[] pauseMusic = new byte[]{104};
    public static final byte[] stopMusic = new byte[]{105};

    public static final byte[] sendAlbumActual = new byte[]{106};

    /**
     * The second range, 10 to 17, with one value per constant and no gaps.
     */
    public static final byte[] startMusicPlayer = new byte[]{10};
    public static final byte[] exitMusicPlayer = new byte[]{11};
    public static final byte[] sendMusicOver = new byte[]{12};
    public static final byte[] previousTrack = new byte[]{13};
    public static final byte[] nextTrack = new byte[]{14};
    public static final byte[] sendALBUMOver = new byte[]{15};
    public static final byte[] sceneControlledOk = new byte[]{16};
    public static final byte[] sceneControlledError = new byte[]{17};
}
