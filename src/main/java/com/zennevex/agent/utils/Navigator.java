package com.zennevex.agent.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.zennevex.agent.R;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.activity.CommonActivity;
import com.zennevex.agent.activity.DebugActivity;
import com.zennevex.agent.activity.FavoriteActivity;
import com.zennevex.agent.activity.GroupInfoActivity;
import com.zennevex.agent.activity.InviteCodeActivity;
import com.zennevex.agent.activity.MainActivity;
import com.zennevex.agent.activity.MyRQCodeActivity;
import com.zennevex.agent.activity.NetDebugActivity;
import com.zennevex.agent.activity.RecycleBinActivity;
import com.zennevex.agent.activity.ScanActivity;
import com.zennevex.agent.bean.ClientType;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.fragment.login.LoginActivity;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.param.MemberCustomerParam;
import com.zennevex.agent.param.MemberHouseParam;
import com.zennevex.agent.ui.module.addclient.AddClientActivity;
import com.zennevex.agent.ui.module.clientprofile.ClientProfileActivity;
import com.zennevex.agent.ui.module.group.GroupActivity;
import com.zennevex.agent.ui.module.groupdata.GroupDataActivity;
import com.zennevex.agent.ui.module.houseprofile.HouseProfileActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Customer;
import io.swagger.client.model.CustomerInfo;
import io.swagger.client.model.FavoriteInfo;
import io.swagger.client.model.Group;
import io.swagger.client.model.Member;

import java.util.List;

/**
 * Starts app screens. Most targets read their arguments from the extras "params1" to "params3", so
 * a key or type changed here must change in the target too.
 */
public class Navigator {

