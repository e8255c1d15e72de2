/*
 * Declares an ARouter provider that reports one class object to callers.
 */
package com.drabevel.common.route.bridge.app;

import com.alibaba.android.arouter.facade.template.IProvider;

/** App 模块桥接服务*/
public interface IAppService extends IProvider {
    Class<?> getTargetClass();
}
