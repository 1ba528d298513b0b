// Stand-in for the SecureKeys library (not served here): this build holds no hidden keys and
// decodes none, so every key answers an empty string.
package com.u.securekeys;

public final class SecureEnvironment {
    private SecureEnvironment() {
    }

    public static String getString(String key) {
        return "";
    }
}
