/*
 * Chooses, once at class load, how reflective members are made accessible: the plain setAccessible
 * subclass on Java versions before 9, and ContentBinding on any later one.
 */
package reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibleHelper {
    public static final AccessibleHelper instance =
            JavaVersion.getMajorJavaVersion() < 9 ?
                    new DefaultAccessibleHelper() :
                    new ContentBinding();

    public static AccessibleHelper getInstance() {
        return instance;
    }

    public abstract void makeAccessible(AccessibleObject obj);
}
