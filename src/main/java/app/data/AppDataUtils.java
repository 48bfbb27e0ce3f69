package app.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrator.music.MyApplication;
import com.torrator.music.bean.ADConfigInfo;
import com.torrator.music.bean.AudioHistoryData;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.bean.MyAppServerConfigInfo;
import com.torrator.music.bean.RingListDetails;
import com.torrator.music.bean.VideoHistoryData;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util.AppUtils;

/**
 * Local app data, kept as JSON in the SharedPreferences "JUZHEN_WALLPAPER_NEW_DATA", and the
 * formatting used beside it.
 */
public class AppDataUtils {

    private static final String PREFS = "JUZHEN_WALLPAPER_NEW_DATA";
    /**
     * Membership that ends this far ahead counts as lifetime ("终生会员").
     */
    private static final long LIFETIME_MILLIS = 30L * 365 * 24 * 60 * 60 * 1000;

    /**
     * Set by MainActivity (为了在没播放的时候可被收藏控制).
     */
    public static Listener listener;
    /**
     * The main screen, whose fragments reload when teenager mode is switched.
     */
    public static TeenagerModeListener teenagerModeListener;

    public interface Listener {
    }

    public interface TeenagerModeListener {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveServerConfig(Context context, MyAppServerConfigInfo config) {
        prefs(context).edit().putString("MyAppServerConfigInfo", AppUtils.toJson(config)).commit();
    }

    /**
     * The config saved by saveServerConfig; an empty one (all defaults) before the first save.
     */
    public static MyAppServerConfigInfo getAppConfig(Context context) {
        String json = prefs(context).getString("MyAppServerConfigInfo", null);
        MyAppServerConfigInfo config = TextUtils.isEmpty(json) ? null : AppUtils.fromJson(json, MyAppServerConfigInfo.class);
        return config != null ? config : new MyAppServerConfigInfo();
    }

    /**
     * The ad ids stored under "ADConfigInfo" by the splash screen.
     */
    public static ADConfigInfo getAdConfigInfo(Context context) {
        String json = prefs(context).getString("ADConfigInfo", null);
        ADConfigInfo info = TextUtils.isEmpty(json) ? null : AppUtils.fromJson(json, ADConfigInfo.class);
        return info != null ? info : new ADConfigInfo();
    }

    public static String getUserToken(Context context) {
        return MyApplication.getUserToken();
    }

    public static boolean isTeenagerMode(Context context) {
        return prefs(context).getBoolean("isOpen", false);
    }

    public static boolean isAgreed(Context context) {
        return prefs(context).getBoolean("agree", false);
    }

    public static ArrayList<MediaDetailsInfo> getCollectedWallpapers(Context context) {
        return videoList(context, "CollectWallpaperList");
    }

    public static ArrayList<MusicBean> getCollectedRings(Context context) {
        return audioList(context, "CollectRingList");
    }

    public static ArrayList<MediaDetailsInfo> getDownloadedVideos(Context context) {
        return videoList(context, "DownloadVideoList");
    }

    public static ArrayList<MusicBean> getDownloadedMusic(Context context) {
        return audioList(context, "DownloadMusicList");
    }

    /**
     * Adds the music to the downloaded list (newest first) unless its id is already there.
     */
    public static void saveMusic(Context context, MusicBean music) {
        ArrayList<MusicBean> list = getDownloadedMusic(context);
        for (MusicBean item : list) {
            if (TextUtils.equals(item.getId(), music.getId())) {
                return;
            }
        }
        list.add(0, music);
        putAudioList(context, "DownloadMusicList", list);
    }