    /**
     * Opens the configured link in the browser.
     */
    public static void openWebsite(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(AppConstants.NETWORK_PERMISSION_HELP_URL));
        context.startActivity(intent);
    }

    // Calls the number directly
    public static void dialPhone(Context context, String mobile) {
        // ACTION_CALL places the call without a confirmation step and needs the CALL_PHONE
        // permission. mobile is appended unchanged.
        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + mobile));
        // Set so a non-activity context can start the call.
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(phoneIntent);
    }

    public static void openMemberShareWeb(Context context) {
        Agent agent = SessionManager.getAgent();
        Member member = agent.getMember();
        // Nothing opens unless the member exists and its url is non-empty.
        if (member != null && !TextUtils.isEmpty(member.getUrl())) {
            Intent intent = new Intent(context, AgentWebActivity.class);
            Uri originUri = Uri.parse(MemberUrlUtils.buildMemberUrl(member));
            // vip_share is added on top of whatever query buildMemberUrl produced.
            Uri newUri = originUri.buildUpon().appendQueryParameter("utm_source", "vip_share").build();
            intent.putExtra("key_anmo_web_url", newUri.toString());
            context.startActivity(intent);
        }
    }

    /**
     * Opens a web page; relative paths are resolved against the base url.
     */
    public static void openWebUrl(Context context, String urlString) {
        try {
            Intent intent = new Intent(context, AgentWebActivity.class);
            // Both "http" and "https" urls pass as is. Other strings are appended to BASE_URL with
            // no separator added. A null urlString throws, and here it is caught and logged.
            if (urlString.startsWith("http")) {
                intent.putExtra("key_anmo_web_url", urlString);
            } else {
                intent.putExtra("key_anmo_web_url", AppConstants.BASE_URL + urlString);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    public static void openWebUrlWithCapture(Context context, String urlString) {
        Intent intent = new Intent(context, AgentWebActivity.class);
        if (urlString.startsWith("http")) {
            intent.putExtra("key_anmo_web_url", urlString);
        } else {
            intent.putExtra("key_anmo_web_url", AppConstants.BASE_URL + urlString);
        }
        // Same url rules as openWebUrl, but exceptions reach the caller.
        intent.putExtra("useCapture", true);
        context.startActivity(intent);
    }

    /**
     * Opens the developer debug page.
     */
    public static void openDebugPage(Activity activity) {
        Intent intent = new Intent(activity, DebugActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the network debug page.
     */
    public static void openNetDebugPage(Activity activity) {
        Intent intent = new Intent(activity, NetDebugActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the QR/bar code scanner.
     */
    public static void openScanner(Activity activity) {
        new IntentIntegrator(activity)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setPrompt("\u5c06\u4e8c\u7ef4\u7801/\u6761\u7801\u653e\u5165\u6846\u5185\uff0c\u5373\u53ef\u81ea\u52a8\u626b\u63cf")
                .setOrientationLocked(false)
                .setCaptureActivity(ScanActivity.class)
                .initiateScan();
    }

    public static void openAddClient(Context context) {
        // An empty params1 is left out of the intent; params2 is always sent.
        openAddClientWithParams(context, "", 0);
    }

    public static void openAddClientWithParams(Context context, String params1, int params2) {
        if (SessionManager.isLoggedIn()) {
            Agent agent = SessionManager.getAgent();
            Customer customer = agent.getCustomer();
            if (customer != null) {
                Integer status = customer.getStatus();
                // A missing status counts as 1, so only an explicit 0 shows the VIP dialog. A null
                // customer opens nothing.
                status = null == status ? 1 : status;
                if (status == 0) {
                    DialogUtils.showVipDialog(context);
                } else {
                    Intent intent = new Intent(context, AddClientActivity.class);
                    if (!TextUtils.isEmpty(params1)) {
                        intent.putExtra("params1", params1);
                    }
                    intent.putExtra("params2", params2);
                    context.startActivity(intent);
                }
            }
        } else {
            // Logged out: the login dialog is shown instead of the screen.
            DialogUtils.showLoginDialog(context);
        }
    }

    public static void openClientProfile(Context context, @NonNull String customerId,
                                         @Nullable String clientName, @ClientType int clientType) {
        Intent intent = new Intent(context, ClientProfileActivity.class);
        // params2 carries the ClientType int. params3 may be null.
        intent.putExtra("params1", customerId).putExtra("params2", clientType).putExtra
                ("params3", clientName);
        withNewTaskFlag(context, intent);
        context.startActivity(intent);
    }

    public static void returnCustomerResult(Activity activity, CustomerInfo customerInfo) {
        Intent intent = new Intent();
        intent.putExtra("params1", customerInfo);
        // The caller gets the CustomerInfo under "params1", then this activity finishes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void openGroupData(@NonNull Context context, @NonNull String groupId) {
        Intent intent = new Intent(context, GroupDataActivity.class);
        intent.putExtra("params1", groupId);
        context.startActivity(withNewTaskFlag(context, intent));
    }

    // A non-activity context needs a new task to start an activity
    private static Intent withNewTaskFlag(@NonNull Context context, @NonNull Intent intent) {
        // Activity contexts keep the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Opens the recycle bin page.
     */
    public static void openRecycleBin(@NonNull Context context, @NonNull String groupId) {
        Intent intent = new Intent(context, RecycleBinActivity.class);
        intent.putExtra("params1", groupId);
        // Same activity as openRecycleBinArchive; only params2 differs, 0 here and 1 there.
        intent.putExtra("params2", 0);
        context.startActivity(withNewTaskFlag(context, intent));
    }

    /**
     * Opens the archived page.
     */
    public static void openRecycleBinArchive(@NonNull Context context, @NonNull String groupId) {
        Intent intent = new Intent(context, RecycleBinActivity.class);
        intent.putExtra("params1", groupId);
        intent.putExtra("params2", 1);
        context.startActivity(withNewTaskFlag(context, intent));
    }

    /**
     * Opens a group member's houses page.
     */
    public static void openGroupHouseParam(@NonNull Context context, @NonNull Group group,
                                           @NonNull MemberHouseParam param) {
        // No withNewTaskFlag here, so the context must be an Activity.
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("params1", AppConstants.MEMBER_HOUSE_TAG);
        intent.putExtra("params2", param);
        intent.putExtra("params3", group);
        context.startActivity(intent);
    }

    public static void openGroupMemberManager(@NonNull Context context, @NonNull Group group) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("params1", "groupMemberManager");
        intent.putExtra("params2", group);
        context.startActivity(withNewTaskFlag(context, intent));
    }

    public static void openGroupMemberManagerForResult(@NonNull Activity activity, @NonNull Group
            group, int requestCode) {
        Intent intent = new Intent(activity, CommonActivity.class);
        intent.putExtra("params1", "groupMemberManager");
        intent.putExtra("params2", group);
        // activity is always an Activity, so withNewTaskFlag adds no flag here.
        activity.startActivityForResult(withNewTaskFlag(activity, intent), requestCode);
    }

    public static void openGroupMemberProfile(@NonNull Context context, @NonNull Group group,
                                              @NonNull String memberId) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("params1", "groupMemberProfile");
        intent.putExtra("params2", group);
        intent.putExtra("params3", memberId);
        context.startActivity(withNewTaskFlag(context, intent));
    }

    public static void openMemberCustomer(@NonNull Context context, @NonNull MemberCustomerParam
            param) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("params1", AppConstants.MEMBER_CUSTOMER_TAG);
        intent.putExtra("params2", param);
        context.startActivity(withNewTaskFlag(context, intent));
    }

    public static void openCommonPageWithFlag(@NonNull Context context, @NonNull boolean
            isMyCustomer) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("params1", AppConstants.CLIENT_MANAGER_TAG);
        intent.putExtra("params2", isMyCustomer);
        context.startActivity(withNewTaskFlag(context, intent));
    }

    public static void openCommonPage(@NonNull Context context) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("params1", AppConstants.VISITOR_STATISTICS_TAG);
        // Started without withNewTaskFlag, so pass an Activity context.
        context.startActivity(intent);
    }

    public static void openCommonPageAlt(@NonNull Context context) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("params1", AppConstants.MY_CUSTOMER_ENTRANCE_TAG);
        context.startActivity(intent);
    }

    public static void openFavoriteDetail(@NonNull Context context, @NonNull FavoriteInfo
            favoriteInfo) {
        Intent intent = new Intent(context, FavoriteActivity.class);
        intent.putExtra("params1", AppConstants.CREATE_FAVORITE_TAG);
        intent.putExtra("params2", favoriteInfo);
        context.startActivity(intent);
    }

    public static void openFavoriteList(@NonNull Context context) {
        Intent intent = new Intent(context, FavoriteActivity.class);
        intent.putExtra("params1", AppConstants.FAVORITE_LIST_TAG);
        context.startActivity(intent);
    }

    public static void openFavoriteEdit(@NonNull Context context, @NonNull FavoriteInfo
            favoriteInfo) {
        Intent intent = new Intent(context, FavoriteActivity.class);
        intent.putExtra("params1", AppConstants.MY_FAVORITE_TAG);
        intent.putExtra("params2", favoriteInfo);
        context.startActivity(intent);
    }

    public static void openMainHome(@NonNull Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(withNewTaskFlag(context, intent));
    }

    public static void openRouteUrl(@NonNull Context context, @NonNull String url) {
        // Urls are matched by substring in this order, and the first match wins. An unmatched url
        // opens nothing.
        if (url.contains("me/createGroup")) {
            Intent intent = new Intent(context, CommonActivity.class);
            intent.putExtra("params1", AppConstants.CREATE_GROUP_TAG);
            context.startActivity(intent);
        } else if (url.contains("group/member/list")) {
            try {
                Agent agent = SessionManager.getAgent();
                List<Group> groupRouteList = agent.getGroups();
                Uri uri = Uri.parse(url);
                // A missing gid, or a null group list, throws below. The error is caught and
                // logged, and nothing opens.
                String gid = uri.getQueryParameter("gid");
                for (int i = 0; i < groupRouteList.size(); i++) {
                    Group group = groupRouteList.get(i);
                    if (gid.equals(group.getGroupId())) {
                        if (context instanceof Activity) {
                            // Request code 4 comes back to this activity. A non-activity context
                            // finds the group but opens nothing.
                            openGroupMemberManagerForResult((Activity) context, group, 4);
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                Logger.e(e.toString());
            }
        } else if (url.contains("group/home")) {
            try {
                Agent agent = SessionManager.getAgent();
                List<Group> groupRouteList = agent.getGroups();
                Uri uri = Uri.parse(url);
                String gid = uri.getQueryParameter("gid");
                for (int i = 0; i < groupRouteList.size(); i++) {
                    Group group = groupRouteList.get(i);
                    if (gid.equals(group.getGroupId())) {
                        if (context instanceof Activity) {
                            // expireStatus 1 shows the expiry dialog in place of the group page.
                            if (group.getExpireStatus() != null && group.getExpireStatus() == 1) {
                                showGroupExpireDialog(context, group);
                            } else {
                                openGroupPage(context, group);
                            }
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                Logger.e(e.toString());
            }
        }
    }

    private static void showGroupExpireDialog(final Context context, final Group group) {
        String tip = group.getExpireTip();
        String recharge = context.getString(R.string.group_expire_recharge);
        new AlertDialog.Builder(context).setTitle("\u63d0\u793a").setMessage(tip).setNegativeButton
                ("\u53d6\u6d88", null).setPositiveButton(recharge, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The url is prefixed here. openWebUrl then uses it unchanged as long as BASE_URL
                // starts with "http".
                openWebUrl(context, AppConstants.BASE_URL + SessionManager.getAgent().getMember()
                        .getUrl());
            }
        }).show();
    }

    public static void openGroupInfoForResult(@NonNull Activity activity, @NonNull Group group,
                                              int requestCode) {
        Intent intent = new Intent(activity, GroupInfoActivity.class);
        intent.putExtra("params1", group);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openGroupPage(@NonNull Context context, @NonNull Group group) {
        // Timestamps around the start call show how long launching the group page takes.
        Logger.d(Navigator.class.getSimpleName() + "-->navigateGroup.start-->" + System
                .currentTimeMillis());
        Intent intent = new Intent(context, GroupActivity.class);
        intent.putExtra("params1", group);
        context.startActivity(withNewTaskFlag(context, intent));
        Logger.d(Navigator.class.getSimpleName() + "-->navigateGroup.end-->" + System.currentTimeMillis
                ());
    }


    public static void openLogin(@NonNull Context context) {
        LoginActivity.start(context, 0, null);
    }


    public static void openMyQrCode(@NonNull Context context) {
        Intent intent = new Intent(context, MyRQCodeActivity.class);
        context.startActivity(withNewTaskFlag(context, intent));
    }

    /**
     * Opens the team contacts page from an activity for a result.
     */
    public static void openTeamContactForResult(@NonNull Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CommonActivity.class);
        intent.putExtra("params1", "teamContact");
        activity.startActivityForResult(withNewTaskFlag(activity, intent), requestCode);
    }

    /**
     * Opens the team contacts page from a fragment for a result.
     */
    public static void openTeamContactFromFragment(@NonNull Fragment fragment, int requestCode) {
        // Starting through the fragment delivers the result to the fragment's onActivityResult.
        // getActivity is null if the fragment is detached.
        Intent intent = new Intent(fragment.getActivity(), CommonActivity.class);
        intent.putExtra("params1", "teamContact");
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void openInviteCode(@NonNull Context context, @NonNull Agent agent) {
        InviteCodeActivity.start(context, agent);
    }

    public static void openHouseProfile(@NonNull Context context, @NonNull Group group,
                                        @NonNull Unit unit) {
        Intent intent = new Intent(context, HouseProfileActivity.class);
        // This target reads "unit" as well as "params1".
        intent.putExtra("unit", unit);
        intent.putExtra("params1", group);
        context.startActivity(withNewTaskFlag(context, intent));
    }
}
