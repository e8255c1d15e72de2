package com.drabevel.common.bean;

//埋点bean
public final class Mark {
}
