/*
 * Contract of Task-returning calls keyed by app or session ids, two boolean queries and
 * registration of a d0_2 listener.
 */
package com.google.android.gms.cast;

import app.tasks.Task;

public interface e0_2 {
    public Task case__4(String appId, case__2.case__3 messageHandler);
    void for__4(d0_2 statusListener);
    Task try__4(String appId, String sessionId);
    Task zze();
    boolean zzl();
    boolean zzm();
    Task zzf();
    Task zzg(String sessionId);
}
