/*
 * When this shadow is registered, it replaces that library method's body under Robolectric.
 * getFileNameByPackageName asks the test class loader for every resource directory of the package,
 * keeps only those with the file protocol, and returns the fully qualified names of the .class
 * files directly inside them.
 */
package com.drabevel.phone;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric host glue: on a device ARouter finds its generated route tables by reading the app's
 * dex files; under Robolectric there are none, so the classes of the package are listed from the
 * class path instead.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowRouteClasses {
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName)
            throws IOException, URISyntaxException {
        Set<String> names = new HashSet<>();
        Enumeration<URL> dirs = ShadowRouteClasses.class.getClassLoader()
                .getResources(packageName.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            // Class path entries inside jars give jar URLs that File cannot open, so only classes
            // compiled into directories are found.
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            // listFiles returns null when the path is not a readable directory, and that case
            // counts as empty. The listing is not recursive, so subpackages are left out, while
            // nested classes such as Outer$Inner are included.
            File[] files = new File(url.toURI()).listFiles();
            for (File file : files == null ? new File[0] : files) {
                if (file.getName().endsWith(".class")) {
                    names.add(packageName + "." + file.getName().replace(".class", ""));
                }
            }
        }
        return names;
    }
}
