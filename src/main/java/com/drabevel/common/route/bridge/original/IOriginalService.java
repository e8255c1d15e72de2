/*
 * Declares an ARouter provider with one operation taking its parameters as a Bundle.
 */
package com.drabevel.common.route.bridge.original;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Original 模块桥接服务*/
public interface IOriginalService extends IProvider {
    void openOriginal(Bundle bundle);
}
