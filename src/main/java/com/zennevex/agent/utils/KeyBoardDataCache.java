/*
 * Process-wide cache of keyboard data beans keyed by agent id, held in a lazily created singleton.
 * Callers read with getBean and must putBean to keep changes, because a missing entry yields a
 * fresh bean that is not stored.
 */
package com.zennevex.agent.utils;

import com.zennevex.agent.bean.KeyBoardDataBean;

import java.util.HashMap;

public class KeyBoardDataCache {
    private HashMap<Integer, KeyBoardDataBean> beanMap;

    private KeyBoardDataCache() {
        beanMap = new HashMap<>();
    }

    public static KeyBoardDataCache getInstance() {

        // The nested Holder class is loaded on the first call, which creates the single instance
        // once.
        return Holder.instance;
    }

    public KeyBoardDataBean getBean(int agentID) {
        // For an absent id the new bean is returned without being stored, so edits to it are lost
        // unless putBean is called.
        KeyBoardDataBean bean = beanMap.get(agentID) == null ? new KeyBoardDataBean() : beanMap.get(agentID);

        return bean;
    }

    public void putBean(int agentID, KeyBoardDataBean bean) {
        beanMap.put(agentID, bean);
    }

    public void clear() {
        beanMap.clear();
    }

    private static class Holder {
        static final KeyBoardDataCache instance = new KeyBoardDataCache();
    }
}
