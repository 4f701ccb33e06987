// Stand-in for Rong IM's imkit resources (io.rong.imkit.R): as in a library's R, the ids are the app's; looked up by name in the app's R (0 while the app has no such resource).
package io.rong.imkit;

public final class R {
    public static final class drawable {
        public static int rc_ic_bubble_left = find("drawable", "rc_ic_bubble_left");
        public static int rc_ic_bubble_right_house = find("drawable", "rc_ic_bubble_right_house");
    }

    public static final class id {
        public static int rc_extension = find("id", "rc_extension");
    }

    private static int find(String type, String name) {
        try {
            return Class.forName("com.zennevex.agent.R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
