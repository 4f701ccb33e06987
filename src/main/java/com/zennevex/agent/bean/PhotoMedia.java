/*
 * Extends UnitPhoto with a drawable resource id and a media type that getType derives from the url
 * each time it is called.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;

public class PhotoMedia extends UnitPhoto implements Serializable{
	private int resId;

    public static final int TYPE_NONE = -1;// 空类型
	public static final int TYPE_FAKE = 0;// 占位图类型
	public static final int TYPE_NET = 1;// 网络类型
	public static final int TYPE_LOCAL = 2;// 本地类型
	public static final int TYPE_MAP = 3;// 地图类型

	private int type = TYPE_NONE;

	/**
	 * 获取媒体数据类型，有分发计算处理
	 */
	public int getType() {
        // TYPE_MAP is sticky: once set, it is returned without looking at url or resId.
        if(type==TYPE_MAP){
            return type;
        }
        // Otherwise the type is recomputed and cached. A null url with a nonzero resId gives
        // TYPE_FAKE, and a null url with resId 0 gives TYPE_NONE. A url starting with "/", such as
        // "/sdcard/a.jpg", gives TYPE_LOCAL, and any other url gives TYPE_NET.
        if(getUrl()==null){
            if(resId!=0){
                type = TYPE_FAKE;
            }else{
                type = TYPE_NONE;
            }
        }else if(getUrl().startsWith("/")){
            type = TYPE_LOCAL;
        }else{
            type = TYPE_NET;
        }
		return type;
	}

    /**
     * Any value other than TYPE_MAP is overwritten the next time getType runs.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

    /**
     * Returns the cached field without recomputing it, so it can be stale until getType runs after
     * url or resId changes.
     */
    public int getTypeValue(){
        return type;
    }
}
