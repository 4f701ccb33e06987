/*
 * Static helpers that read role, type, join-status and permission values from Group and Unit
 * models, and map join-status codes to display strings. The membership and permission checks all
 * go through hasAnyBitInRange, which tests a run of bit positions in an int.
 */
package com.zennevex.agent.utils;

import android.content.Context;
import android.support.annotation.Nullable;

import com.zennevex.agent.R;
import com.zennevex.agent.bean.Unit;

import io.swagger.client.model.Group;

import org.joda.time.DateTime;

public class GroupStatusUtils {

    /**
     * A null group or null role counts as not admin; role 1 or 3 counts as admin.
     */
    public static boolean isGroupAdmin(Group group) {
        boolean isAdmin = false;
        if (group != null) {
            Integer roleType = group.getRoleType();
            isAdmin = (roleType != null && (roleType == 1 || roleType == 3));
        }
        return isAdmin;
    }

    public static boolean isPublicGroup(Group group) {
        boolean isPublic = false;
        if (group != null) {
            Integer groupType = group.getGroupType();
            isPublic = (groupType != null && groupType == 1);
        }
        return isPublic;
    }

    /**
     * A null status becomes 0 and, like any unlisted code, yields an empty string. For status 1,
     * subtracting joinTime's epoch milliseconds from now places the elapsed time after the epoch,
     * and that instant's day-of-year in the default zone fills the format. A null joinTime is
     * replaced by now, so the elapsed time is near zero.
     */
    public static String getJoinStatusText(Context context, Integer statusInt, @Nullable DateTime joinTime) {
        String text = "";
        if (statusInt == null) {
            statusInt = 0;
        }
        switch (statusInt) {
            case 4:
                text = context.getString(R.string.waiting_for_answer_confirm);
                break;
            case 1:
                if (joinTime == null) {
                    joinTime = DateTime.now();
                }
                DateTime now = new DateTime();
                text = context.getString(R.string.joined_time_period_format, now.minus(joinTime.getMillis()).getDayOfYear());
                break;
            case 2:
                text = context.getString(R.string.waiting_for_confirm_after_register);
                break;
            case 16:
                text = context.getString(R.string.waiting_for_inviter_confirm);
                break;
            case 8:
                text = context.getString(R.string.already_quit_group);
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * Tests bits 2 to 4 (masks 4, 8, 16): status 8 gives true, status 2 gives false.
     */
    public static boolean isJoinedAsMember(int status) {
        return hasAnyBitInRange(status, 2, 3);
    }

    public static boolean hasPermissionBit6(int permissionBits) {
        return hasAnyBitInRange(permissionBits, 6, 1);
    }

    public static boolean hasPermissionBit7(int permissionBits) {
        return hasAnyBitInRange(permissionBits, 7, 1);
    }

    public static boolean hasPermissionBit8(int permissionBits) {
        return hasAnyBitInRange(permissionBits, 8, 1);
    }

    public static boolean hasPermissionBits6To8(int permissionBits) {
        return hasAnyBitInRange(permissionBits, 6, 3);
    }

    /**
     * Returns true as soon as any bit from offset to offset+count-1 is set. has is always true
     * here, so the final !has returns false when no bit matched.
     */
    private static boolean hasAnyBitInRange(int value, int offset, int count) {
        boolean has = true;
        for (int i = 0; i < count; i++) {
            int mask = 1 << (offset + i);
            if ((value & mask) == mask) {
                return has;
            }
        }
        return !has;
    }

    public static boolean isUnitShown(Unit unit) {
        boolean shown = false;
        if (unit != null) {
            shown = (unit.getShowStatus() != null && unit.getShowStatus() == 1);
        }
        return shown;
    }
}
