package com.zennevex.agent;

/** The app's R.styleable of the role badge, under the name GroupRoleTypeView reads it by. */
public final class ColorTextViewStyleable {
    public static final int[] GroupRoleTypeView = R.styleable.GroupRoleTypeView;
}
