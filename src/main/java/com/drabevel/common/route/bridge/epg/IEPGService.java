/*
 * Declares an ARouter provider whose operations each take a Bundle of parameters, except closeEpg,
 * which takes none.
 */
package com.drabevel.common.route.bridge.epg;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

/** EPG 模块桥接服务*/
public interface IEPGService extends IProvider {

    void openEpgWithParams(Bundle bundle);

    void refreshEpg(Bundle bundle);

    void closeEpg();

    void openEpgDetail(Bundle bundle);

    void openEpgChannel(Bundle bundle);

}
