/*
 * Handles JPush broadcasts. Custom messages carry pole-node changes that are written to the
 * LitePal PoleNode table, and each parsed message posts a "refreshMap" string event on EventBus.
 * Notifications post a "notification" event when they arrive and send the user to a screen when
 * they are opened. onReceive dispatches on the intent action: the OPT field picks savePoleNode,
 * updatePoleNode or deletePoleNode, each keyed by NODE_ID. An opened notification's "type" field,
 * checked against a stored login flag, picks the screen, and toActivity is the fallback that
 * brings the app's task forward or starts its launch activity.
 */
package com.zenvafen.jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvafen.bean.PoleNode;
import com.zenvafen.ui.coupon.activity.MyParkingListActivity;
import com.zenvafen.ui.coupon.activity.RedPacketsListActivity;
import com.zenvafen.ui.login.LoginActivity;
import com.zenvafen.ui.record.activity.RecordDetailActivity;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.SPUtil;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.litepal.LitePal;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The catch-all around the whole body logs malformed JSON, a failed activity start or a
        // failed database call, and the broadcast is then dropped without rethrowing.
        try {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                if (EmptyUtil.isNotEmpty(message)) {
                    JSONObject jsonObject = new JSONObject(message);
                    // optInt returns 0 when OPT is missing or not numeric, so such a message
                    // changes no rows but still reaches the refresh event below.
                    if (jsonObject.optInt("OPT") == 1) {
                        savePoleNode(jsonObject);
                    } else if (jsonObject.optInt("OPT") == 2) {
                        updatePoleNode(jsonObject);
                    } else if (jsonObject.optInt("OPT") == 3) {
                        deletePoleNode(jsonObject);
                    }
                    // Posted after every parsed non-empty message, including OPT values outside 1
                    // to 3, so subscribers reload the map whether or not a row changed.
                    EventBus.getDefault().post("refreshMap");
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                if (EmptyUtil.isNotEmpty(extra)) {
                    JSONObject jsonObject = new JSONObject(extra);
                    // Only a type 1 notification produces an event on arrival; other types do
                    // nothing here until the user opens them.
                    if (jsonObject.optInt("type") == 1) {
                        EventBus.getDefault().post("notification");
                    }
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                if (EmptyUtil.isNotEmpty(extra)) {
                    JSONObject jsonObject = new JSONObject(extra);
                    // Type picks the destination: 1 and unknown values bring the app forward, 2
                    // opens an order record, 3 the parking list and 4 the red packets list, and
                    // types 2 to 4 need the login flag.
                    if (jsonObject.optInt("type") == 1) {
                        toActivity(context);
                    } else if (jsonObject.optInt("type") == 2) {
                        // Without the stored login flag the user is sent to login, and this code
                        // does not open the requested screen afterwards.
                        if (!SPUtil.getBoolean("sp_is_login_27", false)) {
                            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not
                            // an Activity, and starting an activity from it otherwise fails.
                            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            return;
                        }
                        // A type 2 notification without an orderNo opens nothing at all, not even
                        // the toActivity fallback.
                        if (EmptyUtil.isNotEmpty(jsonObject.optString("orderNo"))) {
                            Intent screenIntent = new Intent(context, RecordDetailActivity.class);
                            // CLEAR_TOP removes the activities above an existing instance of the
                            // target, so repeated taps do not stack copies of the screen.
                            screenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            screenIntent.putExtra("orderNo", jsonObject.optString("orderNo"));
                            screenIntent.putExtra("type", 1);
                            context.startActivity(screenIntent);
                        }
                    } else if (jsonObject.optInt("type") == 3) {
                        if (!SPUtil.getBoolean("sp_is_login_27", false)) {
                            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            return;
                        }
                        Intent screenIntent = new Intent(context, MyParkingListActivity.class);
                        screenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(screenIntent);
                    } else if (jsonObject.optInt("type") == 4) {
                        if (!SPUtil.getBoolean("sp_is_login_27", false)) {
                            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            return;
                        }
                        Intent screenIntent = new Intent(context, RedPacketsListActivity.class);
                        screenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(screenIntent);
                    } else {
                        toActivity(context);
                    }
                } else {
                    // Opened notifications with empty extras still bring the app to the front.
                    toActivity(context);
                }
            } else if (!JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())
                    && JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Gson converts the whole message JSON into a PoleNode, which is inserted only when no stored
     * row has the same NODE_ID. A repeated add message is therefore ignored rather than duplicated
     * or merged.
     */
    public void savePoleNode(JSONObject jsonObject) {
        PoleNode poleNode = GsonUtil.changeGsonToBean(jsonObject.toString(), PoleNode.class);
        // Appending "" turns the node ID into the string selection argument that LitePal's where
        // clause takes.
        List<PoleNode> poleNodeList = LitePal.where(" NODE_ID = ? ", poleNode.getNODE_ID() + "").find(PoleNode.class);
        if (poleNodeList.isEmpty()) {
            poleNode.save();
        }
    }

    /**
     * Builds a partial update: only fields present in the message are written, to every row
     * matching NODE_ID. A node that is not stored is not created.
     */
    public void updatePoleNode(JSONObject jsonObject) {
        PoleNode poleNode = GsonUtil.changeGsonToBean(jsonObject.toString(), PoleNode.class);
        ContentValues contentValues = new ContentValues();
        // A NODE_TYPE of -1 is skipped, so only other values overwrite the stored type.
        if (poleNode.getNODE_TYPE() != -1) {
            contentValues.put("NODE_TYPE", poleNode.getNODE_TYPE());
        }
        // Empty or absent strings leave the stored column as it is, so a blank value in the
        // message cannot clear a field.
        if (EmptyUtil.isNotEmpty(poleNode.getLAT())) {
            contentValues.put("LAT", poleNode.getLAT());
        }
        if (EmptyUtil.isNotEmpty(poleNode.getLNG())) {
            contentValues.put("LNG", poleNode.getLNG());
        }
        if (EmptyUtil.isNotEmpty(poleNode.getNODE_NAME())) {
            contentValues.put("NODE_NAME", poleNode.getNODE_NAME());
        }
        if (EmptyUtil.isNotEmpty(poleNode.getADDRESS())) {
            contentValues.put("ADDRESS", poleNode.getADDRESS());
        }
        LitePal.updateAll(PoleNode.class, contentValues, " NODE_ID = ? ", poleNode.getNODE_ID() + "");
    }

    public void deletePoleNode(JSONObject jsonObject) {
        // A missing NODE_ID reads as 0, which deletes any rows whose NODE_ID is 0.
        int nodeId = jsonObject.optInt("NODE_ID");
        LitePal.deleteAll(PoleNode.class, " NODE_ID = ? ", nodeId + "");
    }

    /**
     * Scans up to 100 running tasks for one whose top activity is in this package. It relaunches
     * that activity class with SINGLE_TOP so the existing instance comes forward; otherwise it
     * starts the launcher activity.
     */
    private void toActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : runningTasks) {
            //找到本应用的 task，并将它切换到前台
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                Intent intent;
                try {
                    // Class.forName can load the class because the check above ensures the top
                    // activity belongs to this app's package.
                    intent = new Intent(context, Class.forName(taskInfo.topActivity.getClassName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // Returns even when the class lookup failed, so the launch-intent fallback is not
                // tried in that case.
                return;
            }
        }
        // Reached only when none of the listed tasks has this app's activity on top.
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    /**
     * Returns true only when a running process name equals packageName exactly, so a process with
     * a suffixed name such as ":push" does not match.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (int i = 0; i < processInfos.size(); i++) {

            if (processInfos.get(i).processName.equals(packageName)) {


                return true;
            }
        }
        return false;
    }
}
