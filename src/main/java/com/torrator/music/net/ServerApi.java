/*
 * Static entry points that each build a request, enqueue it through Net.api(), and pass the answer
 * to send. send unwraps the envelope and converts data to the Type the caller names: a Gson class
 * or TypeToken, or JSONArray for list answers read with org.json. Some calls wrap the listener
 * first, so local state follows the server before the caller hears of it: session stores the user
 * id and session token, while keepRingList and the MusicBean form of addOperation update data kept
 * by AppDataUtils. Calls that expect no answer pass a null listener, and send then does not read
 * the answer.
 */
package com.torrator.music.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.svkj.lib_trackz.bean.MemberBean;
import com.torrator.music.MyApplication;
import com.torrator.music.bean.ImageListBean;
import com.torrator.music.bean.LoginNewBean;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.bean.MusicListBean;
import com.torrator.music.bean.OrderInofBean;
import com.torrator.music.bean.RingListDetails;
import com.torrator.music.bean.UploadFileResult;
import com.torrator.music.bean.UserInfo;
import com.torrator.music.bean.VideoListBean;
import com.torrator.music.net.interceptors.OnResponseListener;
import com.torrator.music.net.utils.BaseNet;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;

import app.callback2.LocalVideoChildResponseListener;
import app.data.AppDataUtils;

/**
 * Every server call of the app. Bodies are sent as JSON; answers are {code, msg, data}, code 0 meaning success,
 * and data reaches the listener on the main thread converted to the type it reads.
 */
public class ServerApi {
    private static final Gson GSON = new Gson();

    public static void getUserInfo(String userIdOrToken, OnResponseListener l) {
        send(Net.api().getUserInfo(userIdOrToken), UserInfo.class, l);
    }

    public static void loginByPhone(String token, OnResponseListener l) {
        // The session wrapper casts data to LoginNewBean, so these calls must parse with that
        // class.
        send(Net.api().loginByPhone(json("token", token)), LoginNewBean.class, session(l));
    }

    public static void loginByWx(int type, String code, OnResponseListener l) {
        send(Net.api().loginByWx(json("type", type, "code", code)), LoginNewBean.class, session(l));
    }

    public static void deleteUser(OnResponseListener l) {
        send(Net.api().deleteUser(), Object.class, l);
    }

    public static void getRecommendMusicList(OnResponseListener l) {
        send(Net.api().getRecommendMusicList(), JSONArray.class, l);
    }

    public static void getMusic(int type, int page, OnResponseListener l) {
        send(Net.api().getMusic(json("type", type, "page", page)), MusicListBean.class, l);
    }

    public static void getResourceListByType(int type, OnResponseListener l) {
        // listType picks VideoListBean for type 0 and ImageListBean for any other type, so the
        // listener must cast by the same rule.
        send(Net.api().getResourceList(type), listType(type), l);
    }

