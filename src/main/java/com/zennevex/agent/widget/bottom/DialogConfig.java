/*
 * Mutable settings for a bottom dialog; an empty title means the title is hidden.
 */
package com.zennevex.agent.widget.bottom;

import java.util.ArrayList;
import java.util.List;

public class DialogConfig {

    public String title = "";
    public int titleColor = 0xff000000;
    public boolean cancelable = true;
    public List<DialogOption> options = new ArrayList<>();

}
