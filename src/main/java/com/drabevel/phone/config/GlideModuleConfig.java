/*
 * Supplies builder and registry settings: a preferred decode format, three sized objects (one
 * bound to the disk cache directory), and a URL loader factory for InputStream. That factory is
 * backed by a request queue which stamps every request with the same timeout and retry settings.
 */
package com.drabevel.phone.config;

import android.content.Context;

import c.a.b.e_2;
import c.a.b.m;
import c.a.b.n;
import c.b.a.j_2;
import c.b.a.k_2;
import c.b.a.q.i.m.f_2;
import c.b.a.q.i.n.d_2;
import c.b.a.q.i.n.g_2;

import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.drabevel.phone.util.CacheUtil;

import java.io.InputStream;

public class GlideModuleConfig implements c.b.a.s.a_2 {
    /**
     * Defaults are a 10000 ms timeout, up to 3 retries and a backoff multiplier of 1, copied into
     * each request the queue receives.
     */
    private int timeoutMs = 10000;
    private int maxRetries = 3;
    private float backoffMultiplier = 1f;

    @Override
    public void a(Context context, k_2 builder) {
        builder.a(c.b.a.q.a_2.PREFER_RGB_565);
        // Sizes are in bytes: 25 * 1024 * 1024 is 26,214,400, the next is 12,582,912, and the disk
        // cache directory gets 104,857,600.
        builder.a(new g_2(25 * 1024 * 1024));
        builder.a(new f_2(12 * 1024 * 1024));
        builder.a(new d_2(CacheUtil.getDiskCacheDir(), 100 * 1024 * 1024));
    }

    @Override
    public void a(Context context, j_2 registry) {
        n queue = new n(new c.a.b.v.j_2(), new c.a.b.v.a_2(new c.a.b.v.g_2())) {
            @Override
            public <T> m<T> a(m<T> request) {
                request.a(new e_2(timeoutMs, maxRetries, backoffMultiplier));
                super.a(request);
                return request;
            }
        };
        queue.c();
        registry.a(c.b.a.q.j.d_2.class, InputStream.class, new VolleyUrlLoader.Factory(queue));
    }
}