    /** LocalVideoChildResponseListener reads the same answer as the page's items alone, in a JSONArray. */
    public static void getResourceListByType(int type, final LocalVideoChildResponseListener l) {
        getResourceListByType(type, new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // Type 0 answers with a VideoListBean and any other type with an ImageListBean.
                // The items are written back out with Gson and parsed again as a JSONArray, so the
                // listener gets plain JSON objects.
                List<MediaDetailsInfo> items = data instanceof VideoListBean ? ((VideoListBean) data).getList() : ((ImageListBean) data).getPhotoList();
                try {
                    l.onSuccess(new JSONArray(GSON.toJson(items)));
                } catch (JSONException e) {
                    // A failed reparse reports code -2, the same code send uses for its own
                    // conversion failures, but with no raw text.
                    l.onError("-2", "数据解析失败", null);
                }
            }

            @Override
            public void onError(String code, String msg, String raw) {
                l.onError(code, msg, raw);
            }
        });
    }

    public static void getResourceListByCategoryId(int type, int page, int categoryId, OnResponseListener l) {
        send(Net.api().getResourceByCategoryId(json("type", type, "page", page, "categoryId", categoryId)), listType(type), l);
    }

    public static void getResourcesBySearch(int type, String keyword, OnResponseListener l) {
        // Search answers as a JSONArray, not as the paged beans that the other list calls use.
        send(Net.api().searchResources(json("type", type, "keyword", keyword)), JSONArray.class, l);
    }

    public static void getUploadResources(int type, int page, OnResponseListener l) {
        send(Net.api().getUploadResources(json("type", type, "page", page)), listType(type), l);
    }

    /** On success the ring also joins (or leaves) the local collection MyCollectRingFragment reads, before the listener runs. */
    public static void addOperation(final MusicBean bean, final boolean like, int mediaType, final OnResponseListener l) {
        addOperation(bean.getId(), like, mediaType, new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // The local collection changes only after the server has accepted the change; on
                // an error it stays as it was.
                AppDataUtils.saveCollectedRing(MyApplication.getInstance(), bean, like);
                l.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, String raw) {
                l.onError(code, msg, raw);
            }
        });
    }

    public static void addOperation(MediaDetailsInfo info, boolean like, int mediaType, OnResponseListener l) {
        addOperation(info.getId(), like, mediaType, l);
    }

    /** Operation 1 is like/collect; isLike is the new state. */
    public static void addOperation(String resourceId, boolean like, int mediaType, OnResponseListener l) {
        // json builds {"resourceId":…,"mediaType":…,"operationType":1,"isLike":…}, with keys in
        // that order.
        send(Net.api().addOperation(json("resourceId", resourceId, "mediaType", mediaType, "operationType", 1, "isLike", like)), Object.class, l);
    }

    public static void postOperation(String resourceId, int mediaType, int operationType) {
        // Other operation types are sent without isLike. The null type and listener make send
        // ignore the answer.
        send(Net.api().addOperation(json("resourceId", resourceId, "mediaType", mediaType, "operationType", operationType)), null, null);
    }

    public static void postServerWatch(String type, String resourceId) {
        send(Net.api().postServerWatch(json("type", type, "resourceId", resourceId)), null, null);
    }

    public static void postPayType(int type) {
        send(Net.api().postGoPayType(type), null, null);
    }

    public static void postGame() {
        send(Net.api().postGoGame(MyApplication.getUserToken()), null, null);
    }

    public static void getRingList(OnResponseListener l) {
        send(Net.api().getRingList(), JSONArray.class, l);
    }

    public static void createRingList(String name, OnResponseListener l) {
        // keepRingList with a null id saves the returned RingListDetails locally on success.
        send(Net.api().createRingList(json("ringtoneName", name)), RingListDetails.class, keepRingList(null, l));
    }

    public static void updateRingListDetails(String id, String photoUrl, String name, String description, OnResponseListener l) {
        send(Net.api().updateRingListDetails(json("id", id, "photoUrl", photoUrl, "ringtoneName", name, "description", description)), RingListDetails.class, keepRingList(null, l));
    }

    public static void addMusicToRingList(String id, String musicId, OnResponseListener l) {
        send(Net.api().addMusicToRingList(json("id", id, "musicId", musicId)), RingListDetails.class, l);
    }

    public static void deleteRingListDetails(String id, OnResponseListener l) {
        // Passing the id makes keepRingList delete the local copy; the Object data from the server
        // plays no part in that.
        send(Net.api().deleteRingListDetails(json("id", id)), Object.class, keepRingList(id, l));
    }

    /**
     * The local store of ring lists (MineRingListActivity and JoinRingListDialog list it; songs are added there) follows
     * the server: a created or updated list is kept there, a deleted one removed, before the listener runs.
     */
    private static OnResponseListener keepRingList(final String deletedId, final OnResponseListener l) {
        return new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // A non-null deletedId marks a delete. Otherwise data is cast to RingListDetails,
                // so this wrapper fits only calls parsed with that class, and null data on a
                // create or update saves nothing.
                if (deletedId != null) {
                    AppDataUtils.deleteRingList(MyApplication.getInstance(), deletedId);
                } else if (data != null) {
                    AppDataUtils.saveRingList(MyApplication.getInstance(), (RingListDetails) data);
                }
                l.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, String raw) {
                l.onError(code, msg, raw);
            }
        };
    }

    /** type 1 image, 0 video. */
    public static void uploadFile(int type, File file, OnResponseListener l) {
        // A multipart form with a "type" field and the file's bytes under "file", sent under the
        // file's own name.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", String.valueOf(type))
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        send(Net.api().uploadFile(body), UploadFileResult.class, l);
    }

    public static void getMemberDetail(OnResponseListener l) {
        // The anonymous TypeToken keeps List<MemberBean> as a generic type, so Gson builds
        // MemberBean elements rather than maps.
        send(Net.api().getMemberDetail(), new TypeToken<List<MemberBean>>() {
        }.getType(), l);
    }

    public static void getSignMember(OnResponseListener l) {
        send(Net.api().getSignMember(), JSONArray.class, l);
    }

    public static void getBulletScreens(OnResponseListener l) {
        send(Net.api().getBulletScreens(), JSONArray.class, l);
    }

    /** Answers the URL of the contract-signing page. */
    public static void userSign(String packageName, OnResponseListener l) {
        send(Net.api().userSign(json("packageName", packageName)), String.class, l);
    }

    /** payType 3 Alipay, 0 WeChat; answers the order to pay. */
    public static void memberBuy(int cheapStatus, int payType, int memberType, String firstSignPay, OnResponseListener l) {
        // The answer is read as the inner OrderInfoBean, not the outer OrderInofBean, so data
        // holds the payment parameters directly.
        send(Net.api().memberBuy(json("cheapStatus", cheapStatus, "payType", payType, "type", memberType, "firstSignPay", firstSignPay)),
                OrderInofBean.OrderInfoBean.class, l);
    }

    /** Keeps the user id and session of a login; the session is stored after the listener, whose Net.get().clear() drops the old one. */
    private static OnResponseListener session(final OnResponseListener l) {
        return new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                LoginNewBean bean = (LoginNewBean) data;
                // The user id is saved before the listener runs; the session is set only after it.
                MyApplication.saveUserId(bean.getUserId());
                l.onSuccess(data);
                BaseNet.setSession(bean.getAuthorization());
            }

            @Override
            public void onError(String code, String msg, String raw) {
                l.onError(code, msg, raw);
            }
        };
    }

    private static Type listType(int type) {
        // 0 means video. Every other value, image type 1 included, is read as ImageListBean.
        return type == 0 ? VideoListBean.class : ImageListBean.class;
    }

    private static RequestBody json(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Reads the arguments two at a time: json("type", 1, "page", 2) gives {"type":1,"page":2}.
        // Keys must be Strings at even positions. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key, and the LinkedHashMap keeps keys in
        // argument order.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GSON.toJson(map));
    }

    private static void send(Call<ResponseBody> call, final Type type, final OnResponseListener l) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // With no listener the answer body is never read.
                if (l == null) {
                    return;
                }
                String raw = null;
                JsonObject root;
                try {
                    // Error statuses read the error body, so a server envelope sent with a 4xx or
                    // 5xx still goes through the code check below.
                    raw = (response.isSuccessful() ? response.body() : response.errorBody()).string();
                    root = JsonParser.parseString(raw).getAsJsonObject();
                } catch (Exception e) {
                    // A body that cannot be read, or is not a JSON object, reports the HTTP status
                    // as the code, along with whatever text was read.
                    l.onError(String.valueOf(response.code()), "服务器异常", raw);
                    return;
                }
                if (root.get("code").getAsInt() != 0) {
                    JsonElement msg = root.get("msg");
                    // A nonzero code goes to onError with the code as a string, and with msg, or
                    // "" when msg is missing or JSON null.
                    l.onError(root.get("code").getAsString(), msg == null || msg.isJsonNull() ? "" : msg.getAsString(), raw);
                    return;
                }
                JsonElement data = root.get("data");
                Object result;
                try {
                    // For JSONArray, org.json rebuilds the array from the data text, and missing
                    // or null data gives null. Every other type goes through Gson, which returns
                    // null for missing data; with Object.class it returns Gson's generic maps and
                    // lists.
                    result = type == JSONArray.class ? (data == null || data.isJsonNull() ? null : new JSONArray(data.toString())) : GSON.fromJson(data, type);
                } catch (Exception e) {
                    l.onError("-2", "数据解析失败", raw);
                    return;
                }
                l.onSuccess(result);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (l != null) {
                    // Network failures use code -1 and pass the exception message where the raw
                    // text would go.
                    l.onError("-1", "网络连接失败", t.getMessage());
                }
            }
        });
    }
}
