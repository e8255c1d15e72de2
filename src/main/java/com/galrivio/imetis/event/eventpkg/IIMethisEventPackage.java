/*
 * Contract for wrapping an EventBean together with device and app data into an upload package.
 */
package com.galrivio.imetis.event.eventpkg;

import android.content.Context;

import com.galrivio.imetis.entity.EventBean;
import com.galrivio.imetis.entity.IMetisEventBean;

public interface IIMethisEventPackage {

    /**
     * 组装事件上传包
     */
    IMetisEventBean createPackage(Context context, EventBean eventBean);

}