    /**
     * Puts a liked ring first in the collected list, or takes an unliked one out.
     */
    public static void saveCollectedRing(Context context, MusicBean music, boolean like) {
        ArrayList<MusicBean> list = getCollectedRings(context);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).getId(), music.getId())) {
                list.remove(i);
            }
        }
        if (like) {
            list.add(0, music);
        }
        putAudioList(context, "CollectRingList", list);
    }

    /**
     * Puts a liked wallpaper first in the collected list, or takes an unliked one out.
     */
    public static void saveCollectedWallpaper(Context context, MediaDetailsInfo info, boolean like) {
        ArrayList<MediaDetailsInfo> list = getCollectedWallpapers(context);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).getId(), info.getId())) {
                list.remove(i);
            }
        }
        if (like) {
            list.add(0, info);
        }
        putVideoList(context, "CollectWallpaperList", list);
    }

    /**
     * Adds the wallpaper to the downloaded list (newest first) unless its id is already there.
     */
    public static void checkAndTryDownLoadImg(Activity activity, MediaDetailsInfo info) {
        ArrayList<MediaDetailsInfo> list = getDownloadedVideos(activity);
        for (MediaDetailsInfo item : list) {
            if (TextUtils.equals(item.getId(), info.getId())) {
                return;
            }
        }
        list.add(0, info);
        putVideoList(activity, "DownloadVideoList", list);
    }

    /**
     * The play list PlayMusicActivity.start stored under "audioPlayList".
     */
    public static List<MusicBean> getMusicList(Context context) {
        return audioList(context, "audioPlayList");
    }

    public static List<RingListDetails> getRingLists(Context context) {
        String json = prefs(context).getString("RingListDetails", null);
        List<RingListDetails> list = TextUtils.isEmpty(json) ? null
                : new Gson().fromJson(json, new TypeToken<List<RingListDetails>>() {
                }.getType());
        return list != null ? list : new ArrayList<RingListDetails>();
    }

    public static void saveRingListDetails(Context context, List<RingListDetails> list) {
        prefs(context).edit().putString("RingListDetails", AppUtils.toJson(list)).commit();
    }

    /**
     * Keeps a ring list the server answered with: a known id takes the new name, description and
     * cover in place and keeps its songs; a new id is appended.
     */
    public static void saveRingList(Context context, RingListDetails details) {
        List<RingListDetails> list = getRingLists(context);
        RingListDetails known = null;
        for (RingListDetails item : list) {
            if (TextUtils.equals(item.getId(), details.getId())) {
                known = item;
            }
        }
        if (known == null) {
            list.add(details);
        } else {
            known.setRingtoneName(details.getRingtoneName());
            known.setDescription(details.getDescription());
            known.setPhotoUrl(details.getPhotoUrl());
        }
        saveRingListDetails(context, list);
    }

    public static void deleteRingList(Context context, String id) {
        List<RingListDetails> list = getRingLists(context);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).getId(), id)) {
                list.remove(i);
            }
        }
        saveRingListDetails(context, list);
    }

    /**
     * Milliseconds as mm:ss.
     */
    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A count as shown in lists: 12345 becomes 1.2万. Text that is not a number is shown as it is.
     */
    public static String formatCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        try {
            long value = Long.parseLong(count.trim());
            return value < 10000 ? String.valueOf(value) : new DecimalFormat("0.#").format(value / 10000.0) + "万";
        } catch (NumberFormatException e) {
            return count;
        }
    }

    /**
     * A duration in seconds as mm:ss. Text that is not a number is shown as it is.
     */
    public static String formatDuration(String duration) {
        if (TextUtils.isEmpty(duration)) {
            return "00:00";
        }
        try {
            return formatTime((int) (Double.parseDouble(duration.trim()) * 1000));
        } catch (NumberFormatException e) {
            return duration;
        }
    }

    /**
     * "终生会员" for a lifetime membership, otherwise the end date.
     */
    public static String getMemberType(long memberEnd) {
        if (memberEnd - System.currentTimeMillis() > LIFETIME_MILLIS) {
            return "终生会员";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(memberEnd)) + "到期";
    }

    private static ArrayList<MusicBean> audioList(Context context, String key) {
        String json = prefs(context).getString(key, null);
        AudioHistoryData data = TextUtils.isEmpty(json) ? null : AppUtils.fromJson(json, AudioHistoryData.class);
        return data != null && data.list != null ? data.list : new ArrayList<MusicBean>();
    }

    private static ArrayList<MediaDetailsInfo> videoList(Context context, String key) {
        String json = prefs(context).getString(key, null);
        VideoHistoryData data = TextUtils.isEmpty(json) ? null : AppUtils.fromJson(json, VideoHistoryData.class);
        return data != null && data.list != null ? data.list : new ArrayList<MediaDetailsInfo>();
    }

    private static void putAudioList(Context context, String key, ArrayList<MusicBean> list) {
        AudioHistoryData data = new AudioHistoryData();
        data.list = list;
        prefs(context).edit().putString(key, AppUtils.toJson(data)).commit();
    }

    private static void putVideoList(Context context, String key, ArrayList<MediaDetailsInfo> list) {
        VideoHistoryData data = new VideoHistoryData();
        data.list = list;
        prefs(context).edit().putString(key, AppUtils.toJson(data)).commit();
    }
}
