/*
 * Server side of the video controller binder interface: w7 decodes a transaction code and its
 * arguments from the request parcel, calls the matching abstract method and writes any result into
 * the reply. asInterface is the client entry point, giving the local VideoController in-process
 * and a VideoControllerProxy otherwise. Codes 1, 2 and 13 are play, pause and stop, with no
 * payload. The other codes set or read mute state, playback state, timing, custom-controls state
 * and the lifecycle listener.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.gb;
import com.google.android.gms.internal.ads.hb;

public abstract class VideoControllerStub extends gb implements VideoController {
    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    public static VideoController asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
        return iInterfaceQueryLocalInterface instanceof VideoController ? (VideoController) iInterfaceQueryLocalInterface : new VideoControllerProxy(iBinder);
    }

    /**
     * Returns true for codes 1 to 13 and false for any other, marking it unhandled. Every handled
     * code writes the no-exception marker before any return value.
     */
    @Override
    public final boolean w7(int i, Parcel parcel, Parcel parcel2, int i2) {
        VideoLifecycleListener videoLifecycleListenerProxy;
        switch (i) {
            case 1:
                play();
                parcel2.writeNoException();
                break;
            case 2:
                pause();
                parcel2.writeNoException();
                break;
            case 3:
                // The mute flag is the only argument. hb.new__4 runs on the request parcel after
                // the read and before setMuted.
                boolean muted = hb.goto__4(parcel);
                hb.new__4(parcel);
                setMuted(muted);
                parcel2.writeNoException();
                break;
            case 4:
                boolean currentlyMuted = isMuted();
                parcel2.writeNoException();
                ClassLoader mutedClassLoader = hb.if__5;
                // Booleans go back as an int, 1 for true and 0 for false; codes 10 and 12 use the
                // same encoding.
                parcel2.writeInt(currentlyMuted ? 1 : 0);
                break;
            case 5:
                int playbackState = getPlaybackState();
                parcel2.writeNoException();
                parcel2.writeInt(playbackState);
                break;
            case 6:
                // Codes 6, 7 and 9 each return one float: aspect ratio, current time and duration.
                float aspectRatio = getAspectRatio();
                parcel2.writeNoException();
                parcel2.writeFloat(aspectRatio);
                break;
            case 7:
                float currentTime = getCurrentTime();
                parcel2.writeNoException();
                parcel2.writeFloat(currentTime);
                break;
            case 8:
                // A null binder passes null to setVideoLifecycleCallbacks. Otherwise the binder is
                // resolved under the IVideoLifecycleCallbacks descriptor: a same-process listener
                // is used directly, and a remote one is wrapped in a VideoLifecycleListenerProxy.
                IBinder strongBinder = parcel.readStrongBinder();
                if (strongBinder == null) {
                    videoLifecycleListenerProxy = null;
                } else {
                    IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    videoLifecycleListenerProxy = iInterfaceQueryLocalInterface instanceof VideoLifecycleListener ? (VideoLifecycleListener) iInterfaceQueryLocalInterface : new VideoLifecycleListenerProxy(strongBinder);
                }
                hb.new__4(parcel);
                setVideoLifecycleCallbacks(videoLifecycleListenerProxy);
                parcel2.writeNoException();
                break;
            case 9:
                float duration = getDuration();
                parcel2.writeNoException();
                parcel2.writeFloat(duration);
                break;
            case 10:
                boolean playing = isPlaying();
                parcel2.writeNoException();
                ClassLoader playingClassLoader = hb.if__5;
                parcel2.writeInt(playing ? 1 : 0);
                break;
            case 11:
                VideoLifecycleListener videoLifecycleCallbacks = getVideoLifecycleCallbacks();
                parcel2.writeNoException();
                hb.else__4(parcel2, videoLifecycleCallbacks);
                break;
            case 12:
                boolean customControlsEnabled = isCustomControlsEnabled();
                parcel2.writeNoException();
                ClassLoader controlsClassLoader = hb.if__5;
                parcel2.writeInt(customControlsEnabled ? 1 : 0);
                break;
            case 13:
                stop();
                parcel2.writeNoException();
                break;
            default:
                return false;
        }
        return true;
    }
}
