package app.compat2;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Returns true if the given text is null or consists only of whitespace and control characters.
     */
    public static boolean isBlank(final String text) {
        // trim also removes control characters up to U+0020, but not Unicode spaces such as
        // U+00A0.
        return (text == null || text.trim().isEmpty());
    }

    /**
     * The pattern which matches template placeholders in the form "${name}", capturing "name" in
     * group 1.
     */
    public static final Pattern TEMPLATE_PLACEHOLDER_PATTERN = Pattern.compile("\\$\\{(.*?)\\}");

}
