// Stand-in for Rong IM push (io.rong.push): the conversation types a push can come from.
package io.rong.push;

public class RongPushClient {
    public enum ConversationType { NONE, PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM, APP_PUBLIC_SERVICE, PUBLIC_SERVICE, PUSH_SERVICE }
}
