/*
 * Maps numeric result codes to user-facing Chinese text and classifies particular codes, all from
 * one shared instance. Callers turn a code into text with getMessage or test a code with the is…
 * predicates. The two …Message methods go the other way, recovering the code behind a text by a
 * reverse lookup in the same table, which is filled once at construction and only read afterwards.
 */
package com.zennevex.agent.util;

import android.util.SparseArray;

public class ErrorMessages {

    /**
     * Nesting the instance here delays its creation to the first getInstance call, and JVM class
     * initialization runs that creation exactly once.
     */
    private static class Holder{
        private final static ErrorMessages INSTANCE = new ErrorMessages();
    }

    private ErrorMessages() {
        super();
    }

    public static ErrorMessages getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Unknown codes fall back to the 10000 entry, so getMessage(999) returns the same text as
     * getMessage(10000).
     */
    public String getMessage(int code) {
        return messages.get(code, messages.get(10000));
    }

    public boolean isHouseGone(int code) {
        return code == 108 || code == 107;
    }

    public boolean isLoginFailed(int code) {
        return code == 207;
    }

    /**
     * SparseArray.indexOfValue compares references, so this matches only the String held in the
     * table, such as one from getMessage or an equal literal, which Java interns; any other string
     * gives -1 and false.
     */
    public boolean isLoginFailedMessage(String message) {
        int index = messages.indexOfValue(message);

        return index >= 0 && isLoginFailed(messages.keyAt(index));
    }

    /**
     * Repeated texts, as under 202, 204 and 403, resolve to the lowest key, 202, because
     * indexOfValue returns the first index in ascending key order; the 401 text is unique, so it
     * resolves back to 401.
     */
    public boolean isSmsLimitMessage(String message) {
        int index = messages.indexOfValue(message);

        return index >= 0 && isSmsLimitExceeded(messages.keyAt(index));
    }

    public boolean isSmsLimitExceeded(int code) {
        return code == 401;
    }

    public boolean isNonMemberLimit(int code) {
        return code == 1501;
    }

    public boolean isDeputyLeaderLimit(int code) {
        return code == 1606;
    }

    public boolean isNotGroupAdmin(int code) {
        return code == 1604;
    }

    /**
     * Covers 2301 and 2302 only, not the other 23xx entries in the table.
     */
    public boolean isEnterpriseCodeInvalid(int code) {
        return code == 2301 || code == 2302;
    }

    /**
     * Filled by an instance initializer of an anonymous subclass; SparseArray keeps its keys
     * sorted, so the scattered put order does not affect lookups.
     */
    private final SparseArray<String> messages = new SparseArray<String>() {
        {
            put(10000, "未知错误");
            put(2000, "服务器繁忙, 稍后重试");
            put(2001, "请求参数不对");

            put(3000, "手机号码格式不对");
            put(3001, "手机号码不能为空");
            put(3002, "密码格式不对");
            put(3003, "密码不能为空");
            put(3004, "输入验证码错误");
            put(3005, "输入验证码空");
            put(3006, "同意协议才可以进行下一步");
            put(3007, "登录成功");
            put(3008, "注册成功");
            put(3009, "密码修改成功");

            put(101, "数据库查询失败，请稍后重试");
            put(102, "数据库创建错误，请稍后重试");
            put(103, "数据库删除错误，请稍后重试");
            put(104, "数据库更新错误，请稍后重试");
            put(105, "查询内容为空，请检查后重试");
            put(106, "提交参数格式错误，请检查后重试");
            put(107, "房源不存在");
            put(108, "房源已经删除");

            put(201, "帐号验证失败，请稍后重试");
            put(202, "短信验证码错误，请检查后重新输入");
            put(203, "验证次数超过上限，请稍后重试");
            put(204, "短信验证码错误，请检查后重新输入");
            put(205, "未知绑定错误，请稍后重试");
            put(206, "未知解绑错误，请稍后重试");
            put(207, "登录失败，请确认手机号或者登录密码后重试");
            put(208, "密码修改失败，请稍后重试");
            put(209, "旧密码输入错误，请重新修改");
            put(210, "账号数据异常，请联系工作人员");
            put(212, "手机号已绑定其他帐号，请检查后重试");
            put(213, "找回密码错误，请检查后重试");
            put(214, "微信号已经被绑定，请更换后重试");
            put(215, "手机号已经被绑定，请更换后重试");

            put(303, "阿里云服务错误，请稍后重试");
            put(403, "短信验证码错误，请检查后重新输入");
            put(401, "验证短信发送次数超过上限，请稍后重试");
            put(402, "短信服务暂时不可用，请稍后重试");
            put(404, "运营商忙，请一分钟后重试");

            put(500, "目标路径不存在，请检查后重试");
            put(501, "提交的数据中有未知属性，请检查后重试");
            put(502, "提交的数据不符合规范，请检查后重试");
            put(503, "微信登录失败，请稍后重试");

            put(600, "非法请求");

            put(1100, "小组动态获取失败,请稍候重试!");
            put(1101, "小组成员获取失败,请稍候重试!");
            put(1102, "小组信息修改失败,请稍候重试!");

            put(1200, "跟进添加失败,请稍候重试!");
            put(1201, "添加星标失败,请稍候重试!");
            put(1202, "取消星标失败,请稍候重试!");

            put(1300, "退出小组失败,请稍候重试!");
            put(1301, "日记已删除或你不在小组中，无法添加跟进");

            put(1400, "日记已删除或你不在小组中，无法删除跟进");

            put(1500, "该号码已录入过，如有变化可以在搜索后修改");
            put(1501, "非会员仅能保存10个客户，会员不受限制");
            put(1804, "文章不存在");

            put(1103, "小组信息创建失败，请稍候重试");
            put(1104, "非会员，不能完成此操作");
            put(1402, "修改小组成员失败");

            put(1603, "已存在成员，无需重复添加");
            put(1604, "非小组管理员，没有权限操作");
            put(1605, "小组容量已满，请创建新小组重新操作");
            put(1606, "小组副组长数已达到最大值");
            put(1607, "成员尚未加入小组");
            put(1608, "超过小组已加入的非会员数");

            // 企业号相关
            put(2301, "该企业号不存在，请检查后重新填写。");
            put(2302, "密码错误，请检查后重新填写。忘记密码请联系企业管理员重置。");
            put(2300, "当前企业号已过期，请联系企业管理员续费。");
            put(2303, "该企业号已停用，请联系企业管理员。");
            put(2304, "已达到企业号在用人数上限，请联系企业管理员扩容。");
            put(602, "登录账号不存在");

            put(1901, "该收藏夹标题已存在，请修改后重试");
            put(1902, "收藏夹标题超出最大长度");
            put(1903, "收藏夹备注超出最大长度");

            put(1008, "房源已允许复制，无需重复操作");
            put(1009, "房源已申请复制，无需重复操作");
        }
    };
}
