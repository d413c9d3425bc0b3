/*
 * Builds the JSON envelope that requests in this package send and flattens it into form fields.
 * The RequestProtocol overloads fill in the stored token and the Android device type and meet in
 * RequestProtocolObject, which nests the service name, token, device type and payload under d and
 * puts the mode and token at the top level; encryptOrDecrypt then turns that envelope into a map
 * of d and e. businessIdUtil stands apart, producing time-based serial numbers.
 */
package com.zenvafen.net;

import android.util.Log;

import com.zenvafen.utils.SPUtil;
import com.zenvafen.utils.TokenUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestUtil {

    public static String STS_NORMAL = "0";  //正常状态码
    public static String PLAIN = "PLAIN"; //加密方式（明文的不加密） des 加密
    public static String DES = "DES"; //加密方式（明文的不加密） des 加密
    public static String DEV_TYPE_ANDROID = "2";    //设备类型：android

    /**
     * Reads the token saved under UUIDTOKEN, with an empty-string default when none is stored, and
     * tags the request as Android.
     */
    public static JSONObject RequestProtocol(String encrypt, String opt, JSONObject base) {
        String uuidToken = SPUtil.getString("UUIDTOKEN", "");
        return RequestProtocol(encrypt, opt, uuidToken, DEV_TYPE_ANDROID, base);
    }

    private static JSONObject RequestProtocol(String encrypt, String opt, JSONArray base) {
        String uuidToken = SPUtil.getString("UUIDTOKEN", "");
        return RequestProtocol(encrypt, opt, uuidToken, DEV_TYPE_ANDROID, base);
    }

    /**
     * Same as the first overload but always uses DES as the mode.
     */
    public static JSONObject RequestProtocol(String opt, JSONObject base) {
        String uuidToken = SPUtil.getString("UUIDTOKEN", "");
        return RequestProtocol(DES, opt, uuidToken, DEV_TYPE_ANDROID, base);
    }

    /**
     * JSONObject反回类型
     */
    private static JSONObject RequestProtocol(final String encrypt, final String opt, final String token,
                                              final String deviceType, JSONObject base) {
        return RequestProtocolObject(encrypt, opt, token, deviceType, base);
    }

    /**
     * JSONArray反回类型
     */
    private static JSONObject RequestProtocol(final String encrypt, final String opt, final String token, final String deviceType,
                                              JSONArray base) {
        return RequestProtocolObject(encrypt, opt, token, deviceType, base);
    }

    /**
     * Example with mode PLAIN, opt getX, token abc and base {a:1}: the result is {e:PLAIN,
     * d:{s:getX, token:abc, t:2, b:{a:1}}, t:abc}. A JSONException is only printed and the method
     * returns null.
     */
    private static JSONObject RequestProtocolObject(final String encrypt, final String opt, final String token,
                                                    final String deviceType, Object base) {
        try {
            JSONObject inner = new JSONObject();
            inner.put("s", opt);
            inner.put("token", token);
            inner.put("t", deviceType);
            inner.put("b", base);

            JSONObject obj = new JSONObject();
            obj.put("e", encrypt);
            obj.put("d", inner);
            obj.put("t", token);
            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //请求的json数据 body 封装成 okhttp3.RequestBody
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 请求数据加密处理
     *
     * @param opt    接口名字
     * @param object Json 参数
     */
    public static Map<String, String> encryptOrDecrypt(String opt, Map<String, String> object) {
        // The caller's map becomes the b payload; the mode passed is the literal PLAIN rather than
        // the DES constant.
        JSONObject protocol = RequestUtil.RequestProtocol("PLAIN", opt, new JSONObject(object));
        //token加密
        TokenUtil.tokenDesSecretKey(protocol.optString("t"));
        //加密设置
        RequestParams params = new RequestParams();
        // The result carries only d, the inner object serialized as a JSON string, and e, the
        // mode; the top-level t is passed to TokenUtil and not sent in the map.
        if (protocol.has("d")) {
            params.add("d", protocol.optJSONObject("d").toString());
        } else if (protocol.has("biz")) {
            params.add("d", protocol.optJSONObject("b").toString());
        }
        params.add("e", protocol.optString("e"));
        return params.get();
    }

    /**
     * 创建request body
     *
     * @param json 转化为String的json
     * @return okhttp3.RequestBody
     */
    public static RequestBody createJsonBody(String json) {
        // Logs the body at error level under the tag json before wrapping it with a UTF-8 JSON
        // media type.
        Log.e("json", json);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8 "), json);
    }

    /**
     * 生成交易流水号
     */
    public static String businessIdUtil() {
        Date date = new Date();// 获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");// 设置要获取到什么样的时间
        // Fourteen timestamp digits in the device's default time zone followed by five random
        // digits, 19 characters in all; two calls in the same second differ only in the random
        // part.
        String dateString = sdf.format(date);
        String number = "0123456789";
        char[] digits = number.toCharArray(); //将字符串转为字符数组
        //随机数
        StringBuffer num = new StringBuffer();
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            //获取随机0～9
            char digit = digits[random.nextInt(digits.length)];
            //在末尾追加随机数
            num.append(digit);
        }
        return dateString + num.toString();
    }
}
